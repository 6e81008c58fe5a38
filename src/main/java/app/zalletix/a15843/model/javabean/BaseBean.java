/*
 * Serializable base that keeps price as text and converts it to a double on each read.
 */
package app.zalletix.a15843.model.javabean;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;

public class BaseBean implements Serializable {
    /**
     * 价格，服务端以字符串返回
     */
    protected String price;

    /**
     * Parses on every call, so repeated reads redo the conversion.
     */
    public double getPrice() {
        return IntParser.parseDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
