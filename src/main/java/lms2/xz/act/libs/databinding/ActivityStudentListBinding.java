/*
 * Binds the activity_student_list layout, exposing its button, images, text items, list, container
 * and toolbar, plus a nested SearchBarBinding for the search child. bind looks up each child in
 * order. The search entry is found as a plain View and handed to SearchBarBinding.bind, so this
 * binding holds a second binding object for that subtree. Construction happens only after every
 * lookup succeeds.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityStudentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView rb1;

  @NonNull
  public final TextView rb2;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout rg;

  /**
   * Holds the binding built from the search child, not the child view itself.
   */
  @NonNull
  public final SearchBarBinding search;

  @NonNull
  public final FrameLayout toolbar;

  private ActivityStudentListBinding(@NonNull LinearLayout rootView, @NonNull Button bt,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull TextView rb1,
      @NonNull TextView rb2, @NonNull RecyclerView recycler, @NonNull LinearLayout rg,
      @NonNull SearchBarBinding search, @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.bt = bt;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.recycler = recycler;
    this.rg = rg;
    this.search = search;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout params; when
    // attachToParent is true, the parent must be non-null before addView.
    View root = inflater.inflate(R.layout.activity_student_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentListBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labeled block with id left at that child's resource id,
    // so the thrown message names the first absent view in the order listed here.
    missingId: {
      id = R.id.bt;
      Button bt = ViewBindings.findChildViewById(rootView, id);
      if (bt == null) {
        break missingId;
      }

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

      id = R.id.rb1;
      TextView rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      TextView rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rg;
      LinearLayout rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.search;
      // Typed as View because it only anchors the nested binding; if it is null, R.id.search is
      // reported before the nested bind is attempted.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // Runs before the toolbar lookup, so SearchBarBinding.bind processes the search subtree even
      // if toolbar later turns out to be missing.
      SearchBarBinding binding_search = SearchBarBinding.bind(search);

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityStudentListBinding((LinearLayout) rootView, bt, ivLeft, ivRight, rb1, rb2,
          recycler, rg, binding_search, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
