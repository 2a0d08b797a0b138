/*
 * Wraps the activity_sign_make_sure layout and exposes its button, status image and two text views
 * as non-null fields. inflate produces the view tree and forwards it to bind. bind looks up the
 * four children in order and either returns a complete binding or throws for the first id it
 * cannot find.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivitySignMakeSureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSign;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSubs;

  private ActivitySignMakeSureBinding(@NonNull LinearLayout rootView, @NonNull Button btSign,
      @NonNull ImageView ivStatus, @NonNull TextView tvResult, @NonNull TextView tvSubs) {
    this.rootView = rootView;
    this.btSign = btSign;
    this.ivStatus = ivStatus;
    this.tvResult = tvResult;
    this.tvSubs = tvSubs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignMakeSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignMakeSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand, so bind sees the
    // same root either way. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_sign_make_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignMakeSureBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path with id
    // holding the failed lookup, e.g. R.id.tv_result if btSign and ivStatus were found but
    // tvResult was not.
    missingId: {
      id = R.id.bt_sign;
      Button btSign = ViewBindings.findChildViewById(rootView, id);
      if (btSign == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_subs;
      TextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
        break missingId;
      }

      return new ActivitySignMakeSureBinding((LinearLayout) rootView, btSign, ivStatus, tvResult,
          tvSubs);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
