/*
 * Wraps the activity_self_made_course_evalute layout, exposing a button, two image views, three
 * text views, a RecyclerView and a ConstraintLayout as typed fields. Both inflate overloads end in
 * bind, which looks up eight children one after another in a fixed order. It constructs the
 * binding only when every one of them exists. A caller inflates once, sets getRoot as the content
 * view and then works through the fields. If any of those ids is absent, bind throws instead of
 * returning a partial binding.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivitySelfMadeCourseEvaluteBinding implements ViewBinding {

    /**
     * Root returned by getRoot; bind casts the passed view to LinearLayoutCompat, so a root of
     * another class throws ClassCastException.
     */
    private final LinearLayoutCompat rootView;

    public final Button btSubmit;

    public final ConstraintLayout clCommit;

    public final ImageView imTopbg;

    public final ImageView ivClose;

    /**
     * Typed as plain TextView; the assignment in bind casts whatever view carries pop_et, so a
     * view that is not a TextView there throws ClassCastException rather than the missing-view
     * exception.
     */
    public final TextView popEt;

    public final RecyclerView popRecycle;

    public final AppCompatTextView popText;

    public final TextView tvLimit;

    private ActivitySelfMadeCourseEvaluteBinding(LinearLayoutCompat rootView, Button btSubmit, ConstraintLayout clCommit, ImageView imTopbg, ImageView ivClose, TextView popEt, RecyclerView popRecycle, AppCompatTextView popText, TextView tvLimit) {
        this.rootView = rootView;
        this.btSubmit = btSubmit;
        this.clCommit = clCommit;
        this.imTopbg = imTopbg;
        this.ivClose = ivClose;
        this.popEt = popEt;
        this.popRecycle = popRecycle;
        this.popText = popText;
        this.tvLimit = tvLimit;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static ActivitySelfMadeCourseEvaluteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySelfMadeCourseEvaluteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the parent, if given, only provides layout
        // parameters; attaching a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_self_made_course_evalute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelfMadeCourseEvaluteBinding bind(View rootView) {
        // Each nested check guards the next lookup and leaves id on the one just tried: if
        // bt_submit, cl_commit and imTopbg are found but iv_close is not, id still holds
        // R.id.iv_close when the ifs fall through, so the exception names iv_close and later ids
        // are never searched.
        int id = R.id.bt_submit;
        Button btSubmit = ViewBindings.findChildViewById(rootView, id);
        if (btSubmit != null) {
            id = R.id.cl_commit;
            ConstraintLayout clCommit = ViewBindings.findChildViewById(rootView, id);
            if (clCommit != null) {
                id = R.id.imTopbg;
                ImageView imTopbg = ViewBindings.findChildViewById(rootView, id);
                if (imTopbg != null) {
                    id = R.id.iv_close;
                    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                    if (ivClose != null) {
                        id = R.id.pop_et;
                        TextView popEt = ViewBindings.findChildViewById(rootView, id);
                        if (popEt != null) {
                            id = R.id.pop_recycle;
                            RecyclerView popRecycle = ViewBindings.findChildViewById(rootView, id);
                            if (popRecycle != null) {
                                id = R.id.pop_text;
                                AppCompatTextView popText = ViewBindings.findChildViewById(rootView, id);
                                if (popText != null) {
                                    id = R.id.tv_limit;
                                    TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
                                    if (tvLimit != null) {
                                        // Only reached when all eight lookups returned non-null;
                                        // the constructor arguments follow the same order as the
                                        // checks.
                                        return new ActivitySelfMadeCourseEvaluteBinding((LinearLayoutCompat) rootView, btSubmit, clCommit, imTopbg, ivClose, popEt, popRecycle, popText, tvLimit);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        // Reached only after some lookup returned null; getResourceName turns the stored id into
        // its package-qualified resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
