/*
 * Wraps the layout_video_number view tree so callers get typed references to a TextView and two
 * ImageViews instead of looking them up by id. The inflate methods create the tree and pass its
 * root to bind. Callers that already have a root can call bind directly. bind checks every
 * required child before building the object, so a returned binding never holds a null field.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class LayoutVideoNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView: bind casts the root itself into this field rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout llSelectVideoSize;

  @NonNull
  public final TextView tvSelectVideoNum;

  @NonNull
  public final ImageView videoMinus;

  @NonNull
  public final ImageView videoPlus;

  private LayoutVideoNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelectVideoSize, @NonNull TextView tvSelectVideoNum,
      @NonNull ImageView videoMinus, @NonNull ImageView videoPlus) {
    this.rootView = rootView;
    this.llSelectVideoSize = llSelectVideoSize;
    this.tvSelectVideoNum = tvSelectVideoNum;
    this.videoMinus = videoMinus;
    this.videoPlus = videoPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // while leaving the root detached; attaching happens just below, and only on request.
    View root = inflater.inflate(R.layout.layout_video_number, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout llSelectVideoSize = (LinearLayout) rootView;

    int id;
    // The first lookup that returns null breaks out with id still set to that child's id, so only
    // the earliest missing view in this order is reported. For example, if video_minus is absent,
    // the message ends in id/video_minus even if video_plus is missing too.
    missingId: {
      id = R.id.tv_select_video_num;
      TextView tvSelectVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVideoNum == null) {
        break missingId;
      }

      id = R.id.video_minus;
      ImageView videoMinus = ViewBindings.findChildViewById(rootView, id);
      if (videoMinus == null) {
        break missingId;
      }

      id = R.id.video_plus;
      ImageView videoPlus = ViewBindings.findChildViewById(rootView, id);
      if (videoPlus == null) {
        break missingId;
      }

      return new LayoutVideoNumberBinding((LinearLayout) rootView, llSelectVideoSize,
          tvSelectVideoNum, videoMinus, videoPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
