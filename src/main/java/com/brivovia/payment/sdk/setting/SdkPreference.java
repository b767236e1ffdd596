/*
 * Keeps two SDK settings, an integer reset-UI flag and a string project value, in one private
 * SharedPreferences file. The file is opened lazily from the application context held in
 * SharedVars.context. Each accessor calls initPrefs first when the shared handle is still null, so
 * callers need no setup call. The setters are synchronized and write with commit, which blocks
 * until the value is stored.
 */
package com.brivovia.payment.sdk.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivovia.payment.sdk.SharedVars;

public class SdkPreference {

    private static final String TAG = "SdkPreference";
    private static final String PREF_NAME = "cn.uc.gamesdk.pref";
    private static final String KEY_RESET_UI = "cn.uc.gamesdk.resetui";
    private static final String KEY_REX_PROJ = "cn.uc.gamesdk.rexProj";
    /**
     * Created once and shared by every accessor; it stays null if SharedVars.context returns no
     * application context.
     */
    private static SharedPreferences prefs = null;

    public static int getResetUi() {
        if (prefs == null) {
            initPrefs();
        }

        // Yields 0 when the key has never been written.
        return prefs.getInt(KEY_RESET_UI, 0);
    }

    public static synchronized void setResetUi(int reset) {
        if (prefs == null) {
            initPrefs();
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_RESET_UI, reset);
        editor.commit();
    }

    public static synchronized void setRexProj(String rexProj) {
        if (prefs == null) {
            initPrefs();
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_REX_PROJ, rexProj);
        editor.commit();
    }

    public static String getRexProj() {
        if (prefs == null) {
            initPrefs();
        }

        // Yields an empty string when no project value has been stored.
        return prefs.getString(KEY_REX_PROJ, "");
    }


    //----------private-----------

    private static synchronized void initPrefs() {
        // The null test is repeated inside this synchronized method, so getters that raced past
        // their own unsynchronized checks still create the handle only once.
        if (prefs == null &&
                SharedVars.context.getApplicationContext() != null)
            prefs = SharedVars.context
                    .getApplicationContext()
                    .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
