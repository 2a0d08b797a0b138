/*
 * Binds the activity_main_v4 layout: a LinearLayout root holding four AppRadioButton children, a
 * RadioGroup and an UnscrollableViewpager. Inflating goes through bind, which looks up the six
 * children one after another and stores them in final fields once all are found. The buttons, the
 * group and the pager are separate fields, and this class sets up no listener or link between
 * them.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.melvora.swant.baselib.common.widget.UnscrollableViewpager;

import lms2.xz.act.costom.AppRadioButton;
import lms2.xz.act.libs.R;

public final class ActivityMainV4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppRadioButton rbHome;

  @NonNull
  public final AppRadioButton rbLearn;

  @NonNull
  public final AppRadioButton rbMessage;

  @NonNull
  public final AppRadioButton rbMine;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final UnscrollableViewpager vp;

  private ActivityMainV4Binding(@NonNull LinearLayout rootView, @NonNull AppRadioButton rbHome,
      @NonNull AppRadioButton rbLearn, @NonNull AppRadioButton rbMessage,
      @NonNull AppRadioButton rbMine, @NonNull RadioGroup rg,
      @NonNull UnscrollableViewpager vp) {
    this.rootView = rootView;
    this.rbHome = rbHome;
    this.rbLearn = rbLearn;
    this.rbMessage = rbMessage;
    this.rbMine = rbMine;
    this.rg = rg;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root, which bind needs. Attaching to parent
    // is handled separately below.
    View root = inflater.inflate(R.layout.activity_main_v4, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainV4Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // The order is rb_home, rb_learn, rb_message, rb_mine, rg, vp. The first null ends the chain,
    // so if both rb_mine and vp are absent, only rb_mine is named in the exception.
    missingId: {
      id = R.id.rb_home;
      AppRadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rb_learn;
      AppRadioButton rbLearn = ViewBindings.findChildViewById(rootView, id);
      if (rbLearn == null) {
        break missingId;
      }

      id = R.id.rb_message;
      AppRadioButton rbMessage = ViewBindings.findChildViewById(rootView, id);
      if (rbMessage == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      AppRadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.vp;
      // No cast appears because findChildViewById is generic in its return type. A view of another
      // class under this id would fail with ClassCastException at this assignment, not with the
      // missing-view exception.
      UnscrollableViewpager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new ActivityMainV4Binding((LinearLayout) rootView, rbHome, rbLearn, rbMessage, rbMine,
          rg, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
