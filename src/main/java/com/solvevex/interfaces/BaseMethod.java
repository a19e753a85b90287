/*
 * Declares six abstract methods for implementers to supply: two toast methods and a log method,
 * each taking one message string, a boolean network check, and a pair of loading-view calls.
 */
package com.solvevex.interfaces;

public interface BaseMethod {

    /**
     * 显示测试性的消息
     *
     * @param msg
     */
    public abstract void testToast(String msg);

    /**
     * 显示调试的日志
     *
     * @param msg
     */
    public abstract void showLog(String msg);

    /**
     * 显示提示消息
     *
     * @param msg
     */
    public abstract void showToast(String msg);

    public abstract boolean isNetConnected();

    public abstract void showLoadingView();

    public abstract void dissMissLoadingView();

}
