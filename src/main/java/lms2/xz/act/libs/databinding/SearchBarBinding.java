package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * A view binding class for the layout resource
 * {@code R.layout.search_bar}.
 *
 * <p>This class provides type-safe access to the views in the inflated layout.
 *
 * <p>Create an instance by inflating the layout using {@code inflate()},
 * or for a layout after it has been inflated using {@code bind(view)}.
 */
public final class SearchBarBinding implements ViewBinding {
  /**
   * The same FrameLayout that flSearchRoot exposes.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSearchRoot;

  @NonNull
  public final ImageView icSearchHint;

  @NonNull
  public final TextView tvCancel;

  private SearchBarBinding(@NonNull FrameLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout flSearchRoot, @NonNull ImageView icSearchHint,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flSearchRoot = flSearchRoot;
    this.icSearchHint = icSearchHint;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout with the given inflater, without a parent.
   */
  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no layout params. The container that
    // later adds the view supplies them.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout, optionally adding it to the given parent.
   */
  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToRoot) {
    // parent only shapes the layout params. addView attaches the root afterwards, so bind receives
    // the inflated root rather than parent.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code SearchBarBinding}.
   *
   * @param rootView The view from which to get the root view and to bind views.
   * @return A new instance of {@code SearchBarBinding} if all views are bound properly.
   * @throws NullPointerException if any views cannot be bound.
   */
  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id whose lookup returned null. That id names the exception
    // below.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // flSearchRoot is the root itself, so there is no lookup. The cast runs only after et_search
      // is found, so a missing et_search is reported before a wrong root type could throw
      // ClassCastException.
      FrameLayout flSearchRoot = (FrameLayout) rootView;

      id = R.id.ic_search_hint;
      ImageView icSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (icSearchHint == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new SearchBarBinding((FrameLayout) rootView, etSearch, flSearchRoot, icSearchHint,
          tvCancel);
    }
    // Only reached through a break, so id is always a real lookup id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
