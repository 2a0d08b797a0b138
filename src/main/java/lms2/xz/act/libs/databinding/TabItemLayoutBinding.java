package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * A view binding class for the layout resource
 * {@code R.layout.tab_item_layout}.
 *
 * <p>This class provides type-safe access to the views in the inflated layout.
 *
 * <p>Create an instance by inflating the layout using {@code inflate()},
 * or for a layout after it has been inflated using {@code bind(view)}.
 */
public final class TabItemLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level RelativeLayout. Both child fields are found inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View tabItemIndicator;

  @NonNull
  public final TextView tabItemText;

  private TabItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View tabItemIndicator,
      @NonNull TextView tabItemText) {
    this.rootView = rootView;
    this.tabItemIndicator = tabItemIndicator;
    this.tabItemText = tabItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout with the given inflater, without a parent.
   */
  @NonNull
  public static TabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToRoot is false here, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout, optionally adding it to the given parent.
   */
  @NonNull
  public static TabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent is used only for layout params. Attaching happens by addView so the RelativeLayout
    // itself is bound. attachToRoot true requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_item_layout, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code TabItemLayoutBinding}.
   *
   * @param rootView The view from which to get the root view and to bind views.
   * @return A new instance of {@code TabItemLayoutBinding} if all views are bound properly.
   * @throws NullPointerException if any views cannot be bound.
   */
  @NonNull
  public static TabItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The indicator is looked up before the text. If both are absent, only tab_item_indicator is
      // reported.
      id = R.id.tab_item_indicator;
      View tabItemIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabItemIndicator == null) {
        break missingId;
      }

      id = R.id.tab_item_text;
      TextView tabItemText = ViewBindings.findChildViewById(rootView, id);
      if (tabItemText == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after both lookups succeed. A missing child is
      // therefore reported before a wrong root type throws ClassCastException.
      return new TabItemLayoutBinding((RelativeLayout) rootView, tabItemIndicator, tabItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
