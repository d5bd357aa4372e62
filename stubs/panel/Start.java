/*
 * The app's start, with Robolectric as its host (not a test: the README's start command runs it).
 * Serves the panel stand-in from -Ddata (stubs/sample by default), launches ActivitySplash, opens
 * the MainActivity that it started with the service that this starts, and prints what came of it.
 */
package panel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.app.shoutcast.R;
import com.app.shoutcast.activities.ActivitySplash;
import com.app.shoutcast.activities.MainActivity;
import com.app.shoutcast.activities.MyApplication;
import com.app.shoutcast.models.Radio;
import com.app.shoutcast.services.RadioPlayerService;
import com.app.shoutcast.utils.Constant;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Start {

    public static MediaPlayer player;

    /** The device's part: plays any stream, and keeps the player that the app creates. */
    public static void playAnyStream() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
    }

    /** Runs the main looper, moving its clock by step ms a time, until done or 10 s pass. */
    public static boolean idleUntil(long step, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void start() throws Exception {
        Panel.serve(Paths.get(System.getProperty("data", "stubs/sample")));
        playAnyStream();
        Robolectric.buildActivity(ActivitySplash.class).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        idleUntil(100, () -> app.getNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent play = app.getNextStartedService();
        if (play != null) {
            Robolectric.buildService(RadioPlayerService.class, play).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Radios (" + Constant.item_radio.size() + "):");
        for (Radio radio : Constant.item_radio) {
            System.out.println("  " + radio.getRadio_name() + " | " + radio.getRadio_genre() + " | " + radio.getRadio_url());
        }
        System.out.println("Theme: " + (MyApplication.theme == null ? "none" : MyApplication.theme.temas));
        System.out.println("Main screen: " + ((TextView) main.findViewById(R.id.radio_name)).getText()
                + " | " + ((TextView) main.findViewById(R.id.radio_genre)).getText());
        System.out.println("Player: " + (player != null && player.isPlaying() ? "playing" : "not playing"));
    }
}
