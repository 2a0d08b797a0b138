/*
 * Binds the activity_teacher_list layout, exposing a RecyclerView and a SwipeRefreshLayout.
 * inflate builds the tree and forwards it to bind, which requires both children and otherwise
 * throws, naming the first absent one.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityTeacherListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swiper;

  private ActivityTeacherListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swiper) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.swiper = swiper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_teacher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherListBinding bind(@NonNull View rootView) {
    int id;
    // recycler is checked first, so if both views are missing, only R.id.recycler appears in the
    // message.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityTeacherListBinding((LinearLayout) rootView, recycler, swiper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
