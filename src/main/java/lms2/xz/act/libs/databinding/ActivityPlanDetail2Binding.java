/*
 * Binds the plan detail layout, whose root is a FrameLayout, to four typed children: an apply
 * button, a toolbar row, a RecyclerView and a StatusBarPlaceHolderView. inflate goes through bind.
 * bind returns a binding only when all four children are found, and otherwise throws naming the
 * first missing id.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.melvora.swant.baselib.common.widget.StatusBarPlaceHolderView;

import lms2.xz.act.libs.R;

public final class ActivityPlanDetail2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btApply;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Custom view type. The assignment in bind throws ClassCastException if the view under
   * status_bar is of another class.
   */
  @NonNull
  public final StatusBarPlaceHolderView statusBar;

  private ActivityPlanDetail2Binding(@NonNull FrameLayout rootView, @NonNull Button btApply,
      @NonNull LinearLayout llToolbar, @NonNull RecyclerView recycler,
      @NonNull StatusBarPlaceHolderView statusBar) {
    this.rootView = rootView;
    this.btApply = btApply;
    this.llToolbar = llToolbar;
    this.recycler = recycler;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so this returns the layout's own root for bind. parent, when
    // given, only supplies LayoutParams, and attaching happens afterward if requested.
    View root = inflater.inflate(R.layout.activity_plan_detail2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanDetail2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of lookups fixes which id is reported: bt_apply is checked first and status_bar
      // last.
      id = R.id.bt_apply;
      Button btApply = ViewBindings.findChildViewById(rootView, id);
      if (btApply == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarPlaceHolderView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root cast requires the layout to start with a FrameLayout.
      return new ActivityPlanDetail2Binding((FrameLayout) rootView, btApply, llToolbar, recycler,
          statusBar);
    }
    // id still holds the last id looked up, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
