/*
 * Binds the fragment_audio_play_list layout: a LinearLayout root with a close ImageView, a bottom
 * LinearLayout, a RecyclerView, two Spinners and three TextViews. inflate creates the views and
 * hands them to bind, which resolves each child by id in a fixed order, stopping at the first one
 * that is absent and throwing a NullPointerException with its resource name. llRoot isn't a
 * looked-up child: it is the root view itself, so the binding exposes the root twice, as getRoot
 * and as llRoot.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class FragmentAudioPlayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Refers to the same object as rootView, so changes made through either field act on one view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView recycler;

  /**
   * sp and spType are two separate Spinners; each has to be present for bind to succeed.
   */
  @NonNull
  public final Spinner sp;

  @NonNull
  public final Spinner spType;

  @NonNull
  public final TextView tvCheckCache;

  @NonNull
  public final TextView tvDownAll;

  @NonNull
  public final TextView tvTitle;

  private FragmentAudioPlayListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView recycler, @NonNull Spinner sp, @NonNull Spinner spType,
      @NonNull TextView tvCheckCache, @NonNull TextView tvDownAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llRoot = llRoot;
    this.recycler = recycler;
    this.sp = sp;
    this.spType = spType;
    this.tvCheckCache = tvCheckCache;
    this.tvDownAll = tvDownAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a given parent only supplies layout params, and
    // attaching is done on the next line when requested.
    View root = inflater.inflate(R.layout.fragment_audio_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPlayListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, at any break, it names the view that was not
      // found; with ll_bottom missing, for instance, the message names ll_bottom and the later
      // lookups never run.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, because the child lookup looks below
      // the root, not at the root itself. This cast also throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sp;
      Spinner sp = ViewBindings.findChildViewById(rootView, id);
      if (sp == null) {
        break missingId;
      }

      id = R.id.sp_type;
      Spinner spType = ViewBindings.findChildViewById(rootView, id);
      if (spType == null) {
        break missingId;
      }

      id = R.id.tv_check_cache;
      TextView tvCheckCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCache == null) {
        break missingId;
      }

      id = R.id.tv_down_all;
      TextView tvDownAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDownAll == null) {
        break missingId;
      }

      // tv_title is the last lookup, so reaching the constructor means all eight children were
      // found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // llRoot and the cast root go in as two arguments but are the same view.
      return new FragmentAudioPlayListBinding((LinearLayout) rootView, ivClose, llBottom, llRoot,
          recycler, sp, spType, tvCheckCache, tvDownAll, tvTitle);
    }
    // This line runs only after a break, so id is always the failing lookup's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
