/*
 * Binds the activity_classroom_answers layout to typed fields. Both inflate overloads build the
 * view tree from that layout and pass its root to bind. bind looks up fourteen child views by ID
 * and gives them, with the root, to the private constructor. bind throws before any binding exists
 * if the root is not a LinearLayout or if any ID is not found. A returned binding therefore has
 * every field set, and the fields never change afterwards.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.app_v4.module.exam.html.RichMediaTextView;
import lms2.xz.act.libs.R;

/**
 * Callers read views through these public final fields instead of repeating findViewById; each
 * field is the exact view found under the root at bind time.
 */
public final class ActivityClassroomAnswersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView explain;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final LinearLayout llResult;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvAnswer;

    @NonNull
    public final TextView tvBottom;

    @NonNull
    public final TextView tvBottom2;

    /**
     * tvExplain and tvTitle are RichMediaTextView, so bind assigns the generic lookup result to
     * that type; a view with the same ID but another class fails with ClassCastException at that
     * assignment.
     */
    @NonNull
    public final RichMediaTextView tvExplain;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final RichMediaTextView tvTitle;

    @NonNull
    public final TextView tvTitleType;

    @NonNull
    public final TextView tvTopTitle;

    private ActivityClassroomAnswersBinding(@NonNull LinearLayout rootView, @NonNull TextView explain,
            @NonNull LinearLayout linearLayout, @NonNull LinearLayout llItem, @NonNull LinearLayout llResult,
            @NonNull RecyclerView recycler, @NonNull NestedScrollView scrollView, @NonNull TextView tvAnswer,
            @NonNull TextView tvBottom, @NonNull TextView tvBottom2, @NonNull RichMediaTextView tvExplain,
            @NonNull TextView tvResult, @NonNull RichMediaTextView tvTitle, @NonNull TextView tvTitleType,
            @NonNull TextView tvTopTitle) {
        // No null checks are made here, because bind is the only caller and has already broken out
        // on any missing view.
        this.rootView = rootView;
        this.explain = explain;
        this.linearLayout = linearLayout;
        this.llItem = llItem;
        this.llResult = llResult;
        this.recycler = recycler;
        this.scrollView = scrollView;
        this.tvAnswer = tvAnswer;
        this.tvBottom = tvBottom;
        this.tvBottom2 = tvBottom2;
        this.tvExplain = tvExplain;
        this.tvResult = tvResult;
        this.tvTitle = tvTitle;
        this.tvTitleType = tvTitleType;
        this.tvTopTitle = tvTopTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClassroomAnswersBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no layout params from a parent and the
        // caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassroomAnswersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout params from it, but
        // attaching is always deferred, so bind sees the same root whether or not it gets added.
        View root = inflater.inflate(R.layout.activity_classroom_answers, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException after inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClassroomAnswersBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // id is overwritten before each lookup, so on a break it holds the first missing view in
        // lookup order; if tv_answer and tv_title are both absent, the break happens at tv_answer
        // and only that ID is reported.
        missingId: {
            id = R.id.explain;
            TextView explain = ViewBindings.findChildViewById(rootView, id);
            if (explain == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.ll_item;
            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            id = R.id.ll_result;
            LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
            if (llResult == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tv_bottom;
            TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvBottom == null) {
                break missingId;
            }

            id = R.id.tv_bottom2;
            TextView tvBottom2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBottom2 == null) {
                break missingId;
            }

            id = R.id.tv_explain;
            RichMediaTextView tvExplain = ViewBindings.findChildViewById(rootView, id);
            if (tvExplain == null) {
                break missingId;
            }

            id = R.id.tv_result;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.tv_title;
            RichMediaTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_type;
            TextView tvTitleType = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleType == null) {
                break missingId;
            }

            id = R.id.tv_top_title;
            TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTitle == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the cast to LinearLayout throws
            // ClassCastException if the layout root is some other ViewGroup.
            return new ActivityClassroomAnswersBinding((LinearLayout) rootView, explain, linearLayout, llItem,
                    llResult, recycler, scrollView, tvAnswer, tvBottom, tvBottom2, tvExplain, tvResult, tvTitle,
                    tvTitleType, tvTopTitle);
        }
        // getResourceName turns the numeric ID kept from the failed step into its full name, of
        // the form package:id/entry, so the message shows a readable ID rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
