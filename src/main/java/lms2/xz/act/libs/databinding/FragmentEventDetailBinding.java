/*
 * Binds the fragment_event_detail layout, a LinearLayout root holding four TextViews, two
 * LinearLayouts, a RecyclerView and a SwipeRefreshLayout. The inflate overloads inflate and
 * delegate to bind, and bind resolves the eight children in the order they are declared. If any is
 * absent, bind stops at that child and throws a NullPointerException naming its id, so every field
 * of a built binding is non-null.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class FragmentEventDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These four fields are all bound as TextView, so each matching id must resolve to a TextView or
   * a subclass of it.
   */
  @NonNull
  public final TextView btInOut;

  @NonNull
  public final TextView btnQrCode;

  @NonNull
  public final TextView cbQd;

  @NonNull
  public final TextView cbQt;

  /**
   * ll_bt_all and ll_target are separate LinearLayout children, and each is required for a binding
   * to be built.
   */
  @NonNull
  public final LinearLayout llBtAll;

  @NonNull
  public final LinearLayout llTarget;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The SwipeRefreshLayout looked up by the swip id; the binding only exposes it, and the refresh
   * gesture is handled by the caller.
   */
  @NonNull
  public final SwipeRefreshLayout swip;

  private FragmentEventDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btInOut,
      @NonNull TextView btnQrCode, @NonNull TextView cbQd, @NonNull TextView cbQt,
      @NonNull LinearLayout llBtAll, @NonNull LinearLayout llTarget,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swip) {
    this.rootView = rootView;
    this.btInOut = btInOut;
    this.btnQrCode = btnQrCode;
    this.cbQd = cbQd;
    this.cbQt = cbQt;
    this.llBtAll = llBtAll;
    this.llTarget = llTarget;
    this.recycler = recycler;
    this.swip = swip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout params, and attaching
    // happens on the next step when requested.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Each lookup sets id first, so a break always carries the failing id; for example, with
      // cb_qt missing, the message names cb_qt, and ll_bt_all, ll_target, recycler and swip are
      // not searched.
      id = R.id.bt_in_out;
      TextView btInOut = ViewBindings.findChildViewById(rootView, id);
      if (btInOut == null) {
        break missingId;
      }

      id = R.id.btn_qr_code;
      TextView btnQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCode == null) {
        break missingId;
      }

      id = R.id.cb_qd;
      TextView cbQd = ViewBindings.findChildViewById(rootView, id);
      if (cbQd == null) {
        break missingId;
      }

      id = R.id.cb_qt;
      TextView cbQt = ViewBindings.findChildViewById(rootView, id);
      if (cbQt == null) {
        break missingId;
      }

      id = R.id.ll_bt_all;
      LinearLayout llBtAll = ViewBindings.findChildViewById(rootView, id);
      if (llBtAll == null) {
        break missingId;
      }

      id = R.id.ll_target;
      LinearLayout llTarget = ViewBindings.findChildViewById(rootView, id);
      if (llTarget == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swip;
      SwipeRefreshLayout swip = ViewBindings.findChildViewById(rootView, id);
      if (swip == null) {
        break missingId;
      }

      // The constructor runs only after all eight lookups succeed, and the root must be a
      // LinearLayout for this cast.
      return new FragmentEventDetailBinding((LinearLayout) rootView, btInOut, btnQrCode, cbQd, cbQt,
          llBtAll, llTarget, recycler, swip);
    }
    // Reached only after a break, with id naming the first child not found; getResourceName turns
    // it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
