// Stand-in for GSYVideoPlayer's Exo2 player manager (tv.danmaku.ijk.media.exo2), served by no registry.
// Only a name handed to PlayerFactory.setPlayManager: playback goes through android.media.MediaPlayer.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
