/*
 * Mutable holder pairing an int page index with a string page flag; the constructor sets both, and
 * either can be read or replaced later through its getter and setter.
 */
package com.solvevex.app.event;

public class ToKindBrandEvent {
    private int pageIndex;
    private String pageFlag;

    public ToKindBrandEvent(int pageIndex, String pageFlag) {
        this.pageIndex = pageIndex;
        this.pageFlag = pageFlag;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageFlag() {
        return pageFlag;
    }

    public void setPageFlag(String pageFlag) {
        this.pageFlag = pageFlag;
    }
}
