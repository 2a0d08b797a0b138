// Stand-in for com.umeng.socialize.ShareAction (Umeng share SDK, not served by any registry). It answers
// as the SDK does when no sharing app is installed: open() shows the share board (a list of the
// display platforms); a tap on one goes to the board callback if set, else it is shared; share()
// shares to the set platform. Every share fails: the listener gets onError with a "not installed"
// message (on the main thread).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

public class ShareAction {
    private final Activity activity;
    private UMShareListener listener;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA platform;
    private BoardListener boardListener;

    public interface BoardListener {
        void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform);
    }

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setShareboardclickCallback(BoardListener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) names[i] = displayList[i].name();
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            if (boardListener != null) boardListener.onclick(new SnsPlatform(), displayList[which]);
            else shareTo(displayList[which]);
        }).show();
    }

    public void share() {
        shareTo(platform);
    }

    private void shareTo(SHARE_MEDIA target) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(target, new Throwable("没有安装" + target + "客户端")));
    }
}
