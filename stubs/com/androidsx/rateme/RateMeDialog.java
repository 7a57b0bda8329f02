/*
 * Builder passes the package and app names through fragment arguments to onCreateDialog; either
 * button commits the ANSWERED flag that RateMeDialogTimer.shouldShowRateDialog checks, and the
 * positive one then opens a market URI.
 */
package com.androidsx.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the rate-me library's dialog: asks to rate the app, opens its store page or
 * declines; either answer ends the showings.
 */
public class RateMeDialog extends DialogFragment {
    private static final String PACKAGE = "package";
    private static final String APP = "app";

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString(PACKAGE, packageName);
            args.putString(APP, appName);
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String packageName = getArguments().getString(PACKAGE);
        return new AlertDialog.Builder(getActivity())
                .setTitle("Noter " + getArguments().getString(APP))
                .setMessage("Vous aimez " + getArguments().getString(APP) + " ? Donnez-lui une note.")
                .setPositiveButton("Noter", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answered();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    }
                })
                .setNegativeButton("Non merci", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answered();
                    }
                })
                .create();
    }

    private void answered() {
        RateMeDialogTimer.prefs(getActivity()).edit().putBoolean(RateMeDialogTimer.ANSWERED, true).commit();
    }
}
