/*
 * Binds the item_poplist layout: a RatingBar and two TextViews under a LinearLayout root. inflate
 * produces the tree and delegates to bind. bind looks up the three children by ID and builds the
 * binding once all are present; otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemPoplistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar itemStarpopStar;

  @NonNull
  public final TextView itemStarpopText;

  @NonNull
  public final TextView popStarTitle;

  /**
   * Called only from bind, after each of the three lookups has returned a view.
   */
  private ItemPoplistBinding(@NonNull LinearLayout rootView, @NonNull RatingBar itemStarpopStar,
      @NonNull TextView itemStarpopText, @NonNull TextView popStarTitle) {
    this.rootView = rootView;
    this.itemStarpopStar = itemStarpopStar;
    this.itemStarpopText = itemStarpopText;
    this.popStarTitle = popStarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoplistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and its layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so passing attachToParent as true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.item_poplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoplistBinding bind(@NonNull View rootView) {
    int id;
    // Any child lookup that returns null breaks out of this block, and id still holds the ID of
    // that child.
    missingId: {
      id = R.id.item_starpop_star;
      RatingBar itemStarpopStar = ViewBindings.findChildViewById(rootView, id);
      if (itemStarpopStar == null) {
        break missingId;
      }

      id = R.id.item_starpop_text;
      TextView itemStarpopText = ViewBindings.findChildViewById(rootView, id);
      if (itemStarpopText == null) {
        break missingId;
      }

      id = R.id.pop_star_title;
      TextView popStarTitle = ViewBindings.findChildViewById(rootView, id);
      if (popStarTitle == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout for this cast to succeed.
      return new ItemPoplistBinding((LinearLayout) rootView, itemStarpopStar, itemStarpopText,
          popStarTitle);
    }
    // e.g. a layout lacking pop_star_title fails here with a message ending in
    // package:id/pop_star_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
