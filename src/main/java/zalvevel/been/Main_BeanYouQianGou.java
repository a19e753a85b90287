/*
 * getImg_urls and setImg_urls only forward to the inherited img_url array, so both pairs of names
 * read and write the same value. Datebendi has a setter only.
 */
package zalvevel.been;

/**
 * 尤钱购（首页推荐）商品；Datebendi 为服务器当前时间。
 */
public class Main_BeanYouQianGou extends Main_BeanYouXianDing {

    private String Datebendi;

    public String[] getImg_urls() {
        return getImg_url();
    }

    public void setImg_urls(String[] img_urls) {
        setImg_url(img_urls);
    }

    public void setDatebendi(String datebendi) {
        this.Datebendi = datebendi;
    }
}
