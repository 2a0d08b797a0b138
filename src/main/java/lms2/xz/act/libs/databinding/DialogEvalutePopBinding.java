/*
 * Wraps the dialog_evalute_pop layout and exposes its two ImageViews, ivCancel and ivGo, under a
 * FrameLayout root. inflate builds the tree and passes it to bind, which finds both icons by id
 * and throws on the first one absent, naming it.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class DialogEvalutePopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivGo;

  private DialogEvalutePopBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivGo) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivGo = ivGo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvalutePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvalutePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the following addView attaches the root when
    // asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_evalute_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvalutePopBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the missing view.
    int id;
    missingId: {
      // iv_cancel is checked before iv_go, so a layout without either reports iv_cancel.
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      // Both icons are non-null here; a root that is not a FrameLayout fails at this cast.
      return new DialogEvalutePopBinding((FrameLayout) rootView, ivCancel, ivGo);
    }
    // id identifies the failing lookup; getResourceName turns it into the qualified name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
