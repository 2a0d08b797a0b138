/*
 * Binds the ps_custom_complete_selected_layout layout into a container the caller supplies:
 * inflate adds the content directly to that parent and binds the parent, so getRoot is the
 * caller's container. bind then finds psTvComplete and psTvSelectNum by ID, throwing for whichever
 * is missing first.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.MediumBoldTextView;

import lms2.xz.act.libs.R;

public final class PsCustomCompleteSelectedLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MediumBoldTextView psTvComplete;

  @NonNull
  public final MediumBoldTextView psTvSelectNum;

  private PsCustomCompleteSelectedLayoutBinding(@NonNull View rootView,
      @NonNull MediumBoldTextView psTvComplete, @NonNull MediumBoldTextView psTvSelectNum) {
    this.rootView = rootView;
    this.psTvComplete = psTvComplete;
    this.psTvSelectNum = psTvSelectNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PsCustomCompleteSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it at once.
    // That is why bind is given parent rather than a returned root.
    inflater.inflate(R.layout.ps_custom_complete_selected_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PsCustomCompleteSelectedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If ps_tv_complete is found but ps_tv_select_num is not, id is left at ps_tv_select_num and
    // the message below names it.
    missingId: {
      id = R.id.ps_tv_complete;
      MediumBoldTextView psTvComplete = ViewBindings.findChildViewById(rootView, id);
      if (psTvComplete == null) {
        break missingId;
      }

      id = R.id.ps_tv_select_num;
      MediumBoldTextView psTvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (psTvSelectNum == null) {
        break missingId;
      }

      return new PsCustomCompleteSelectedLayoutBinding(rootView, psTvComplete, psTvSelectNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
