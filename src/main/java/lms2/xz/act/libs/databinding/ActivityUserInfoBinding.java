/*
 * Keeps typed references to the nine named views of activity_user_info under a LinearLayout root:
 * an avatar frame, an avatar image and seven text views. The inflate overloads inflate the layout
 * and pass its root to bind. bind checks each id in turn and constructs the binding only once all
 * nine lookups succeed. The fields are final and are set once by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * Holds the views of activity_user_info.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvTime;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAvatar,
      @NonNull ImageView ivAvatar, @NonNull TextView tvCompany, @NonNull TextView tvJob,
      @NonNull TextView tvName, @NonNull TextView tvPart, @NonNull TextView tvSex,
      @NonNull TextView tvShop, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.tvCompany = tvCompany;
    this.tvJob = tvJob;
    this.tvName = tvName;
    this.tvPart = tvPart;
    this.tvSex = tvSex;
    this.tvShop = tvShop;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each call returns a binding around a freshly inflated root. With attachToParent false, the
   * caller decides where to add getRoot(). With true, a null parent throws in addView.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Lookups run from fl_avatar to tv_time, and id is updated before each one, so the thrown
    // message reports the earliest missing view. For example, a layout lacking both tv_sex and
    // tv_time reports tv_sex.
    int id;
    missingId: {
      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityUserInfoBinding((LinearLayout) rootView, flAvatar, ivAvatar, tvCompany,
          tvJob, tvName, tvPart, tvSex, tvShop, tvTime);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry. The
    // exception thrown is a NullPointerException even though nothing was dereferenced, so a caller
    // catching the failure has to catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
