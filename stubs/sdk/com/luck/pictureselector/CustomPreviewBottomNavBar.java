// Stand-in for com.luck.pictureselector.CustomPreviewBottomNavBar (PictureSelector's demo-app code, in no
// artifact): the picker's PreviewBottomNavBar, as layout ps_custom_fragment_preview names it.
package com.luck.pictureselector;

import android.content.Context;
import android.util.AttributeSet;

import com.luck.picture.lib.widget.PreviewBottomNavBar;

public class CustomPreviewBottomNavBar extends PreviewBottomNavBar {
    public CustomPreviewBottomNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
