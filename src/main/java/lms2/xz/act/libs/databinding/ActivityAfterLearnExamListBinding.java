/*
 * Binds the activity_after_learn_exam_list layout, rooted in a LinearLayout, to four final fields:
 * a FrameLayout, an ImageView, a RecyclerView and a TextView. inflate builds the view tree and
 * bind fills the fields, checking the four IDs in declaration order. The first ID that is absent
 * ends the checks and is reported by name in a NullPointerException.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityAfterLearnExamListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCount;

  private ActivityAfterLearnExamListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull RecyclerView rvList,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.rvList = rvList;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterLearnExamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterLearnExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_after_learn_exam_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterLearnExamListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so after a break the code below knows which view was
    // absent. For example, if rv_list is missing, id holds R.id.rv_list and tv_count is never
    // searched.
    missingId: {
      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of another type fails here with
      // ClassCastException, after all four lookups have succeeded.
      return new ActivityAfterLearnExamListBinding((LinearLayout) rootView, flTitle, ivBack, rvList,
          tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
