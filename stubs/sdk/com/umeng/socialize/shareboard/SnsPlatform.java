// Stand-in for com.umeng.socialize.shareboard.SnsPlatform (Umeng share SDK, not served by any registry):
// the share board entry that was tapped (the app reads only the SHARE_MEDIA passed beside it).
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
