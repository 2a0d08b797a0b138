/*
 * Wraps the activity_set_pass layout, exposing a toolbar container, three text views, an image
 * view, a password field, a check box and a button as typed fields. The inflate overloads only
 * build the tree. bind then resolves eight children one by one and constructs the binding only
 * when every lookup succeeded, otherwise throwing with the name of the first id it could not find.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivitySetPassBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the passed view to LinearLayout, so any other root class
     * throws ClassCastException.
     */
    private final LinearLayout rootView;

    public final Button btSure;

    public final CheckBox cbShow;

    /**
     * Typed as EditText; the assignment in bind casts the found view, so a view of another class
     * under et_password throws ClassCastException instead of the missing-view exception.
     */
    public final EditText etPassword;

    public final ImageView ivLeft;

    public final ConstraintLayout toolbar;

    public final TextView tvBack;

    public final TextView tvSubs;

    public final TextView tvTitle;

    private ActivitySetPassBinding(LinearLayout rootView, Button btSure, CheckBox cbShow, EditText etPassword, ImageView ivLeft, ConstraintLayout toolbar, TextView tvBack, TextView tvSubs, TextView tvTitle) {
        this.rootView = rootView;
        this.btSure = btSure;
        this.cbShow = cbShow;
        this.etPassword = etPassword;
        this.ivLeft = ivLeft;
        this.toolbar = toolbar;
        this.tvBack = tvBack;
        this.tvSubs = tvSubs;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySetPassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySetPassBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so a given parent only supplies layout parameters; when
        // attachToParent is true the parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_set_pass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySetPassBinding bind(View rootView) {
        // Each nested check both guards the next lookup and leaves id on the one just tried; with
        // tv_subs absent, for instance, tv_title is never looked up and the message names tv_subs.
        int id = R.id.bt_sure;
        Button btSure = ViewBindings.findChildViewById(rootView, id);
        if (btSure != null) {
            id = R.id.cb_show;
            CheckBox cbShow = ViewBindings.findChildViewById(rootView, id);
            if (cbShow != null) {
                id = R.id.et_password;
                EditText etPassword = ViewBindings.findChildViewById(rootView, id);
                if (etPassword != null) {
                    id = R.id.iv_left;
                    ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
                    if (ivLeft != null) {
                        id = R.id.toolbar;
                        ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = R.id.tv_back;
                            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
                            if (tvBack != null) {
                                id = R.id.tv_subs;
                                TextView tvSubs = ViewBindings.findChildViewById(rootView, id);
                                if (tvSubs != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                        // Only reached when all eight lookups returned non-null;
                                        // the argument order matches the constructor's parameters,
                                        // which match the lookup order.
                                        return new ActivitySetPassBinding((LinearLayout) rootView, btSure, cbShow, etPassword, ivLeft, toolbar, tvBack, tvSubs, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        // Reached from whichever check failed first; getResourceName converts the stored id to its
        // qualified name, such as one ending in id/tv_subs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
