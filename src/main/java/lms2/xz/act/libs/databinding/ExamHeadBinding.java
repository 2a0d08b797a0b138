/*
 * Binds the exam_head layout, whose single view is the TextView root itself, so there are no
 * children to look up. inflate creates that TextView and bind simply casts the given view and
 * wraps it.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

public final class ExamHeadBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ExamHeadBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exam_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamHeadBinding bind(@NonNull View rootView) {
    // The only check bind makes is this explicit null test, because it performs no child lookup
    // that would report a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a TextView fails here with ClassCastException.
    return new ExamHeadBinding((TextView) rootView);
  }
}
