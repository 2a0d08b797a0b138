/*
 * Gives typed access to the fragment_organization layout: a LinearLayout root with a check box, a
 * frame layout and two recycler views. bind checks the four ids in the order cb_select_all,
 * fl_select_all, rec_path, recycler and stops at the first that has no matching view. The
 * exception therefore names only that one, even if later ones are absent too.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class FragmentOrganizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.cb_select_all; like every public view field here it is set once in the
   * constructor and is never null after bind returns.
   */
  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final FrameLayout flSelectAll;

  @NonNull
  public final RecyclerView recPath;

  @NonNull
  public final RecyclerView recycler;

  private FragmentOrganizationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelectAll, @NonNull FrameLayout flSelectAll,
      @NonNull RecyclerView recPath, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.flSelectAll = flSelectAll;
    this.recPath = recPath;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params; attachToParent true adds the root to parent
    // afterwards and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.fl_select_all;
      FrameLayout flSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (flSelectAll == null) {
        break missingId;
      }

      // Example: if the check box and frame are found but rec_path is not, id stays R.id.rec_path,
      // the block is left here and the message names rec_path.
      id = R.id.rec_path;
      RecyclerView recPath = ViewBindings.findChildViewById(rootView, id);
      if (recPath == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new FragmentOrganizationBinding((LinearLayout) rootView, cbSelectAll, flSelectAll,
          recPath, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
