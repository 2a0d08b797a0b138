/*
 * Binds the shanyan_demo_other_login_item layout, rooted in a RelativeLayout, to seven required
 * descendants: three ImageViews, a nested RelativeLayout, a TextView and two plain Views. Callers
 * create instances through bind, either directly or through an inflate overload. bind looks each
 * child up by id in declaration order and returns a fully populated instance. If any lookup fails,
 * it throws NullPointerException naming the first missing id, so the public fields are never null.
 */
package lms2.xz.act.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.R;

/**
 * Binding for layout file [shanyan_demo_other_login_item.xml].
 * It should not be subclassed.
 */
public final class ShanyanDemoOtherLoginItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shanyanDmeoQq;

  @NonNull
  public final RelativeLayout shanyanDmeoRelative;

  @NonNull
  public final TextView shanyanDmeoTitle;

  /**
   * This field has the plain View type, so the layout element with this id may be any View
   * subclass and only View methods are available through it.
   */
  @NonNull
  public final View shanyanDmeoView;

  @NonNull
  public final View shanyanDmeoView1;

  @NonNull
  public final ImageView shanyanDmeoWeibo;

  @NonNull
  public final ImageView shanyanDmeoWeixin;

  /**
   * Only bind calls this constructor, after confirming that all seven arguments are non-null.
   */
  private ShanyanDemoOtherLoginItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView shanyanDmeoQq, @NonNull RelativeLayout shanyanDmeoRelative,
      @NonNull TextView shanyanDmeoTitle, @NonNull View shanyanDmeoView,
      @NonNull View shanyanDmeoView1, @NonNull ImageView shanyanDmeoWeibo,
      @NonNull ImageView shanyanDmeoWeixin) {
    this.rootView = rootView;
    this.shanyanDmeoQq = shanyanDmeoQq;
    this.shanyanDmeoRelative = shanyanDmeoRelative;
    this.shanyanDmeoTitle = shanyanDmeoTitle;
    this.shanyanDmeoView = shanyanDmeoView;
    this.shanyanDmeoView1 = shanyanDmeoView1;
    this.shanyanDmeoWeibo = shanyanDmeoWeibo;
    this.shanyanDmeoWeixin = shanyanDmeoWeixin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShanyanDemoOtherLoginItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes get no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the root gets matching LayoutParams, because attachToRoot is
   * false. attachToParent true with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ShanyanDemoOtherLoginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shanyan_demo_other_login_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShanyanDemoOtherLoginItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every step overwrites id before searching, so a break leaves id naming the failed view. For
    // example, if only shanyan_dmeo_view1 is absent, four lookups succeed and the fifth breaks
    // with id at R.id.shanyan_dmeo_view1.
    missingId: {
      id = R.id.shanyan_dmeo_qq;
      ImageView shanyanDmeoQq = ViewBindings.findChildViewById(rootView, id);
      if (shanyanDmeoQq == null) {
        break missingId;
      }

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

      // With View as the target type, this lookup fails only when the id is absent, never because
      // the view has an unexpected type.
      id = R.id.shanyan_dmeo_view;
      View shanyanDmeoView = ViewBindings.findChildViewById(rootView, id);
      if (shanyanDmeoView == null) {
        break missingId;
      }

      id = R.id.shanyan_dmeo_view1;
      View shanyanDmeoView1 = ViewBindings.findChildViewById(rootView, id);
      if (shanyanDmeoView1 == null) {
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
      return new ShanyanDemoOtherLoginItemBinding((RelativeLayout) rootView, shanyanDmeoQq,
          shanyanDmeoRelative, shanyanDmeoTitle, shanyanDmeoView, shanyanDmeoView1, shanyanDmeoWeibo,
          shanyanDmeoWeixin);
    }
    // getResourceName turns the failed id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
