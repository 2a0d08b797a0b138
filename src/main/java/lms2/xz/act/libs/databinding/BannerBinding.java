/*
 * Wraps the inflated banner layout, holding its root FrameLayout and seven looked-up child views
 * in final fields so callers reach them without further lookups. Both inflate overloads inflate
 * the layout resource and pass the root to bind. bind can also be called alone on a view inflated
 * elsewhere. It either returns a complete binding or throws, so no field is null once the binding
 * exists.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xianzhiapp.view.banner.BannerViewPager;

import lms2.xz.act.libs.R;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root: bind casts rootView itself rather than searching for a child with
   * this id.
   */
  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final LinearLayout indicatorInside;

  @NonNull
  public final TextView numIndicator;

  @NonNull
  public final TextView numIndicatorInside;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final BannerViewPager viewpager;

  private BannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bannerFrame,
      @NonNull TextView bannerTitle, @NonNull LinearLayout indicator,
      @NonNull LinearLayout indicatorInside, @NonNull TextView numIndicator,
      @NonNull TextView numIndicatorInside, @NonNull LinearLayout titleView,
      @NonNull BannerViewPager viewpager) {
    this.rootView = rootView;
    this.bannerFrame = bannerFrame;
    this.bannerTitle = bannerTitle;
    this.indicator = indicator;
    this.indicatorInside = indicatorInside;
    this.numIndicator = numIndicator;
    this.numIndicatorInside = numIndicatorInside;
    this.titleView = titleView;
    this.viewpager = viewpager;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_ attributes on the layout's root, and
    // the result is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, and bind gets the view it expects; passing true would hand bind the parent instead.
    // The parent only supplies LayoutParams, and attaching is done by hand below, which needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    FrameLayout bannerFrame = (FrameLayout) rootView;

    // id always holds the last id tried, so after a break it names the missing view. The lookup
    // order decides which one is reported: with indicator and viewpager both absent, the message
    // names indicator.
    int id;
    missingId: {
      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorInside;
      LinearLayout indicatorInside = ViewBindings.findChildViewById(rootView, id);
      if (indicatorInside == null) {
        break missingId;
      }

      id = R.id.numIndicator;
      TextView numIndicator = ViewBindings.findChildViewById(rootView, id);
      if (numIndicator == null) {
        break missingId;
      }

      id = R.id.numIndicatorInside;
      TextView numIndicatorInside = ViewBindings.findChildViewById(rootView, id);
      if (numIndicatorInside == null) {
        break missingId;
      }

      id = R.id.titleView;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      BannerViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new BannerBinding((FrameLayout) rootView, bannerFrame, bannerTitle, indicator,
          indicatorInside, numIndicator, numIndicatorInside, titleView, viewpager);
    }
    // getResourceName gives text of the form package:id/entry; an id unknown to these resources
    // raises Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
