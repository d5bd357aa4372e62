package com.app.shoutcast;

/**
 * Build-time settings for the app. The image URLs below are made by plain concatenation, so
 * BASE_URL must end with "/".
 */
public class Config {


    // change base url to your server public or local host url (or set the system property base.url)
    public static final String BASE_URL = System.getProperty("base.url", "https://radio-panel.example/app/");
    /**
     * ActivitySplash appends the server's file name, e.g. "bg.jpg" gives BASE_URL +
     * "upload/radio_bg/bg.jpg".
     */
    public static final String URL_IMAGE_BG = BASE_URL + "upload/radio_bg/"; // url to background image
    public static final String URL_IMAGE_RADIO = BASE_URL + "upload/"; // url to radio logo
    public static final String URL_IMAGE_MENU = BASE_URL + "upload/icone_menu/"; // url to menu icon
    public static final String URL_IMAGE_EQUIPE = BASE_URL + "upload/img_equipe/"; // url to team image


    /*
     --> true = load json from server
     */
    public static final boolean ENABLE_REMOTE_JSON = true;

    /**
     * Sent as the "porta" query parameter in both splash requests.
     */
    public static final String PORTA = "7254"; // ADD PORTA DA RADIO AQUI


    /**
     * Milliseconds to wait after both splash answers before opening MainActivity.
     */
    public static final int SPLASH_DURATION = 2000; // 2 sec.

    // value for connection timeout
    public static final int RADIO_TIMEOUT_CONNECTION = 10000; // millisecond
    // true for enable radio connection timeout
    public static final boolean ENABLE_RADIO_TIMEOUT = true;

    // false for disable album banner image on activity player
    public static final boolean ENABLE_ALBUM_ART = true;
    public static final boolean CIRCULAR_RADIO_IMAGE_ALBUM_ART = true; // show logo on album art?

    public static final boolean RESUME_RADIO_ON_PHONE_CALL = true; // resume radio after phone call
    public static final boolean AUTOPLAY = true; // play radio on app start?
    public static final boolean ENABLE_RTL_MODE = false; // enable rtl mode
    /**
     * These links are not final, so they can be reassigned at run time.
     */
    public static String SITE_URL = "https:///";
    public static String TV_URL = "http://stream-tv.example";
    public static String FACEBOOK_URL = "https://www.facebook.com/";
    public static String INSTAGRAM_URL = "https://www.instagram.com/";
    public static String YOUTUBE_URL = "http:///";
    public static String WHATSAPP_URL = "http://api.whatsapp.com";
    public static String TWITTER_URL = "https://twitter.com/";
    public static String POLITICA_URL = "https://hosting-terms.example/termos-de-uso/";
    public static final boolean MENU_HOME = true;
    public static final boolean HABILITAR_ALBUM = true; // habilitar albu¨ns que tocaram
}
