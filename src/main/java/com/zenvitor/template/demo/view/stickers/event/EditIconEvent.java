/*
 * On release, opens a text input dialog prefilled with the current text sticker's text; confirming
 * a non-empty entry replaces that text, refits the sticker and redraws the view.
 */
package com.zenvitor.template.demo.view.stickers.event;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;

import com.zenvitor.template.demo.view.stickers.StickerView;
import com.zenvitor.template.demo.view.stickers.TextSticker;
import com.zenvitor.template.demo.view.stickers.TxtInputDialog;
import com.zenvitor.template.demo.view.stickers.event.base.StickerIconEvent;

/**
 * 编辑按钮
 */
public class EditIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(final StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override

    public void onActionUp(final StickerView stickerView, MotionEvent event) {
        // A null current sticker or any non-text sticker fails this check, so the icon then does
        // nothing.
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            final TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
            final Context context=stickerView.getContext();
            // The sticker and context are captured as final so the confirm callback below can
            // still update them after this method returns.
            new TxtInputDialog(context)
                    .setTxtInputTitle("编辑文字")
                    .setTxtInputDefaultTxt(textSticker.getText())
                    .setClickListener(new TxtInputDialog.ClickListener()
                    {
                        @Override
                        public void onSureClick(TxtInputDialog dialog)
                        {
                            String content = dialog.getContent();
                            // Empty or null input shows the dialog's hint as a toast and returns
                            // without dismissing, leaving the dialog open for another try.
                            if(TextUtils.isEmpty(content))
                            {
                                Toast.makeText(context, dialog.getTxtInputHint(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Steps run in order: close the dialog, set the new text, resize the
                            // sticker to fit it, then invalidate so the view redraws with the
                            // change.
                            dialog.dismiss();

                            textSticker.setText(content);
                            textSticker.resizeText();
                            stickerView.invalidate();
                        }
                    })
                    .show();
        }
    }
}
