/*
 * Binds the item_mine_menu layout: a LinearLayout root with an icon, a summary text and a title
 * text. llSetting is not found by ID; it is the root itself, so llSetting and getRoot return the
 * same object. bind resolves the three child IDs in order, and the first one that finds no view
 * ends bind with a NullPointerException naming that ID.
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

public final class ItemMineMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The same object as rootView, so any listener or property set on it applies to the whole item.
   */
  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  private ItemMineMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llSetting, @NonNull TextView tvSummary, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llSetting = llSetting;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached by the addView below, and with
    // attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.item_mine_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is preceded by an id assignment, so an early exit keeps the failing ID for the
    // message.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, so this step cannot break and leaves id
      // unchanged. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout llSetting = (LinearLayout) rootView;

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMineMenuBinding((LinearLayout) rootView, ivIcon, llSetting, tvSummary,
          tvTitle);
    }
    // For example, if iv_icon and tv_summary are found but tv_title is not, id is R.id.tv_title
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
