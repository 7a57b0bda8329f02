/*
 * Builds one game from every question DbManager returns, wrapping each in a Coup, which also loads
 * that question's choices. nombreQuestion is set to the question count at construction. The
 * setters change the list and the count independently of each other.
 */
package com.dramevan.soinsinfirmiers.quizengine;

import android.util.Log;

import com.dramevan.soinsinfirmiers.data.quiz.DbManager;
import com.dramevan.soinsinfirmiers.data.quiz.objects.Question;

import java.util.ArrayList;

/**
 * Classe representant une partie d'un jeu
 */
public class Partie {

    //liste des coups (questions) de cette partie
    private ArrayList<Coup> listcoup = new ArrayList<>();

    private int nombreQuestion;

    public Partie() {

        DbManager manager = DbManager.getInstance();

        ArrayList<Question> quesions = manager.getAllQuestion();

        this.nombreQuestion = quesions.size();

        // One Coup per question in the same order, so listcoup index i matches question i.
        for (int i = 0; i < nombreQuestion; i++) {

            Coup coup = new Coup(quesions.get(i));
            Log.e("coup", coup.getQuestion().getLibele());
            listcoup.add(coup);

        }

    }

    public ArrayList<Coup> getListcoup() {
        return listcoup;
    }

    public void setListcoup(ArrayList<Coup> listcoup) {
        this.listcoup = listcoup;
    }

    public int getNombreQuestion() {
        return nombreQuestion;
    }

    public void setNombreQuestion(int nombreQuestion) {
        this.nombreQuestion = nombreQuestion;
    }
}
