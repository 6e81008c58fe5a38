/*
 * Sign-in record whose numeric fields arrive as strings and are parsed to ints on each getter
 * call, while the title and date stay text.
 */
package app.zalletix.shop.model.javabean.integral;

import com.sylarix.androidframe.common.number.IntParser;

public class SignMarksBean {

    /**
     * Starts as an empty string rather than null, unlike every other field here.
     */
    private String signTitle = "";
    private String signType;
    private String dataType;
    private String signPointNum;
    private String signPointDate;

    public int getSignType() {
        return IntParser.parseInt(signType);
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    /**
     * Calls parseIntOrDefault with 0 as the default argument, as getSignPointNum does, whereas
     * getSignType uses plain parseInt.
     */
    public int getDataType() {
        return IntParser.parseIntOrDefault(0, dataType);
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public int getSignPointNum() {
        return IntParser.parseIntOrDefault(0, signPointNum);
    }

    public void setSignPointNum(String signPointNum) {
        this.signPointNum = signPointNum;
    }

    public String getSignTitle() {
        return signTitle;
    }

    public void setSignTitle(String signTitle) {
        this.signTitle = signTitle;
    }

    public String getSignPointDate() {
        return signPointDate;
    }

    public void setSignPointDate(String signPointDate) {
        this.signPointDate = signPointDate;
    }
}
