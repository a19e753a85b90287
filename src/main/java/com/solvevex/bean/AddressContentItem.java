/*
 * One region entry with area, parent and region ids, a region name and a depth, all strings, plus
 * a selection flag. The constructor sets the five strings in that order. The flag is not a
 * parameter: it starts false and changes only through setSelect.
 */
package com.solvevex.bean;

import java.io.Serializable;

public class AddressContentItem implements Serializable {
    private String AreaId;
    private String ParentId;
    private String RegionId;
    private String RegionName;
    private String Dpth;
    private boolean isSelect;
    
    /**
     * All five parameters are Strings, so swapped arguments, such as regionId and regionName,
     * still compile.
     */
    public AddressContentItem(String areaId, String parentId, String regionId, String regionName, String dpth) {
        AreaId = areaId;
        ParentId = parentId;
        RegionId = regionId;
        RegionName = regionName;
        Dpth = dpth;
    }
    
    public String getAreaId() {
        return AreaId;
    }
    
    public void setAreaId(String areaId) {
        AreaId = areaId;
    }
    
    public String getParentId() {
        return ParentId;
    }
    
    public void setParentId(String parentId) {
        ParentId = parentId;
    }
    
    public String getRegionId() {
        return RegionId;
    }
    
    public void setRegionId(String regionId) {
        RegionId = regionId;
    }
    
    public String getRegionName() {
        return RegionName;
    }
    
    public void setRegionName(String regionName) {
        RegionName = regionName;
    }
    
    public String getDpth() {
        return Dpth;
    }
    
    public void setDpth(String dpth) {
        Dpth = dpth;
    }
    
    public boolean isSelect() {
        return isSelect;
    }
    
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
