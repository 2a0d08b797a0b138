/*
 * Wraps the device_free_space layout, exposing a ProgressBar and a TextView under a FrameLayout
 * root. inflate creates the tree and calls bind, which finds both views by id and throws, naming
 * the first id it cannot find.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class DeviceFreeSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbSpaceInfo;

  @NonNull
  public final TextView tvSpaceInfo;

  private DeviceFreeSpaceBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbSpaceInfo, @NonNull TextView tvSpaceInfo) {
    this.rootView = rootView;
    this.pbSpaceInfo = pbSpaceInfo;
    this.tvSpaceInfo = tvSpaceInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFreeSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFreeSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachment is done by the addView
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.device_free_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFreeSpaceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the missing view.
    int id;
    missingId: {
      // pb_space_info is resolved first, so if both ids are absent the error names pb_space_info.
      id = R.id.pb_space_info;
      ProgressBar pbSpaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (pbSpaceInfo == null) {
        break missingId;
      }

      id = R.id.tv_space_info;
      TextView tvSpaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceInfo == null) {
        break missingId;
      }

      // Casting requires the root to be a FrameLayout; getRoot returns this same view.
      return new DeviceFreeSpaceBinding((FrameLayout) rootView, pbSpaceInfo, tvSpaceInfo);
    }
    // id holds whichever of the two lookups broke out, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
