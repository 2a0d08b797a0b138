/*
 * Binds the activity_tencent_doc_reader layout, whose only required child is a RecyclerView.
 * inflate builds the tree and delegates to bind, which either returns a binding holding the root
 * and that list or throws if the list is absent.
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

public final class ActivityTencentDocReaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  private ActivityTencentDocReaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTencentDocReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTencentDocReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.activity_tencent_doc_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTencentDocReaderBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block; the error is thrown inline, naming
    // R.id.recycler.
    int id = R.id.recycler;
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
    if (recycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new ActivityTencentDocReaderBinding((LinearLayout) rootView, recycler);
  }
}
