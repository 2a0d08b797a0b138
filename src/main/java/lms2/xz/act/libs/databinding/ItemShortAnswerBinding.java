/*
 * Binds the item_short_answer layout, whose only view is an EditText. With no child views there
 * are no public fields; callers read and edit the text through getRoot().
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

public final class ItemShortAnswerBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  private ItemShortAnswerBinding(@NonNull EditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the EditText itself is returned and passed to bind.
    View root = inflater.inflate(R.layout.item_short_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortAnswerBinding bind(@NonNull View rootView) {
    // This explicit check reports a null root, since bind makes no lookup that would.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an EditText throws ClassCastException here.
    return new ItemShortAnswerBinding((EditText) rootView);
  }
}
