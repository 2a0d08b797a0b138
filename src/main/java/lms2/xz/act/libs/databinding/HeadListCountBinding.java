/*
 * Wraps a head_list_count root that is a TextView and exposes it both as getRoot() and as tvCount.
 * bind performs no child lookups, only a null check and a cast.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

public final class HeadListCountBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same TextView as rootView, so text set through either reference changes the same view.
   */
  @NonNull
  public final TextView tvCount;

  private HeadListCountBinding(@NonNull TextView rootView, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadListCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadListCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_list_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadListCountBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check keeps a null root from reaching both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView throws ClassCastException here.
    TextView tvCount = (TextView) rootView;

    return new HeadListCountBinding((TextView) rootView, tvCount);
  }
}
