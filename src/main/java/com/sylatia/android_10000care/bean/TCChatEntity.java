/*
 * Plain chat-line holder with sender name, context text and type, whose equality and hash cover
 * all three fields so equal entries match in hash-based collections.
 */
package com.sylatia.android_10000care.bean;

public class TCChatEntity {
    private String grpSendName;
    private String context;
    private int type;

    public String getSenderName() {
        return grpSendName;
    }

    public void setSenderName(String senderName) {
        this.grpSendName = senderName;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof TCChatEntity) {
            TCChatEntity msg = (TCChatEntity) obj;
            // Null-safe field comparison: two null sender names, or two null context values, count
            // as equal.
            return this.type == msg.getType()
                    && (this.grpSendName != null ? this.grpSendName.equals(msg.grpSendName) : msg.grpSendName == null)
                    && (this.getContext() != null ? this.getContext().equals(msg.getContext()) : msg.getContext() == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, combined with the usual 31 multiplier
        // so equal entities hash alike; a null field contributes 0.
        int result = grpSendName != null ? grpSendName.hashCode() : 0;
        result = 31 * result + (getContext() != null ? getContext().hashCode() : 0);
        result = 31 * result + getType();
        return result;
    }
}
