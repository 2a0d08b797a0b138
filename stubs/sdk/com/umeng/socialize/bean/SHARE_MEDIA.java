// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK, not served by any registry):
// the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SMS, EMAIL, MORE, FLICKR, FOURSQUARE, TUMBLR, POCKET, PINTEREST, INSTAGRAM,
    GOOGLEPLUS, YNOTE, EVERNOTE
}
