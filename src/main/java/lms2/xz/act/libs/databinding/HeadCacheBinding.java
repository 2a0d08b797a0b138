/*
 * Binds the head_cache layout, a LinearLayout root with one TextView, tv_cacheing_num. Both
 * inflate overloads delegate to bind, which fails with a NullPointerException naming
 * tv_cacheing_num when that child is absent.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class HeadCacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCacheingNum;

  private HeadCacheBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCacheingNum) {
    this.rootView = rootView;
    this.tvCacheingNum = tvCacheingNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the parent only shapes its layout params. addView
    // attaches it afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.head_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadCacheBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_cacheing_num;
      TextView tvCacheingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheingNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the single lookup succeeds, and a root of
      // another class throws ClassCastException here.
      return new HeadCacheBinding((LinearLayout) rootView, tvCacheingNum);
    }
    // This point is reached only through the break, so id is always tv_cacheing_num here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
