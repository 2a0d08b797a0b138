/*
 * Inflates or wraps the toolbar_trans_gallery layout and keeps typed references to its FrameLayout
 * root, three ImageView children and one TextView child. Both inflate overloads end in bind, and
 * bind is the only path to an instance because the constructor is private. bind checks each child
 * in turn and throws on the first one it cannot find, so a built object never holds a null view.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ToolbarTransGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight2;

  /**
   * Holds the same object as rootView, so toolbar and getRoot() return one FrameLayout.
   */
  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  private ToolbarTransGalleryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ImageView ivRight2, @NonNull FrameLayout toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivRight2 = ivRight2;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTransGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from any container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTransGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand lets parent supply layout params while
    // the call still returns the layout root rather than parent; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.toolbar_trans_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTransGalleryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each miss breaks out of this block with id set to the view just tried, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right2;
      ImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2 == null) {
        break missingId;
      }

      // The root itself fills toolbar; a root that is not a FrameLayout throws ClassCastException
      // here, before tv_title is looked up.
      FrameLayout toolbar = (FrameLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ToolbarTransGalleryBinding((FrameLayout) rootView, ivLeft, ivRight, ivRight2,
          toolbar, tvTitle);
    }
    // Turns the numeric id into its resource name for the message, so a missing tv_title is
    // reported by its package-qualified name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
