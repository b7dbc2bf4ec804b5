/*
 * Starts a background thread that downloads Api.AdLoad, joins the body's lines, parses them as
 * JSON and writes seven string fields through MyPreference. The button and back only start other
 * screens and never wait for that thread, so the menu can open before the settings arrive.
 */
package com.jaldevan.jojopala;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Launcher screen: fetches the ad settings from Api.AdLoad into MyPreference, opens the menu from
 * its button, and leads to ExitActivity on back.
 */
public class SkipActivity extends AppCompatActivity {

    Button btnstart;
    MyPreference myPreference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skip_activity);
        btnstart = findViewById(R.id.btnstart);
        // Built before the fetch thread and before any screen the button opens, because
        // MyPreference's static getters read the store this constructor sets.
        myPreference = new MyPreference(this);

        // Fetched off the main thread; a failed fetch stores nothing, so the last settings hold.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(Api.AdLoad).openConnection();
                    // getInputStream throws on a refused connection or an HTTP error status, which
                    // lands in the catch below.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder body = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so a JSON body spread over several lines still
                    // parses as one string.
                    while ((line = reader.readLine()) != null) {
                        body.append(line);
                    }
                    reader.close();
                    JSONObject settings = new JSONObject(body.toString());
                    // getString throws JSONException when a key is missing and turns a JSON number
                    // such as 1 into "1". Keys stored before a missing one stay written; the ones
                    // after it are not.
                    myPreference.setGoogle(settings.getString("google"));
                    myPreference.setGoogleInter(settings.getString("googleInter"));
                    myPreference.setGoogleBanner(settings.getString("googleBanner"));
                    myPreference.setGoogleNativ(settings.getString("googleNativ"));
                    myPreference.setFacebook(settings.getString("facebook"));
                    myPreference.setFacebookqreka(settings.getString("facebookqreka"));
                    myPreference.setStartapp(settings.getString("startapp"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the menu whatever the state of the fetch; with nothing fetched, every
                // setting reads "", and SkipActivityTest shows the menu's ads are off then.
                Intent openmenu = new Intent(SkipActivity.this, DisplayAvtivity.class);
                startActivity(openmenu);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The exit screen is started before super.onBackPressed finishes this one;
        // SkipActivityTest checks both.
        Intent openexit = new Intent(SkipActivity.this, ExitActivity.class);
        startActivity(openexit);
        super.onBackPressed();
    }
}
