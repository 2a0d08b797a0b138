/*
 * Wraps the activity_login_v4 layout, whose root is a LinearLayout, with public final fields for
 * thirteen views. These are a Button, two CheckBoxes, two EditTexts, an ImageView, three TextViews
 * and four LinearLayouts, one of which is the root itself. Both inflate overloads parse the layout
 * and pass the root to bind. bind resolves every child by id in a fixed order and throws on the
 * first one missing, so an instance never holds a null field. The root is reachable twice, through
 * getRoot and through layoutContent.
 */
package lms2.xz.act.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.R;

public final class ActivityLoginV4Binding implements ViewBinding {
  /**
   * This is the same object that layoutContent holds. getRoot returns it with its concrete
   * LinearLayout type rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final CheckBox cbProtocol2;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerify;

  @NonNull
  public final ImageView ivWeichat;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Unlike the other fields, bind does not look this one up. bind assigns the root view itself to
   * it.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final LinearLayout viewTop;

  /**
   * Only bind calls this constructor, and only after every argument has been found non-null.
   */
  private ActivityLoginV4Binding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull CheckBox cbProtocol, @NonNull CheckBox cbProtocol2, @NonNull EditText etPhone,
      @NonNull EditText etVerify, @NonNull ImageView ivWeichat, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout llArea,
      @NonNull TextView tvAccount, @NonNull TextView tvArea, @NonNull TextView tvSend,
      @NonNull LinearLayout viewTop) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.cbProtocol = cbProtocol;
    this.cbProtocol2 = cbProtocol2;
    this.etPhone = etPhone;
    this.etVerify = etVerify;
    this.ivWeichat = ivWeichat;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.llArea = llArea;
    this.tvAccount = tvAccount;
    this.tvArea = tvArea;
    this.tvSend = tvSend;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false, so LayoutInflater returns the layout's own root rather than
   * the parent. Attaching is done by hand below and needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivityLoginV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginV4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first failure breaks to the exception code below.
    // For example, if both et_phone and tv_send are absent, id is left at R.id.et_phone and only
    // that id appears in the message.
    missingId: {
      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cb_protocol2;
      CheckBox cbProtocol2 = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol2 == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify;
      EditText etVerify = ViewBindings.findChildViewById(rootView, id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.iv_weichat;
      ImageView ivWeichat = ViewBindings.findChildViewById(rootView, id);
      if (ivWeichat == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so the root cannot be
      // found by its own id. It is taken directly instead, and the cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.ll_area;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.view_top;
      LinearLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new ActivityLoginV4Binding((LinearLayout) rootView, btLogin, cbProtocol, cbProtocol2,
          etPhone, etVerify, ivWeichat, layoutBottom, layoutContent, llArea, tvAccount, tvArea,
          tvSend, viewTop);
    }
    // This code is reached only through a break. getResourceName turns the failed id into a
    // package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
