/*
 * Keeps a list of confirmed URN strings in a private preferences file as one Gson JSON string
 * under CONFIRMURNLIST. saveConfirmUrnList writes it with apply, removeData deletes it with
 * commit, and getConfirmUrnKList parses it back.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SharedPreference {

    private static final String TAG = "SharedPreference";

    private static final String PREF_NAME = "paragon_duary";

    SharedPreferences pref;

    /**
     * Created once in the constructor and used only by removeData; saveConfirmUrnList opens its
     * own editor.
     */
    public SharedPreferences.Editor editor;
    Context _context;

    private static final String TOKEN_VALUE = "com.token";
    public static final String CONFIRMURNLIST = "CONFIRMURNLIST";

    public SharedPreference(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void removeData() {
        editor.remove(CONFIRMURNLIST);
        editor.commit();
    }

    /* Store a list strings */
    public void saveConfirmUrnList(ArrayList<String> list) {
        SharedPreferences.Editor editor = this.pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(CONFIRMURNLIST, json);
        editor.apply();
    }
    /* get the stored list from pref */
    public ArrayList<String> getConfirmUrnKList() {
        Gson gson = new Gson();
        String json = this.pref.getString(CONFIRMURNLIST, null);
        // The anonymous subclass keeps the generic type, so the elements come back as Strings.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // With nothing stored, json is null and Gson returns null, so callers get null rather than
        // an empty list.
        return gson.fromJson(json, type);
    }
}
