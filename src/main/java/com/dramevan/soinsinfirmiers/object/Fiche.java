/*
 * Plain data holder for a sheet entry: an id, a title and two URL strings for its content and
 * image. Fiche_adapter reads only the title when it draws a list row.
 */
package com.dramevan.soinsinfirmiers.object;

public class Fiche {

    private int id;
    private String titre,urlcontent,urlimage;

    public Fiche(int id, String titre, String urlcontent, String urlimage) {
        this.id = id;
        this.titre = titre;
        this.urlcontent = urlcontent;
        this.urlimage = urlimage;
    }

    /**
     * The id is not set here and stays 0.
     */
    public Fiche(String titre, String urlcontent, String urlimage) {
        this.titre = titre;
        this.urlimage = urlimage;
        this.urlcontent = urlcontent;
    }


    public Fiche(){

    }

    public int getId() {
        return id;
    }

    public String getTitre() {
        return titre;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrlcontent() {
        return urlcontent;
    }

    public void setUrlcontent(String urlcontent) {
        this.urlcontent = urlcontent;
    }

    public String getUrlimage() {
        return urlimage;
    }

    public void setUrlimage(String urlimage) {
        this.urlimage = urlimage;
    }
}
