/*
 * Stores care-procedure sheets (title, content page path, image page path) in a local SQLite table
 * and turns rows back into Fiche objects. open() must run before any insert or query, because
 * every other method uses sdb, which stays null until then; close() releases it. isempty counts
 * the rows so a caller can decide whether to seed the table with insertobject, which adds the
 * built-in sheets pointing into the app's assets.
 */
package com.dramevan.soinsinfirmiers.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dramevan.soinsinfirmiers.object.Fiche;

import java.util.ArrayList;

public class Dbfiche {
    protected static final String NOM = "ficherdatab.db";
    protected static final int VERSION = 1;
    public static final String Tablefiche = "tablefiche";
    public static final String id = "id";//colonne 1
    public static final String titre = "titre";//colonne 2
    public static final String urlcontent = "urlcontent";//colonne 3
    public static final String urlimage = "urlimage"; //colonne 4

    /**
     * Columns are declared in the order id, titre, urlcontent, urlimage, and selectfiche and
     * selectall read them back by cursor index 0 to 3 in that same order.
     */
    public static final String createtable = "CREATE TABLE "+Tablefiche+"(" +
            id + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            titre + " TEXT, "+
            urlcontent + " TEXT, "+
            urlimage + " TEXT);";

    public static final String droptable = "DROP TABLE IF EXISTS "+Tablefiche+";";
    protected SQLiteDatabase sdb = null;
    protected Dbfiche_helper helper = null;

    public Dbfiche(Context context){
        helper = new Dbfiche_helper(context, NOM, null, VERSION);
    }

    /**
     * The handle from the helper is kept in sdb so that the later insert, query and close calls
     * all use it.
     */
    public SQLiteDatabase open(){
        sdb = helper.getWritableDatabase();
        return sdb;
    }

    public void close() {
        sdb.close();
    }

    public SQLiteDatabase getDb() {
        return sdb;
    }

    /**
     * The id is left out so SQLite assigns the next AUTOINCREMENT value; the result of insert is
     * not checked.
     */
    public void inssert(Fiche f) {
        ContentValues value = new ContentValues();
        value.put(titre, f.getTitre());
        value.put(urlcontent, f.getUrlcontent());
        value.put(urlimage, f.getUrlimage());
        sdb.insert(Tablefiche, null, value);
    }



    public Fiche selectfiche(int index){
        Fiche f = null;
        // The index is bound as a text parameter, and the INTEGER key's affinity makes "3" match
        // id 3; if no row has that id, the cursor is empty and null is returned.
        String sql = "SELECT * FROM " + Tablefiche + " WHERE id=?";
        Cursor c = sdb.rawQuery(sql, new String[]{String.valueOf(index)});

        // si trouve
        if (c.moveToFirst()) {
            f = new Fiche(c.getInt(0), c.getString(1), c.getString(2), c.getString(3));
        }
        c.close();

        return f;
    }


    public ArrayList<Fiche> selectall(){
        ArrayList<Fiche> liste = new ArrayList<Fiche>();
        String sql = "SELECT * FROM " + Tablefiche;
        Cursor c = sdb.rawQuery(sql, null);

        // moveToNext starting from before the first row visits each row once, so an empty table
        // gives an empty list, not null.
        while (c.moveToNext()) {
            Fiche f = new Fiche(c.getInt(0), c.getString(1), c.getString(2), c.getString(3));
            liste.add(f);
        }
        c.close();

        return liste;
    }


    public boolean isempty(Context context) {
        String sql = "SELECT * FROM "+Tablefiche;
        Cursor c=sdb.rawQuery(sql, null);
        int count = c.getCount();
        c.close();
        // The threshold is nine rows, not zero: 0 to 8 rows give true, and a fully seeded table of
        // 17 rows gives false.
        if(count < 9){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Each call adds all seventeen rows again, since no column is unique; in a table that has
     * never held rows they get ids 1 to 17 in the listed order.
     */
    public void insertobject(){

        // Every path points into the assets folder fiche/, and sheet n uses url_fn.html for its
        // content and url_imn.html for its image.
        String Bnet = "file:///android_asset/fiche/";
        Fiche f1 = new Fiche("Lavage des mains",Bnet+"url_f1.html", Bnet+"url_im1.html");
        Fiche f2 = new Fiche("Port et retrait des gants",Bnet+"url_f2.html", Bnet+"url_im2.html");
        Fiche f3 = new Fiche("Faire un lit vide",Bnet+"url_f3.html", Bnet+"url_im3.html");
        Fiche f4 = new Fiche("Change des différents éléments de la literie",Bnet+"url_f4.html", Bnet+"url_im4.html");
        Fiche f5 = new Fiche("Position du malade dans le lit",Bnet+"url_f5.html", Bnet+"url_im5.html");
        Fiche f6 = new Fiche("Prendre la température",Bnet+"url_f6.html", Bnet+"url_im6.html");
        Fiche f7 = new Fiche("Prendre la respiration",Bnet+"url_f7.html", Bnet+"url_im7.html");
        Fiche f8 = new Fiche("Prendre le pouls"  ,Bnet+"url_f8.html",   Bnet+"url_im8.html");
        Fiche f9 = new Fiche("Prendre la tension artérielle",Bnet+"url_f9.html",   Bnet+"url_im9.html");
        Fiche f10 = new Fiche("Injections parenterales: Préparation",Bnet+"url_f10.html",   Bnet+"url_im10.html");
        Fiche f11 = new Fiche("Injections parenterales:Injections intramusculaire",Bnet+"url_f11.html",   Bnet+"url_im11.html");
        Fiche f12 = new Fiche("Injections parenterales:Injection sous-cutanée",Bnet+"url_f12.html",   Bnet+"url_im12.html");
        Fiche f13 = new Fiche("Injections parenterales:Injections intra-dermique",Bnet+"url_f13.html",   Bnet+"url_im13.html");
        Fiche f14 = new Fiche("Injections parenterales:Injections intraveineuse",Bnet+"url_f14.html",   Bnet+"url_im14.html");
        Fiche f15 = new Fiche("Délimitation des sites d'injections IM",Bnet+"url_f15.html",  Bnet+"url_im15.html");
        Fiche f16 = new Fiche("Perfusion intraveineuse",Bnet+"url_f16.html",  Bnet+"url_im16.html");
        Fiche f17 = new Fiche("Pansement"  ,Bnet+"url_f17.html",  Bnet+"url_im17.html");

        inssert(f1);
        inssert(f2);
        inssert(f3);
        inssert(f4);
        inssert(f5);
        inssert(f6);
        inssert(f7);
        inssert(f8);
        inssert(f9);
        inssert(f10);
        inssert(f11);
        inssert(f12);
        inssert(f13);
        inssert(f14);
        inssert(f15);
        inssert(f16);
        inssert(f17);
    }


}
