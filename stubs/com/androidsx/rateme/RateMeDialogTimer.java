package com.androidsx.rateme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the rate-me library, which no registry serves: counts the app's starts and keeps
 * the date of the first in SharedPreferences.
 */
public class RateMeDialogTimer {
    static final String PREFS = "rateme";
    static final String FIRST_START = "first_start";
    static final String STARTS = "starts";
    static final String ANSWERED = "answered";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void onStart(Context context) {
        SharedPreferences pref = prefs(context);
        SharedPreferences.Editor editor = pref.edit().putInt(STARTS, pref.getInt(STARTS, 0) + 1);
        if (!pref.contains(FIRST_START))
            editor.putLong(FIRST_START, System.currentTimeMillis());
        editor.commit();
    }

    /**
     * True once both the days since the first start and the starts are reached, until the user
     * answers the dialog.
     */
    public static boolean shouldShowRateDialog(Context context, int days, int starts) {
        SharedPreferences pref = prefs(context);
        long since = System.currentTimeMillis() - pref.getLong(FIRST_START, System.currentTimeMillis());
        return !pref.getBoolean(ANSWERED, false) && pref.getInt(STARTS, 0) >= starts
                && since >= days * 24L * 60 * 60 * 1000;
    }
}
