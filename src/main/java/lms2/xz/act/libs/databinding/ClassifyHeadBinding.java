/*
 * Wraps the classify_head layout, whose LinearLayout root holds the single TextView exposed as
 * tvHead. inflate builds the tree and passes it to bind, which finds that TextView or throws an
 * error naming the absent id.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ClassifyHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHead;

  private ClassifyHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHead) {
    this.rootView = rootView;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent shape layout params; the addView below
    // performs any attachment.
    View root = inflater.inflate(R.layout.classify_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyHeadBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; getRoot returns this same object.
      return new ClassifyHeadBinding((LinearLayout) rootView, tvHead);
    }
    // id can only hold tv_head here, since it is the only lookup, so the message always names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
