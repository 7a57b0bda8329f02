/*
 * Holds one turn of a quiz: a question and its answer choices, which are loaded through DbManager
 * once in the constructor. checkResponse judges a chosen proposition only by its own istrue flag.
 * getGoodResponse returns the first proposition marked true, or null when none is.
 */
package com.dramevan.soinsinfirmiers.quizengine;

import com.dramevan.soinsinfirmiers.data.quiz.DbManager;
import com.dramevan.soinsinfirmiers.data.quiz.objects.Proposition;
import com.dramevan.soinsinfirmiers.data.quiz.objects.Question;

import java.util.ArrayList;

/**
 * Class montrant une question et ses ressources
 * ainsi qu'une méthode pour vérifier solution
 */
public class Coup {

    private DbManager manager = DbManager.getInstance();

    private Question question;
    private ArrayList<Proposition> propositions;

    public Coup(Question question) {
        this.question = question;
        // The question must already carry its database id, since the choices are looked up by it.
        propositions = manager.getPropositionByIdQuestion(question.getId());
    }

    /**
     * The choice is not checked against this question's own propositions.
     */
    public boolean checkResponse(Proposition propositionchoisi) {
        return propositionchoisi.istrue();
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public ArrayList<Proposition> getPropositions() {
        return propositions;
    }

    public void setPropositions(ArrayList<Proposition> propositions) {
        this.propositions = propositions;
    }

    public Proposition getGoodResponse(){

        // When several choices are marked true, the first in list order is returned.
        for(Proposition proposition :propositions){
            if(proposition.istrue()){
                return proposition;
            }
        }

        return null;
    }
}
