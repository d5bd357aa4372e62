package com.app.shoutcast.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class MediaButtonIntentReceiver extends BroadcastReceiver {
    /**
     * On a media button press, asks the running radio service to toggle
     * between play and pause.
     *
     * @param context The {@link Context} in which the receiver is running.
     * @param intent The intent being received.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores any broadcast that is not a media button press.
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null) {
            return;
        }

        // Acts only on key-down, so one press with its key-up toggles once. It does nothing while
        // the service instance is null, so a stopped player is not started.
        if (event.getAction() == KeyEvent.ACTION_DOWN && RadioPlayerService.getInstance() != null) {
            Intent startIntent = new Intent(context, RadioPlayerService.class);
            startIntent.setAction("com.shoutcast.stm.acregospel.togglepause");
            context.startService(startIntent);
        }
        // Ends the ordered broadcast for lower-priority receivers, even when nothing was toggled.
        abortBroadcast();
    }
}
