/*
 * Gives typed, final access to the views of the activity_account_and_safe layout, whose root must
 * be a LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each of the six required children by id and either hands them all to the private constructor or
 * throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityAccountAndSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSecret;

  @NonNull
  public final FrameLayout flTel;

  @NonNull
  public final FrameLayout flWechat;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvWechat;

  /**
   * Private, so every instance comes from bind after all six lookups have returned non-null views.
   */
  private ActivityAccountAndSafeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSecret, @NonNull FrameLayout flTel, @NonNull FrameLayout flWechat,
      @NonNull TextView tvBind, @NonNull TextView tvTel, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.flSecret = flSecret;
    this.flTel = flTel;
    this.flWechat = flWechat;
    this.tvBind = tvBind;
    this.tvTel = tvTel;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; the view is attached by
    // hand afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_and_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAndSafeBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves the failing id in place; if fl_tel and
    // tv_wechat were both absent, only fl_tel would be named.
    missingId: {
      id = R.id.fl_secret;
      // The generic result is cast to FrameLayout at this assignment, so a view of another type
      // under this id throws ClassCastException instead of reaching the null check.
      FrameLayout flSecret = ViewBindings.findChildViewById(rootView, id);
      if (flSecret == null) {
        break missingId;
      }

      id = R.id.fl_tel;
      FrameLayout flTel = ViewBindings.findChildViewById(rootView, id);
      if (flTel == null) {
        break missingId;
      }

      id = R.id.fl_wechat;
      FrameLayout flWechat = ViewBindings.findChildViewById(rootView, id);
      if (flWechat == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      return new ActivityAccountAndSafeBinding((LinearLayout) rootView, flSecret, flTel, flWechat,
          tvBind, tvTel, tvWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
