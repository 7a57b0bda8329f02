/*
 * Shows a centred AlertDialog, unlike the library, which presents its content as a bottom sheet
 * rising from the screen's lower edge.
 */
package com.marcoscg.dialogsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for the dialog sheet library, which no registry serves: a dialog with a title, an
 * inflated layout on a background colour and two buttons in a colour. Each button calls its
 * listener, then closes the sheet.
 */
public class DialogSheet {

    public interface OnPositiveClickListener {
        void onClick(View view);
    }

    public interface OnNegativeClickListener {
        void onClick(View view);
    }

    private final Context context;
    private final AlertDialog.Builder builder;
    private View inflatedView;
    private int buttonsColor;

    public DialogSheet(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public DialogSheet setView(int layout) {
        inflatedView = LayoutInflater.from(context).inflate(layout, null);
        builder.setView(inflatedView);
        return this;
    }

    public DialogSheet setTitle(int title) {
        builder.setTitle(title);
        return this;
    }

    public DialogSheet setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public DialogSheet setBackgroundColorRes(int color) {
        inflatedView.setBackgroundColor(ContextCompat.getColor(context, color));
        return this;
    }

    public DialogSheet setButtonsColorRes(int color) {
        buttonsColor = ContextCompat.getColor(context, color);
        return this;
    }

    public View getInflatedView() {
        return inflatedView;
    }

    public DialogSheet setPositiveButton(int text, final OnPositiveClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        });
        return this;
    }

    public DialogSheet setNegativeButton(int text, final OnNegativeClickListener listener) {
        builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        });
        return this;
    }

    public void show() {
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(buttonsColor);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(buttonsColor);
    }
}
