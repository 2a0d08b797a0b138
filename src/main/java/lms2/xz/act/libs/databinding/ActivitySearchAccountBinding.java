/*
 * Exposes the activity_search_account layout as typed fields over a LinearLayout root: a
 * select-all checkbox, a RecyclerView, an action text view and a nested SearchBarBinding for the
 * included search bar. Both inflate overloads finish in bind, which looks up four ids in order.
 * bind throws on the first one missing and otherwise builds the holder.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivitySearchAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A nested binding, so the search bar's own children are reached through this object's fields
   * rather than through this class.
   */
  @NonNull
  public final SearchBarBinding search;

  @NonNull
  public final TextView tvAction;

  private ActivitySearchAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelectAll, @NonNull RecyclerView recycler,
      @NonNull SearchBarBinding search, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.recycler = recycler;
    this.search = search;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. With attachToParent true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAccountBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run cb_select_all, recycler, search, tv_action. id is set before each one so that a
    // break reports exactly the view that was not found.
    missingId: {
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search;
      // Fetched as a plain View because it is only passed on to SearchBarBinding.bind, which wraps
      // it in the nested binding.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // The nested bind runs before tv_action is looked up, so anything it throws comes before a
      // missing tv_action is reported.
      SearchBarBinding binding_search = SearchBarBinding.bind(search);

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. The nested binding is stored in place of
      // the raw search view.
      return new ActivitySearchAccountBinding((LinearLayout) rootView, cbSelectAll, recycler,
          binding_search, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
