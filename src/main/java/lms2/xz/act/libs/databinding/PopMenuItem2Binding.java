/*
 * Binds the pop_menu_item2 layout, whose root is a single RadioButton. The binding exposes that
 * same button a second time through the field stateRdbincomplete. inflate creates the view and
 * hands it to bind, which checks it for null, casts it and stores it in both fields.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

public final class PopMenuItem2Binding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final RadioButton stateRdbincomplete;

  private PopMenuItem2Binding(@NonNull RadioButton rootView,
      @NonNull RadioButton stateRdbincomplete) {
    this.rootView = rootView;
    this.stateRdbincomplete = stateRdbincomplete;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_menu_item2, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuItem2Binding bind(@NonNull View rootView) {
    // A null cast would succeed in Java, so this check makes a null root fail here with the
    // message "rootView" instead of producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a RadioButton, and it happens before
    // the constructor runs.
    RadioButton stateRdbincomplete = (RadioButton) rootView;

    return new PopMenuItem2Binding((RadioButton) rootView, stateRdbincomplete);
  }
}
