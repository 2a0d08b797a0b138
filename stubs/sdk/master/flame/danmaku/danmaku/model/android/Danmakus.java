// Stand-in for DanmakuFlameMaster's Danmakus (master.flame.danmaku.danmaku.model.android), served by no registry:
// an empty danmaku collection.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
}
