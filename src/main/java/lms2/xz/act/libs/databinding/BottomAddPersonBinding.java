/*
 * Binds the bottom_add_person layout: inflates it, then finds a Button and a TextView under its
 * LinearLayout root and keeps them in final fields for the caller. Inflating and binding are split
 * so that bind can also wrap a view inflated elsewhere; it returns a full binding or throws.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class BottomAddPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final TextView tvSelected;

  private BottomAddPersonBinding(@NonNull LinearLayout rootView, @NonNull Button btSure,
      @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.tvSelected = tvSelected;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAddPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAddPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. The parent only lends
    // its LayoutParams, and a true attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.bottom_add_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAddPersonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // bt_sure is checked first, so if both views are missing the error names bt_sure.
      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new BottomAddPersonBinding((LinearLayout) rootView, btSure, tvSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
