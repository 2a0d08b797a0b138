/*
 * Exposes the activity_re_learn layout as typed fields: a FrameLayout root, a toolbar
 * LinearLayout, an image view inside the toolbar area and a RecyclerView list. The inflate
 * overloads inflate the layout and delegate to bind. bind finds iv_left, ll_toolbar and recycler
 * in that order and builds the holder only when all three exist.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityReLearnBinding implements ViewBinding {
  /**
   * This root is a FrameLayout, unlike the LinearLayout roots of the neighbouring screens. getRoot
   * returns this narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView recycler;

  private ActivityReLearnBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llToolbar, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.llToolbar = llToolbar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is a separate addView, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_re_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReLearnBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each of the three lookups records its id before searching. A null result breaks out with id
    // naming that view, and the code after the block reports it.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a FrameLayout.
      return new ActivityReLearnBinding((FrameLayout) rootView, ivLeft, llToolbar, recycler);
    }
    // getResourceName converts the numeric id into its resource name so the exception states which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
