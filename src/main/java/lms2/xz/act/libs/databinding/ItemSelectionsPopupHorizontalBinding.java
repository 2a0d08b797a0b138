/*
 * Binds the item_selections_popup_horizontal layout, whose only view is a RichMediaTextView root.
 * inflate creates it detached, optionally attaches it, and hands it to bind, which wraps the same
 * view as both root and rtvContent.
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

public final class ItemSelectionsPopupHorizontalBinding implements ViewBinding {
  @NonNull
  private final RichMediaTextView rootView;

  @NonNull
  public final RichMediaTextView rtvContent;

  private ItemSelectionsPopupHorizontalBinding(@NonNull RichMediaTextView rootView,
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
  public static ItemSelectionsPopupHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionsPopupHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent, and bind receives
    // the RichMediaTextView.
    View root = inflater.inflate(R.layout.item_selections_popup_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionsPopupHorizontalBinding bind(@NonNull View rootView) {
    // With no child lookup to reject a null root, this check is what reports it with a clear
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The content view is the root itself; any other root type throws ClassCastException.
    RichMediaTextView rtvContent = (RichMediaTextView) rootView;

    return new ItemSelectionsPopupHorizontalBinding((RichMediaTextView) rootView, rtvContent);
  }
}
