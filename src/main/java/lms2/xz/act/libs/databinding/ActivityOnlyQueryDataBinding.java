/*
 * Binds the activity_only_query_data layout, whose root is a RelativeLayout, to a
 * RecyclerPreloadView and a TextView. Inflation through either overload ends in bind. bind finds
 * both children by id and throws a NullPointerException naming the first id it cannot find.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.RecyclerPreloadView;

import lms2.xz.act.libs.R;

public final class ActivityOnlyQueryDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerPreloadView recycler;

  @NonNull
  public final TextView tvBuildLoader;

  /**
   * Private, so instances are created only by bind once both lookups succeed.
   */
  private ActivityOnlyQueryDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerPreloadView recycler, @NonNull TextView tvBuildLoader) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvBuildLoader = tvBuildLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlyQueryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlyQueryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // parent still supplies layout params even when it is not attached.
    View root = inflater.inflate(R.layout.activity_only_query_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlyQueryDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, recycler then tv_build_loader; a break leaves id holding the one that
    // failed, for the error message after the block.
    missingId: {
      id = R.id.recycler;
      RecyclerPreloadView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_build_loader;
      TextView tvBuildLoader = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildLoader == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a RelativeLayout.
      return new ActivityOnlyQueryDataBinding((RelativeLayout) rootView, recycler, tvBuildLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
