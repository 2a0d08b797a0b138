/*
 * Binds the mine_fragment layout, exposing two ImageViews, a LinearLayout, a RecyclerView and a
 * plain View under a FrameLayout root. inflate creates the tree and passes its root to bind, which
 * looks up five children by id and throws on the first one missing. The root itself is also
 * exposed as flRoot, so two fields point at one object.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView; bind casts the root into this field instead of searching
   * for it.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as a plain View, so the view with id v_has_new may be of any view class.
   */
  @NonNull
  public final View vHasNew;

  private MineFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivMessage, @NonNull ImageView ivUnread,
      @NonNull LinearLayout llToolbar, @NonNull RecyclerView recycler, @NonNull View vHasNew) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivMessage = ivMessage;
    this.ivUnread = ivUnread;
    this.llToolbar = llToolbar;
    this.recycler = recycler;
    this.vHasNew = vHasNew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    // parent must be non-null when this is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    FrameLayout flRoot = (FrameLayout) rootView;

    int id;
    // Lookups run iv_message, iv_unread, ll_toolbar, recycler, v_has_new. The first one that
    // returns null leaves id on that view for the exception message.
    missingId: {
      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      ImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.v_has_new;
      View vHasNew = ViewBindings.findChildViewById(rootView, id);
      if (vHasNew == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as flRoot, so the two fields are the same
      // object.
      return new MineFragmentBinding((FrameLayout) rootView, flRoot, ivMessage, ivUnread, llToolbar,
          recycler, vHasNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
