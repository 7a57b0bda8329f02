/*
 * Keeps one process-wide wrapper around a private SharedPreferences file: initInstance creates it
 * once, and getInstance hands it out. Its only stored value is a boolean flag under the key
 * AVOTER2.
 */
package com.dramevan.soinsinfirmiers.appconf;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    private static PrefManager prefManager;
    public static final String AVOTER = "com.dramevan.soinsinfirmiers.appconf.VOTE";
    public static final String AVOTER2 = "com.dramevan.soinsinfirmiers.appconf.VOTE2";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    AppSI appli;
    Context _context;
    // private constructor.
    private PrefManager(Context context) {
        _context = context;
        // The cast requires the application object to be an AppSI, otherwise it throws
        // ClassCastException.
        appli = (AppSI) _context.getApplicationContext();
        pref = _context.getSharedPreferences("com.dramevan.leDje", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.apply();

    }

    /**
     * Only the first call builds the instance, and later calls keep the first context; getInstance
     * returns null until this has run.
     */
    public static void initInstance(Context context) {
        if (prefManager== null) {
            // Create the instance
            prefManager = new PrefManager(context);
        }
    }

    public static PrefManager getInstance(){
        // Return the instance
        return prefManager;
    }

    public boolean getAvoter(){
        return pref.getBoolean(AVOTER2, false);
    }


    public void setAvoter(boolean vote){
        editor.putBoolean(AVOTER2,vote);
        // commit writes synchronously, so the flag is already stored when setAvoter returns.
        editor.commit();
    }




}
