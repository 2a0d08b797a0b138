// Stand-in for com.luck.pictureselector.CustomPreviewTitleBar (PictureSelector's demo-app code, in no
// artifact): the picker's PreviewTitleBar, as layout ps_custom_fragment_preview names it.
package com.luck.pictureselector;

import android.content.Context;
import android.util.AttributeSet;

import com.luck.picture.lib.widget.PreviewTitleBar;

public class CustomPreviewTitleBar extends PreviewTitleBar {
    public CustomPreviewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
