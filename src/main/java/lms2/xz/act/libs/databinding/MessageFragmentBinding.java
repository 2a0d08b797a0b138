/*
 * Holds typed references to sixteen views inside the message_fragment layout: four
 * ConstraintLayouts, ten TextViews, one LinearLayout and one FrameLayout, under a LinearLayout
 * root. inflate builds the tree and hands the root to bind, or a caller with an existing root
 * calls bind directly. bind resolves each child by id in a fixed order and throws as soon as one
 * is missing. A returned binding therefore never has a null field, and its constructor is
 * reachable only through bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class MessageFragmentBinding implements ViewBinding {
  /**
   * The root is a LinearLayout; bind casts to it only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAnnouncement;

  @NonNull
  public final ConstraintLayout clCertification;

  @NonNull
  public final ConstraintLayout clStudy;

  @NonNull
  public final ConstraintLayout clSystem;

  @NonNull
  public final LinearLayout llMessage;

  /**
   * The field is typed as a FrameLayout, and bind assigns the ll_toolbar lookup to that type. The
   * view carrying that id must therefore be a FrameLayout, or the assignment fails with a
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout llToolbar;

  @NonNull
  public final TextView tvAnnouncementNum;

  @NonNull
  public final TextView tvAnnouncementTime;

  @NonNull
  public final TextView tvCertificationNum;

  @NonNull
  public final TextView tvCertificationTime;

  @NonNull
  public final TextView tvClearMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvStudyNum;

  @NonNull
  public final TextView tvStudyTime;

  @NonNull
  public final TextView tvSystemNum;

  @NonNull
  public final TextView tvSystemTime;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * argument for null.
   */
  private MessageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAnnouncement, @NonNull ConstraintLayout clCertification,
      @NonNull ConstraintLayout clStudy, @NonNull ConstraintLayout clSystem,
      @NonNull LinearLayout llMessage, @NonNull FrameLayout llToolbar,
      @NonNull TextView tvAnnouncementNum, @NonNull TextView tvAnnouncementTime,
      @NonNull TextView tvCertificationNum, @NonNull TextView tvCertificationTime,
      @NonNull TextView tvClearMessage, @NonNull TextView tvMessage, @NonNull TextView tvStudyNum,
      @NonNull TextView tvStudyTime, @NonNull TextView tvSystemNum, @NonNull TextView tvSystemTime) {
    this.rootView = rootView;
    this.clAnnouncement = clAnnouncement;
    this.clCertification = clCertification;
    this.clStudy = clStudy;
    this.clSystem = clSystem;
    this.llMessage = llMessage;
    this.llToolbar = llToolbar;
    this.tvAnnouncementNum = tvAnnouncementNum;
    this.tvAnnouncementTime = tvAnnouncementTime;
    this.tvCertificationNum = tvCertificationNum;
    this.tvCertificationTime = tvCertificationTime;
    this.tvClearMessage = tvClearMessage;
    this.tvMessage = tvMessage;
    this.tvStudyNum = tvStudyNum;
    this.tvStudyTime = tvStudyTime;
    this.tvSystemNum = tvSystemNum;
    this.tvSystemTime = tvSystemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the tree is attached below only when attachToParent
    // is true, which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The sixteen checks run in the same order as the fields. The first null breaks out with id
    // naming that view. For example, if both tv_study_num and tv_system_time are missing, the
    // break at tv_study_num fires first, so the message names only tv_study_num.
    missingId: {
      id = R.id.cl_announcement;
      ConstraintLayout clAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (clAnnouncement == null) {
        break missingId;
      }

      id = R.id.cl_certification;
      ConstraintLayout clCertification = ViewBindings.findChildViewById(rootView, id);
      if (clCertification == null) {
        break missingId;
      }

      id = R.id.cl_study;
      ConstraintLayout clStudy = ViewBindings.findChildViewById(rootView, id);
      if (clStudy == null) {
        break missingId;
      }

      id = R.id.cl_system;
      ConstraintLayout clSystem = ViewBindings.findChildViewById(rootView, id);
      if (clSystem == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      // The lookup result is assigned to a FrameLayout, so the layout's ll_toolbar view has to be
      // of that type.
      id = R.id.ll_toolbar;
      FrameLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.tv_announcement_num;
      TextView tvAnnouncementNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementNum == null) {
        break missingId;
      }

      id = R.id.tv_announcement_time;
      TextView tvAnnouncementTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementTime == null) {
        break missingId;
      }

      id = R.id.tv_certification_num;
      TextView tvCertificationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationNum == null) {
        break missingId;
      }

      id = R.id.tv_certification_time;
      TextView tvCertificationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationTime == null) {
        break missingId;
      }

      id = R.id.tv_clear_message;
      TextView tvClearMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvClearMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_study_num;
      TextView tvStudyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyNum == null) {
        break missingId;
      }

      id = R.id.tv_study_time;
      TextView tvStudyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyTime == null) {
        break missingId;
      }

      id = R.id.tv_system_num;
      TextView tvSystemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNum == null) {
        break missingId;
      }

      id = R.id.tv_system_time;
      TextView tvSystemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTime == null) {
        break missingId;
      }

      // Casting rootView last means a wrong root type shows up as a ClassCastException only after
      // all sixteen children were found.
      return new MessageFragmentBinding((LinearLayout) rootView, clAnnouncement, clCertification,
          clStudy, clSystem, llMessage, llToolbar, tvAnnouncementNum, tvAnnouncementTime,
          tvCertificationNum, tvCertificationTime, tvClearMessage, tvMessage, tvStudyNum,
          tvStudyTime, tvSystemNum, tvSystemTime);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
