/*
 * Binds the item_points_mall_goods layout: an ImageView and five TextViews inside a
 * ConstraintLayout root. Either inflate overload inflates the layout and calls bind. bind checks
 * the six children in a fixed order and calls the private constructor only after all are found. If
 * one is absent, the code past the labeled block converts the remembered ID into its resource name
 * and throws a NullPointerException with it.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemPointsMallGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCkj;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvJf;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYdh;

  /**
   * Private, with bind as its only caller, so every instance holds non-null references to all six
   * children.
   */
  private ItemPointsMallGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvCkj, @NonNull TextView tvCost,
      @NonNull TextView tvJf, @NonNull TextView tvTitle, @NonNull TextView tvYdh) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvCkj = tvCkj;
    this.tvCost = tvCost;
    this.tvJf = tvJf;
    this.tvTitle = tvTitle;
    this.tvYdh = tvYdh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointsMallGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no layout params from a container until one is
    // set elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointsMallGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; when attachToParent is true, addView
    // does it, and parent must not be null then.
    View root = inflater.inflate(R.layout.item_points_mall_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointsMallGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first child that comes back null; the remaining IDs are never searched.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_ckj;
      TextView tvCkj = ViewBindings.findChildViewById(rootView, id);
      if (tvCkj == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_jf;
      TextView tvJf = ViewBindings.findChildViewById(rootView, id);
      if (tvJf == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_ydh;
      TextView tvYdh = ViewBindings.findChildViewById(rootView, id);
      if (tvYdh == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemPointsMallGoodsBinding((ConstraintLayout) rootView, ivCover, tvCkj, tvCost,
          tvJf, tvTitle, tvYdh);
    }
    // For instance, with iv_cover and tv_ckj present but tv_cost absent, id equals R.id.tv_cost
    // here, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
