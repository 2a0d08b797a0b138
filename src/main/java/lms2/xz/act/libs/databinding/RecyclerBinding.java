package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

/**
 * A view binding class for the layout resource
 * {@code R.layout.recycler}.
 *
 * <p>This class provides type-safe access to the views in the inflated layout.
 *
 * <p>Create an instance by inflating the layout using {@code inflate()},
 * or for a layout after it has been inflated using {@code bind(view)}.
 */
public final class RecyclerBinding implements ViewBinding {
  /**
   * The layout's top-level view is itself the RecyclerView, so rootView and recycler refer to the
   * same object.
   */
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  private RecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout with the given inflater, without a parent.
   */
  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToRoot is false here, so the null parent is never used for addView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout, optionally adding it to the given parent.
   */
  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToRoot) {
    // parent is passed only so the inflater can build matching layout params. Attaching is done by
    // addView below, so the inflated root is what gets bound. When attachToRoot is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.recycler, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code RecyclerBinding}.
   *
   * @param rootView The view from which to get the root view and to bind views.
   * @return A new instance of {@code RecyclerBinding} if all views are bound properly.
   * @throws NullPointerException if rootView is null.
   */
  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup. A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView recycler = (RecyclerView) rootView;

    return new RecyclerBinding((RecyclerView) rootView, recycler);
  }
}
