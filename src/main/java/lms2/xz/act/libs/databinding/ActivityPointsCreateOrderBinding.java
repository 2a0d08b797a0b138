/*
 * Gives typed access to the views of an order form layout: quantity buttons, text fields, a cover
 * image, radio options and a set of text views. inflate creates the layout and forwards it to
 * bind, which resolves each of the twenty-two child IDs in turn and stores the found views in
 * public final fields. Callers read and wire those fields afterwards; the class attaches no
 * listeners and holds no other state. A missing ID stops the lookup at that point and surfaces as
 * a NullPointerException naming the resource.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityPointsCreateOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btReduce;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivCover;

  /**
   * Despite its ID, this view is looked up and stored as a ConstraintLayout; the field type
   * follows the view class, not the name.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final LinearLayout llDeliveryOptions;

  @NonNull
  public final RadioButton rbYj;

  @NonNull
  public final RadioButton rbZt;

  @NonNull
  public final RadioGroup rgHtCollectGoods;

  @NonNull
  public final TableLayout tlSmsMsg;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvExcLimitNum;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvJf;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScorePrice;

  @NonNull
  public final TextView tvUserScore;

  @NonNull
  public final TextView tvXfjf;

  /**
   * Private so instances come only from bind, which has already checked each argument against
   * null.
   */
  private ActivityPointsCreateOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btAdd,
      @NonNull Button btReduce, @NonNull Button btSubmit, @NonNull EditText etAddress,
      @NonNull EditText etCount, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull ImageView ivCover, @NonNull ConstraintLayout linearLayout3,
      @NonNull LinearLayout llDeliveryOptions, @NonNull RadioButton rbYj, @NonNull RadioButton rbZt,
      @NonNull RadioGroup rgHtCollectGoods, @NonNull TableLayout tlSmsMsg, @NonNull TextView tvCost,
      @NonNull TextView tvExcLimitNum, @NonNull TextView tvInfo, @NonNull TextView tvJf,
      @NonNull TextView tvName, @NonNull TextView tvScorePrice, @NonNull TextView tvUserScore,
      @NonNull TextView tvXfjf) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btReduce = btReduce;
    this.btSubmit = btSubmit;
    this.etAddress = etAddress;
    this.etCount = etCount;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivCover = ivCover;
    this.linearLayout3 = linearLayout3;
    this.llDeliveryOptions = llDeliveryOptions;
    this.rbYj = rbYj;
    this.rbZt = rbZt;
    this.rgHtCollectGoods = rgHtCollectGoods;
    this.tlSmsMsg = tlSmsMsg;
    this.tvCost = tvCost;
    this.tvExcLimitNum = tvExcLimitNum;
    this.tvInfo = tvInfo;
    this.tvJf = tvJf;
    this.tvName = tvName;
    this.tvScorePrice = tvScorePrice;
    this.tvUserScore = tvUserScore;
    this.tvXfjf = tvXfjf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointsCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters declared on the root element are not applied
    // until the view is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still handed to the inflater so its layout parameters shape the root, while
    // attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_points_create_order, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointsCreateOrderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the ID to report.
    int id;
    missingId: {
      // Each lookup first records its ID in id, so a break leaves id at the view that was absent;
      // for example, if bt_add exists but bt_reduce does not, the message names bt_reduce.
      id = R.id.bt_add;
      Button btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.bt_reduce;
      Button btReduce = ViewBindings.findChildViewById(rootView, id);
      if (btReduce == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_count;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      // The lookup's type comes from the assignment; a view with this ID of another class fails
      // here with a ClassCastException, not with the missing-view error.
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_delivery_options;
      LinearLayout llDeliveryOptions = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryOptions == null) {
        break missingId;
      }

      id = R.id.rb_yj;
      RadioButton rbYj = ViewBindings.findChildViewById(rootView, id);
      if (rbYj == null) {
        break missingId;
      }

      id = R.id.rb_zt;
      RadioButton rbZt = ViewBindings.findChildViewById(rootView, id);
      if (rbZt == null) {
        break missingId;
      }

      id = R.id.rg_ht_collect_goods;
      RadioGroup rgHtCollectGoods = ViewBindings.findChildViewById(rootView, id);
      if (rgHtCollectGoods == null) {
        break missingId;
      }

      id = R.id.tl_sms_msg;
      TableLayout tlSmsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tlSmsMsg == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_exc_limit_num;
      TextView tvExcLimitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExcLimitNum == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_jf;
      TextView tvJf = ViewBindings.findChildViewById(rootView, id);
      if (tvJf == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score_price;
      TextView tvScorePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvScorePrice == null) {
        break missingId;
      }

      id = R.id.tv_user_score;
      TextView tvUserScore = ViewBindings.findChildViewById(rootView, id);
      if (tvUserScore == null) {
        break missingId;
      }

      id = R.id.tv_xfjf;
      TextView tvXfjf = ViewBindings.findChildViewById(rootView, id);
      if (tvXfjf == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many share a type, so
      // swapping two TextViews would still compile and bind the wrong views.
      return new ActivityPointsCreateOrderBinding((LinearLayout) rootView, btAdd, btReduce,
          btSubmit, etAddress, etCount, etName, etPhone, ivCover, linearLayout3, llDeliveryOptions,
          rbYj, rbZt, rgHtCollectGoods, tlSmsMsg, tvCost, tvExcLimitNum, tvInfo, tvJf, tvName,
          tvScorePrice, tvUserScore, tvXfjf);
    }
    // The message carries the resource name of whichever ID was last stored in id, i.e. the first
    // one that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
