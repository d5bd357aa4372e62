/*
 * Robolectric tests of the app's flow. Each test serves radio and theme answers from files in a
 * temporary folder through the local Panel server, then drives the main looper. Robolectric only
 * records started services, so the tests build RadioPlayerService themselves from the intents the
 * app sends. The radio list, theme and service instance are static and outlive a test, so setUp
 * resets them and tearDown destroys a service that is still alive.
 */
package com.app.shoutcast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.app.shoutcast.activities.ActivitySplash;
import com.app.shoutcast.activities.MainActivity;
import com.app.shoutcast.activities.MyApplication;
import com.app.shoutcast.database.prefs.SharedPref;
import com.app.shoutcast.models.Radio;
import com.app.shoutcast.services.RadioPlayerService;
import com.app.shoutcast.utils.Constant;
import com.app.shoutcast.utils.SleepTimeReceiver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.util.DataSource;

import panel.Panel;
import panel.Start;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    /**
     * The server resolves files under each request's porta value, so files here are read only when
     * the app asks with Config.PORTA.
     */
    Path station;
    Application context = RuntimeEnvironment.getApplication();
    ShadowApplication app = shadowOf(context);
    ServiceController<RadioPlayerService> service;

    @Before
    public void setUp() throws Exception {
        // Tests count radios exactly and check the theme for null, so both start empty.
        Constant.item_radio.clear();
        MyApplication.theme = null;
        // Every stream prepares, and each MediaPlayer the app creates is kept in Start.player for
        // the asserts.
        Start.playAnyStream();
        station = data.newFolder(Config.PORTA).toPath();
        // This default single empty radio is why launch(1) expects one radio.
        Files.writeString(station.resolve("radios.json"), "[{}]");
        // This points the server at this test's folder; the server itself starts only once.
        Panel.serve(data.getRoot().toPath());
    }

    @After
    public void tearDown() {
        // A test that already destroyed its service leaves getInstance null, so destroy is never
        // called twice.
        if (RadioPlayerService.getInstance() != null) {
            service.destroy();
        }
    }

    boolean mainActivityOpened() {
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once.
        Intent next = app.getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    // Launches the splash and waits, moving the clock, for the radios and MainActivity.
    void launch(int radios) throws Exception {
        Robolectric.buildActivity(ActivitySplash.class).setup();
        // The answers come over real HTTP on another thread, so the condition is polled instead of
        // checked once.
        assertTrue(Start.idleUntil(100, () -> Constant.item_radio.size() == radios && mainActivityOpened()));
    }

    @Test
    public void splashLoadsTheRadiosThenOpensMainActivityAfterTheDelay() throws Exception {
        // radio_genero, radio_bg and radio_image are the panel's keys for the genre and the image
        // file names. The second, empty entry checks what the loader does with missing keys.
        Files.writeString(station.resolve("radios.json"), "[{\"radio_url\": \"u\", \"radio_name\": \"n\","
                + " \"radio_genero\": \"g\", \"radio_bg\": \"bg.jpg\", \"radio_image\": \"1.png\"}, {}]");
        Files.writeString(station.resolve("temas.json"), "[{\"status\": \"ativo\", \"temas\": \"a\"}]");
        Robolectric.buildActivity(ActivitySplash.class).setup();
        // Both answers are in, with the clock still.
        assertTrue(Start.idleUntil(0, () -> Constant.item_radio.size() == 2 && MyApplication.theme != null));
        Radio radio = Constant.item_radio.get(0);
        assertEquals("n g u", radio.getRadio_name() + " " + radio.getRadio_genre() + " " + radio.getRadio_url());
        assertEquals(Config.URL_IMAGE_BG + "bg.jpg", radio.getBackground_image_url());
        assertEquals(Config.URL_IMAGE_RADIO + "1.png", radio.getRadio_image_url());
        // An entry without radio_image still gets the prefix rather than null.
        assertEquals(Config.URL_IMAGE_RADIO, Constant.item_radio.get(1).getRadio_image_url());

        // At half the splash duration nothing has started yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Config.SPLASH_DURATION / 2));
        assertNull(app.getNextStartedActivity());
        // At the full duration MainActivity must start, and only it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Config.SPLASH_DURATION / 2));
        assertTrue(mainActivityOpened());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void splashSetsTheLastActiveThemeAndSkipsAnAnswerThatIsNotJson() throws Exception {
        // With two active entries and one inactive entry, the last active entry must win.
        Files.writeString(station.resolve("temas.json"), "[{\"status\": \"ativo\", \"temas\": \"a\"},"
                + " {\"status\": \"ativo\", \"temas\": \"b\"}, {\"status\": \"inativo\", \"temas\": \"c\"}]");
        launch(1);
        assertEquals("b", MyApplication.theme.temas);

        MyApplication.theme = null;
        Constant.item_radio.clear();
        // An answer that is not JSON must still let the radios load and MainActivity open, and it
        // leaves the theme unset.
        Files.writeString(station.resolve("temas.json"), "<html>");
        launch(1);
        assertNull(MyApplication.theme);
    }

    // Opens MainActivity on two radios, and starts the service with what it sent, as Android would.
    MainActivity openMainActivity() {
        for (String name : new String[] {"One", "Two"}) {
            Radio radio = new Radio();
            radio.setRadio_name(name);
            radio.setRadio_genre(name + " genre");
            radio.setRadio_url("http://stream/" + name);
            Constant.item_radio.add(radio);
        }
        // onCreate sends its play intent only when Config.AUTOPLAY is on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        service = Robolectric.buildService(RadioPlayerService.class, app.getNextStartedService()).create().startCommand(0, 1);
        // Running the looper lets preparation finish, so the prepared listener starts the player.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    @Test
    public void mainActivityShowsTheFirstRadioAndPlaysIt() {
        // With the list still empty, onCreate returns before starting anything.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(app.getNextStartedService());

        MainActivity main = openMainActivity();
        assertEquals("One", ((TextView) main.findViewById(R.id.radio_name)).getText().toString());
        assertEquals("One genre", ((TextView) main.findViewById(R.id.radio_genre)).getText().toString());
        assertEquals(DataSource.toDataSource("http://stream/One"), shadowOf(Start.player).getDataSource());
        assertTrue(Start.player.isPlaying());
    }

    // Sends a media button event as Android does; returns what the receiver started.
    Intent press(int action) {
        // The key event is sent as an ordered broadcast, as Android sends media button events.
        context.sendOrderedBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)), null);
        shadowOf(getMainLooper()).idle();
        return app.getNextStartedService();
    }

    @Test
    public void aMediaButtonKeyDownTogglesPauseWhileTheServiceRuns() {
        // With no service running, a key down starts nothing, and a key up is ignored even while
        // the service runs.
        assertNull(press(KeyEvent.ACTION_DOWN));
        openMainActivity();
        assertNull(press(KeyEvent.ACTION_UP));
        // A key down while the service runs starts an intent that the same service takes under a
        // new start id. The first press pauses and the second resumes.
        service.withIntent(press(KeyEvent.ACTION_DOWN)).startCommand(0, 2);
        assertFalse(Start.player.isPlaying());
        service.withIntent(press(KeyEvent.ACTION_DOWN)).startCommand(0, 3);
        assertTrue(Start.player.isPlaying());
    }

    @Test
    public void theSleepTimerEndTurnsTheTimerOffAndStopsTheService() {
        openMainActivity();
        SharedPref sharedPref = new SharedPref(context);
        sharedPref.setSleepTime(true, 60000, 1);
        // The receiver finds the timer on and must turn the flag off.
        context.sendBroadcast(new Intent(context, SleepTimeReceiver.class));
        shadowOf(getMainLooper()).idle();
        assertFalse(sharedPref.getIsSleepTimeOn());

        // The receiver's intent stops the player and makes the service stop itself.
        service.withIntent(app.getNextStartedService()).startCommand(0, 2);
        assertFalse(Start.player.isPlaying());
        // Android ends a service that stopped itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // onDestroy cleared the instance, so tearDown skips this service.
        assertNull(RadioPlayerService.getInstance());
    }
}
