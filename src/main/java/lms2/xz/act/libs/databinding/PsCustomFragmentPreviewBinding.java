/*
 * Binds the ps_custom_fragment_preview layout, a ConstraintLayout root that holds the picture
 * selector's preview pieces: a MagicalView, a custom title bar, a bottom nav bar, a
 * complete-select view, several MediumBoldTextViews and a plain click area. Both inflate overloads
 * lead to bind, which looks up all eight children by ID in a fixed order and builds the binding
 * only when each is present. The first missing child ends the search and its resource name goes
 * into a NullPointerException. So a layout that drops or renames any of these IDs fails as soon as
 * it is bound.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.luck.pictureselector.CustomCompleteSelectView;
import com.luck.pictureselector.CustomPreviewBottomNavBar;
import com.luck.pictureselector.CustomPreviewTitleBar;

import lms2.xz.act.libs.R;

public final class PsCustomFragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CustomPreviewBottomNavBar, so the view with ID bottom_nar_bar must be of that class,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomPreviewBottomNavBar bottomNarBar;

  @NonNull
  public final MagicalView magical;

  @NonNull
  public final CustomCompleteSelectView psCompleteSelect;

  @NonNull
  public final MediumBoldTextView psTvSelected;

  @NonNull
  public final MediumBoldTextView psTvSelectedWord;

  /**
   * Declared as a plain View, so a view of any type with ID select_click_area satisfies bind.
   */
  @NonNull
  public final View selectClickArea;

  @NonNull
  public final CustomPreviewTitleBar titleBar;

  @NonNull
  public final MediumBoldTextView tvShare;

  private PsCustomFragmentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomPreviewBottomNavBar bottomNarBar, @NonNull MagicalView magical,
      @NonNull CustomCompleteSelectView psCompleteSelect,
      @NonNull MediumBoldTextView psTvSelected,
      @NonNull MediumBoldTextView psTvSelectedWord, @NonNull View selectClickArea,
      @NonNull CustomPreviewTitleBar titleBar, @NonNull MediumBoldTextView tvShare) {
    this.rootView = rootView;
    this.bottomNarBar = bottomNarBar;
    this.magical = magical;
    this.psCompleteSelect = psCompleteSelect;
    this.psTvSelected = psTvSelected;
    this.psTvSelectedWord = psTvSelectedWord;
    this.selectClickArea = selectClickArea;
    this.titleBar = titleBar;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsCustomFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsCustomFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off, so parent only supplies layout params. The addView below attaches the view
    // when attachToParent is set, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.ps_custom_fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsCustomFragmentPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one id variable, which is set before each search. For example, if the
    // first six are found and title_bar is missing, id already holds title_bar, and the exception
    // names it.
    missingId: {
      id = R.id.bottom_nar_bar;
      CustomPreviewBottomNavBar bottomNarBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNarBar == null) {
        break missingId;
      }

      id = R.id.magical;
      MagicalView magical = ViewBindings.findChildViewById(rootView, id);
      if (magical == null) {
        break missingId;
      }

      id = R.id.ps_complete_select;
      CustomCompleteSelectView psCompleteSelect = ViewBindings.findChildViewById(rootView, id);
      if (psCompleteSelect == null) {
        break missingId;
      }

      id = R.id.ps_tv_selected;
      MediumBoldTextView psTvSelected = ViewBindings.findChildViewById(rootView, id);
      if (psTvSelected == null) {
        break missingId;
      }

      id = R.id.ps_tv_selected_word;
      MediumBoldTextView psTvSelectedWord = ViewBindings.findChildViewById(rootView, id);
      if (psTvSelectedWord == null) {
        break missingId;
      }

      id = R.id.select_click_area;
      View selectClickArea = ViewBindings.findChildViewById(rootView, id);
      if (selectClickArea == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomPreviewTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_share;
      MediumBoldTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found.
      return new PsCustomFragmentPreviewBinding((ConstraintLayout) rootView, bottomNarBar, magical,
          psCompleteSelect, psTvSelected, psTvSelectedWord, selectClickArea, titleBar, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
