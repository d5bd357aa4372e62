/*
 * Shows a progress bar while two Volley requests run side by side: a form POST that fills the
 * shared Constant.item_radio list with Radio entries, and a GET that stores the active theme in
 * MyApplication.theme. Every outcome of either request ends in one call to startMainActivity,
 * whether the body parsed, failed to parse or the network failed. That method counts the calls in
 * the answers field and acts only on the second, so MainActivity opens once, whichever request
 * finishes last.
 */
package com.app.shoutcast.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.shoutcast.Config;
import com.app.shoutcast.R;
import com.app.shoutcast.database.prefs.SharedPref;
import com.app.shoutcast.models.Radio;
import com.app.shoutcast.utils.Constant;
import com.app.shoutcast.utils.Theme;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs two requests at once: the radio list and the theme. MainActivity opens once,
 * SPLASH_DURATION after both have answered.
 */
public class ActivitySplash extends AppCompatActivity {

    SharedPref sharedPref;
    ProgressBar progressBar;
    /**
     * Number of requests that have finished; Volley delivers listener callbacks on the main thread
     * by default, so the plain increments do not race.
     */
    int answers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sharedPref = new SharedPref(this);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // Both requests are only queued here, and their answers may arrive in either order.
        initAppConfiguration();

        carregarTema();
    }

    private void initAppConfiguration() {
        requestRadioConfig();
    }

    private void carregarTema() {
        RequestQueue queue = Volley.newRequestQueue(this);

        StringRequest request = new StringRequest(
                Request.Method.GET,
                Config.BASE_URL + "api-source1.php?porta=" + Config.PORTA + "&get_temas=true",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Temas", response);
                        try {


                            JSONArray themeArray = new JSONArray(response);
                            for (int i = 0; i < themeArray.length(); i++) {
                                JSONObject object = themeArray.getJSONObject(i);

                                // getString throws if status or temas is missing, which lands in
                                // the catch and still counts the answer; when several entries are
                                // marked ativo, the last one in the array wins.
                                if (object.getString("status").equals("ativo")) {

                                    MyApplication.theme = new Theme(object.getString("temas"));
                                }
                            }

                            startMainActivity();

                        } catch (JSONException j) {
                            j.printStackTrace();

                            startMainActivity();

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        startMainActivity();
                    }
                }
        );

        queue.add(request);
    }

    private void requestRadioConfig() {
        StringRequest stringRequestPost = new StringRequest(
                Request.Method.POST,
                Config.BASE_URL + "api-source1.php?porta=" + Config.PORTA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // An empty body skips parsing but still counts as this request's answer
                        // below.
                        if (response.length() > 0) {
                            Log.d("JSON_RESULT", response);
                            try {
                                JSONArray radioArray = new JSONArray(response);
                                for (int i = 0; i < radioArray.length(); i++) {
                                    JSONObject object = radioArray.getJSONObject(i);

                                    Radio radio = new Radio();
                                    // optString tolerates missing keys instead of throwing, so one
                                    // incomplete entry does not abort the loop.
                                    radio.setRadio_url(object.optString("radio_url"));
                                    radio.setRadio_name(object.optString("radio_name"));
                                    radio.setRadio_genre(object.optString("radio_genero"));
                                    radio.setBackground_image_url(Config.URL_IMAGE_BG + object.optString("radio_bg"));
                                    radio.setRadio_image_url(Config.URL_IMAGE_RADIO + object.optString("radio_image"));
                                    // Entries are appended to a static list, so the ones parsed
                                    // before a JSONException stay in it.
                                    Constant.item_radio.add(radio);
                                }
                            } catch (JSONException j) {
                                j.printStackTrace();
                            }

                        }

                        startMainActivity();
                    }
                },
                new Response.ErrorListener() {
                    // A network failure counts as an answer too, so the splash still moves on.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startMainActivity();

                    }
                }
        ) {
            // Sends get_radio=get_radio as the form body of the POST.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("get_radio", "get_radio");
                return params;
            }

        };

        RequestQueue queue = Volley.newRequestQueue(this.getApplication());
        queue.add(stringRequestPost);
    }

    private void startMainActivity() {
        // The first call raises the count to 1 and returns; the second raises it to 2 and goes on
        // to schedule the switch.
        if (++answers < 2) {
            return;
        }
        // The no-argument Handler posts to this thread's looper, the main one here; finish removes
        // the splash so Back does not return to it.
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }, Config.SPLASH_DURATION);
    }

}
