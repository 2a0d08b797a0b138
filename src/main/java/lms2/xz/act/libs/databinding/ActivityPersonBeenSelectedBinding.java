/*
 * Binds the activity_person_been_selected layout, whose root is a LinearLayout, to typed fields.
 * These cover a list, a select-all checkbox, a delete label, an empty-state group with its icon,
 * text and reload button, and a nested SearchViewBinding for the included search view. Either
 * inflate overload ends in bind, which resolves each child by id in field order. bind throws a
 * NullPointerException naming the first id it cannot find. The empty-state views and the list are
 * all held at once; nothing here decides which of them is visible.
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

public final class ActivityPersonBeenSelectedBinding implements ViewBinding {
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
   * Nested binding for the included search view, so that view's own children are reached through
   * this field.
   */
  @NonNull
  public final SearchViewBinding search;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so instances are created only by bind, after all eight lookups succeed and the search
   * binding is built.
   */
  private ActivityPersonBeenSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btReload, @NonNull CheckBox cbSelectAll, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView recycler, @NonNull SearchViewBinding search,
      @NonNull TextView tvDelete, @NonNull TextView tvEmpty) {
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
  public static ActivityPersonBeenSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonBeenSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // parent still supplies layout params even when it is not attached.
    View root = inflater.inflate(R.layout.activity_person_been_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonBeenSelectedBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out with id holding the id that failed, and lookups
    // after it are skipped. For example, if tv_delete is absent, tv_empty is never searched for
    // and the message names tv_delete.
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
      // Fetched as a plain View and null-checked before wrapping, so SearchViewBinding.bind is
      // never handed null.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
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

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new ActivityPersonBeenSelectedBinding((LinearLayout) rootView, btReload, cbSelectAll,
          ivEmpty, llEmpty, recycler, binding_search, tvDelete, tvEmpty);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
