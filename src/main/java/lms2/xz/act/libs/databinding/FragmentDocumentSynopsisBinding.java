/*
 * Binds the fragment_document_synopsis layout, whose root is a ScrollView and whose children
 * include a TagFlowLayout, a LinearLayout and three TextViews. inflate builds the hierarchy and
 * passes it to bind. bind finds the five children by id in a fixed order and builds the binding
 * once all exist; otherwise it throws a NullPointerException carrying the resource name of the
 * first id not found.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhy.view.flowlayout.TagFlowLayout;

import lms2.xz.act.libs.R;

public final class FragmentDocumentSynopsisBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The TagFlowLayout looked up by flow_knowledge; the binding only exposes it, and filling it
   * with tags is left to the caller.
   */
  @NonNull
  public final TagFlowLayout flowKnowledge;

  /**
   * ll_knowledge is bound separately from flow_knowledge, so callers can reach both the flow view
   * and this LinearLayout directly.
   */
  @NonNull
  public final LinearLayout llKnowledge;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLookMore;

  @NonNull
  public final TextView tvTitle;

  private FragmentDocumentSynopsisBinding(@NonNull ScrollView rootView,
      @NonNull TagFlowLayout flowKnowledge, @NonNull LinearLayout llKnowledge,
      @NonNull TextView tvContent, @NonNull TextView tvLookMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flowKnowledge = flowKnowledge;
    this.llKnowledge = llKnowledge;
    this.tvContent = tvContent;
    this.tvLookMore = tvLookMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentSynopsisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentSynopsisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens after inflation, and with attachToParent
    // true, parent has to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_document_synopsis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentSynopsisBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups go flow_knowledge, ll_knowledge, tv_content, tv_look_more, tv_title; with
      // tv_content missing, the break leaves id at R.id.tv_content, so that name appears in the
      // error and the last two are skipped.
      id = R.id.flow_knowledge;
      TagFlowLayout flowKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (flowKnowledge == null) {
        break missingId;
      }

      id = R.id.ll_knowledge;
      LinearLayout llKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (llKnowledge == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_look_more;
      TextView tvLookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ScrollView, matching the field type, so a layout whose root is another
      // class fails here with ClassCastException.
      return new FragmentDocumentSynopsisBinding((ScrollView) rootView, flowKnowledge, llKnowledge,
          tvContent, tvLookMore, tvTitle);
    }
    // id still holds the lookup that broke out, so its resource name identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
