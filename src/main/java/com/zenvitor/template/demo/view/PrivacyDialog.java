/*
 * Shows a dialog with two tappable links until the user agrees once; agreement is a boolean in the
 * "privacy" preferences. A static reference to the last dialog lets a repeated call from the same
 * activity keep the open dialog instead of stacking a second one. Tapping a link opens
 * PrivacyActivity with type 1 for the agreement and 0 for the policy. Agree saves the flag before
 * calling the listener, while refuse only dismisses, so the dialog comes back on the next call.
 */
package com.zenvitor.template.demo.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.yiganza.enozhhu.hagjan.R;
import com.zenvitor.template.demo.activity.PrivacyActivity;

/**
 * 首次启动的隐私政策弹窗。同意后记住，之后不再弹出。
 */
public class PrivacyDialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";
    /**
     * Still points at the last dialog after it is dismissed; isShowing and the owner check tell
     * whether it is the live one for this activity.
     */
    private static Dialog showing;

    /**
     * @return false when the user agreed before (nothing shown); true when the dialog is (already) on screen
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        // onResume asks again after a legal page was opened from the dialog: keep the one on screen.
        if (showing != null && showing.isShowing() && showing.getOwnerActivity() == activity) {
            return true;
        }
        // Reached when nothing is remembered, when the remembered dialog is closed, or when it
        // belongs to another activity.
        Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setOwnerActivity(activity);
        dialog.setContentView(R.layout.dialog_privacy);
        // Back and outside taps cannot close it, so only the two buttons end it.
        dialog.setCancelable(false);

        String agreement = activity.getString(R.string.privacy_dialog_agreement);
        String policy = activity.getString(R.string.privacy_dialog_policy);
        String text = activity.getString(R.string.privacy_dialog_content, agreement, policy);
        SpannableStringBuilder content = new SpannableStringBuilder(text);
        // Each link covers the first place its name occurs in the formatted text.
        link(content, text.indexOf(agreement), agreement.length(), activity, 1);
        link(content, text.indexOf(policy), policy.length(), activity, 0);
        TextView tvContent = dialog.findViewById(R.id.tvPrivacyContent);
        tvContent.setText(content);
        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // hides the pressed background on the link.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);

        dialog.findViewById(R.id.tvPrivacyAgree).setOnClickListener(v -> {
            // commit writes the flag synchronously, so it is stored before the listener runs.
            prefs.edit().putBoolean(KEY_AGREED, true).commit();
            dialog.dismiss();
            listener.onPositiveClick();
        });
        dialog.findViewById(R.id.tvPrivacyRefuse).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNegtiveClick();
        });
        // Remembered before show so a later call can find it.
        showing = dialog;
        dialog.show();
        return true;
    }

    private static void link(SpannableStringBuilder text, int start, int length, Activity activity, int type) {
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens from the activity that owns the dialog, which stays on screen behind the
                // page.
                PrivacyActivity.launch(activity, type);
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
