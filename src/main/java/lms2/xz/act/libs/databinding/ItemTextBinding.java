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
 * A view binding class for the layout file `item_text` to access its views.
 */
public final class ItemTextBinding implements ViewBinding {
  /**
   * The root is a TextView, and tv holds the same instance.
   */
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so changes through tv and getRoot() affect one view.
   */
  @NonNull
  public final TextView tv;

  private ItemTextBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout and create a binding class instance
   * @param inflater The LayoutInflater for this layout
   * @return The layout binding class
   */
  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout and create a binding class instance
   * @param inflater The LayoutInflater for this layout
   * @param parent If provided, the child will be added with the provided LayoutParams
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *        parent (see {@link LayoutInflater#inflate(int, ViewGroup, boolean)})
   * @return The layout binding class
   */
  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; the step below attaches it at most once.
    View root = inflater.inflate(R.layout.item_text, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the layout and create a binding class instance
   * @param rootView The root view to bind child views
   * @return The layout binding class
   */
  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null root is caught here and reported as "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the root itself. Any root that is not a TextView throws
    // ClassCastException.
    return new ItemTextBinding((TextView) rootView, (TextView) rootView);
  }
}
