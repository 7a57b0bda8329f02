/*
 * Lists the titles of every row on the start screen by taking MainActivity through its create,
 * start and resume steps and printing each row's tv_titre text to standard output.
 */
package com.dramevan.soinsinfirmiers;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here: starts the launcher activity with the
 * manifest's application, as Android would, and prints the title of each row that the list shows.
 * Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.lv_fiche);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Asking the adapter for each position's view, rather than the list for its children,
            // reaches every row, including any the list has not laid out.
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_titre);
            System.out.println(title.getText());
        }
    }
}
