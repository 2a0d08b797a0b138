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
 * A view binding class for the layout file `item_text_16sp_left_t18dp_b6dp` to access its views.
 */
public final class ItemText16spLeftT18dpB6dpBinding implements ViewBinding {
  /**
   * The layout root is itself a TextView, and tvTitle refers to this same object.
   */
  @NonNull
  private final TextView rootView;

  /**
   * The title view
   */
  @NonNull
  public final TextView tvTitle;

  private ItemText16spLeftT18dpB6dpBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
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
  public static ItemText16spLeftT18dpB6dpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root without parent-generated LayoutParams.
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
  public static ItemText16spLeftT18dpB6dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; parent only supplies LayoutParams, and the step below does
    // the attaching.
    View root = inflater.inflate(R.layout.item_text_16sp_left_t18dp_b6dp, parent, false);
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
  public static ItemText16spLeftT18dpB6dpBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing is looked up by id. The single view serves as both root and tvTitle, and a
    // non-TextView root throws ClassCastException.
    return new ItemText16spLeftT18dpB6dpBinding((TextView) rootView, (TextView) rootView);
  }
}
