/*
 * Binds the head_home_layout layout, a FrameLayout root with a Banner and an ImageView. The
 * inflate overloads inflate the layout and delegate to bind. bind finds banner first and
 * banner_background second, and throws a NullPointerException naming whichever one is missing
 * first.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xianzhiapp.view.banner.Banner;

import lms2.xz.act.libs.R;

public final class HeadHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView bannerBackground;

  private HeadHomeLayoutBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ImageView bannerBackground) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerBackground = bannerBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.head_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadHomeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so if both views are absent the message names banner, the
    // first one checked.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_background;
      ImageView bannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (bannerBackground == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after both lookups, so a missing child is reported
      // before a wrong root type.
      return new HeadHomeLayoutBinding((FrameLayout) rootView, banner, bannerBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
