package com.garlafen.dtdc.riderapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Keeps lists of objects in the app's shared preferences, each list as one JSON array under its
 * key.
 */
public class TinyDB {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public TinyDB(Context context) {
        preferences = RiderUtils.getSharedPrefs(context.getApplicationContext());
    }

    public void putListObject(String key, ArrayList<?> objects) {
        preferences.edit().putString(key, gson.toJson(objects)).apply();
    }

    /**
     * The list stored under the key, each element read back as mClass; empty when nothing is
     * stored.
     */
    public ArrayList<Object> getListObject(String key, Class<?> mClass) {
        ArrayList<Object> objects = new ArrayList<>();
        String json = preferences.getString(key, null);
        if (json == null) {
            return objects;
        }
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            objects.add(gson.fromJson(element, mClass));
        }
        return objects;
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
