/*
 * Lets scripts in a WebView show a toast (also logged) and open the system share chooser with the
 * page's text, a fixed subject and the app's store link. View_fiche registers an instance under
 * the name "Android" and passes itself as the context, which is used for the toasts and to start
 * the chooser.
 */
package com.dramevan.soinsinfirmiers.JSinterface;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class JSinterface {
    Context mContext;

    /** Instantiate the interface and set the context */
    public JSinterface(Context c) {
        mContext = c;
    }

    /** Show a toast from the web page */
    @JavascriptInterface
    public void showToast(String toast) {
        // The same text is also logged at error level under the tag "js".
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        Log.e("js",toast);
    }

    /**
     * Callable from page scripts as Android.share(...); it only forwards to shareText, which needs
     * mContext to be able to start an activity.
     */
    @JavascriptInterface
    public void share(String texte){
        shareText(texte);
    }


    //Methode de partage fonctionnel
    private void shareText(String texteAenvoyer) {
        String Subject = "Techniques de soins infirmiers";
        String appurl = "\n\n"+"https://play.google.com/store/apps/details?id=com.dramevan.soinsinfirmiers";

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,Subject);
        // The page text comes first, then a French invitation, then a blank line and the store
        // link; for example "Étape 1" is sent as "Étape 1 Suivez ce lien pour télécharger
        // l'application: " followed by the line break and the link.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, texteAenvoyer + " " + "Suivez ce lien pour télécharger l'application: " + appurl);
        mContext.startActivity(Intent.createChooser(sharingIntent, "Envoyez le les étapes"));
    }


}
