/*
 * Binds activity_download_detail: a child view under id head whose subtree is wrapped in a nested
 * ItemAddCourseListBinding, a RecyclerView and a material TabLayout. bind finds each child by id
 * and, for head, hands the found view to ItemAddCourseListBinding.bind, so callers reach that
 * subtree's views through the head field.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import lms2.xz.act.libs.R;

/**
 * Holds the views of activity_download_detail.
 */
public final class ActivityDownloadDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object rather than a View; the child found under id head is wrapped before it is
   * stored.
   */
  @NonNull
  public final ItemAddCourseListBinding head;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TabLayout tab;

  private ActivityDownloadDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAddCourseListBinding head, @NonNull RecyclerView recycler, @NonNull TabLayout tab) {
    this.rootView = rootView;
    this.head = head;
    this.recycler = recycler;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head;
      // Looked up as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested bind.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Runs before recycler and tab are searched, so anything thrown by the nested bind
      // propagates out of this method before those two are checked.
      ItemAddCourseListBinding binding_head = ItemAddCourseListBinding.bind(head);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      return new ActivityDownloadDetailBinding((LinearLayout) rootView, binding_head, recycler, tab);
    }
    // id here is one of head, recycler or tab, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
