/*
 * Keeps one SharedPreferences handle in a static field that the constructor sets. Setters write
 * through it with apply and the static getters read through it, so a MyPreference must be
 * constructed before any getter runs. Each setting has its own string key, which matches the JSON
 * field SkipActivity copies into it.
 */
package com.jaldevan.jojopala;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings fetched from Api.AdLoad, kept in the app's SharedPreferences so that the last
 * ones fetched hold at the next start; a value never fetched reads as an empty string.
 */
public class MyPreference {

    /**
     * Shared by every instance. Each construction replaces it, but the file name is fixed, so all
     * instances reach the same store.
     */
    private static SharedPreferences preferences;

    public MyPreference(Context context) {
        preferences = context.getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return preferences.getString(key, "");
    }

    private void set(String key, String value) {
        // apply updates the in-memory map at once and writes to disk later, so a get right after a
        // set already sees the new value; SkipActivityTest's polling loop relies on that.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Static, so screens can read settings without holding an instance. It still needs the field
     * that a constructor call has set.
     */
    public static String getGoogle() {
        return get("google");
    }

    public void setGoogle(String google) {
        set("google", google);
    }

    public static String getGoogleInter() {
        return get("googleInter");
    }

    public void setGoogleInter(String googleInter) {
        set("googleInter", googleInter);
    }

    public static String getGoogleBanner() {
        return get("googleBanner");
    }

    public void setGoogleBanner(String googleBanner) {
        set("googleBanner", googleBanner);
    }

    public static String getGoogleNativ() {
        return get("googleNativ");
    }

    public void setGoogleNativ(String googleNativ) {
        set("googleNativ", googleNativ);
    }

    public static String getFacebook() {
        return get("facebook");
    }

    public void setFacebook(String facebook) {
        set("facebook", facebook);
    }

    public static String getFacebookqreka() {
        return get("facebookqreka");
    }

    public void setFacebookqreka(String facebookqreka) {
        set("facebookqreka", facebookqreka);
    }

    public static String getStartapp() {
        return get("startapp");
    }

    public void setStartapp(String startapp) {
        set("startapp", startapp);
    }
}
