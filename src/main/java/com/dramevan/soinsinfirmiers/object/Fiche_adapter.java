/*
 * ArrayAdapter that draws each Fiche as a ListView row from the layout resource given to the
 * constructor, writing its title into the row. Rows are recycled: a view is inflated only when the
 * list offers none to reuse. Each inflated view carries a ViewHolder in its tag so its child views
 * are looked up once, not on every bind.
 */
package com.dramevan.soinsinfirmiers.object;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevan.soinsinfirmiers.R;

import java.util.ArrayList;

/**
 * Classe representant l'adapter de fiche
 * a l'usage de listview
 *
 */

public class Fiche_adapter extends ArrayAdapter<Fiche> {

    LayoutInflater vi;
    ViewHolder holder;
    int Resource;
    /**
     * getView reads items from this list by position directly rather than through getItem.
     */
    ArrayList<Fiche> liste;

    public Fiche_adapter(Context context, int resource, ArrayList<Fiche> objects) {
        super(context, resource, objects);

        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        liste = objects;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        View v = convertView;

        // A null convertView means no recycled row is available, so one is inflated and its views
        // are looked up and stored in the tag; otherwise the stored holder is reused.
        if (v == null) {
            holder = new ViewHolder();
            v = vi.inflate(Resource, null);

            holder.imageview = v.findViewById(R.id.ic_fiche);
            holder.tvtitre = v.findViewById(R.id.tv_titre);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }


        holder.tvtitre.setText(liste.get(position).getTitre());

        return v;
    }

    static class ViewHolder {
        public ImageView imageview;
        public TextView tvtitre;
    }

}
