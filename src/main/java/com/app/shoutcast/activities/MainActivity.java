/*
 * Shows the first radio of the shared Constant.item_radio list and, when Config.AUTOPLAY is on,
 * starts RadioPlayerService to play it. The list must be filled before onCreate runs. The intent's
 * action string and its radio_url extra are the exact values that
 * RadioPlayerService.onStartCommand compares and reads.
 */
package com.app.shoutcast.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.shoutcast.Config;
import com.app.shoutcast.R;
import com.app.shoutcast.models.Radio;
import com.app.shoutcast.services.RadioPlayerService;
import com.app.shoutcast.utils.Constant;

// Shows the first radio of the loaded list and, with AUTOPLAY, plays it. An empty list shows nothing.
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Returning here leaves the layout's texts as they are and starts no service.
        if (Constant.item_radio.isEmpty()) {
            return;
        }
        Radio radio = Constant.item_radio.get(0);
        ((TextView) findViewById(R.id.radio_name)).setText(radio.getRadio_name());
        ((TextView) findViewById(R.id.radio_genre)).setText(radio.getRadio_genre());

        if (Config.AUTOPLAY) {
            Intent intent = new Intent(this, RadioPlayerService.class);
            // This must match the play action in RadioPlayerService character for character, or
            // the service ignores the intent.
            intent.setAction("com.shoutcast.stm.acregospel.play");
            intent.putExtra("radio_url", radio.getRadio_url());
            // A second play request reaches the running service, which releases its old player
            // before playing this URL.
            startService(intent);
        }
    }
}
