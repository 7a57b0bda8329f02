/*
 * Checks the quiz reached from MainActivity's drawer. Its five stored questions are imported once
 * and shown with their propositions, a right or wrong tap fills a coloured score line, a question
 * without a true proposition has no good response, generateindex visits every question, and two
 * saves to one file keep a single JSON array. storedCoup and answer take the expected answer from
 * a fresh Partie rather than from the screen.
 */
package com.dramevan.soinsinfirmiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.dramevan.soinsinfirmiers.data.quiz.DbManager;
import com.dramevan.soinsinfirmiers.data.quiz.InitDatabase;
import com.dramevan.soinsinfirmiers.data.quiz.objects.Proposition;
import com.dramevan.soinsinfirmiers.quizengine.Coup;
import com.dramevan.soinsinfirmiers.quizengine.Partie;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private static final int[] PROPOSITIONS = {R.id.tvp1, R.id.tvp2, R.id.tvp3, R.id.tvp4};

    private QuizActi openQuiz() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_qiz, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(QuizActi.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(QuizActi.class, intent).setup().get();
    }

    private String text(QuizActi quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /** The stored question with this text, with its propositions, or null. */
    private Coup storedCoup(String question) {
        for (Coup coup : new Partie().getListcoup())
            if (coup.getQuestion().getLibele().equals(question))
                return coup;
        return null;
    }

    /** Taps the proposition, waits for the score line, returns its background colour. */
    private int answer(QuizActi quiz, boolean good) throws InterruptedException {
        String question = text(quiz, R.id.tvlibele);
        String wanted = storedCoup(question).getGoodResponse().getLibele();
        for (int id : PROPOSITIONS) {
            // equals(wanted) == good picks the right proposition when good is true and the first
            // other one when it is false.
            if (text(quiz, id).equals(wanted) == good) {
                quiz.findViewById(id).performClick();
                break;
            }
        }
        TextView score = quiz.findViewById(R.id.tvscor);
        // Waits at most 100 × 20 ms, about 2 s, running the main looper's pending tasks after each
        // sleep, until the score line has text.
        for (int i = 0; i < 100 && score.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Answering must also move the quiz on to a different question.
        assertNotEquals(question, text(quiz, R.id.tvlibele));
        // The cast requires the score background to be a plain colour.
        return ((ColorDrawable) score.getBackground()).getColor();
    }

    @Test
    public void quizShowsAStoredQuestionAndImportsOnce() {
        QuizActi quiz = openQuiz();
        // The count is kept so that the second opening can be checked against it.
        int questions = DbManager.getInstance().getAllQuestion().size();
        assertEquals(5, questions);
        String question = text(quiz, R.id.tvlibele);
        Set<String> shown = new HashSet<>();
        for (int id : PROPOSITIONS)
            shown.add(text(quiz, id));
        Coup coup = storedCoup(question);
        assertNotNull(coup);
        Set<String> stored = new HashSet<>();
        for (Proposition p : coup.getPropositions())
            stored.add(p.getLibele());
        // Sets make the check ignore the order in which the screen shows the propositions.
        assertEquals(stored, shown);

        // Opening the quiz again must not import the questions a second time, so the count stays
        // the same.
        openQuiz();
        assertEquals(questions, DbManager.getInstance().getAllQuestion().size());
    }

    @Test
    public void goodAnswerScoresOnGreen() throws InterruptedException {
        QuizActi quiz = openQuiz();
        assertEquals(Color.GREEN, answer(quiz, true));
        // One right answer out of one gives the counts 1 and 1 in the score sentence.
        assertEquals("Score: 1 bonnes réponses sur 1 questions", text(quiz, R.id.tvscor));
    }

    @Test
    public void wrongAnswerScoresOnRed() throws InterruptedException {
        QuizActi quiz = openQuiz();
        assertEquals(Color.RED, answer(quiz, false));
        assertEquals("Score: 0 bonnes réponses sur 1 questions", text(quiz, R.id.tvscor));
    }

    @Test
    public void questionWithoutTrueHasNoGoodResponse() {
        Coup coup = new Partie().getListcoup().get(0);
        ArrayList<Proposition> none = new ArrayList<>();
        // Each proposition is copied with the same id, question and text, with only its truth set
        // to false.
        for (Proposition p : coup.getPropositions())
            none.add(new Proposition(p.getId(), p.getIdquestion(), p.getLibele(), false));
        coup.setPropositions(none);
        assertNull(coup.getGoodResponse());
    }

    @Test
    public void indexCyclesThroughEveryQuestion() {
        QuizActi quiz = openQuiz();
        Set<Integer> seen = new HashSet<>();
        // Five calls for five questions: only a cycle that visits each index once yields all of 0
        // to 4.
        for (int i = 0; i < 5; i++)
            seen.add(quiz.generateindex());
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2, 3, 4)), seen);
    }

    @Test
    public void savingTwiceToTheSameFileKeepsOneArray() throws Exception {
        // Source and destination name one file, so the read sees what both writes left.
        InitDatabase save = new InitDatabase(RuntimeEnvironment.getApplication());
        save.setFileSrc("sauvegarde.json");
        save.setFileDest("sauvegarde.json");
        // The first write passes true and the second false; afterwards the file must hold one
        // array of two objects, the second being {"q":2}.
        save.writeToLocaleFile("[{\"q\":1}]", true);
        save.writeToLocaleFile("[{\"q\":2}]", false);
        JSONArray saved = new JSONArray(save.readFromLocaleFile(RuntimeEnvironment.getApplication()));
        assertEquals(2, saved.length());
        assertEquals(2, saved.getJSONObject(1).getInt("q"));
    }
}
