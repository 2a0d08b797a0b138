/*
 * Binds the item_selections layout, which consists solely of a RichMediaTextView. inflate produces
 * that view and bind wraps it, exposing it both as the root and as rtvContent.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.app_v4.module.exam.html.RichMediaTextView;
import lms2.xz.act.libs.R;

public final class ItemSelectionsBinding implements ViewBinding {
  @NonNull
  private final RichMediaTextView rootView;

  @NonNull
  public final RichMediaTextView rtvContent;

  private ItemSelectionsBinding(@NonNull RichMediaTextView rootView,
      @NonNull RichMediaTextView rtvContent) {
    this.rootView = rootView;
    this.rtvContent = rtvContent;
  }

  @Override
  @NonNull
  public RichMediaTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionsBinding bind(@NonNull View rootView) {
    // bind reads no children, so this check is what reports a null root with a clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This casts the root itself; a layout whose root is another view type throws
    // ClassCastException here.
    RichMediaTextView rtvContent = (RichMediaTextView) rootView;

    // rtvContent and getRoot() therefore return the same view.
    return new ItemSelectionsBinding((RichMediaTextView) rootView, rtvContent);
  }
}
