// Stand-in for 7moor's IMChatManager (com.moor.imkf, not served). There is no chat server: the
// user's extra parameters are kept for the chat, and the unread count is always 0.
package com.moor.imkf;

import org.json.JSONObject;

public class IMChatManager {
    private static final IMChatManager INSTANCE = new IMChatManager();
    private JSONObject userOtherParams;

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public void setUserOtherParams(String userLabel, JSONObject params, boolean replace, JSONObject custom) {
        userOtherParams = params;
    }

    /** The parameters the next chat would carry (test hook, like StubServer.setVip). */
    public JSONObject getUserOtherParams() {
        return userOtherParams;
    }

    /**
     * Calls back synchronously on the caller's thread.
     */
    public void getMsgUnReadCountFromService(String accessId, String userName, String userId, HttpUnReadListen listen) {
        listen.getUnRead(0);
    }

    public interface HttpUnReadListen {
        void getUnRead(int count);
    }
}
