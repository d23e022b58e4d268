/*
 * An Activity that, when created, makes sure the default shared preferences hold the app's
 * internal files directory path under the key "internalMemoryPath", storing it if it is missing.
 * On a creation where the key already exists, it reads that path, and any stored "virtueVersion"
 * value, into fields.
 */
package net.melreno.paragonandroid.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class PreferenceHelper extends Activity {

    private static final String INTERNALMEMORYPATH = "internalMemoryPath";

    private SharedPreferences sharedPrefs;
    private static final String VIRTUEVERSION = "virtueVersion";
    private String internalMemoryPath;
    private String virtueVersion;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is the activity itself, so getContext returns null before onCreate has run.
        mContext = this;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // commit writes synchronously. On the run that stores the path the fields are not filled,
        // so getInternalMemoryPath returns null until onCreate runs again with the key present.
        if(!defaultSharedPreferences.contains(INTERNALMEMORYPATH)){
            SharedPreferences.Editor editor = defaultSharedPreferences.edit();
            editor.putString(INTERNALMEMORYPATH, getFilesDir().toString());
            editor.commit();
        }
        else{
            if(defaultSharedPreferences.contains(INTERNALMEMORYPATH))
                internalMemoryPath = defaultSharedPreferences.getString(INTERNALMEMORYPATH, "");
            if(defaultSharedPreferences.contains(VIRTUEVERSION))
                virtueVersion = defaultSharedPreferences.getString(VIRTUEVERSION,"");

        }
    }

    public String getInternalMemoryPath(){
        return internalMemoryPath;
    }

    public Context getContext(){
        return mContext;
    }

    /**
     * This returns the preference key name "virtueVersion", not the stored version value, which
     * sits in a private field that has no getter.
     */
    public static String getVIRTUEVERSION() {
        return VIRTUEVERSION;
    }
}
