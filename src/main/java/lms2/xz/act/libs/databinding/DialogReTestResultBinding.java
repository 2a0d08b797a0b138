/*
 * Binds dialog_re_test_result, a LinearLayout root with a title image and three text views. Code
 * can either inflate the layout here or bind a root it already has. Both paths meet in bind, which
 * returns a binding only when all four ids are found and otherwise throws with the first missing
 * one.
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

/**
 * Holds the views of dialog_re_test_result.
 */
public final class DialogReTestResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvSure;

  private DialogReTestResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitle,
      @NonNull TextView tvInfo, @NonNull TextView tvSub, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.tvInfo = tvInfo;
    this.tvSub = tvSub;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout's own root view. Adding it
    // to parent afterwards is optional and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_re_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReTestResultBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so a break leaves id pointing at the view that failed.
    // Ids are tried as iv_title, tv_info, tv_sub, then tv_sure, and the first absent one is
    // reported.
    int id;
    missingId: {
      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogReTestResultBinding((LinearLayout) rootView, ivTitle, tvInfo, tvSub, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
