/*
 * Stops playback when the sleep timer's broadcast arrives: it first clears the stored timer, then
 * sends the stop action to RadioPlayerService.
 */
package com.app.shoutcast.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.shoutcast.database.prefs.SharedPref;
import com.app.shoutcast.services.RadioPlayerService;

public class SleepTimeReceiver extends BroadcastReceiver {

    SharedPref sharedPref;

    @Override
    public void onReceive(Context context, Intent intent) {
        sharedPref = new SharedPref(context);
        // The reset runs only when a timer is marked on, so afterwards the saved state no longer
        // shows an active timer.
        if (sharedPref.getIsSleepTimeOn()) {
            sharedPref.setSleepTime(false, 0, 0);
        }

        Intent stopIntent = new Intent(context, RadioPlayerService.class);
        stopIntent.setAction("com.shoutcast.stm.acregospel.stop");
        context.startService(stopIntent);
    }
}
