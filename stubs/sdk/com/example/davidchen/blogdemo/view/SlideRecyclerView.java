// Stand-in for com.example.davidchen.blogdemo.view.SlideRecyclerView (blog sample code, in no artifact):
// a plain RecyclerView; the rows' layouts show their edit and delete buttons inline.
package com.example.davidchen.blogdemo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
