/*
 * Adds an image array to Main_BeanGoods. The array reference is stored and returned as given.
 */
package zalvevel.been;

/**
 * 搜索/分类结果列表中的商品；img_url 为拆分后的图片地址。
 */
public class Main_BeanSearch extends Main_BeanGoods {

    private String[] img_url;

    public String[] getImg_url() {
        return img_url;
    }

    public void setImg_url(String[] img_url) {
        this.img_url = img_url;
    }
}
