/*
 * Binds the activity_offline_event layout, whose root is a FrameLayout, to a floating action
 * button, an EnhanceTabLayout and an UnscrollableViewpager. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves fab, tab and vp by id in that order and stops at
 * the first one that is absent with a NullPointerException naming it.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import edu.melvora.swant.baselib.common.widget.UnscrollableViewpager;

import lms2.xz.act.libs.R;
import lms2.xz.act.view.EnhanceTabLayout;

public final class ActivityOfflineEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final EnhanceTabLayout tab;

  @NonNull
  public final UnscrollableViewpager vp;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private ActivityOfflineEventBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull EnhanceTabLayout tab,
      @NonNull UnscrollableViewpager vp) {
    this.rootView = rootView;
    this.fab = fab;
    this.tab = tab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_offline_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineEventBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break leaves id holding that view's id; if fab and tab are found but
    // vp is not, the message names vp.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.tab;
      EnhanceTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp;
      UnscrollableViewpager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the inflated layout is not a
      // FrameLayout.
      return new ActivityOfflineEventBinding((FrameLayout) rootView, fab, tab, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
