/*
 * Carries one message string, set at construction or by setmMessage and read by getMessage or the
 * public field.
 */
package com.velvavia.tmbill.tmbillkitchen.common;

public class MessageEvent {
    public String mMessage;

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public MessageEvent(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
