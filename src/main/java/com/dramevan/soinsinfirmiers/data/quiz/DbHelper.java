/*
 * Opens the quiz SQLite database through OrmLite and, when the database is first created, builds
 * the Question and Proposition tables and fills them from the bundled quiz.json asset. The import
 * walks a JSON array of question objects. It stores each question through DbManager, then stamps
 * the returned id on each of that question's propositions so they point back to it. The two DAO
 * getters create their DAO on first use and cache it in a field. onUpgrade has an empty body.
 */
package com.dramevan.soinsinfirmiers.data.quiz;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dramevan.soinsinfirmiers.data.quiz.objects.Proposition;
import com.dramevan.soinsinfirmiers.data.quiz.objects.Question;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DbHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Passed to the SQLiteOpenHelper together with DB_NAME; onCreate, and with it the JSON import,
     * runs only when no database with this name exists yet.
     */
    public static final int  DB_VERSION = 1;
    public static final String  DB_NAME = "databaseq.sqlite";

    /**
     * Null until the matching getter's first successful getDao call; after that the cached DAO is
     * returned.
     */
    Dao<Question,Integer> Question_dao = null;
    Dao<Proposition,Integer> Proposition_dao = null;

    private Context context;


    public DbHelper(Context context) {

        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // Tables must exist before importdat inserts into them; an SQLException here skips the
        // import and is only printed.
        try {
           TableUtils.createTable(connectionSource,Question.class);
           TableUtils.createTable(connectionSource,Proposition.class);
           importdat(context);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {

    }

    public Dao<Question, Integer> getQuestion_dao() {
        // If getDao throws, the field stays null, null is returned, and the next call tries again.
        if(Question_dao == null ){
            try {
                Question_dao = getDao(Question.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return Question_dao;
    }

    public Dao<Proposition, Integer> getProposition_dao() {
        if(Proposition_dao == null ){
            try {
                Proposition_dao = getDao(Proposition.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return Proposition_dao;
    }

    private void importdat(Context context){
        Log.e("import","importation des données");
        new InitDatabase(context);
        JSONArray array = InitDatabase.getJsonArray(context);
        Log.e("json importer",array.toString());
        // The asset reader returns an empty array when the asset cannot be read or parsed, so that
        // case inserts nothing.
        if(array!= null && array.length() >0 ){
            for(int i = 0; i<array.length();i++){

                // A JSONException abandons only the current question; anything already inserted
                // stays, e.g. a question whose "propositions" key is missing is stored without
                // choices.
                try {
                    JSONObject objquestion = array.getJSONObject(i);
                    Question q = new Question();

                    String libeleq  = objquestion.has("libele")?objquestion.getString("libele"):"";
                    q.setLibele(libeleq);
                    // Every imported question is worth 1 point.
                    q.setPoints(1);

                    // The returned id becomes idquestion on each proposition below, which is how
                    // Coup later finds them.
                    long idq = DbManager.getInstance().createQuestion(q);
                    /**
                     * creation des propositions
                     */

                    JSONArray listpro = objquestion.getJSONArray("propositions");

                    if(listpro!= null && listpro.length() > 0){
                        for(int j = 0 ; j<listpro.length();j++){

                            JSONObject objetp = listpro.getJSONObject(j);
                            Proposition p = new Proposition();
                            String libelep = objetp.has("libele")?objetp.getString("libele"):"";
                            // A choice without "istrue" is stored as a wrong answer.
                            boolean istrue = objetp.has("istrue")?objetp.getBoolean("istrue"):false;

                            p.setIdquestion(idq);
                            p.setLibele(libelep);
                            p.setIstrue(istrue);

                            DbManager.getInstance().createProposition(p);

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

    }

}
