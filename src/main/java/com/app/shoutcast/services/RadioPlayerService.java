/*
 * Runs at most one MediaPlayer, driven by started-service intents. A play action replaces any
 * player with a new one for the intent's radio_url, togglepause flips between pause and start, and
 * stop releases the player and ends the service. onCreate sets the static instance and onDestroy
 * clears it, so getInstance tells other code whether the service is alive. Binding is not offered.
 */
package com.app.shoutcast.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

// Plays a radio's stream. getInstance() is the running service, and null once it has ended.
public class RadioPlayerService extends Service {

    private static RadioPlayerService instance;
    /**
     * This is null when no stream is loaded; release() sets it back to null.
     */
    MediaPlayer mediaPlayer;

    public static RadioPlayerService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if ("com.shoutcast.stm.acregospel.play".equals(action)) {
            // Freeing the old player first means two streams never play at once.
            release();
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(intent.getStringExtra("radio_url"));
                // prepareAsync returns at once, and the stream starts only when this listener runs
                // after preparation.
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if ("com.shoutcast.stm.acregospel.togglepause".equals(action) && mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        } else if ("com.shoutcast.stm.acregospel.stop".equals(action)) {
            release();
            // After stopSelf, Android destroys the service, so onDestroy runs and clears instance.
            stopSelf();
        }
        // If the process is killed, Android does not restart the service.
        return START_NOT_STICKY;
    }

    /**
     * A second call finds null and does nothing, which lets both stop and onDestroy call it.
     */
    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
