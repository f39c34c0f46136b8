/*
 * Wraps user messages in two lists of the same item type, one per call. A caller reads msgList or
 * the first element of message, depending on which call filled it. Each item has a setter only for
 * readFlag, letting the client mark a message read locally.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * User messages. The list call fills msgList; the detail call fills message, a list whose first
 * entry is the requested message.
 */
public class MsgBean {

    private List<MsgListBean> msgList;
    /**
     * Check that the list is non-null and non-empty before get(0); an empty list would throw
     * there.
     */
    private List<MsgListBean> message;

    public List<MsgListBean> getMsgList() {
        return msgList;
    }

    public List<MsgListBean> getMessage() {
        return message;
    }

    /**
     * One message.
     */
    public static class MsgListBean {

        private int messageId;
        private String title;
        private String message;
        private String createTime;
        /**
         * "0" unread, "1" read.
         */
        private String readFlag;

        public int getMessageId() {
            return messageId;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReadFlag() {
            return readFlag;
        }

        public void setReadFlag(String readFlag) {
            this.readFlag = readFlag;
        }
    }
}
