package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.teltavo.modernlauncher.R;

/**
 * The settings panel's feedback row: opens a new mail titled with the app's name. The app names no
 * address, so the user fills it in. A device without a mail app starts nothing.
 */
class FeedbackClickListener implements View.OnClickListener {
    final Context context;

    FeedbackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name) + " " + context.getResources().getString(R.string.feedback));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
