/*
 * Binds the views of the activity_my_points layout to typed fields, so callers reach each child
 * without looking it up again. A caller either uses one of the two inflate overloads, which both
 * end in bind, or passes an already inflated root straight to bind. bind resolves every required
 * child by id, in the same order as the fields. It wraps the included header view in its own
 * HeadPointsMallBinding and throws a NullPointerException naming the first id it could not find.
 * The binding holds only view references, all final, so it does not change once built.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import edu.melvora.swant.baselib.common.widget.StatusBarPlaceHolderView;

import lms2.xz.act.libs.R;

public final class ActivityMyPointsBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, held privately and exposed through getRoot(); bind passes the
   * same object here and as cdLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Not found by id: bind casts the root view itself, so cdLayout and getRoot() return the same
   * CoordinatorLayout instance.
   */
  @NonNull
  public final CoordinatorLayout cdLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout flToolbar;

  /**
   * Nested binding for the included header, built from the view with id head, so that header's
   * children are reached as fields of head rather than directly on this class.
   */
  @NonNull
  public final HeadPointsMallBinding head;

  @NonNull
  public final LinearLayout llHead2;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final StatusBarPlaceHolderView sbph;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes an argument here only after checking
   * that it is non-null.
   */
  private ActivityMyPointsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout cdLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout flToolbar, @NonNull HeadPointsMallBinding head,
      @NonNull LinearLayout llHead2, @NonNull LinearLayout llToolbar, @NonNull RecyclerView recycler,
      @NonNull StatusBarPlaceHolderView sbph, @NonNull TextView tvBack, @NonNull TextView tvRules,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cdLayout = cdLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.flToolbar = flToolbar;
    this.head = head;
    this.llHead2 = llHead2;
    this.llToolbar = llToolbar;
    this.recycler = recycler;
    this.sbph = sbph;
    this.tvBack = tvBack;
    this.tvRules = tvRules;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; a typical use
    // is handing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while adding the view stays a separate step; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPointsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was missing,
    // so one error path below serves every lookup. For example, if appbar is found but
    // collapsing_toolbar is not, id equals R.id.collapsing_toolbar when the block exits.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout, and it does
      // so before any of the later lookups run.
      CoordinatorLayout cdLayout = (CoordinatorLayout) rootView;

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fl_toolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The null check on head comes first, so HeadPointsMallBinding.bind is only ever handed a
      // view that was found.
      HeadPointsMallBinding binding_head = HeadPointsMallBinding.bind(head);

      id = R.id.ll_head2;
      LinearLayout llHead2 = ViewBindings.findChildViewById(rootView, id);
      if (llHead2 == null) {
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

      id = R.id.sbph;
      StatusBarPlaceHolderView sbph = ViewBindings.findChildViewById(rootView, id);
      if (sbph == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root appears twice in this call: once as the private rootView and once as the public
      // cdLayout.
      return new ActivityMyPointsBinding((CoordinatorLayout) rootView, appbar, cdLayout,
          collapsingToolbar, flToolbar, binding_head, llHead2, llToolbar, recycler, sbph, tvBack,
          tvRules, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name, so the exception message names the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
