/*
 * Binds the activity_course_evaluation layout to ten typed views under a LinearLayout root: one
 * submit Button, one EditText, three RatingBars and five TextViews. The two inflate overloads
 * create the tree and pass it to bind, which finds each view by ID in a fixed order. bind stops at
 * the first absent ID and throws with that ID's resource name, so a binding is only built when all
 * ten views exist. The constructor just stores the references it is given.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityCourseEvaluationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btSubmit;

    @NonNull
    public final EditText et;

    /**
     * rb1, rb2 and rb3 are separate RatingBar fields with no shared logic here; any reading or
     * combining of their ratings has to be done by the caller.
     */
    @NonNull
    public final RatingBar rb1;

    @NonNull
    public final RatingBar rb2;

    @NonNull
    public final RatingBar rb3;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tvTag;

    /**
     * Takes the root first and then the views in the same order bind finds them; the constructor
     * does no checks, because bind only calls it once every lookup is non-null.
     */
    private ActivityCourseEvaluationBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit,
            @NonNull EditText et, @NonNull RatingBar rb1, @NonNull RatingBar rb2, @NonNull RatingBar rb3,
            @NonNull TextView tv, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
            @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.btSubmit = btSubmit;
        this.et = et;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.tv = tv;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching; the caller places
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used here to build the root's layout params; attaching happens on the
        // next step so that bind receives the same root in both cases.
        View root = inflater.inflate(R.layout.activity_course_evaluation, parent, false);
        // Requires a non-null parent when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCourseEvaluationBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // Each step writes id before its lookup, so the break leaves id on the failing view; with
        // rb2 missing, bt_submit, et and rb1 succeed, the break occurs at rb2, and R.id.rb2 is
        // reported.
        missingId: {
            id = R.id.bt_submit;
            Button btSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btSubmit == null) {
                break missingId;
            }

            id = R.id.et;
            EditText et = ViewBindings.findChildViewById(rootView, id);
            if (et == null) {
                break missingId;
            }

            id = R.id.rb1;
            RatingBar rb1 = ViewBindings.findChildViewById(rootView, id);
            if (rb1 == null) {
                break missingId;
            }

            id = R.id.rb2;
            RatingBar rb2 = ViewBindings.findChildViewById(rootView, id);
            if (rb2 == null) {
                break missingId;
            }

            id = R.id.rb3;
            RatingBar rb3 = ViewBindings.findChildViewById(rootView, id);
            if (rb3 == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; casting the root throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityCourseEvaluationBinding((LinearLayout) rootView, btSubmit, et, rb1, rb2, rb3, tv, tv1,
                    tv2, tv3, tvTag);
        }
        // Converts the ID kept from the failed step into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
