/*
 * Binds the ps_custom_bottom_nav_bar layout into a parent the caller supplies, rather than
 * creating a standalone root. inflate adds the layout's content straight into that parent and then
 * binds the parent itself, so getRoot returns the caller's view. bind then finds cbOriginal,
 * psTvEditor and psTvPreview by ID, in that order.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.MediumBoldTextView;

import lms2.xz.act.libs.R;

public final class PsCustomBottomNavBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox cbOriginal;

  @NonNull
  public final MediumBoldTextView psTvEditor;

  @NonNull
  public final MediumBoldTextView psTvPreview;

  private PsCustomBottomNavBarBinding(@NonNull View rootView, @NonNull CheckBox cbOriginal,
      @NonNull MediumBoldTextView psTvEditor, @NonNull MediumBoldTextView psTvPreview) {
    this.rootView = rootView;
    this.cbOriginal = cbOriginal;
    this.psTvEditor = psTvEditor;
    this.psTvPreview = psTvPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PsCustomBottomNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always inflated into a parent here, so a null parent is rejected up front with
    // its name in the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent at once, so no addView step follows, and bind
    // searches parent for the children.
    inflater.inflate(R.layout.ps_custom_bottom_nav_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static PsCustomBottomNavBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_original;
      CheckBox cbOriginal = ViewBindings.findChildViewById(rootView, id);
      if (cbOriginal == null) {
        break missingId;
      }

      id = R.id.ps_tv_editor;
      MediumBoldTextView psTvEditor = ViewBindings.findChildViewById(rootView, id);
      if (psTvEditor == null) {
        break missingId;
      }

      id = R.id.ps_tv_preview;
      MediumBoldTextView psTvPreview = ViewBindings.findChildViewById(rootView, id);
      if (psTvPreview == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, since it is whatever container the caller
      // passed in.
      return new PsCustomBottomNavBarBinding(rootView, cbOriginal, psTvEditor, psTvPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
