/*
 * Declares the controls of a media overlay: showing it, for a timeout or once over a view, hiding
 * it, and binding it to an anchor and a player.
 */
package com.cyvolix.ijkplayer.widget.media;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void show();

    void show(int timeout);

    void showOnce(View v);

    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaController.MediaPlayerControl player);
}
