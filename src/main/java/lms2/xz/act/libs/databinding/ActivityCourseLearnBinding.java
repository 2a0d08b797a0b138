/*
 * Binds the activity_course_learn layout. Besides single views, it holds a nested
 * VideoTrialLayoutBinding built from the included trial subtree, and an llRoot field that is the
 * root itself rather than a looked-up child. inflate creates the tree and hands it to bind. bind
 * finds the views in order, builds the nested binding along the way, and throws naming the first
 * missing ID.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import lms2.xz.act.app_v4.videoplayer.WaterMakerVideoView;
import lms2.xz.act.libs.R;
import lms2.xz.act.view.EnhanceTabLayout;

public final class ActivityCourseLearnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flVideo;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDown;

    /**
     * llRoot is the same object that getRoot() returns, because bind casts the root into it
     * instead of searching for a child.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final WaterMakerVideoView player;

    @NonNull
    public final EnhanceTabLayout tab;

    /**
     * Holds the nested binding for the included layout, not the included View, so the views inside
     * it are reached through this field.
     */
    @NonNull
    public final VideoTrialLayoutBinding trial;

    @NonNull
    public final ViewPager vp;

    /**
     * Stores the references without checks; bind has already rejected every null before calling
     * it.
     */
    private ActivityCourseLearnBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flVideo,
            @NonNull ImageView ivBack, @NonNull ImageView ivDown, @NonNull LinearLayout llRoot,
            @NonNull WaterMakerVideoView player, @NonNull EnhanceTabLayout tab, @NonNull VideoTrialLayoutBinding trial,
            @NonNull ViewPager vp) {
        this.rootView = rootView;
        this.flVideo = flVideo;
        this.ivBack = ivBack;
        this.ivDown = ivDown;
        this.llRoot = llRoot;
        this.player = player;
        this.tab = tab;
        this.trial = trial;
        this.vp = vp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCourseLearnBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching; the caller must add the root to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCourseLearnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from the parent when one is given; adding is deferred to the next
        // step so that bind always sees the same root, and attachToParent with a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.activity_course_learn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCourseLearnBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // Lookups run in ID order fl_video, iv_back, iv_down, player, tab, trial, vp; id always
        // holds the step in progress, so a missing player stops the scan there and that ID is
        // reported.
        missingId: {
            id = R.id.fl_video;
            FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
            if (flVideo == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_down;
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            // The root is cast here with no lookup, so a root that is not a LinearLayout fails
            // with ClassCastException before player, tab, trial or vp are searched.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.player;
            WaterMakerVideoView player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            id = R.id.tab;
            EnhanceTabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.trial;
            // The include is first found as a plain View, because only its presence is checked at
            // this level; its inner views are resolved by the nested binding.
            View trial = ViewBindings.findChildViewById(rootView, id);
            if (trial == null) {
                break missingId;
            }
            // Built before vp is looked up, so any checks inside the nested bind run between the
            // trial and vp steps.
            VideoTrialLayoutBinding binding_trial = VideoTrialLayoutBinding.bind(trial);

            id = R.id.vp;
            ViewPager vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            return new ActivityCourseLearnBinding((LinearLayout) rootView, flVideo, ivBack, ivDown, llRoot, player,
                    tab, binding_trial, vp);
        }
        // The ID kept from the failed step becomes a readable resource name in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
