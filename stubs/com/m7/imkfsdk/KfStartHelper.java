// Stand-in for 7moor's KfStartHelper (com.m7.imkfsdk, not served). There is no chat server, so
// starting a chat tells the user that online service cannot be reached.
package com.m7.imkfsdk;

import android.widget.Toast;

import com.moor.imkf.listener.IMoorImageLoader;
import com.moor.imkf.utils.YKFUtils;

public class KfStartHelper {
    private static final KfStartHelper INSTANCE = new KfStartHelper();

    public static KfStartHelper getInstance() {
        return INSTANCE;
    }

    /** No chat UI is shown, so there are no images to load. */
    public void setImageLoader(IMoorImageLoader imageLoader) {
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        Toast.makeText(YKFUtils.getInstance().getApplication(), "在线客服连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
