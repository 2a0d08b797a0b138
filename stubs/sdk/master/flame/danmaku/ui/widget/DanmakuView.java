// Stand-in for DanmakuFlameMaster's danmaku view (master.flame.danmaku.ui.widget.DanmakuView), served by no registry: a plain view
// in the player layouts (video_normal/video_land); nothing is drawn.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {
    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
