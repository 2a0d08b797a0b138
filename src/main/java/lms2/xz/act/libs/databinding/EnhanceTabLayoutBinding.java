/*
 * Wraps the enhance_tab_layout layout, a FrameLayout root holding a Material TabLayout with id
 * enhance_tab_view, in a typed binding. The inflate overloads create the view hierarchy and pass
 * it to bind. bind finds the TabLayout below the root, and it fails with a NullPointerException
 * naming the id when the layout has no such child.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import lms2.xz.act.libs.R;

public final class EnhanceTabLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The tab strip that callers fill with tabs; it is non-null once a binding exists, because bind
   * refuses to build one without it.
   */
  @NonNull
  public final TabLayout enhanceTabView;

  private EnhanceTabLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout enhanceTabView) {
    this.rootView = rootView;
    this.enhanceTabView = enhanceTabView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnhanceTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnhanceTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so attaching happens once, below; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.enhance_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnhanceTabLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.enhance_tab_view;
      TabLayout enhanceTabView = ViewBindings.findChildViewById(rootView, id);
      if (enhanceTabView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new EnhanceTabLayoutBinding((FrameLayout) rootView, enhanceTabView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
