package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

/**
 * A view binding class for the layout resource
 * {@code R.layout.search_page_flowlayout_tv2}.
 *
 * <p>This class provides type-safe access to the views in the inflated layout.
 *
 * <p>Create an instance by inflating the layout using {@code inflate()},
 * or for a layout after it has been inflated using {@code bind(view)}.
 */
public final class SearchPageFlowlayoutTv2Binding implements ViewBinding {
  /**
   * The whole layout is one TextView, so getRoot is the only accessor.
   */
  @NonNull
  private final TextView rootView;

  private SearchPageFlowlayoutTv2Binding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout with the given inflater, without a parent.
   */
  @NonNull
  public static SearchPageFlowlayoutTv2Binding inflate(@NonNull LayoutInflater inflater) {
    // attachToRoot is false here, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout, optionally adding it to the given parent.
   */
  @NonNull
  public static SearchPageFlowlayoutTv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent is used only for layout params. Attaching happens by addView so the TextView itself
    // is bound. attachToRoot true requires a non-null parent.
    View root = inflater.inflate(R.layout.search_page_flowlayout_tv2, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code SearchPageFlowlayoutTv2Binding}.
   *
   * @param rootView The view from which to get the root view and to bind views.
   * @return A new instance of {@code SearchPageFlowlayoutTv2Binding} if all views are bound
   *     properly.
   * @throws NullPointerException if rootView is null.
   */
  @NonNull
  public static SearchPageFlowlayoutTv2Binding bind(@NonNull View rootView) {
    // A null view fails here with the argument name. A view that is not a TextView fails at the
    // cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchPageFlowlayoutTv2Binding((TextView) rootView);
  }
}
