/*
 * Binds item_edit_exam, a LinearLayout root with an edit text and an index text view. Inflation
 * goes through bind, which finds et_content and then tv_index by id. If either is absent, it
 * throws and names the missing id.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * Holds the views of item_edit_exam.
 */
public final class ItemEditExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvIndex;

  private ItemEditExamBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is the root itself. When
    // attachToParent is true, parent is required, and the view is appended after parent's existing
    // children.
    View root = inflater.inflate(R.layout.item_edit_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditExamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeeded, so both fields are non-null as
      // annotated. A root that is not a LinearLayout fails at the cast.
      return new ItemEditExamBinding((LinearLayout) rootView, etContent, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
