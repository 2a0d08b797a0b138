/*
 * Holds typed references to the FrameLayout root of the activity_introduce_v4 layout and to its
 * two required children, a Button and a ViewPager. Both inflate overloads end in bind. bind looks
 * up each child by id and throws if either is absent, so every instance it returns has all fields
 * set.
 */
package lms2.xz.act.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import lms2.xz.act.R;

public final class ActivityIntroduceV4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btGo;

  @NonNull
  public final ViewPager vp;

  private ActivityIntroduceV4Binding(@NonNull FrameLayout rootView, @NonNull Button btGo,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.btGo = btGo;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroduceV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies the root's LayoutParams, because attachToRoot is passed as false.
   * Attaching happens afterwards through addView, so passing true with a null parent makes addView
   * throw NullPointerException.
   */
  @NonNull
  public static ActivityIntroduceV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_introduce_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroduceV4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's value. The code
    // after the block then names it, so only the first missing view is reported.
    missingId: {
      id = R.id.bt_go;
      Button btGo = ViewBindings.findChildViewById(rootView, id);
      if (btGo == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a FrameLayout throws ClassCastException here.
      return new ActivityIntroduceV4Binding((FrameLayout) rootView, btGo, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
