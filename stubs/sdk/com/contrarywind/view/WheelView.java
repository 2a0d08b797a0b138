// Stand-in for com.contrarywind.view.WheelView (Android-PickerView's wheelview, not served by any registry):
// a vertical wheel that shows the adapter's items around the current one. Dragging turns it item by
// item, a tap on a row above or below the centre turns to that row; when the finger lifts, the
// index it settled on goes to the OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic;
    private int currentItem;
    private int downItem;
    private float downY;
    private float offset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is fixed at 18sp, whereas the library's wheel lets callers change it
        // through setTextSize.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2.4f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The index of item i on this wheel (wrapped when cyclic, else kept at the ends). */
    private int normalize(int i) {
        int n = count();
        if (n == 0) return 0;
        return cyclic ? ((i % n) + n) % n : Math.max(0, Math.min(n - 1, i));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1 && n > 0; k++) {
            int i = currentItem + k;
            if (!cyclic && (i < 0 || i >= n)) continue;
            float y = centerY + k * itemHeight + offset;
            paint.setColor(k == 0 ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(String.valueOf(adapter.getItem(normalize(i))), getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return super.onTouchEvent(event);
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int steps = Math.round(-dy / itemHeight);
                currentItem = normalize(downItem + steps);
                offset = currentItem == downItem + steps || cyclic ? dy + steps * itemHeight : 0;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                currentItem = downItem;
                offset = 0;
                invalidate();
                break;
            // When the finger lifts, the wheel snaps at once to the item the drag reached and
            // reports it. The library's wheel instead keeps turning under fling inertia and eases
            // to the centred item before it reports.
            case MotionEvent.ACTION_UP:
                if (Math.abs(dy) < touchSlop) {
                    currentItem = normalize(downItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                }
                offset = 0;
                invalidate();
                if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(currentItem);
                break;
        }
        return true;
    }
}
