// Stand-in for com.umeng.socialize.media.UMWeb (Umeng share SDK, not served by any registry): a web page
// to share, with title, description and thumbnail. No share ever reaches an app here (ShareAction),
// so nothing is kept.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
