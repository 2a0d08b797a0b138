/*
 * Binds the item_project_list layout: a FlowLayout, a RoundedImageView and a TextView under a
 * LinearLayout root. Both inflate overloads build the tree and call bind. bind looks up each child
 * by ID and creates the binding only if all three are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.FlowLayout;

import lms2.xz.act.libs.R;

public final class ItemProjectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the FlowLayout class from the imported library, so fl_tags in the layout must be
   * that view type.
   */
  @NonNull
  public final FlowLayout flTags;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind constructs instances, and only after confirming all three children exist.
   */
  private ItemProjectListBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flTags,
      @NonNull RoundedImageView ivCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTags = flTags;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through; attaching is done by addView below, which requires
    // parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_project_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order fl_tags, iv_cover, tv_title, and the first null ends the block.
    missingId: {
      id = R.id.fl_tags;
      FlowLayout flTags = ViewBindings.findChildViewById(rootView, id);
      if (flTags == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemProjectListBinding((LinearLayout) rootView, flTags, ivCover, tvTitle);
    }
    // e.g. if fl_tags exists but iv_cover does not, id is R.id.iv_cover here, and the message ends
    // with package:id/iv_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
