/*
 * Maps one quiz question onto an ORMLite table of three columns: the generated id, the text in
 * libele and its points.
 */
package com.dramevan.soinsinfirmiers.data.quiz.objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One quiz question; its propositions point to it through their idquestion.
 */
@DatabaseTable
public class Question {

    /**
     * Assigned by the database on insert and 0 until then.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String libele;

    @DatabaseField
    private int points;

    /**
     * ORMLite builds each object it reads from the table through this no-argument constructor,
     * then fills the fields.
     */
    public Question(){}

    public long getId() {
        return id;
    }

    public String getLibele() {
        return libele;
    }

    public void setLibele(String libele) {
        this.libele = libele;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
