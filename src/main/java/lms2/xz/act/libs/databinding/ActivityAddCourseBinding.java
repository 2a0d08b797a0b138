/*
 * Exposes the views of the activity_add_course layout as final typed fields. The layout has a
 * LinearLayout root holding a button, three check boxes, a frame, two images, two radio buttons, a
 * radio group, a list and a label. inflate creates the tree and hands it to bind, which searches
 * for the twelve required ids in a fixed order and builds the binding only when all are present.
 * The first absent id stops the search and is reported through a NullPointerException; nothing
 * here sets listeners, adapters or checked states.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityAddCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final CheckBox cbFl;

  @NonNull
  public final CheckBox cbPx;

  @NonNull
  public final CheckBox cbZsd;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvSelected;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityAddCourseBinding(@NonNull LinearLayout rootView, @NonNull Button btSure,
      @NonNull CheckBox cbFl, @NonNull CheckBox cbPx, @NonNull CheckBox cbZsd,
      @NonNull FrameLayout flContent, @NonNull ImageView ivBack, @NonNull ImageView ivRight,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RecyclerView recycler,
      @NonNull RadioGroup rg, @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.cbFl = cbFl;
    this.cbPx = cbPx;
    this.cbZsd = cbZsd;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.recycler = recycler;
    this.rg = rg;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it directly.
    View root = inflater.inflate(R.layout.activity_add_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCourseBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Lookups follow the constructor order; if both rb2 and recycler were absent, id would still
    // be R.id.rb2 at the break and only rb2 would appear in the message.
    missingId: {
      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.cb_fl;
      CheckBox cbFl = ViewBindings.findChildViewById(rootView, id);
      if (cbFl == null) {
        break missingId;
      }

      id = R.id.cb_px;
      CheckBox cbPx = ViewBindings.findChildViewById(rootView, id);
      if (cbPx == null) {
        break missingId;
      }

      id = R.id.cb_zsd;
      CheckBox cbZsd = ViewBindings.findChildViewById(rootView, id);
      if (cbZsd == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rb1;
      // rb1, rb2 and rg are found independently, so bind checks only that each id exists under the
      // root, not that the buttons sit inside the group.
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The RecyclerView is returned as found, with no adapter or layout manager set here.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root type throws
      // ClassCastException here.
      return new ActivityAddCourseBinding((LinearLayout) rootView, btSure, cbFl, cbPx, cbZsd,
          flContent, ivBack, ivRight, rb1, rb2, recycler, rg, tvSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
