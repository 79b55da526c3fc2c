// Stand-in for QMUI's arch module (com.qmuiteam:arch, not served): the activity base class that
// the app's BaseActivity extends. Back presses go through doOnBackPressed, as in QMUI.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public final void onBackPressed() {
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
