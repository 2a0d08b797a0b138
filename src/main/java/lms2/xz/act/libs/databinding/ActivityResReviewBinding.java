/*
 * Exposes the activity_res_review layout as typed fields over a FrameLayout root: two buttons, an
 * image view, a play image view and a VideoView. The inflate overloads inflate the layout and then
 * call bind. bind resolves all five child ids, each one required. A single missing id aborts the
 * whole binding with a NullPointerException that names it.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityResReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btRepic;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final VideoView vv;

  private ActivityResReviewBinding(@NonNull FrameLayout rootView, @NonNull Button btRepic,
      @NonNull Button btSubmit, @NonNull ImageView iv, @NonNull ImageView ivPlay,
      @NonNull VideoView vv) {
    this.rootView = rootView;
    this.btRepic = btRepic;
    this.btSubmit = btSubmit;
    this.iv = iv;
    this.ivPlay = ivPlay;
    this.vv = vv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params for the root. The
    // separate addView below means a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_res_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResReviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookup order is bt_repic, bt_submit, iv, iv_play, vv. Because id is overwritten before
    // each search, it always holds the current lookup when a break leaves the block. For example,
    // if iv and vv are both absent, iv is reported.
    missingId: {
      id = R.id.bt_repic;
      Button btRepic = ViewBindings.findChildViewById(rootView, id);
      if (btRepic == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.vv;
      VideoView vv = ViewBindings.findChildViewById(rootView, id);
      if (vv == null) {
        break missingId;
      }

      // All five references are non-null at this point, which the @NonNull constructor parameters
      // rely on. The root must be a FrameLayout for the cast to succeed.
      return new ActivityResReviewBinding((FrameLayout) rootView, btRepic, btSubmit, iv, ivPlay,
          vv);
    }
    // Reached only via a break, never after a successful return. The resulting message ends with
    // the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
