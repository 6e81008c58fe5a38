/*
 * Plain holder that pairs a numeric error code with its message; errorCode is 0 and errorMessage
 * null until set.
 */
package com.sylarix.androidframe.common.javabean;

/**
 * 错误信息
 */
public class ErrorBean {

    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
