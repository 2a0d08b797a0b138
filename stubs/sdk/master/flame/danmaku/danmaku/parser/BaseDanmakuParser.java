// Stand-in for DanmakuFlameMaster's BaseDanmakuParser (master.flame.danmaku.danmaku.parser), served by no registry.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {
    protected abstract IDanmakus parse();
}
