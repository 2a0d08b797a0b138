// Stand-in for com.example.davidchen.blogdemo.view.SlideRecyclerView (blog sample code, in no artifact):
// a RecyclerView whose rows slide sideways to show their menu. A row's first child is its content,
// the children after it (laid out to its right) are the menu; a horizontal swipe to the left opens
// it, a swipe back, a tap elsewhere or closeMenu() closes it.
package com.example.davidchen.blogdemo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    private final int touchSlop;
    private View openRow;
    private View touchedRow;
    private float downX, downY;
    private int downScroll;
    private boolean sliding;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void closeMenu() {
        if (openRow != null) openRow.scrollTo(0, 0);
        openRow = null;
    }

    private static int menuWidth(View row) {
        int width = 0;
        if (row instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) row;
            for (int i = 1; i < group.getChildCount(); i++) width += group.getChildAt(i).getWidth();
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                sliding = false;
                touchedRow = findChildViewUnder(e.getX(), e.getY());
                if (openRow != null && openRow != touchedRow) {
                    closeMenu();
                    return true;
                }
                downScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                if (touchedRow != null && menuWidth(touchedRow) > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding) return super.onTouchEvent(e);
        int menu = menuWidth(touchedRow);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int x = downScroll + (int) (downX - e.getX());
                touchedRow.scrollTo(Math.max(0, Math.min(menu, x)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = touchedRow.getScrollX() >= menu / 2;
                touchedRow.scrollTo(open ? menu : 0, 0);
                openRow = open ? touchedRow : null;
                sliding = false;
                break;
        }
        return true;
    }
}
