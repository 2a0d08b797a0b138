/*
 * Binds activity_group_list: a LinearLayout root holding a button, an image view and an inner
 * LinearLayout. Both inflate overloads finish in bind, which resolves the three children by id in
 * that order. It either returns the binding or throws, naming the first id it could not find.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * Holds the views of activity_group_list.
 */
public final class ActivityGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btEnter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llGroups;

  private ActivityGroupListBinding(@NonNull LinearLayout rootView, @NonNull Button btEnter,
      @NonNull ImageView ivBack, @NonNull LinearLayout llGroups) {
    this.rootView = rootView;
    this.btEnter = btEnter;
    this.ivBack = ivBack;
    this.llGroups = llGroups;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent by hand rather than by the inflater, so the return value is always
   * the new root. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_enter;
      Button btEnter = ViewBindings.findChildViewById(rootView, id);
      if (btEnter == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_groups;
      LinearLayout llGroups = ViewBindings.findChildViewById(rootView, id);
      if (llGroups == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. Any other root type fails
      // here with a ClassCastException, even when all three children were found.
      return new ActivityGroupListBinding((LinearLayout) rootView, btEnter, ivBack, llGroups);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
