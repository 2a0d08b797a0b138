/*
 * Wraps the activity_select_tags layout, a LinearLayout root with one required RecyclerView.
 * inflate builds the tree, and bind checks for that child before returning the binding.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivitySelectTagsBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recycler;

    private ActivitySelectTagsBinding(LinearLayout rootView, RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySelectTagsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySelectTagsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and it is attached below only when requested,
        // so a parent is required only in that case.
        View root = inflater.inflate(R.layout.activity_select_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectTagsBinding bind(View rootView) {
        int id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reaching this line means recycler was found; the cast throws ClassCastException if the
        // view passed in is not a LinearLayout.
        return new ActivitySelectTagsBinding((LinearLayout) rootView, recycler);
    }
}
