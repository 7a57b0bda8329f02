/*
 * Wraps the quiz's ORMLite DAOs, all reached through one DbHelper, behind methods that never
 * throw. Each SQLException is printed and turned into -1 or an empty list, so a caller sees a
 * failed read the same as an empty table. Propositions are found again by the question id that
 * createQuestion returns, so that id is what belongs in their idquestion column.
 */
package com.dramevan.soinsinfirmiers.data.quiz;

import android.content.Context;

import com.dramevan.soinsinfirmiers.data.quiz.objects.Proposition;
import com.dramevan.soinsinfirmiers.data.quiz.objects.Question;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Process-wide singleton holding the quiz's one DbHelper. initInstance must run before
 * getInstance, which returns null until then.
 */
public class DbManager {
    private static DbManager dbManager;
    private DbHelper helper;

    // private constructor. The helper opens its database only on its first query.
    private DbManager(Context context) {
        helper = new DbHelper(context);
    }

    /**
     * Only the first call creates the instance; a later call, with any context, is ignored.
     */
    public static void initInstance(Context context) {
        if (dbManager == null) {
            dbManager = new DbManager(context);
        }
    }

    public static DbManager getInstance() {
        return dbManager;
    }

    /**
     * Returns the new question's id, or -1 when it could not be stored.
     */
    public long createQuestion(Question question) {
        try {
            helper.getQuestion_dao().create(question);
            // ORMLite's create writes the generated key back into the object, which is why the id
            // is read after the insert.
            return question.getId();
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void createProposition(Proposition proposition) {
        try {
            helper.getProposition_dao().create(proposition);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Proposition> getPropositionByIdQuestion(long idquestion) {
        try {
            // SelectArg passes the id as a bound parameter; idquestion must be the column name in
            // Proposition's table.
            return new ArrayList<>(helper.getProposition_dao().queryBuilder()
                    .where().eq("idquestion", new SelectArg(idquestion)).query());
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public ArrayList<Question> getAllQuestion() {
        try {
            // Copying into an ArrayList gives callers the same list type as on failure.
            return new ArrayList<>(helper.getQuestion_dao().queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
