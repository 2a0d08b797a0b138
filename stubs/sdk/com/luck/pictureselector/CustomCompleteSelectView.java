// Stand-in for com.luck.pictureselector.CustomCompleteSelectView (PictureSelector's demo-app code, in no
// artifact): the picker's CompleteSelectView, as layout ps_custom_fragment_preview names it.
package com.luck.pictureselector;

import android.content.Context;
import android.util.AttributeSet;

import com.luck.picture.lib.widget.CompleteSelectView;

public class CustomCompleteSelectView extends CompleteSelectView {
    public CustomCompleteSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
