/*
 * Binds the activity_code_recognition layout to three typed views: the Button bt, the EditText et
 * and the ImageView ivVerify. inflate builds the tree and hands it to bind, which finds each view
 * under the root and throws if any is absent. The root must be a LinearLayout.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityCodeRecognitionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button bt;

    @NonNull
    public final EditText et;

    @NonNull
    public final ImageView ivVerify;

    /**
     * Stores the views without checks, because only bind calls it, and only after every lookup has
     * returned non-null.
     */
    private ActivityCodeRecognitionBinding(@NonNull LinearLayout rootView, @NonNull Button bt, @NonNull EditText et,
            @NonNull ImageView ivVerify) {
        this.rootView = rootView;
        this.bt = bt;
        this.et = et;
        this.ivVerify = ivVerify;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCodeRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach false, so the returned root has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCodeRecognitionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView separately keeps the flow the same
        // for both cases; with attachToParent true a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_code_recognition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCodeRecognitionBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // Lookups run bt, et, iv_verify; if et is missing, id equals R.id.et at the break and that
        // name goes into the exception.
        missingId: {
            id = R.id.bt;
            Button bt = ViewBindings.findChildViewById(rootView, id);
            if (bt == null) {
                break missingId;
            }

            id = R.id.et;
            EditText et = ViewBindings.findChildViewById(rootView, id);
            if (et == null) {
                break missingId;
            }

            id = R.id.iv_verify;
            ImageView ivVerify = ViewBindings.findChildViewById(rootView, id);
            if (ivVerify == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the layout root is not a LinearLayout.
            return new ActivityCodeRecognitionBinding((LinearLayout) rootView, bt, et, ivVerify);
        }
        // The message carries the resource name of the first absent ID, not its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
