package zalvevel.been;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情基本信息；img_url 为图片地址列表，BendiTime 为服务器当前时间。
 */
public class Main_BeanSearchBaseInfo implements Serializable {

    private String id;
    private String category_id;
    private String title;
    private String market_price;
    private String sell_price;
    private String XiaoLiang;
    private List<String> img_url;
    private String content;
    private String ActivityStartTime;
    private String ActivityEndTime;
    private String BendiTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getXiaoLiang() {
        return XiaoLiang;
    }

    public void setXiaoLiang(String xiaoLiang) {
        this.XiaoLiang = xiaoLiang;
    }

    public List<String> getImg_url() {
        return img_url;
    }

    public void setImg_url(List<String> img_url) {
        this.img_url = img_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStartTime() {
        return ActivityStartTime;
    }

    public void setStartTime(String startTime) {
        this.ActivityStartTime = startTime;
    }

    public String getEndTime() {
        return ActivityEndTime;
    }

    public void setEndTime(String endTime) {
        this.ActivityEndTime = endTime;
    }

    public String getBendTime() {
        return BendiTime;
    }

    public void setBendTime(String bendTime) {
        this.BendiTime = bendTime;
    }
}
