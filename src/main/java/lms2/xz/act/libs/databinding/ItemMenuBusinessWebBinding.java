/*
 * Binds item_menu_business_web: a FrameLayout root holding an icon image and a title text, both
 * required. inflate creates the tree and calls bind, which resolves iv_icon, then tv_title. A
 * NullPointerException names whichever of the two is not found first.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemMenuBusinessWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemMenuBusinessWebBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBusinessWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned item is detached and has default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBusinessWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the later addView does, which makes a non-null parent a
    // precondition when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_business_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBusinessWebBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means that a break leaves id naming the failed one.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; any other type throws ClassCastException.
      return new ItemMenuBusinessWebBinding((FrameLayout) rootView, ivIcon, tvTitle);
    }
    // For example, if iv_icon is not found, the block is left at the first check and the message
    // names R.id.iv_icon, even if tv_title exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
