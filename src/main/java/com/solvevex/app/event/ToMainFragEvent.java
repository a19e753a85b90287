/*
 * Mutable holder of a target page index and a flag string naming where the request came from; the
 * constructor sets both, and the setters let either be replaced afterwards.
 */
package com.solvevex.app.event;

public class ToMainFragEvent {
    private int pageTargetIndex;
    private String pageFromFlag;

    public ToMainFragEvent(int pageTargetIndex, String pageFromFlag) {
        this.pageTargetIndex = pageTargetIndex;
        this.pageFromFlag = pageFromFlag;
    }

    public int getPageTargetIndex() {
        return pageTargetIndex;
    }

    public void setPageTargetIndex(int pageTargetIndex) {
        this.pageTargetIndex = pageTargetIndex;
    }

    public String getPageFromFlag() {
        return pageFromFlag;
    }

    public void setPageFromFlag(String pageFromFlag) {
        this.pageFromFlag = pageFromFlag;
    }
}
