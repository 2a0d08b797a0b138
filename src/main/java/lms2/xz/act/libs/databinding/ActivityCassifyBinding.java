/*
 * Gives typed access to the views of the activity_cassify layout: two Buttons, a RecyclerView and
 * a RadioGroup under a LinearLayout root. Both inflate overloads end in bind, which looks up each
 * required child and only then builds the instance, so a returned binding has every field set.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * Holds the views of activity_cassify.
 */
public final class ActivityCassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btReset;

  @NonNull
  public final Button btSure;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RadioGroup rg;

  private ActivityCassifyBinding(@NonNull LinearLayout rootView, @NonNull Button btReset,
      @NonNull Button btSure, @NonNull RecyclerView recycler, @NonNull RadioGroup rg) {
    this.rootView = rootView;
    this.btReset = btReset;
    this.btSure = btSure;
    this.recycler = recycler;
    this.rg = rg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container and
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so this call returns the layout's own
    // root, which is what bind needs; the parent receives it on the next line, and a null parent
    // with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_cassify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCassifyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so on any break the message names the first missing
    // view, e.g. a resource name ending in id/bt_reset.
    missingId: {
      id = R.id.bt_reset;
      Button btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      return new ActivityCassifyBinding((LinearLayout) rootView, btReset, btSure, recycler, rg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
