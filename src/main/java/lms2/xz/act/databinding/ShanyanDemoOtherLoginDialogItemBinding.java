/*
 * Binds the shanyan_demo_other_login_dialog_item layout, rooted in a RelativeLayout, to six
 * required descendants: a LinearLayout, a nested RelativeLayout, a TextView and three ImageViews.
 * Instances come only from bind, reached directly or through either inflate overload. bind
 * searches the root's descendants by id in declaration order and constructs the object only when
 * every lookup succeeds. On the first failure it throws NullPointerException naming that id, so
 * callers can read every public field without null checks.
 */
package lms2.xz.act.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.R;

/**
 * Binding for layout file [shanyan_demo_other_login_dialog_item.xml].
 * It should not be subclassed.
 */
public final class ShanyanDemoOtherLoginDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout shanyanDmeoLinearLayout;

  @NonNull
  public final ImageView shanyanDmeoQq;

  /**
   * This is a RelativeLayout below the root, separate from the private rootView.
   */
  @NonNull
  public final RelativeLayout shanyanDmeoRelative;

  @NonNull
  public final TextView shanyanDmeoTitle;

  @NonNull
  public final ImageView shanyanDmeoWeibo;

  @NonNull
  public final ImageView shanyanDmeoWeixin;

  /**
   * Private, so bind is the only entry point, and it passes values only after all six lookups have
   * succeeded.
   */
  private ShanyanDemoOtherLoginDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout shanyanDmeoLinearLayout, @NonNull ImageView shanyanDmeoQq,
      @NonNull RelativeLayout shanyanDmeoRelative, @NonNull TextView shanyanDmeoTitle,
      @NonNull ImageView shanyanDmeoWeibo, @NonNull ImageView shanyanDmeoWeixin) {
    this.rootView = rootView;
    this.shanyanDmeoLinearLayout = shanyanDmeoLinearLayout;
    this.shanyanDmeoQq = shanyanDmeoQq;
    this.shanyanDmeoRelative = shanyanDmeoRelative;
    this.shanyanDmeoTitle = shanyanDmeoTitle;
    this.shanyanDmeoWeibo = shanyanDmeoWeibo;
    this.shanyanDmeoWeixin = shanyanDmeoWeixin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShanyanDemoOtherLoginDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so inflate returns the layout's root and the parent only
   * supplies LayoutParams. A true attachToParent then adds the root with addView, which requires
   * parent to be non-null.
   */
  @NonNull
  public static ShanyanDemoOtherLoginDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shanyan_demo_other_login_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShanyanDemoOtherLoginDialogItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of the lookups decides which id gets reported. If both shanyan_dmeo_qq and
    // shanyan_dmeo_weixin are missing, the break happens at shanyan_dmeo_qq, and that is the id
    // named.
    missingId: {
      id = R.id.shanyan_dmeo_linearLayout;
      LinearLayout shanyanDmeoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shanyanDmeoLinearLayout == null) {
        break missingId;
      }

      id = R.id.shanyan_dmeo_qq;
      ImageView shanyanDmeoQq = ViewBindings.findChildViewById(rootView, id);
      if (shanyanDmeoQq == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById never matches the root itself, so this lookup must find a
      // separate RelativeLayout deeper in the tree.
      id = R.id.shanyan_dmeo_relative;
      RelativeLayout shanyanDmeoRelative = ViewBindings.findChildViewById(rootView, id);
      if (shanyanDmeoRelative == null) {
        break missingId;
      }

      id = R.id.shanyan_dmeo_title;
      TextView shanyanDmeoTitle = ViewBindings.findChildViewById(rootView, id);
      if (shanyanDmeoTitle == null) {
        break missingId;
      }

      id = R.id.shanyan_dmeo_weibo;
      ImageView shanyanDmeoWeibo = ViewBindings.findChildViewById(rootView, id);
      if (shanyanDmeoWeibo == null) {
        break missingId;
      }

      id = R.id.shanyan_dmeo_weixin;
      ImageView shanyanDmeoWeixin = ViewBindings.findChildViewById(rootView, id);
      if (shanyanDmeoWeixin == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ShanyanDemoOtherLoginDialogItemBinding((RelativeLayout) rootView,
          shanyanDmeoLinearLayout, shanyanDmeoQq, shanyanDmeoRelative, shanyanDmeoTitle,
          shanyanDmeoWeibo, shanyanDmeoWeixin);
    }
    // This code is reached only through a break, with id holding the failed lookup.
    // getResourceName expands it to package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
