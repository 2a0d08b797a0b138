/*
 * Wraps the dialog_alert layout and exposes seven views: title and content text, three TextViews
 * named negative, neuter and positive, and two plain views, v1 and v2. inflate builds the tree and
 * calls bind. bind resolves all seven ids in declaration order and builds the holder only if every
 * one is found; otherwise it throws, naming the first absent id.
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

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView neuter;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any view class at v_1 satisfies bind.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  private DialogAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView negative,
      @NonNull TextView neuter, @NonNull TextView positive, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull View v1, @NonNull View v2) {
    this.rootView = rootView;
    this.negative = negative;
    this.neuter = neuter;
    this.positive = positive;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent set layout params; the addView below attaches when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the missing view.
    int id;
    // Lookups go negative, neuter, positive, then the two texts and the two views; with neuter and
    // v_2 both absent, the error names neuter.
    missingId: {
      id = R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.neuter;
      TextView neuter = ViewBindings.findChildViewById(rootView, id);
      if (neuter == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // v_1 and v_2 are looked up as View, so their type can never cause a ClassCastException.
      id = R.id.v_1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // Reaching here means all seven lookups succeeded; the root must still be a LinearLayout for
      // the cast.
      return new DialogAlertBinding((LinearLayout) rootView, negative, neuter, positive, tvContent,
          tvTitle, v1, v2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
