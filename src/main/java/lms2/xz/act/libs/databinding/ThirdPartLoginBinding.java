package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * A view binding class for the layout resource
 * {@code R.layout.third_part_login}.
 *
 * <p>This class provides type-safe access to the views in the inflated layout.
 *
 * <p>Create an instance by inflating the layout using {@code inflate()},
 * or for a layout after it has been inflated using {@code bind(view)}.
 */
public final class ThirdPartLoginBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout. ivWeichat is the only child bound from it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWeichat;

  private ThirdPartLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWeichat) {
    this.rootView = rootView;
    this.ivWeichat = ivWeichat;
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
  public static ThirdPartLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToRoot is false here, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout, optionally adding it to the given parent.
   */
  @NonNull
  public static ThirdPartLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent only shapes the layout params. addView attaches the root afterwards, so bind receives
    // the inflated LinearLayout, not parent.
    View root = inflater.inflate(R.layout.third_part_login, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code ThirdPartLoginBinding}.
   *
   * @param rootView The view from which to get the root view and to bind views.
   * @return A new instance of {@code ThirdPartLoginBinding} if all views are bound properly.
   * @throws NullPointerException if any views cannot be bound.
   */
  @NonNull
  public static ThirdPartLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivWeichat is the only required child. If it is absent, its id names the exception.
      id = R.id.iv_weichat;
      ImageView ivWeichat = ViewBindings.findChildViewById(rootView, id);
      if (ivWeichat == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the lookup succeeds. A missing child is reported
      // first, and a wrong root type then throws ClassCastException.
      return new ThirdPartLoginBinding((LinearLayout) rootView, ivWeichat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
