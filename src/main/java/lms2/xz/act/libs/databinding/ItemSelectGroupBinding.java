/*
 * Binds the item_select_group layout, whose whole content is a single TextView root. inflate
 * creates that view and bind wraps it. No child lookup is needed, so bind fails only on a null
 * root or a root that is not a TextView.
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

public final class ItemSelectGroupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView groupName;

  private ItemSelectGroupBinding(@NonNull TextView rootView, @NonNull TextView groupName) {
    this.rootView = rootView;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectGroupBinding bind(@NonNull View rootView) {
    // bind makes no findChildViewById call, so this explicit check is what reports a null root
    // with a clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // groupName is the root itself, so groupName and getRoot() return the same object.
    TextView groupName = (TextView) rootView;

    return new ItemSelectGroupBinding((TextView) rootView, groupName);
  }
}
