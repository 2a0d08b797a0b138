/*
 * Gives typed access to the goods detail layout, whose root is a FrameLayout. inflate builds the
 * tree and bind resolves the ten children by ID, among them a Banner widget, a button, an image
 * and several text views, before constructing the object. Once bind returns, every public field
 * refers to a view found under getRoot() and none is null; if any ID is missing no object is
 * created at all.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xianzhiapp.view.banner.Banner;

import lms2.xz.act.libs.R;

public final class ActivityPointsGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btDh;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvStoreNum;

  @NonNull
  public final TextView tvYdh;

  private ActivityPointsGoodsDetailBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull Button btDh, @NonNull ImageView ivBack, @NonNull TextView tvIntro,
      @NonNull TextView tvLimitTime, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvRmb, @NonNull TextView tvStoreNum, @NonNull TextView tvYdh) {
    this.rootView = rootView;
    this.banner = banner;
    this.btDh = btDh;
    this.ivBack = ivBack;
    this.tvIntro = tvIntro;
    this.tvLimitTime = tvLimitTime;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRmb = tvRmb;
    this.tvStoreNum = tvStoreNum;
    this.tvYdh = tvYdh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointsGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below, and requesting it with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_points_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointsGoodsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the ID to report.
    int id;
    missingId: {
      // Lookups run in field order, so the banner is checked first and a layout missing several
      // views reports the earliest in this sequence.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bt_dh;
      Button btDh = ViewBindings.findChildViewById(rootView, id);
      if (btDh == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      TextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      TextView tvRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmb == null) {
        break missingId;
      }

      id = R.id.tv_store_num;
      TextView tvStoreNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNum == null) {
        break missingId;
      }

      id = R.id.tv_ydh;
      TextView tvYdh = ViewBindings.findChildViewById(rootView, id);
      if (tvYdh == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root class fails this cast even when all ten
      // children were found.
      return new ActivityPointsGoodsDetailBinding((FrameLayout) rootView, banner, btDh, ivBack,
          tvIntro, tvLimitTime, tvName, tvPrice, tvRmb, tvStoreNum, tvYdh);
    }
    // For example, if only tv_ydh is absent, every earlier lookup succeeds, id ends as
    // R.id.tv_ydh, and the message ends with that ID's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
