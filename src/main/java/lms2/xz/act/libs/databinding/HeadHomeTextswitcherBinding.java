/*
 * Binds the head_home_textswitcher layout, a FrameLayout root holding the TextSwitcher ts. Both
 * inflate overloads end in bind, which throws a NullPointerException carrying the resource name of
 * ts when that view is not found.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class HeadHomeTextswitcherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextSwitcher ts;

  private HeadHomeTextswitcherBinding(@NonNull FrameLayout rootView, @NonNull TextSwitcher ts) {
    this.rootView = rootView;
    this.ts = ts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadHomeTextswitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadHomeTextswitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the parent only shapes its layout params. addView
    // attaches it afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.head_home_textswitcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadHomeTextswitcherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ts;
      TextSwitcher ts = ViewBindings.findChildViewById(rootView, id);
      if (ts == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException for a root of any other class.
      return new HeadHomeTextswitcherBinding((FrameLayout) rootView, ts);
    }
    // Only ts can be missing at this point, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
