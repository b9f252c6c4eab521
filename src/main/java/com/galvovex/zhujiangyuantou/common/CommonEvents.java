/*
 * Holds event types exchanged across screens; ShareEvent carries a share's success flag and
 * message.
 */
package com.galvovex.zhujiangyuantou.common;

public class CommonEvents {
    /** Posted on EventBus once a share has been handed on. */
    public static class ShareEvent {
        public boolean success;
        public String message;

        public ShareEvent(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }
}
