/*
 * Provides typed access to the views of the item_re_learn layout, whose root is a FrameLayout.
 * inflate builds the view tree detached, optionally adds it to the given parent, and passes the
 * root to bind. bind looks up the five required children by id and either returns a binding
 * holding them or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemReLearnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final TextView tvSubs;

  @NonNull
  public final TextView tvTitle;

  private ItemReLearnBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull LinearLayout ll, @NonNull LinearLayout llCourse, @NonNull TextView tvSubs,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ll = ll;
    this.llCourse = llCourse;
    this.tvSubs = tvSubs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller receives a detached view and must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent; adding it by hand
    // afterwards keeps bind working on the right view.
    View root = inflater.inflate(R.layout.item_re_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReLearnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order matters only for the error: with iv_cover present and both ll and tv_title missing,
      // the message names ll.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_course;
      LinearLayout llCourse = ViewBindings.findChildViewById(rootView, id);
      if (llCourse == null) {
        break missingId;
      }

      id = R.id.tv_subs;
      TextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemReLearnBinding((FrameLayout) rootView, ivCover, ll, llCourse, tvSubs, tvTitle);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
