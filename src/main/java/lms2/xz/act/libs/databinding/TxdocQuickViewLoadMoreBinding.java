/*
 * Inflates or wraps the txdoc_quick_view_load_more layout and keeps typed references to six views
 * under its FrameLayout root: three LinearLayouts, one FrameLayout and two TextViews. The private
 * constructor is reached only from bind, which both inflate overloads call, so every field is
 * checked non-null before an object exists. It uses the same view ids as
 * TxdocHorzQuickViewLoadMoreBinding, but it expects LinearLayouts for the complete and fail views
 * and looks up no ProgressBar. A view whose type differs from its field throws ClassCastException
 * at its lookup.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class TxdocQuickViewLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout txdocLoadMoreLoadCompleteView;

  @NonNull
  public final FrameLayout txdocLoadMoreLoadEndView;

  @NonNull
  public final LinearLayout txdocLoadMoreLoadFailView;

  @NonNull
  public final LinearLayout txdocLoadMoreLoadingView;

  @NonNull
  public final TextView txdocLoadingText;

  @NonNull
  public final TextView txdocTvPrompt;

  private TxdocQuickViewLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout txdocLoadMoreLoadCompleteView,
      @NonNull FrameLayout txdocLoadMoreLoadEndView,
      @NonNull LinearLayout txdocLoadMoreLoadFailView,
      @NonNull LinearLayout txdocLoadMoreLoadingView, @NonNull TextView txdocLoadingText,
      @NonNull TextView txdocTvPrompt) {
    this.rootView = rootView;
    this.txdocLoadMoreLoadCompleteView = txdocLoadMoreLoadCompleteView;
    this.txdocLoadMoreLoadEndView = txdocLoadMoreLoadEndView;
    this.txdocLoadMoreLoadFailView = txdocLoadMoreLoadFailView;
    this.txdocLoadMoreLoadingView = txdocLoadMoreLoadingView;
    this.txdocLoadingText = txdocLoadingText;
    this.txdocTvPrompt = txdocTvPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TxdocQuickViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxdocQuickViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; addView then attaches it on
    // request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.txdoc_quick_view_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TxdocQuickViewLoadMoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup jumps past the return with id naming that view; for example, a missing
    // txdoc_loading_text leaves the four layouts found and txdoc_tv_prompt unchecked.
    missingId: {
      id = R.id.txdoc_load_more_load_complete_view;
      LinearLayout txdocLoadMoreLoadCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (txdocLoadMoreLoadCompleteView == null) {
        break missingId;
      }

      id = R.id.txdoc_load_more_load_end_view;
      FrameLayout txdocLoadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
      if (txdocLoadMoreLoadEndView == null) {
        break missingId;
      }

      id = R.id.txdoc_load_more_load_fail_view;
      LinearLayout txdocLoadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
      if (txdocLoadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.txdoc_load_more_loading_view;
      LinearLayout txdocLoadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (txdocLoadMoreLoadingView == null) {
        break missingId;
      }

      id = R.id.txdoc_loading_text;
      TextView txdocLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (txdocLoadingText == null) {
        break missingId;
      }

      id = R.id.txdoc_tv_prompt;
      TextView txdocTvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txdocTvPrompt == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a non-FrameLayout root with
      // every child present throws ClassCastException here.
      return new TxdocQuickViewLoadMoreBinding((FrameLayout) rootView, txdocLoadMoreLoadCompleteView,
          txdocLoadMoreLoadEndView, txdocLoadMoreLoadFailView, txdocLoadMoreLoadingView,
          txdocLoadingText, txdocTvPrompt);
    }
    // getResourceName converts the stored id into its name for the exception text, which is thrown
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
