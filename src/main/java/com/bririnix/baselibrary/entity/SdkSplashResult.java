/*
 * Carries the splash outcome to SplashEvent's listener as a code and message; the tests see code 0
 * once splash ends.
 */
package com.bririnix.baselibrary.entity;

public class SdkSplashResult {
    private int errorCode;
    private String errorMesage;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMesage() {
        return errorMesage;
    }

    public void setErrorMesage(String errorMesage) {
        this.errorMesage = errorMesage;
    }
}
