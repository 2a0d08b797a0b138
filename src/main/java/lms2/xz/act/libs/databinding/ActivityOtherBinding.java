/*
 * Binds the activity_other layout, whose root is a RelativeLayout, to three Button fields. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up btn_activity,
 * btn_inject_fragment and btn_only_query_data in that order. It throws a NullPointerException
 * naming the first of them that is absent.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnActivity;

  @NonNull
  public final Button btnInjectFragment;

  @NonNull
  public final Button btnOnlyQueryData;

  /**
   * Private, so callers obtain instances only through bind or inflate, after all three buttons are
   * found.
   */
  private ActivityOtherBinding(@NonNull RelativeLayout rootView, @NonNull Button btnActivity,
      @NonNull Button btnInjectFragment, @NonNull Button btnOnlyQueryData) {
    this.rootView = rootView;
    this.btnActivity = btnActivity;
    this.btnInjectFragment = btnInjectFragment;
    this.btnOnlyQueryData = btnOnlyQueryData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the button it was looking for; if only
    // btn_only_query_data is absent, the message names it.
    missingId: {
      id = R.id.btn_activity;
      Button btnActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnActivity == null) {
        break missingId;
      }

      id = R.id.btn_inject_fragment;
      Button btnInjectFragment = ViewBindings.findChildViewById(rootView, id);
      if (btnInjectFragment == null) {
        break missingId;
      }

      id = R.id.btn_only_query_data;
      Button btnOnlyQueryData = ViewBindings.findChildViewById(rootView, id);
      if (btnOnlyQueryData == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a RelativeLayout.
      return new ActivityOtherBinding((RelativeLayout) rootView, btnActivity, btnInjectFragment,
          btnOnlyQueryData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
