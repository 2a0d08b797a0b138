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

/**
 * A view binding class for the layout file `item_submit_card` to access its views.
 */
public final class ItemSubmitCardBinding implements ViewBinding {
  /**
   * Root of the item_submit_card hierarchy. It is fixed at construction and is the same view
   * getRoot() returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The text view
   */
  @NonNull
  public final TextView tv;

  private ItemSubmitCardBinding(@NonNull LinearLayout rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout and create a binding class instance
   * @param inflater The LayoutInflater for this layout
   * @return The layout binding class
   */
  @NonNull
  public static ItemSubmitCardBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemSubmitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and parent only supplies LayoutParams. The step below
    // then adds it at most once.
    View root = inflater.inflate(R.layout.item_submit_card, parent, false);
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
  public static ItemSubmitCardBinding bind(@NonNull View rootView) {
    // Process the IDs.
    int id;

    id = R.id.tv;
    // A null result means no view with this id exists under the root.
    TextView tv = ViewBindings.findChildViewById(rootView, id);
    if (tv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a LinearLayout. Any other root type throws ClassCastException here.
    return new ItemSubmitCardBinding((LinearLayout) rootView, tv);
  }
}
