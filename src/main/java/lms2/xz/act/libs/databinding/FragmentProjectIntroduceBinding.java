/*
 * Gives typed access to the fragment_project_introduce layout: a ScrollView root holding three
 * text views and a WebView. Either inflate overload builds the tree and passes it to bind, which
 * looks up tv_flg, tv_subs, tv_title and webview_intro in that order. It returns a binding only
 * when all four are found; otherwise it throws, naming the first one that is absent.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class FragmentProjectIntroduceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvFlg;

  @NonNull
  public final TextView tvSubs;

  @NonNull
  public final TextView tvTitle;

  /**
   * WebView found under R.id.webview_intro, a descendant of the ScrollView root.
   */
  @NonNull
  public final WebView webviewIntro;

  private FragmentProjectIntroduceBinding(@NonNull ScrollView rootView, @NonNull TextView tvFlg,
      @NonNull TextView tvSubs, @NonNull TextView tvTitle, @NonNull WebView webviewIntro) {
    this.rootView = rootView;
    this.tvFlg = tvFlg;
    this.tvSubs = tvSubs;
    this.tvTitle = tvTitle;
    this.webviewIntro = webviewIntro;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true the root is added
    // afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_project_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectIntroduceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_flg;
      TextView tvFlg = ViewBindings.findChildViewById(rootView, id);
      if (tvFlg == null) {
        break missingId;
      }

      id = R.id.tv_subs;
      TextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: with all three text views present but no WebView, id ends as R.id.webview_intro
      // and the exception names it.
      id = R.id.webview_intro;
      WebView webviewIntro = ViewBindings.findChildViewById(rootView, id);
      if (webviewIntro == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView.
      return new FragmentProjectIntroduceBinding((ScrollView) rootView, tvFlg, tvSubs, tvTitle,
          webviewIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
