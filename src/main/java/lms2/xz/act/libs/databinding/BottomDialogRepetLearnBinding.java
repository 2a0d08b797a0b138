/*
 * Binds the bottom_dialog_repet_learn layout, exposing its LinearLayout root and two TextViews
 * found by id. inflate creates the view tree and hands it to bind, so a returned binding always
 * has every field set.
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

public final class BottomDialogRepetLearnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTakePhoto;

  private BottomDialogRepetLearnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvTakePhoto = tvTakePhoto;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogRepetLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload passes no parent, so the view stays detached and LayoutInflater
    // drops the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogRepetLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns this layout's root rather than the parent.
    // Attaching happens by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_repet_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogRepetLearnBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup so that, on a break, it holds the id that failed; tv_cancel
    // is tried first and is the one named if both are missing.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is another view type.
      return new BottomDialogRepetLearnBinding((LinearLayout) rootView, tvCancel, tvTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
