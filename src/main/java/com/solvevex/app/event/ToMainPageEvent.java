/*
 * Read-only holder of a page index and page flag, since there are no setters; EntranceFragment
 * posts one through EventBus with index 0 and flag "entranceFrag".
 */
package com.solvevex.app.event;

public class ToMainPageEvent {
    private int pageIndex;
    private String pageFlag;

    public ToMainPageEvent(int pageIndex, String pageFlag) {
        this.pageIndex = pageIndex;
        this.pageFlag = pageFlag;
    }

    public String getPageFlag() {
        return pageFlag;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
