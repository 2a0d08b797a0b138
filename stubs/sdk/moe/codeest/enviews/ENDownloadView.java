// Stand-in for the loading animation view of moe.codeest enviews (moe.codeest.enviews.ENDownloadView), served by no registry: a plain view
// in the player layouts (video_normal/video_land); nothing is drawn.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {
    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
