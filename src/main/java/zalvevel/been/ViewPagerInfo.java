/*
 * Serializable holder of four Strings for one carousel entry; link has a setter only.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 广告轮播图一项；imgurl 为完整地址。
 */
public class ViewPagerInfo implements Serializable {

    private String id;
    private String name;
    /**
     * Lower-case field behind getImgUrl and setImgUrl; the value is stored as given, without
     * checks.
     */
    private String imgurl;
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgurl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgurl = imgUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
