/*
 * Binds head_re_learn, a FrameLayout root with a single ImageView. With only one child to resolve,
 * bind checks it directly and throws at once, with no labeled block.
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

public final class HeadReLearnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iv;

  private HeadReLearnBinding(@NonNull FrameLayout rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadReLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadReLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the FrameLayout itself; addView attaches it
    // afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.head_re_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadReLearnBinding bind(@NonNull View rootView) {
    // The only lookup; if it returns null, the message names iv by its resource name.
    int id = R.id.iv;
    ImageView iv = ViewBindings.findChildViewById(rootView, id);
    if (iv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new HeadReLearnBinding((FrameLayout) rootView, iv);
  }
}
