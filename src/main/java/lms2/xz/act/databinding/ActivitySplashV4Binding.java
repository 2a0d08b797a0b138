/*
 * Binds the activity_splash_v4 layout, rooted in a FrameLayout, to six required children: four
 * TextViews, an ImageView and a LinearLayout. Every instance is built by bind, which callers reach
 * directly or through either inflate overload. bind checks each child in turn and constructs the
 * object only when all six are present. Otherwise it throws NullPointerException naming the first
 * id it could not find.
 */
package lms2.xz.act.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.R;

public final class ActivitySplashV4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is declared as TextView, so the layout element with this id must be a TextView or a
   * subclass. A different view type would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView btConsent;

  @NonNull
  public final TextView btExit;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout slExplain;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvXy;

  private ActivitySplashV4Binding(@NonNull FrameLayout rootView, @NonNull TextView btConsent,
      @NonNull TextView btExit, @NonNull ImageView ivBg, @NonNull LinearLayout slExplain,
      @NonNull TextView tvSkip, @NonNull TextView tvXy) {
    this.rootView = rootView;
    this.btConsent = btConsent;
    this.btExit = btExit;
    this.ivBg = ivBg;
    this.slExplain = slExplain;
    this.tvSkip = tvSkip;
    this.tvXy = tvXy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root instead of the parent.
    // The optional attach follows as a separate addView call.
    View root = inflater.inflate(R.layout.activity_splash_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashV4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before searching, so after a break, id identifies exactly the view
    // that was missing. For example, if only tv_skip is absent, the first four lookups succeed and
    // id ends at R.id.tv_skip.
    missingId: {
      id = R.id.bt_consent;
      TextView btConsent = ViewBindings.findChildViewById(rootView, id);
      if (btConsent == null) {
        break missingId;
      }

      id = R.id.bt_exit;
      TextView btExit = ViewBindings.findChildViewById(rootView, id);
      if (btExit == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.sl_explain;
      LinearLayout slExplain = ViewBindings.findChildViewById(rootView, id);
      if (slExplain == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_xy;
      TextView tvXy = ViewBindings.findChildViewById(rootView, id);
      if (tvXy == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivitySplashV4Binding((FrameLayout) rootView, btConsent, btExit, ivBg, slExplain,
          tvSkip, tvXy);
    }
    // getResourceName converts the failed id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
