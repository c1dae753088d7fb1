/*
 * Next button of the security question page. It reads SecondConfigureFragment's two fields, then
 * writes and navigates through ConfigureActivity's static context and viewPager.
 */
package com.teltavo.modernlauncher.hiddenapps.fragments;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.hiddenapps.activities.ConfigureActivity;

/**
 * Saves the security question and answer when neither is empty, then moves to the last page,
 * which shows the saved question.
 */
class QuestionNextClickListener implements View.OnClickListener {
    final SecondConfigureFragment owner;

    QuestionNextClickListener(SecondConfigureFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Context context = ConfigureActivity.context;
        String question = owner.questionField.getText().toString();
        String answer = owner.answerField.getText().toString();
        // Only empty strings are rejected. Nothing is trimmed, so a question or answer made only
        // of spaces passes.
        if (question.isEmpty() || answer.isEmpty()) {
            Toast.makeText(context, context.getResources().getString(R.string.enterQuestionAndAnswer), Toast.LENGTH_SHORT).show();
        } else {
            // Both values go into one edit, so they are saved together.
            context.getSharedPreferences("com.teltavo.modernlauncher", Context.MODE_PRIVATE).edit()
                    .putString("SAVED_SECURITY_QUE", question)
                    .putString("SAVED_SECURITY_ANS", answer).apply();
            // Index 2 is the final page, which displays the question saved just above.
            ConfigureActivity.viewPager.setCurrentItem(2);
        }
    }
}
