/*
 * Binds the view_loading_video layout and exposes only its RelativeLayout root. Both inflate
 * overloads end in bind, which looks up no children.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

/**
 * @description 加载视频的布局View
 */

public final class ViewLoadingVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewLoadingVideoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingVideoBinding bind(@NonNull View rootView) {
    // A null root fails here by name, before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RelativeLayout. Any other View type throws ClassCastException, for
    // example if the layout's root element is changed.
    return new ViewLoadingVideoBinding((RelativeLayout) rootView);
  }
}
