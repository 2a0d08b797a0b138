/*
 * Binds the activity_tencent_doc_detail layout, exposing next and previous image views, a list and
 * a page label. inflate builds the tree and delegates to bind. bind looks up the four children in
 * order and builds the binding only when all exist, so callers can use every field without null
 * checks.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityTencentDocDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvPage;

  private ActivityTencentDocDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNext, @NonNull ImageView ivPre, @NonNull RecyclerView recycler,
      @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.recycler = recycler;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTencentDocDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTencentDocDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the root is added below only when asked, and a null parent in
    // that case fails at addView.
    View root = inflater.inflate(R.layout.activity_tencent_doc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTencentDocDetailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; if ivNext is found but ivPre is not, the break leaves id
    // at R.id.iv_pre and the message names it.
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityTencentDocDetailBinding((LinearLayout) rootView, ivNext, ivPre, recycler,
          tvPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
