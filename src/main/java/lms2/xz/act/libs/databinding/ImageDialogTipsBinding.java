/*
 * Gives typed access to the image_dialog_tips layout: a CardView root holding an image view, five
 * text views and two plain views named v_1 and v_2. inflate creates the view tree, and bind
 * resolves all eight children before the private constructor stores them. Any absent child stops
 * bind with an exception naming that child's id, so a returned binding has no null fields.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ImageDialogTipsBinding implements ViewBinding {
  /**
   * Private root, returned as a CardView by getRoot so card-specific methods need no cast.
   */
  private final CardView rootView;

  public final ImageView ivHead;

  public final TextView negative;

  public final TextView neuter;

  public final TextView positive;

  public final TextView tvContent;

  public final TextView tvTitle;

  public final View v1;

  public final View v2;

  private ImageDialogTipsBinding(CardView rootView, ImageView ivHead,
      TextView negative, TextView neuter, TextView positive,
      TextView tvContent, TextView tvTitle, View v1, View v2) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.negative = negative;
    this.neuter = neuter;
    this.positive = positive;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ImageDialogTipsBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The caller must add getRoot to a container
    // itself, and the root's layout parameters are only set then.
    return inflate(inflater, null, false);
  }

  public static ImageDialogTipsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, which keeps the returned view the CardView
    // root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.image_dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageDialogTipsBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      // Children are looked up in this fixed order, from iv_head through v_2. Each null result
      // leaves id at the failing lookup and skips the constructor.
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.neuter;
      TextView neuter = ViewBindings.findChildViewById(rootView, id);
      if (neuter == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a CardView.
      return new ImageDialogTipsBinding((CardView) rootView, ivHead, negative, neuter, positive,
          tvContent, tvTitle, v1, v2);
    }
    // Only the first absent child is named. If negative and tv_title are both missing, the message
    // names negative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
