// Stand-in for com.luck.pictureselector.LineWrapRadioGroup (PictureSelector's demo-app code, in no
// artifact): a RadioGroup (its one user, activity_main, only needs it to inflate).
package com.luck.pictureselector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class LineWrapRadioGroup extends RadioGroup {

    public LineWrapRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
