/*
 * OrmLite entity for one answer choice of a quiz question. idquestion holds the database id of the
 * owning Question and istrue marks a correct choice. DbHelper fills these from the quiz.json
 * asset, and Coup loads them by question id and judges answers by istrue.
 */
package com.dramevan.soinsinfirmiers.data.quiz.objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Proposition {

    /**
     * Assigned by the database on insert and written back into the object by OrmLite; a value set
     * beforehand is not kept.
     */
    @DatabaseField(generatedId = true)
    private long id;

    /**
     * Plain column, not declared as a foreign key, so nothing in the schema ties it to an existing
     * question.
     */
    @DatabaseField
    private long idquestion;

    @DatabaseField
    private String libele;

    @DatabaseField
    private boolean istrue;

    public Proposition(long id, long idquestion, String libele, boolean istrue) {
        this.id = id;
        this.idquestion = idquestion;
        this.libele = libele;
        this.istrue = istrue;
    }

    /**
     * OrmLite needs a no-argument constructor to build objects from rows.
     */
    public Proposition(){}

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdquestion() {
        return idquestion;
    }

    public void setIdquestion(long idquestion) {
        this.idquestion = idquestion;
    }

    public String getLibele() {
        return libele;
    }

    public void setLibele(String libele) {
        this.libele = libele;
    }

    public boolean istrue() {
        return istrue;
    }

    public void setIstrue(boolean istrue) {
        this.istrue = istrue;
    }

    @Override
    public String toString() {
        return "Proposition{" +
                "id=" + id +
                ", idquestion=" + idquestion +
                ", libele='" + libele + '\'' +
                ", istrue=" + istrue +
                '}';
    }
}
