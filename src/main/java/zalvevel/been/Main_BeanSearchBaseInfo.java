/*
 * Product detail record that is Serializable through Main_BeanGoods. Its images are a List of
 * addresses, where the list classes use an array. Accessor names differ from the fields:
 * getStartTime and getEndTime read ActivityStartTime and ActivityEndTime, and getBendTime reads
 * BendiTime. All three are unparsed strings, so comparing them, for a countdown or a check on
 * whether the activity is running, needs parsing by the caller.
 */
package zalvevel.been;

import java.util.List;

/**
 * 商品详情基本信息；img_url 为图片地址列表，BendiTime 为服务器当前时间。
 */
public class Main_BeanSearchBaseInfo extends Main_BeanGoods {

    private List<String> img_url;
    private String content;
    private String ActivityStartTime;
    private String ActivityEndTime;
    private String BendiTime;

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
