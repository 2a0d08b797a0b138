/*
 * Binds the activity_create_event layout to seventeen typed views under a LinearLayout root: a
 * Button, four EditTexts, and six LinearLayout and TextView pairs that share ID suffixes such as
 * ll_lecturer and tv_lecturer. Both inflate overloads create the tree and pass it to bind. bind
 * searches for each ID in a fixed order and leaves the labelled block at the first miss. It then
 * throws with that ID's resource name, so a binding exists only when every view was found. The
 * constructor only stores the references, and getRoot exposes the root.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * Every view field is public final and refers to a node inside the tree that getRoot returns; the
 * binding owns no views of its own.
 */
public final class ActivityCreateEventBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btNext;

    @NonNull
    public final EditText etCredit;

    @NonNull
    public final EditText etEventName;

    @NonNull
    public final EditText etEventPlace;

    @NonNull
    public final EditText etPeriod;

    /**
     * Each ll field has a tv field with the same suffix; both are separate views, so a change to
     * one does not reach the other through this class.
     */
    @NonNull
    public final LinearLayout llEventType;

    @NonNull
    public final LinearLayout llLecturer;

    @NonNull
    public final LinearLayout llPlanEndTime;

    @NonNull
    public final LinearLayout llPlanStartTime;

    @NonNull
    public final LinearLayout llTheirDepartment;

    @NonNull
    public final LinearLayout llTheirPlan;

    @NonNull
    public final TextView tvEventType;

    @NonNull
    public final TextView tvLecturer;

    @NonNull
    public final TextView tvPlanEndTime;

    @NonNull
    public final TextView tvPlanStartTime;

    @NonNull
    public final TextView tvTheirDepartment;

    @NonNull
    public final TextView tvTheirPlan;

    /**
     * Parameter order follows bind's lookup order after the root; no argument is checked here,
     * since bind passes only non-null views.
     */
    private ActivityCreateEventBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
            @NonNull EditText etCredit, @NonNull EditText etEventName, @NonNull EditText etEventPlace,
            @NonNull EditText etPeriod, @NonNull LinearLayout llEventType, @NonNull LinearLayout llLecturer,
            @NonNull LinearLayout llPlanEndTime, @NonNull LinearLayout llPlanStartTime,
            @NonNull LinearLayout llTheirDepartment, @NonNull LinearLayout llTheirPlan, @NonNull TextView tvEventType,
            @NonNull TextView tvLecturer, @NonNull TextView tvPlanEndTime, @NonNull TextView tvPlanStartTime,
            @NonNull TextView tvTheirDepartment, @NonNull TextView tvTheirPlan) {
        this.rootView = rootView;
        this.btNext = btNext;
        this.etCredit = etCredit;
        this.etEventName = etEventName;
        this.etEventPlace = etEventPlace;
        this.etPeriod = etPeriod;
        this.llEventType = llEventType;
        this.llLecturer = llLecturer;
        this.llPlanEndTime = llPlanEndTime;
        this.llPlanStartTime = llPlanStartTime;
        this.llTheirDepartment = llTheirDepartment;
        this.llTheirPlan = llTheirPlan;
        this.tvEventType = tvEventType;
        this.tvLecturer = tvLecturer;
        this.tvPlanEndTime = tvPlanEndTime;
        this.tvPlanStartTime = tvPlanStartTime;
        this.tvTheirDepartment = tvTheirDepartment;
        this.tvTheirPlan = tvTheirPlan;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater) {
        // The short form passes a null parent and attach false, so the root gets no parent layout
        // params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent is used here only so the inflater can build layout
        // params for the root, and attaching is done by hand next.
        View root = inflater.inflate(R.layout.activity_create_event, parent, false);
        // With attachToParent true the parent must not be null, or addView throws
        // NullPointerException after the tree is already built.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateEventBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // Because id is assigned before each lookup, the break leaves it on the failing view; with
        // both et_period and tv_lecturer absent, the scan stops at et_period, the earlier step,
        // and only that ID is reported.
        missingId: {
            // The lookups run through the IDs in alphabetical order, so adding a view to this list
            // changes which missing ID is reported first when several are absent.
            id = R.id.bt_next;
            Button btNext = ViewBindings.findChildViewById(rootView, id);
            if (btNext == null) {
                break missingId;
            }

            id = R.id.et_credit;
            EditText etCredit = ViewBindings.findChildViewById(rootView, id);
            if (etCredit == null) {
                break missingId;
            }

            id = R.id.et_event_name;
            EditText etEventName = ViewBindings.findChildViewById(rootView, id);
            if (etEventName == null) {
                break missingId;
            }

            id = R.id.et_event_place;
            EditText etEventPlace = ViewBindings.findChildViewById(rootView, id);
            if (etEventPlace == null) {
                break missingId;
            }

            id = R.id.et_period;
            EditText etPeriod = ViewBindings.findChildViewById(rootView, id);
            if (etPeriod == null) {
                break missingId;
            }

            // The six ll lookups come before their tv counterparts, so a layout missing both
            // halves of a pair reports the ll ID.
            id = R.id.ll_event_type;
            LinearLayout llEventType = ViewBindings.findChildViewById(rootView, id);
            if (llEventType == null) {
                break missingId;
            }

            id = R.id.ll_lecturer;
            LinearLayout llLecturer = ViewBindings.findChildViewById(rootView, id);
            if (llLecturer == null) {
                break missingId;
            }

            id = R.id.ll_plan_end_time;
            LinearLayout llPlanEndTime = ViewBindings.findChildViewById(rootView, id);
            if (llPlanEndTime == null) {
                break missingId;
            }

            id = R.id.ll_plan_start_time;
            LinearLayout llPlanStartTime = ViewBindings.findChildViewById(rootView, id);
            if (llPlanStartTime == null) {
                break missingId;
            }

            id = R.id.ll_their_department;
            LinearLayout llTheirDepartment = ViewBindings.findChildViewById(rootView, id);
            if (llTheirDepartment == null) {
                break missingId;
            }

            id = R.id.ll_their_plan;
            LinearLayout llTheirPlan = ViewBindings.findChildViewById(rootView, id);
            if (llTheirPlan == null) {
                break missingId;
            }

            id = R.id.tv_event_type;
            TextView tvEventType = ViewBindings.findChildViewById(rootView, id);
            if (tvEventType == null) {
                break missingId;
            }

            id = R.id.tv_lecturer;
            TextView tvLecturer = ViewBindings.findChildViewById(rootView, id);
            if (tvLecturer == null) {
                break missingId;
            }

            id = R.id.tv_plan_end_time;
            TextView tvPlanEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanEndTime == null) {
                break missingId;
            }

            id = R.id.tv_plan_start_time;
            TextView tvPlanStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanStartTime == null) {
                break missingId;
            }

            id = R.id.tv_their_department;
            TextView tvTheirDepartment = ViewBindings.findChildViewById(rootView, id);
            if (tvTheirDepartment == null) {
                break missingId;
            }

            id = R.id.tv_their_plan;
            TextView tvTheirPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvTheirPlan == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups return non-null; the cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityCreateEventBinding((LinearLayout) rootView, btNext, etCredit, etEventName, etEventPlace,
                    etPeriod, llEventType, llLecturer, llPlanEndTime, llPlanStartTime, llTheirDepartment, llTheirPlan,
                    tvEventType, tvLecturer, tvPlanEndTime, tvPlanStartTime, tvTheirDepartment, tvTheirPlan);
        }
        // getResourceName maps the ID kept from the failed step to its package:id/entry name, so
        // the error names the view instead of printing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
