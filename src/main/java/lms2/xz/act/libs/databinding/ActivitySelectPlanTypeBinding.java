/*
 * Wraps the activity_select_plan_type layout, whose FrameLayout root holds one required child,
 * dialog, which is bound through FragmentSelectPlanTypeBinding. inflate builds the tree and
 * delegates to bind, which throws a NullPointerException naming dialog if it is absent.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivitySelectPlanTypeBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final FragmentSelectPlanTypeBinding dialog;

    /**
     * Refers to the same object as rootView, because bind assigns the cast root to both fields.
     */
    public final FrameLayout flRoot;

    private ActivitySelectPlanTypeBinding(FrameLayout rootView, FragmentSelectPlanTypeBinding dialog, FrameLayout flRoot) {
        this.rootView = rootView;
        this.dialog = dialog;
        this.flRoot = flRoot;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySelectPlanTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySelectPlanTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_plan_type, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectPlanTypeBinding bind(View rootView) {
        int id = R.id.dialog;
        View dialog = ViewBindings.findChildViewById(rootView, id);
        if (dialog == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The dialog view becomes its own binding object, so its children are reached through this
        // field rather than looked up again here.
        FragmentSelectPlanTypeBinding viewDialog = FragmentSelectPlanTypeBinding.bind(dialog);
        FrameLayout flRoot = (FrameLayout) rootView;

        return new ActivitySelectPlanTypeBinding((FrameLayout) rootView, viewDialog, flRoot);
    }
}
