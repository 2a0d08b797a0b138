/*
 * Gives typed access to the fragment_job_exam layout: a LinearLayout root holding a tab layout and
 * a view pager. Each inflate overload builds the tree and passes its root to bind. bind finds
 * every required child by id in a fixed order, then either returns a binding holding them all or
 * throws, naming the first id not found.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.melvora.swant.baselib.common.widget.UnscrollableViewpager;

import lms2.xz.act.libs.R;
import lms2.xz.act.view.EnhanceTabLayout;

public final class FragmentJobExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnhanceTabLayout etab;

  @NonNull
  public final UnscrollableViewpager vp;

  private FragmentJobExamBinding(@NonNull LinearLayout rootView, @NonNull EnhanceTabLayout etab,
      @NonNull UnscrollableViewpager vp) {
    this.rootView = rootView;
    this.etab = etab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to it, while false
    // leaves attaching as a separate step; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_job_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobExamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.etab;
      EnhanceTabLayout etab = ViewBindings.findChildViewById(rootView, id);
      if (etab == null) {
        break missingId;
      }

      id = R.id.vp;
      UnscrollableViewpager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentJobExamBinding((LinearLayout) rootView, etab, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
