/*
 * Binds the pop_menu_selector layout: bind casts the LinearLayout root and looks up a RadioGroup
 * and a plain View by ID, and both inflate overloads funnel into bind. The lookups run in a fixed
 * order inside a labeled block, so the first missing child stops the search and its ID is
 * reported.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class PopMenuSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, since bind casts the root once and passes it for both.
   */
  @NonNull
  public final LinearLayout relativeXinxizhongduan;

  @NonNull
  public final RadioGroup rgStatelayout;

  @NonNull
  public final View view;

  private PopMenuSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout relativeXinxizhongduan, @NonNull RadioGroup rgStatelayout,
      @NonNull View view) {
    this.rootView = rootView;
    this.relativeXinxizhongduan = relativeXinxizhongduan;
    this.rgStatelayout = rgStatelayout;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_menu_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the ID that failed. If
    // rg_statelayout is present but view is not, the message names view.
    missingId: {
      LinearLayout relativeXinxizhongduan = (LinearLayout) rootView;

      id = R.id.rg_statelayout;
      RadioGroup rgStatelayout = ViewBindings.findChildViewById(rootView, id);
      if (rgStatelayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new PopMenuSelectorBinding((LinearLayout) rootView, relativeXinxizhongduan,
          rgStatelayout, view);
    }
    // getResourceName turns the int ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
