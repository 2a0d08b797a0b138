/*
 * Binds the popup_layout_group_detail layout, a LinearLayout root that holds three TextViews found
 * by ID as tvCancel, tvCover and tvQuit. Both inflate overloads end in bind, which looks the
 * children up in that order and throws on the first one absent, naming its resource.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class PopupLayoutGroupDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final TextView tvQuit;

  private PopupLayoutGroupDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCover, @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCover = tvCover;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayoutGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off here, so the inflater only borrows parent for layout params. The addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_layout_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLayoutGroupDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the search, so a break leaves id naming the missing
    // view, for example tv_quit when the first two are found.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cover;
      TextView tvCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, and a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new PopupLayoutGroupDetailBinding((LinearLayout) rootView, tvCancel, tvCover, tvQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
