/*
 * Binds the item_learning_rule layout: a LinearLayout root with two required children, an icon
 * image and an info text. inflate builds the tree and delegates to bind. bind looks up iv_icon,
 * then tv_info, and builds the binding only if both are found.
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

public final class ItemLearningRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvInfo;

  private ItemLearningRuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no container-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; if attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_learning_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningRuleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemLearningRuleBinding((LinearLayout) rootView, ivIcon, tvInfo);
    }
    // For example, if iv_icon is found but tv_info is not, id still holds R.id.tv_info and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
