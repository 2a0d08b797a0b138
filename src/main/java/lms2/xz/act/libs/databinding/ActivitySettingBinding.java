/*
 * Wraps the activity_setting layout, exposing nine FrameLayout rows, four Switch toggles and three
 * TextViews as typed fields on a LinearLayout root. The inflate overloads build the tree and pass
 * it to bind, which checks sixteen child ids strictly one after another. The binding is built only
 * when all sixteen are present. A caller inflates once, installs getRoot as the content view and
 * then reads or listens on the fields. A layout missing any of the ids makes bind throw rather
 * than return.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivitySettingBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of another class
     * throws ClassCastException.
     */
    private final LinearLayout rootView;

    public final FrameLayout flAccount;

    public final FrameLayout flClean;

    public final FrameLayout flGxhts;

    public final FrameLayout flInfoList;

    public final FrameLayout flPermission;

    public final FrameLayout flPrivacy;

    public final FrameLayout flProcotol;

    public final FrameLayout flShare;

    public final FrameLayout flWiw;

    /**
     * All four switch fields are android.widget.Switch, so each lookup casts to that class; a
     * SwitchCompat or any other view under these ids fails the cast in bind.
     */
    public final Switch swAllowDownload;

    public final Switch swAllowDownload2;

    public final Switch swAllowPlaying;

    public final Switch swAllowWiw;

    public final TextView tvCache;

    public final TextView tvExit;

    public final TextView tvVersion;

    /**
     * Private, so instances come only from bind, after every argument has been checked non-null;
     * the parameter order matches the order of lookups.
     */
    private ActivitySettingBinding(LinearLayout rootView, FrameLayout flAccount, FrameLayout flClean, FrameLayout flGxhts, FrameLayout flInfoList, FrameLayout flPermission, FrameLayout flPrivacy, FrameLayout flProcotol, FrameLayout flShare, FrameLayout flWiw, Switch swAllowDownload, Switch swAllowDownload2, Switch swAllowPlaying, Switch swAllowWiw, TextView tvCache, TextView tvExit, TextView tvVersion) {
        this.rootView = rootView;
        this.flAccount = flAccount;
        this.flClean = flClean;
        this.flGxhts = flGxhts;
        this.flInfoList = flInfoList;
        this.flPermission = flPermission;
        this.flPrivacy = flPrivacy;
        this.flProcotol = flProcotol;
        this.flShare = flShare;
        this.flWiw = flWiw;
        this.swAllowDownload = swAllowDownload;
        this.swAllowDownload2 = swAllowDownload2;
        this.swAllowPlaying = swAllowPlaying;
        this.swAllowWiw = swAllowWiw;
        this.tvCache = tvCache;
        this.tvExit = tvExit;
        this.tvVersion = tvVersion;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root takes no layout parameters from a container and is not attached
     * anywhere until the caller does so.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so a given parent only contributes layout parameters; attachment
        // happens afterwards and only on request.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        // A true flag with a null parent throws at addView before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingBinding bind(View rootView) {
        // id is declared once and overwritten before each of the sixteen lookups, so on failure it
        // holds the first absent id in this order; if fl_share were missing, fl_wiw and every
        // later id would be skipped and the message would name fl_share.
        int id;
        id = R.id.fl_account;
        FrameLayout flAccount = ViewBindings.findChildViewById(rootView, id);
        if (flAccount != null) {
            id = R.id.fl_clean;
            FrameLayout flClean = ViewBindings.findChildViewById(rootView, id);
            if (flClean != null) {
                id = R.id.fl_gxhts;
                FrameLayout flGxhts = ViewBindings.findChildViewById(rootView, id);
                if (flGxhts != null) {
                    id = R.id.fl_info_list;
                    FrameLayout flInfoList = ViewBindings.findChildViewById(rootView, id);
                    if (flInfoList != null) {
                        id = R.id.fl_permission;
                        FrameLayout flPermission = ViewBindings.findChildViewById(rootView, id);
                        if (flPermission != null) {
                            id = R.id.fl_privacy;
                            FrameLayout flPrivacy = ViewBindings.findChildViewById(rootView, id);
                            if (flPrivacy != null) {
                                id = R.id.fl_procotol;
                                FrameLayout flProcotol = ViewBindings.findChildViewById(rootView, id);
                                if (flProcotol != null) {
                                    id = R.id.fl_share;
                                    FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
                                    if (flShare != null) {
                                        id = R.id.fl_wiw;
                                        FrameLayout flWiw = ViewBindings.findChildViewById(rootView, id);
                                        if (flWiw != null) {
                                            id = R.id.sw_allow_download;
                                            Switch swAllowDownload = ViewBindings.findChildViewById(rootView, id);
                                            if (swAllowDownload != null) {
                                                // sw_allow_download2 is a separate id from
                                                // sw_allow_download, and both must exist for bind to
                                                // succeed.
                                                id = R.id.sw_allow_download2;
                                                Switch swAllowDownload2 = ViewBindings.findChildViewById(rootView,
                                                        id);
                                                if (swAllowDownload2 != null) {
                                                    id = R.id.sw_allow_playing;
                                                    Switch swAllowPlaying = ViewBindings.findChildViewById(rootView,
                                                            id);
                                                    if (swAllowPlaying != null) {
                                                        id = R.id.sw_allow_wiw;
                                                        Switch swAllowWiw = ViewBindings.findChildViewById(rootView, id);
                                                        if (swAllowWiw != null) {
                                                            id = R.id.tv_cache;
                                                            TextView tvCache = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvCache != null) {
                                                                id = R.id.tv_exit;
                                                                TextView tvExit = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvExit != null) {
                                                                    id = R.id.tv_version;
                                                                    TextView tvVersion = ViewBindings.findChildViewById(rootView,
                                                                            id);
                                                                    if (tvVersion != null) {
                                                                        // Only reached after all sixteen checks pass; the
                                                                        // cast requires the view handed to bind to be a
                                                                        // LinearLayout.
                                                                        return new ActivitySettingBinding((LinearLayout) rootView, flAccount, flClean, flGxhts, flInfoList, flPermission, flPrivacy, flProcotol, flShare, flWiw, swAllowDownload, swAllowDownload2, swAllowPlaying, swAllowWiw, tvCache, tvExit, tvVersion);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // Reached from whichever check failed first; getResourceName converts the stored id to its
        // qualified name, so a missing fl_clean gives a name ending in id/fl_clean.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never hold a binding with an
        // absent field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
