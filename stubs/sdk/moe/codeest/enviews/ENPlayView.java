// Stand-in for the animated play/pause view of moe.codeest enviews (moe.codeest.enviews.ENPlayView), served by no registry: a plain view
// in the player layouts (video_normal/video_land); nothing is drawn.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
