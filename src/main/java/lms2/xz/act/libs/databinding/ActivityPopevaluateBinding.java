/*
 * Exposes the activity_popevaluate layout as typed fields: its root LinearLayout, the submit
 * button and the comment text field. Both inflate overloads end in bind, which looks up each
 * required child by id. It then either builds the holder or throws, naming the first id it could
 * not find.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityPopevaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etCommit;

  private ActivityPopevaluateBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit,
      @NonNull EditText etCommit) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.etCommit = etCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopevaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopevaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can take layout params from it without
    // attaching the view. Attaching happens below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_popevaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopevaluateBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching. Breaking out of this block leaves id at the missing
    // view, so a layout lacking et_commit reports et_commit, not bt_submit.
    missingId: {
      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_commit;
      EditText etCommit = ViewBindings.findChildViewById(rootView, id);
      if (etCommit == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPopevaluateBinding((LinearLayout) rootView, btSubmit, etCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
