/*
 * Reads and writes the private "setting" preferences file. setSleepTime stores the timer's three
 * values in one edit, and getIsSleepTimeOn reads the flag back.
 */
package com.app.shoutcast.database.prefs;

import android.content.Context;
import android.content.SharedPreferences;

// The app's saved settings: the sleep timer, on or off, with its time and its id.
public class SharedPref {

    SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public void setSleepTime(boolean isTimerOn, long sleepTime, int id) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after this in the same process sees the new values.
        sharedPreferences.edit()
                .putBoolean("isTimerOn", isTimerOn)
                .putLong("sleepTime", sleepTime)
                .putInt("sleepTimeId", id)
                .apply();
    }

    public boolean getIsSleepTimeOn() {
        // This is false when no timer was ever saved.
        return sharedPreferences.getBoolean("isTimerOn", false);
    }
}
