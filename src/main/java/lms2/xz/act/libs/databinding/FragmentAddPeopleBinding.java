/*
 * Binds the fragment_add_people layout, a LinearLayout root holding three FrameLayouts (fl_job,
 * fl_org, fl_tag), a RecyclerView and the tv_resent TextView. The inflate overloads produce the
 * hierarchy and pass it to bind. bind resolves the five children one after another, and the first
 * one that can't be found is reported by id in a NullPointerException, so a binding never holds a
 * null field.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class FragmentAddPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flJob;

  @NonNull
  public final FrameLayout flOrg;

  @NonNull
  public final FrameLayout flTag;

  /**
   * The list view; the binding only exposes it, and adapter and layout manager are left to the
   * caller.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvResent;

  private FragmentAddPeopleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flJob,
      @NonNull FrameLayout flOrg, @NonNull FrameLayout flTag, @NonNull RecyclerView recycler,
      @NonNull TextView tvResent) {
    this.rootView = rootView;
    this.flJob = flJob;
    this.flOrg = flOrg;
    this.flTag = flTag;
    this.recycler = recycler;
    this.tvResent = tvResent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than by the inflater; with it true, parent
    // has to be non-null.
    View root = inflater.inflate(R.layout.fragment_add_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPeopleBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups go in declaration order: fl_job, fl_org, fl_tag, recycler, tv_resent. If, say,
      // fl_org is absent, id still holds R.id.fl_org at the break, so the exception names fl_org,
      // and the three later children are never searched.
      id = R.id.fl_job;
      FrameLayout flJob = ViewBindings.findChildViewById(rootView, id);
      if (flJob == null) {
        break missingId;
      }

      id = R.id.fl_org;
      FrameLayout flOrg = ViewBindings.findChildViewById(rootView, id);
      if (flOrg == null) {
        break missingId;
      }

      id = R.id.fl_tag;
      FrameLayout flTag = ViewBindings.findChildViewById(rootView, id);
      if (flTag == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_resent;
      TextView tvResent = ViewBindings.findChildViewById(rootView, id);
      if (tvResent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found, so a wrong root
      // type surfaces as ClassCastException only once the ids all resolve.
      return new FragmentAddPeopleBinding((LinearLayout) rootView, flJob, flOrg, flTag, recycler,
          tvResent);
    }
    // The break lands here with id still set to the missing view's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
