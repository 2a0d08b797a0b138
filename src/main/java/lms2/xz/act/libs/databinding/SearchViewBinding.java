package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * A view binding class for the layout resource
 * {@code R.layout.search_view}.
 *
 * <p>This class provides type-safe access to the views in the inflated layout.
 *
 * <p>Create an instance by inflating the layout using {@code inflate()},
 * or for a layout after it has been inflated using {@code bind(view)}.
 */
public final class SearchViewBinding implements ViewBinding {
  /**
   * The same LinearLayout that llRoot exposes.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final LinearLayout llRoot;

  private SearchViewBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.et = et;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout with the given inflater, without a parent.
   */
  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToRoot is false here, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout, optionally adding it to the given parent.
   */
  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent only shapes the layout params. addView attaches the root afterwards, so bind receives
    // the inflated root, not parent.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code SearchViewBinding}.
   *
   * @param rootView The view from which to get the root view and to bind views.
   * @return A new instance of {@code SearchViewBinding} if all views are bound properly.
   * @throws NullPointerException if any views cannot be bound.
   */
  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // et is the only child looked up. If it is absent, its id names the exception.
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      // The cast comes after the et lookup, so a missing et is reported before a non-LinearLayout
      // root could throw ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new SearchViewBinding((LinearLayout) rootView, et, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
