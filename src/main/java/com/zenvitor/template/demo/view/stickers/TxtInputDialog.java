/*
 * A text entry dialog set up with chained setters. Title and default text fill the layout's views,
 * the cancel button dismisses it, and the confirm button hands the dialog itself to the listener,
 * which can read getContent and dismiss it.
 */
package com.zenvitor.template.demo.view.stickers;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.yiganza.enozhhu.hagjan.R;

/**
 * 文字输入对话框
 */
public class TxtInputDialog extends Dialog {

    public interface ClickListener {
        void onSureClick(TxtInputDialog dialog);
    }

    private final TextView titleView;
    private final EditText editText;
    private ClickListener clickListener;

    public TxtInputDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_txt_input);
        titleView = findViewById(R.id.txt_input_title);
        editText = findViewById(R.id.txt_input_edit);
        // Cancel dismisses at once; confirm leaves the dialog open, and does nothing if no
        // listener is set.
        findViewById(R.id.txt_input_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.txt_input_sure).setOnClickListener(v -> {
            if (clickListener != null) clickListener.onSureClick(this);
        });
    }

    public TxtInputDialog setTxtInputTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public TxtInputDialog setTxtInputDefaultTxt(String text) {
        editText.setText(text);
        // Puts the cursor after the default text.
        editText.setSelection(editText.length());
        return this;
    }

    public TxtInputDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public String getContent() {
        // Leading and trailing whitespace is dropped, so input of only spaces comes back empty.
        return editText.getText().toString().trim();
    }

    public CharSequence getTxtInputHint() {
        return editText.getHint();
    }
}
