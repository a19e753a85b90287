/*
 * One cart line as read from the server, plus the selection state that the cart screen edits in
 * place. The server data sits in private fields behind accessors. The three public fields have no
 * setters and are read and written directly, so nothing here keeps priceSelected in step with
 * countSelected or jiage, and the caller must recompute it after either changes. For example, 3
 * pieces at jiage 19.9 give roughly 59.7, not exactly, since both values are float.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 购物车一项：jiage 为单价，KuCun 为库存，img_url 为拆分后的图片地址。
 * countSelected/priceSelected/selectedFlag 是界面上的选购状态（件数、小计、是否勾选），由购物车页直接读写。
 */
public class CartInfo implements Serializable {

    /** 选购件数 */
    public int countSelected;
    /** 选购小计 = countSelected * jiage */
    public float priceSelected;
    /** 是否勾选 */
    public boolean selectedFlag;


    /**
     * product_id, site_source, yuanjia, IsDeleted and ZhuangTai have setters only, so their values
     * can be stored but never read back through this class.
     */
    private String id;
    private String product_id;
    private String proFid;
    private String title;
    private int number;
    private String site_source;
    private String yanse;
    private String chima;
    private float jiage;
    private String yuanjia;
    /**
     * This field is reached through getStock and setStock, so the accessor name and the field name
     * differ.
     */
    private int KuCun;
    private String IsDeleted;
    private String ZhuangTai;
    /**
     * The getter and setter pass the same array reference, so a caller that changes the returned
     * array changes this object too.
     */
    private String[] img_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProFid() {
        return proFid;
    }

    public void setProFid(String proFid) {
        this.proFid = proFid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSite_source(String site_source) {
        this.site_source = site_source;
    }

    public String getYanse() {
        return yanse;
    }

    public void setYanse(String yanse) {
        this.yanse = yanse;
    }

    public String getChima() {
        return chima;
    }

    public void setChima(String chima) {
        this.chima = chima;
    }

    public float getJiage() {
        return jiage;
    }

    public void setJiage(float jiage) {
        this.jiage = jiage;
    }

    public void setYuanjia(String yuanjia) {
        this.yuanjia = yuanjia;
    }

    public int getStock() {
        return KuCun;
    }

    public void setStock(int stock) {
        this.KuCun = stock;
    }

    public void setIsDeleted(String isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public void setZhuangTai(String zhuangTai) {
        this.ZhuangTai = zhuangTai;
    }

    public String[] getImg_url() {
        return img_url;
    }

    public void setImg_url(String[] img_url) {
        this.img_url = img_url;
    }
}
