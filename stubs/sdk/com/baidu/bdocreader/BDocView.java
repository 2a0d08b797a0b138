// Stand-in for com.baidu.bdocreader.BDocView (Baidu doc reader SDK, not served by any registry). Baidu's
// document rendering service is not rebuilt: the view checks the BDocInfo, then shows the document's
// title and one block per page ("n / total") in a vertical scroll, and reports to its
// OnDocLoadStateListener: onDocLoadFailed("BDOCINFO_CHECK_FAILED") when host, document id or token is
// missing, else onDocLoadComplete, then onCurrentPageChanged (1-based) for the start page and
// whenever scrolling brings another page to the middle of the view.
package com.baidu.bdocreader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class BDocView extends ScrollView {
    private static final float PAGE_TEXT_SP = 16;
    private final LinearLayout pages;
    private final int pageHeight;
    private OnDocLoadStateListener listener;
    private int pageCount;
    private int currentPage;

    public interface OnDocLoadStateListener {
        void onDocLoadComplete();

        void onDocLoadFailed(String errorDesc);

        void onCurrentPageChanged(int currentPage);
    }

    public BDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
        pageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 480, getResources().getDisplayMetrics());
    }

    public void setOnDocLoadStateListener(OnDocLoadStateListener listener) {
        this.listener = listener;
    }

    public void loadDoc(BDocInfo info) {
        new Handler(Looper.getMainLooper()).post(() -> {
            pages.removeAllViews();
            pageCount = 0;
            if (TextUtils.isEmpty(info.host) || TextUtils.isEmpty(info.docId) || TextUtils.isEmpty(info.token)) {
                if (listener != null) listener.onDocLoadFailed("BDOCINFO_CHECK_FAILED");
                return;
            }
            TextView title = new TextView(getContext());
            title.setText(info.docTitle);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            pages.addView(title);
            pageCount = Math.max(1, info.totalPage);
            for (int i = 1; i <= pageCount; i++) {
                TextView page = new TextView(getContext());
                page.setText(i + " / " + pageCount);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(TypedValue.COMPLEX_UNIT_SP, PAGE_TEXT_SP);
                pages.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight));
            }
            currentPage = Math.max(1, Math.min(pageCount, info.startPage));
            if (listener != null) {
                listener.onDocLoadComplete();
                listener.onCurrentPageChanged(currentPage);
            }
            post(() -> scrollTo(0, pages.getChildAt(currentPage).getTop()));
        });
    }

    /** Scales the page text: 1 is the normal size. */
    public void setFontSize(float scale) {
        for (int i = 1; i < pages.getChildCount(); i++) {
            ((TextView) pages.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, PAGE_TEXT_SP * scale);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pageCount == 0) return;
        int middle = t + getHeight() / 2 - pages.getChildAt(1).getTop();
        int page = Math.max(1, Math.min(pageCount, middle / pageHeight + 1));
        if (page != currentPage) {
            currentPage = page;
            if (listener != null) listener.onCurrentPageChanged(page);
        }
    }
}
