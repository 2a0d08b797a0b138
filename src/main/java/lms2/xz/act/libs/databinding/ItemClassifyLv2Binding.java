/*
 * Binds the item_classify_lv2 layout, a LinearLayout root that holds a TagFlowLayout with id flow
 * and a TextView with id title. inflate builds the view tree and passes it to bind. bind looks up
 * each required child and returns a binding holding all of them, or throws with the first id it
 * could not find.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhy.view.flowlayout.TagFlowLayout;

import lms2.xz.act.libs.R;

public final class ItemClassifyLv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout flow;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView title;

  private ItemClassifyLv2Binding(@NonNull LinearLayout rootView, @NonNull TagFlowLayout flow,
      @NonNull LinearLayout llRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.flow = flow;
    this.llRoot = llRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyLv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyLv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the parent only supplies layout params, and a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_classify_lv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyLv2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.flow;
      TagFlowLayout flow = ViewBindings.findChildViewById(rootView, id);
      // flow is checked before title, so when both are missing the message names flow.
      if (flow == null) {
        break missingId;
      }

      // llRoot is the root view itself, not a child found by id, so llRoot and getRoot() return
      // the same object. A root that is not a LinearLayout fails here with a ClassCastException,
      // once flow has been found.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemClassifyLv2Binding((LinearLayout) rootView, flow, llRoot, title);
    }
    // Reached only through a break, so id still holds the id of the child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
