package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import lms2.xz.act.libs.R;

/**
 * A view binding class for the layout resource
 * {@code R.layout.toolbar_tablayout}.
 *
 * <p>This class provides type-safe access to the views in the inflated layout.
 *
 * <p>Create an instance by inflating the layout using {@code inflate()},
 * or for a layout after it has been inflated using {@code bind(view)}.
 */
public final class ToolbarTablayoutBinding implements ViewBinding {
  /**
   * The same FrameLayout that toolbar exposes.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final FrameLayout toolbar;

  private ToolbarTablayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLeft,
      @NonNull TabLayout tab, @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.tab = tab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout with the given inflater, without a parent.
   */
  @NonNull
  public static ToolbarTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToRoot is false here, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout, optionally adding it to the given parent.
   */
  @NonNull
  public static ToolbarTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent is used only for layout params. Attaching happens by addView so the FrameLayout
    // itself is bound. attachToRoot true requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_tablayout, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code ToolbarTablayoutBinding}.
   *
   * @param rootView The view from which to get the root view and to bind views.
   * @return A new instance of {@code ToolbarTablayoutBinding} if all views are bound properly.
   * @throws NullPointerException if any views cannot be bound.
   */
  @NonNull
  public static ToolbarTablayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_left is looked up before tab. If both are absent, only iv_left is reported.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      // toolbar is the root itself, so there is no lookup. The cast comes after both child
      // lookups, so a missing child is reported before a wrong root type throws.
      FrameLayout toolbar = (FrameLayout) rootView;

      return new ToolbarTablayoutBinding((FrameLayout) rootView, ivLeft, tab, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
