/*
 * Binds the item_department layout, a ConstraintLayout root holding a CheckBox, two TextViews and
 * a plain View with id view4. inflate builds the tree and hands it to bind. bind looks up cb,
 * tv_next_lv, tv_title and view4 in that order. It returns a binding with all of them, or throws a
 * NullPointerException naming the first id not found.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemDepartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ConstraintLayout frameLayout5;

  @NonNull
  public final TextView tvNextLv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view4;

  private ItemDepartmentBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb,
      @NonNull ConstraintLayout frameLayout5, @NonNull TextView tvNextLv, @NonNull TextView tvTitle,
      @NonNull View view4) {
    this.rootView = rootView;
    this.cb = cb;
    this.frameLayout5 = frameLayout5;
    this.tvNextLv = tvNextLv;
    this.tvTitle = tvTitle;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after a detached inflate, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // frameLayout5 is the root itself, cast only after cb is found, so it and getRoot() are the
      // same ConstraintLayout.
      ConstraintLayout frameLayout5 = (ConstraintLayout) rootView;

      id = R.id.tv_next_lv;
      TextView tvNextLv = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view4;
      // view4 is typed as a plain View, so a widget of any type with this id is accepted.
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new ItemDepartmentBinding((ConstraintLayout) rootView, cb, frameLayout5, tvNextLv,
          tvTitle, view4);
    }
    // For example, if only view4 is missing, id still holds R.id.view4 and that resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
