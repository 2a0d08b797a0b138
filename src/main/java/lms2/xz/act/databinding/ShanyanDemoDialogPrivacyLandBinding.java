/*
 * Binds a RelativeLayout root and two required Buttons found by id beneath it. Callers use either
 * inflate overload or call bind directly. bind looks up shanyanDemoPrivaceCancel and then
 * shanyanDemoPrivacyEnsure. It either returns a complete instance or throws NullPointerException
 * naming the first id it could not find.
 */
package lms2.xz.act.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.R;

/**
 * Binding for layout file [shanyan_demo_dialog_privacy_land.xml].
 * It should not be subclassed.
 */
public final class ShanyanDemoDialogPrivacyLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button shanyanDemoPrivaceCancel;

  @NonNull
  public final Button shanyanDemoPrivacyEnsure;

  /**
   * Only bind calls this constructor, once both Buttons have been found non-null.
   */
  private ShanyanDemoDialogPrivacyLandBinding(@NonNull RelativeLayout rootView,
      @NonNull Button shanyanDemoPrivaceCancel, @NonNull Button shanyanDemoPrivacyEnsure) {
    this.rootView = rootView;
    this.shanyanDemoPrivaceCancel = shanyanDemoPrivaceCancel;
    this.shanyanDemoPrivacyEnsure = shanyanDemoPrivacyEnsure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShanyanDemoDialogPrivacyLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for LayoutParams because attachToRoot is false. When attachToParent is
   * true, attaching happens through addView, which needs a non-null parent.
   */
  @NonNull
  public static ShanyanDemoDialogPrivacyLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shanyan_demo_dialog_privacy_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShanyanDemoDialogPrivacyLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the exception code with id still set. For example, if the cancel
    // button exists but the ensure button does not, id has already been reassigned and the message
    // names R.id.shanyan_demo_privacy_ensure.
    missingId: {
      id = R.id.shanyan_demo_privace_cancel;
      Button shanyanDemoPrivaceCancel = ViewBindings.findChildViewById(rootView, id);
      if (shanyanDemoPrivaceCancel == null) {
        break missingId;
      }

      id = R.id.shanyan_demo_privacy_ensure;
      Button shanyanDemoPrivacyEnsure = ViewBindings.findChildViewById(rootView, id);
      if (shanyanDemoPrivacyEnsure == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ShanyanDemoDialogPrivacyLandBinding((RelativeLayout) rootView,
          shanyanDemoPrivaceCancel, shanyanDemoPrivacyEnsure);
    }
    // getResourceName turns the failing id into a package:type/name string. This gives the
    // exception text a readable view name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
