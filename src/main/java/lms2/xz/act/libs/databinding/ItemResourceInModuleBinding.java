/*
 * Holds typed references to the thirteen child views of the item_resource_in_module layout plus
 * its FrameLayout root. The two inflate overloads create the layout, attach it to a parent only on
 * request, and delegate to bind. bind resolves each child by id in a fixed sequence. The first
 * absent one ends the search and raises an exception naming that id, so a binding exists only when
 * the layout contains every one of these views.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemResourceInModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout llLimit;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvCompulsory;

  @NonNull
  public final TextView tvExt;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSubs;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private ItemResourceInModuleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivLock, @NonNull ConstraintLayout linearLayout,
      @NonNull LinearLayout llLimit, @NonNull LinearLayout llMore, @NonNull TextView tvCompulsory,
      @NonNull TextView tvExt, @NonNull TextView tvLimit, @NonNull TextView tvMore,
      @NonNull TextView tvSubs, @NonNull TextView tvTag, @NonNull TextView tvTimeLimit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.linearLayout = linearLayout;
    this.llLimit = llLimit;
    this.llMore = llMore;
    this.tvCompulsory = tvCompulsory;
    this.tvExt = tvExt;
    this.tvLimit = tvLimit;
    this.tvMore = tvMore;
    this.tvSubs = tvSubs;
    this.tvTag = tvTag;
    this.tvTimeLimit = tvTimeLimit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceInModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the result is detached and the caller positions it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceInModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root even when a parent is given;
    // the parent then only supplies layout params, and the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.item_resource_in_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceInModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so after a break id names exactly the view that
      // failed; if iv_lock is missing, linearLayout and the later ids are never checked.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // findChildViewById is generic, so the declared variable type sets the expected class; a
      // view of another class under this id throws ClassCastException instead of the missing-view
      // exception.
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_limit;
      LinearLayout llLimit = ViewBindings.findChildViewById(rootView, id);
      if (llLimit == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv_compulsory;
      TextView tvCompulsory = ViewBindings.findChildViewById(rootView, id);
      if (tvCompulsory == null) {
        break missingId;
      }

      id = R.id.tv_ext;
      TextView tvExt = ViewBindings.findChildViewById(rootView, id);
      if (tvExt == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_subs;
      TextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time_limit;
      TextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new ItemResourceInModuleBinding((FrameLayout) rootView, ivCover, ivLock, linearLayout,
          llLimit, llMore, tvCompulsory, tvExt, tvLimit, tvMore, tvSubs, tvTag, tvTimeLimit,
          tvTitle);
    }
    // Converts the id of the failed lookup into its resource name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
