/*
 * Binds activity_my_download: a LinearLayout root, a LinearLayout child, a RecyclerView and an
 * included view wrapped in its own DeviceFreeSpaceBinding. bind finds the two plain children, then
 * the included root by the space id. It passes that root to DeviceFreeSpaceBinding.bind, so the
 * nested binding is created as part of this one.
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

import lms2.xz.act.libs.R;

public final class ActivityMyDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDeleteAll;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds a binding object rather than a view; that binding was built from the child found under
   * R.id.space.
   */
  @NonNull
  public final DeviceFreeSpaceBinding space;

  private ActivityMyDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeleteAll, @NonNull RecyclerView recycler,
      @NonNull DeviceFreeSpaceBinding space) {
    this.rootView = rootView;
    this.llDeleteAll = llDeleteAll;
    this.recycler = recycler;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching lets the inflater return the layout's own root for bind to search.
    View root = inflater.inflate(R.layout.activity_my_download, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ll_delete_all;
      LinearLayout llDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAll == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.space;
      // Fetched as a plain View and handed to DeviceFreeSpaceBinding.bind below; this method
      // checks only that the view exists.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }
      // Anything DeviceFreeSpaceBinding.bind throws leaves this method unchanged, bypassing the
      // missingId message, because an exception is not a break.
      DeviceFreeSpaceBinding binding_space = DeviceFreeSpaceBinding.bind(space);

      return new ActivityMyDownloadBinding((LinearLayout) rootView, llDeleteAll, recycler,
          binding_space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
