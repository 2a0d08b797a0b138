/*
 * Binds the activity_baidu_doc_view layout, rooted in a LinearLayout, to five final fields. They
 * are a BDocView from the com.baidu.bdocreader library, a ProgressBar, a RelativeLayout and two
 * TextViews. inflate creates the tree and delegates to bind, which searches the five IDs in field
 * order under the root. bind returns a binding only when all five exist; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing one.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.bdocreader.BDocView;

import lms2.xz.act.libs.R;

public final class ActivityBaiduDocViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's BDocView, so the view found under dv_doc must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final BDocView dvDoc;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlViewContainer;

  @NonNull
  public final TextView tvBigger;

  @NonNull
  public final TextView tvSmaller;

  private ActivityBaiduDocViewBinding(@NonNull LinearLayout rootView, @NonNull BDocView dvDoc,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlViewContainer,
      @NonNull TextView tvBigger, @NonNull TextView tvSmaller) {
    this.rootView = rootView;
    this.dvDoc = dvDoc;
    this.progressBar = progressBar;
    this.rlViewContainer = rlViewContainer;
    this.tvBigger = tvBigger;
    this.tvSmaller = tvSmaller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaiduDocViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only after inflating it detached, so the root passed to bind is the
   * layout's own top view. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityBaiduDocViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baidu_doc_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaiduDocViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID before the lookup. With tv_bigger missing, for instance, id is
    // R.id.tv_bigger at the break and tv_smaller is not searched.
    missingId: {
      id = R.id.dv_doc;
      BDocView dvDoc = ViewBindings.findChildViewById(rootView, id);
      if (dvDoc == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_view_container;
      RelativeLayout rlViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_bigger;
      TextView tvBigger = ViewBindings.findChildViewById(rootView, id);
      if (tvBigger == null) {
        break missingId;
      }

      id = R.id.tv_smaller;
      TextView tvSmaller = ViewBindings.findChildViewById(rootView, id);
      if (tvSmaller == null) {
        break missingId;
      }

      return new ActivityBaiduDocViewBinding((LinearLayout) rootView, dvDoc, progressBar,
          rlViewContainer, tvBigger, tvSmaller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
