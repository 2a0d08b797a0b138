/*
 * Binds the activity_applied layout, rooted in a LinearLayout, to eight final fields. One of them
 * is a nested SearchViewBinding wrapping the view under search, rather than the view itself.
 * inflate builds the tree and passes its root to bind, which looks up the eight IDs in field
 * order. bind either returns a complete binding or throws naming the first ID it could not find.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityAppliedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btReload;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds the child binding, not a View, and its own views are reached through this object. bind
   * builds it from the view found under R.id.search.
   */
  @NonNull
  public final SearchViewBinding search;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEmpty;

  private ActivityAppliedBinding(@NonNull LinearLayout rootView, @NonNull Button btReload,
      @NonNull CheckBox cbSelectAll, @NonNull ImageView ivEmpty, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recycler, @NonNull SearchViewBinding search, @NonNull TextView tvDelete,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btReload = btReload;
    this.cbSelectAll = cbSelectAll;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.recycler = recycler;
    this.search = search;
    this.tvDelete = tvDelete;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppliedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with parent.addView
   * after inflating. Inflating with attachToRoot false keeps the returned root as the layout's top
   * view, so bind and getRoot see it.
   */
  @NonNull
  public static ActivityAppliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_applied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppliedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt_reload;
      Button btReload = ViewBindings.findChildViewById(rootView, id);
      if (btReload == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search;
      // Looked up as a plain View because only SearchViewBinding needs its concrete type. The null
      // check comes before the nested bind, so a missing search view reports R.id.search here.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // Runs before tv_delete and tv_empty are searched, so any exception from the nested bind
      // surfaces before those two IDs are checked.
      SearchViewBinding binding_search = SearchViewBinding.bind(search);

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityAppliedBinding((LinearLayout) rootView, btReload, cbSelectAll, ivEmpty,
          llEmpty, recycler, binding_search, tvDelete, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
