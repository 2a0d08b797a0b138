/*
 * Wraps the activity_set_avatar layout, a FrameLayout root with a required button and image view.
 * inflate hands the new tree to bind, which checks both children in order and throws naming the
 * first one missing.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivitySetAvatarBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final Button btSet;

    public final ImageView ivAvatar;

    /**
     * Same FrameLayout as rootView; bind assigns one cast root to both fields.
     */
    public final FrameLayout llRoot;

    private ActivitySetAvatarBinding(FrameLayout rootView, Button btSet, ImageView ivAvatar, FrameLayout llRoot) {
        this.rootView = rootView;
        this.btSet = btSet;
        this.ivAvatar = ivAvatar;
        this.llRoot = llRoot;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySetAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySetAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so a given parent only contributes layout parameters; attaching
        // requires a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.activity_set_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySetAvatarBinding bind(View rootView) {
        // If bt_set is missing, id still holds R.id.bt_set, the iv_avatar lookup never runs, and
        // the message names bt_set.
        int id = R.id.bt_set;
        Button btSet = ViewBindings.findChildViewById(rootView, id);
        if (btSet != null) {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar != null) {
                FrameLayout llRoot = (FrameLayout) rootView;

                return new ActivitySetAvatarBinding((FrameLayout) rootView, btSet, ivAvatar, llRoot);
            }
        }

        // Reached only when one of the two lookups returned null; the stored id becomes its
        // qualified resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
