package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * A view binding class for the layout resource
 * {@code R.layout.swiper_recycler}.
 *
 * <p>This class provides type-safe access to the views in the inflated layout.
 *
 * <p>Create an instance by inflating the layout using {@code inflate()},
 * or for a layout after it has been inflated using {@code bind(view)}.
 */
public final class SwiperRecyclerBinding implements ViewBinding {
  /**
   * The same SwipeRefreshLayout that swiper exposes. recycler is a separate view found inside it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swiper;

  private SwiperRecyclerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swiper) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.swiper = swiper;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout with the given inflater, without a parent.
   */
  @NonNull
  public static SwiperRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToRoot is false here, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout, optionally adding it to the given parent.
   */
  @NonNull
  public static SwiperRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent only shapes the layout params. addView attaches the root afterwards, so bind receives
    // the SwipeRefreshLayout itself.
    View root = inflater.inflate(R.layout.swiper_recycler, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code SwiperRecyclerBinding}.
   *
   * @param rootView The view from which to get the root view and to bind views.
   * @return A new instance of {@code SwiperRecyclerBinding} if all views are bound properly.
   * @throws NullPointerException if any views cannot be bound.
   */
  @NonNull
  public static SwiperRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is required. If it is absent, id still names it when the break reaches
      // the exception below.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // There is no lookup because swiper is the root. The cast follows the recycler lookup, so a
      // missing recycler is reported before a wrong root type throws.
      SwipeRefreshLayout swiper = (SwipeRefreshLayout) rootView;

      return new SwiperRecyclerBinding((SwipeRefreshLayout) rootView, recycler, swiper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
