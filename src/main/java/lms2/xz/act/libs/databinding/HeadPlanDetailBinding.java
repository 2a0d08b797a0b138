/*
 * Wraps the head_plan_detail layout, whose root is a FrameLayout, with typed handles to an avatars
 * container and one text view. inflate builds the tree and calls bind, which looks both ids up in
 * order and throws for the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class HeadPlanDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llAvatars;

  @NonNull
  public final TextView tv;

  private HeadPlanDetailBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llAvatars,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.llAvatars = llAvatars;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though nothing is attached here, so the inflater can use it to build
    // the root's layout params; the explicit addView is what attaches it.
    View root = inflater.inflate(R.layout.head_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadPlanDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // A failed lookup breaks out of this labeled block, so both checks share the single error path
    // below.
    missingId: {
      id = R.id.ll_avatars;
      LinearLayout llAvatars = ViewBindings.findChildViewById(rootView, id);
      if (llAvatars == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast throws ClassCastException if the layout root is not a
      // FrameLayout.
      return new HeadPlanDetailBinding((FrameLayout) rootView, llAvatars, tv);
    }
    // Reached only by a break; if ll_avatars is found but tv is not, id is R.id.tv and the message
    // names tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
