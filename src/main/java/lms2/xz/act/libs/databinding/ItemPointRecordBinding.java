/*
 * Binds the item_point_record layout, a FrameLayout holding three TextViews. The inflate overloads
 * create the view tree and pass it to bind. bind finds each TextView by ID and builds the binding
 * only when all three exist; otherwise it throws a NullPointerException naming the missing ID.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemPointRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind after all three lookups succeed.
   */
  private ItemPointRecordBinding(@NonNull FrameLayout rootView, @NonNull TextView tvRecord,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvRecord = tvRecord;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is attached only by the addView call below
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_point_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointRecordBinding bind(@NonNull View rootView) {
    // Records the current ID so a failed lookup can be reported after leaving the block.
    int id;
    missingId: {
      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout.
      return new ItemPointRecordBinding((FrameLayout) rootView, tvRecord, tvTime, tvTitle);
    }
    // Turns the numeric ID into its resource name, e.g. a missing tv_time yields a message ending
    // in package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
