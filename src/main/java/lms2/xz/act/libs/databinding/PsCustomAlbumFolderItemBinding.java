/*
 * Binds the ps_custom_album_folder_item layout, a RelativeLayout root that holds an ImageView, a
 * MediumBoldTextView from the picture selector library and a TextView. Both inflate overloads
 * reach bind, which looks the three children up by ID and builds the binding only if all are
 * found.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.MediumBoldTextView;

import lms2.xz.act.libs.R;

public final class PsCustomAlbumFolderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firstImage;

  /**
   * Typed as the library's MediumBoldTextView, so the view with ID tv_folder_name must be of that
   * class. The generic lookup result is assigned to this type unchecked, and any other class
   * throws ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvFolderName;

  @NonNull
  public final TextView tvSelectTag;

  private PsCustomAlbumFolderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView firstImage, @NonNull MediumBoldTextView tvFolderName,
      @NonNull TextView tvSelectTag) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.tvFolderName = tvFolderName;
    this.tvSelectTag = tvSelectTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsCustomAlbumFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsCustomAlbumFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ps_custom_album_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsCustomAlbumFolderItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being sought. Breaking out after first_image was found but
    // tv_folder_name was not leaves id pointing at tv_folder_name.
    missingId: {
      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      MediumBoldTextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_select_tag;
      TextView tvSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTag == null) {
        break missingId;
      }

      return new PsCustomAlbumFolderItemBinding((RelativeLayout) rootView, firstImage,
          tvFolderName, tvSelectTag);
    }
    // Turns the failing int ID into its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
