/*
 * Wraps a single int in an object; within this class, value is set only by the constructor.
 */
package app.zalletix.a15843.util;

/**
 * 封装基本类型到对象的转化
 */
public class IntBox {

    public static final int DEFAULT_VALUE = 0;

    int value;

    public IntBox(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
