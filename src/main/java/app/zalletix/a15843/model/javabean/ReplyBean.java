/*
 * Describes a reply between a sender and a receiver. Ids and types are kept as strings and
 * converted to int only when read, so a malformed value surfaces at read time. replyId, fromId and
 * fromType pass an extra first argument of 0 to IntParser.parseInt. toId and toType use the
 * one-argument overload instead.
 */
package app.zalletix.a15843.model.javabean;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;

public class ReplyBean implements Serializable {
    private String replyContent;
    private String replyId;
    private String fromId;
    private String fromName;
    private String fromType;
    private String replyTime;
    private String toId;
    private String toName;
    private String toType;
    private String svipLabel;

    public int getReplyId() {
        // Uses the two-argument parseInt overload with 0 as its first argument, like getFromId and
        // getFromType.
        return IntParser.parseInt(0, replyId);
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getFromId() {
        return IntParser.parseInt(0, fromId);
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getFromType() {
        return IntParser.parseInt(0, fromType);
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public int getToId() {
        // Unlike the sender-side getters, this one calls the one-argument parseInt overload.
        return IntParser.parseInt(toId);
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public int getToType() {
        return IntParser.parseInt(toType);
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }
}
