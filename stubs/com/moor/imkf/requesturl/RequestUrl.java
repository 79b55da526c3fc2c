// Stand-in for 7moor's RequestUrl (com.moor.imkf, not served): which 7moor environment to use.
package com.moor.imkf.requesturl;

public class RequestUrl {
    public static final int TENCENT_REQUEST = 1;

    /** There is no chat server to reach, so the choice has no effect. */
    public static void setRequestBasic(int basic) {
    }
}
