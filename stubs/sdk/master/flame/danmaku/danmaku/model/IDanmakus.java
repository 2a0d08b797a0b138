// Stand-in for DanmakuFlameMaster's IDanmakus (master.flame.danmaku.danmaku.model), served by no registry.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
}
