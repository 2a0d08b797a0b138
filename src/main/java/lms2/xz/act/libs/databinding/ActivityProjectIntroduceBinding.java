/*
 * Exposes the activity_project_introduce layout as typed fields: a LinearLayout root, an apply
 * button, a back image, a status text, a CustomVideoView player, a tab layout and a ViewPager. It
 * also holds a nested VideoTrialLayoutBinding for the included cover. Each inflate overload
 * inflates the layout and hands the root to bind. bind resolves seven ids in a fixed order and
 * stops at the first one absent, throwing a NullPointerException that carries its resource name.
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
import androidx.viewpager.widget.ViewPager;

import lms2.xz.act.app_v4.videoplayer.CustomVideoView;
import lms2.xz.act.libs.R;
import lms2.xz.act.view.EnhanceTabLayout;

public final class ActivityProjectIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btApply;

  /**
   * Holds a nested binding rather than a plain view, so callers reach the cover's own children
   * through this field's members.
   */
  @NonNull
  public final VideoTrialLayoutBinding cover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CustomVideoView player;

  @NonNull
  public final EnhanceTabLayout tab;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ViewPager vp;

  private ActivityProjectIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btApply, @NonNull VideoTrialLayoutBinding cover,
      @NonNull ImageView ivBack, @NonNull CustomVideoView player,
      @NonNull EnhanceTabLayout tab, @NonNull TextView tvStatus, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.btApply = btApply;
    this.cover = cover;
    this.ivBack = ivBack;
    this.player = player;
    this.tab = tab;
    this.tvStatus = tvStatus;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_project_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectIntroduceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in the order bt_apply, cover, iv_back, player, tab, tv_status, vp. When several
    // views are missing, only the earliest in this order is named in the exception.
    missingId: {
      id = R.id.bt_apply;
      Button btApply = ViewBindings.findChildViewById(rootView, id);
      if (btApply == null) {
        break missingId;
      }

      id = R.id.cover;
      // The cover is fetched as a plain View because it is handed to VideoTrialLayoutBinding.bind,
      // which takes a View and builds the nested binding from it.
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. Whatever it throws therefore surfaces ahead
      // of any missing iv_back, player, tab, tv_status or vp.
      VideoTrialLayoutBinding binding_cover = VideoTrialLayoutBinding.bind(cover);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.player;
      CustomVideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tab;
      EnhanceTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new ActivityProjectIntroduceBinding((LinearLayout) rootView, btApply, binding_cover,
          ivBack, player, tab, tvStatus, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
