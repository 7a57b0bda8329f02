/*
 * Moves quiz data as JSON arrays. The static getJsonArray reads the quiz.json asset whole and
 * parses it, falling back to an empty array. The instance methods read and rewrite a JSON array
 * file in the app's external Documents directory. writeToLocaleFile reads the current array
 * through readFromLocaleFile, appends the new one with concatArray and writes the merged result.
 * Both instance methods build their File from fileSrc or fileDest, which stay null until their
 * setters are called. writeToLocaleFile also needs a context, given by constructor or setContext.
 * Errors are caught and printed, never thrown to the caller.
 */
package com.dramevan.soinsinfirmiers.data.quiz;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;

public class InitDatabase {

    /**
     * Names inside the external Documents directory: readFromLocaleFile reads fileSrc,
     * writeToLocaleFile writes fileDest.
     */
    private String fileDest,fileSrc;
    private Context context;


    /**
     * Leaves context null, so setContext is needed before writeToLocaleFile.
     */
    public InitDatabase(){

    }

    public InitDatabase(Context context) {
        this.context = context;
    }

    /**
     * ecrire dans le fichier de sauvegarde
     * @param jsonBody_string
     * @param nouveau
     */
    public void writeToLocaleFile(String jsonBody_string, boolean nouveau) {
        FileOutputStream outputStream = null;
        try {
            Log.e("local", "1");
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileDest);
            Log.e("local", "2");
            // With nouveau true the file is truncated at once; with false it is kept until the
            // current content has been read, and the merged array then replaces it.
            outputStream = new FileOutputStream(file, !nouveau);
            Log.e("local", "3");
            Log.e("local", readFromLocaleFile(context));
            // readFromLocaleFile gives "[]" for an empty file but "" for a missing or unreadable
            // one; the JSONArray constructor throws on "", and the catch then skips the write.
            JSONArray contenu_actuel = new JSONArray(readFromLocaleFile(context)); // récupère le contenu courant
            Log.e("local", "4");
            // The current content comes first, e.g. current [A,B] plus new [C] gives [A,B,C]; a
            // current [] yields the new array unchanged.
            JSONArray contenu_a_ecrire = concatArray(contenu_actuel, new JSONArray(jsonBody_string)); // dois retourne non null
            Log.e("local", "5");
            // Emptying the file first keeps append mode from leaving the old bytes ahead of the
            // merged array, which already contains them.
            outputStream.getChannel().truncate(0);
            outputStream.write(contenu_a_ecrire.toString().getBytes());
            Log.e("local", "6");
            outputStream.close();
            Log.e("local", "7");
            Log.d("écriture", "Fichier sauvegarder");
        } catch (Exception e) {
            Log.d("écriture", "cought");
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * lecture du fichier local de sauvegarde
     * @param context
     * @return
     */
    public String readFromLocaleFile(Context context) {
        Log.e("localread", "1");
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileSrc);
        Log.e("localread", "2");

        Log.e("localread", "3");
        StringBuilder content = new StringBuilder();
        FileInputStream fis = null;
        try {
            Log.e("localread", "4");
            fis = new FileInputStream(file);
            Log.e("localread", "5");
            // The byte count is used as the file length; an empty file reports 0 and is returned
            // as "[]" so callers can parse it as an empty array.
            int dispo = fis.available();
            if (dispo == 0) return content.append("[]").toString();
            Log.e("localread", "" + dispo);
            byte[] input = new byte[dispo];
            Log.e("localread", "6");
            while (fis.read(input) != -1) {
            }
            Log.e("localread", "7");
            // Bytes are decoded with the platform default charset.
            content.append(new String(input));
            Log.e("localread", "8");
        }

        catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        catch(IOException e)

        {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }

        // A missing file or an I/O error leaves the builder empty, so "" is returned.
        return content.toString();

    }

    /**
     * lecture du fichier quiz.json depuis les assets
     * @param context
     * @return
     */

    public static JSONArray getJsonArray(Context context) {
        BufferedReader reader = null;
        String retour = "";
        try {

            // open the asset, create a reader and a JSON object
            // for parsing the result
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("quiz.json")));

            // do reading, usually loop until end of file reading
            String mLine;
            // Lines are joined without separators; JSON tolerates this because a line break can
            // only be whitespace between tokens.
            while ((mLine = reader.readLine()) != null) {
                //process line
                retour += mLine;
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        // Starting from an empty array means the caller never gets null: an unreadable asset
        // leaves retour as "", its parse fails, and this array is returned.
        JSONArray array = new JSONArray();
        try {
            array = new JSONArray(retour);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Copies every element of both arrays into a new array, in order; getJSONObject throws
     * JSONException if any element is not an object.
     */
    private JSONArray concatArray(JSONArray arr1, JSONArray arr2) throws JSONException {
        Log.e("contenu actuel", arr1.length() + "");
        // Returns arr2 itself rather than a copy when there is nothing to prepend.
        if (arr1.length() == 0) return arr2;
        JSONArray result = new JSONArray();
        for (int i = 0; i < arr1.length(); i++) {
            result.put(arr1.getJSONObject(i));
        }

        for (int i = 0; i < arr2.length(); i++) {
            result.put(arr2.getJSONObject(i));
        }

        return result;
    }

    public String getFileDest() {
        return fileDest;
    }

    public void setFileDest(String fileDest) {
        this.fileDest = fileDest;
    }

    public String getFileSrc() {
        return fileSrc;
    }

    public void setFileSrc(String fileSrc) {
        this.fileSrc = fileSrc;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
