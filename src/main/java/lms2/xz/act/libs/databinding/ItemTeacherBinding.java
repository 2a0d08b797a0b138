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

import lms2.xz.act.libs.R;

/**
 * A view binding class for the layout file `item_teacher` to access its views.
 */
public final class ItemTeacherBinding implements ViewBinding {
  /**
   * Every field is non-null once bind() returns, because a missing child ends in an exception.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The portrait view
   */
  @NonNull
  public final RoundedImageView ivPortrait;

  /**
   * The intro view
   */
  @NonNull
  public final TextView tvIntro;

  /**
   * The name view
   */
  @NonNull
  public final TextView tvName;

  private ItemTeacherBinding(
      @NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivPortrait,
      @NonNull TextView tvIntro,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPortrait = ivPortrait;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout and create a binding class instance
   * @param inflater The LayoutInflater for this layout
   * @return The layout binding class
   */
  @NonNull
  public static ItemTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives the root no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout and create a binding class instance
   * @param inflater The LayoutInflater for this layout
   * @param parent If provided, the child will be added with the provided LayoutParams
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *        parent (see {@link LayoutInflater#inflate(int, ViewGroup, boolean)})
   * @return The layout binding class
   */
  @NonNull
  public static ItemTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attaching, so addView below is the only attach step.
    View root = inflater.inflate(R.layout.item_teacher, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the layout and create a binding class instance
   * @param rootView The root view to bind child views
   * @return The layout binding class
   */
  @NonNull
  public static ItemTeacherBinding bind(@NonNull View rootView) {
    // Process the IDs.
    int id;

    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // child. Later children are not searched.
    missingId: {
      id = R.id.iv_portrait;
      RoundedImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is reached only when all three children were found. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ItemTeacherBinding((LinearLayout) rootView, ivPortrait, tvIntro, tvName);
    }
    // The int id is turned into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
