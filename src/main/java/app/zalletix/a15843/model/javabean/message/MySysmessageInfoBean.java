/*
 * Holds one system message as received, keeping every value as a string. messageId and readed are
 * converted to ints only when read. It implements Serializable, so the eight fields are carried in
 * their raw text form rather than as parsed numbers.
 */
package app.zalletix.a15843.model.javabean.message;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;

public class MySysmessageInfoBean implements Serializable {
    /**
     * Stored as text: the setter accepts the raw string, and getMessageId parses it on each call.
     */
    private String messageId;
    private String title;
    private String created;
    private String messageFrom;
    /**
     * Kept as text and exposed as an int by getReaded, so the setter and getter types differ.
     */
    private String readed;
    private String content;
    private String type;
    private String adviseWord;

    public MySysmessageInfoBean() {
        super();
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAdviseWord(String adviseWord) {
        this.adviseWord = adviseWord;
    }

    /**
     * Converts on every call; for example, "37" gives 37. Null or non-numeric text gets whatever
     * IntParser.toInt returns for it.
     */
    public int getMessageId() {
        return IntParser.toInt(messageId);
    }

    public String getTitle() {
        return title;
    }

    public String getCreated() {
        return created;
    }

    public String getMessageFrom() {
        return messageFrom;
    }

    public int getReaded() {
        return IntParser.toInt(readed);
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getAdviseWord() {
        return adviseWord;
    }

    @Override
    public String toString() {
        // Unlike the other fields, messageId and readed are printed without quotes, and they show
        // their raw text rather than the parsed ints.
        return "MySysmessageInfoBean{" +
                "adviseWord='" + adviseWord + '\'' +
                ", messageId=" + messageId +
                ", title='" + title + '\'' +
                ", created='" + created + '\'' +
                ", messageFrom='" + messageFrom + '\'' +
                ", readed=" + readed +
                ", content='" + content + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
