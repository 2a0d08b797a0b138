/*
 * Binds the head_mine_layout layout, a LinearLayout root with two ImageViews and ten TextViews.
 * Callers get an instance from either inflate overload, which inflates the layout and calls bind,
 * or from bind on an existing root. bind checks the twelve children one id at a time and
 * constructs the binding only when all of them are present, so a partly filled binding is never
 * returned. The fields are final and are set once by the private constructor.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class HeadMineLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvLearnNum;

  @NonNull
  public final TextView tvLearnTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSubs;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * none of the child arguments is null.
   */
  private HeadMineLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivScan, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvCredit,
      @NonNull TextView tvLearnNum, @NonNull TextView tvLearnTime, @NonNull TextView tvName,
      @NonNull TextView tvRank, @NonNull TextView tvSubs) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivScan = ivScan;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvCredit = tvCredit;
    this.tvLearnNum = tvLearnNum;
    this.tvLearnTime = tvLearnTime;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvSubs = tvSubs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params, and
    // the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, and attaching is then done separately by addView. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.head_mine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadMineLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides the error: id is overwritten before each search, so the break
    // leaves it at the first missing view. For example, with tv3 and tv_name both absent, the
    // message names tv3.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_learn_num;
      TextView tvLearnNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnNum == null) {
        break missingId;
      }

      id = R.id.tv_learn_time;
      TextView tvLearnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_subs;
      TextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root cast throws
      // ClassCastException when rootView is not a LinearLayout.
      return new HeadMineLayoutBinding((LinearLayout) rootView, ivAvatar, ivScan, tv1, tv2, tv3, tv4,
          tvCredit, tvLearnNum, tvLearnTime, tvName, tvRank, tvSubs);
    }
    // getResourceName converts the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
