/*
 * Serializable holder of three Strings for one tracking entry; Time and Content have getters and
 * setters, while Data_Id is written only through setDataId and has no getter.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 物流跟踪的一条记录。
 */
public class PostStatusBeen implements Serializable {

    private String Time;
    private String Content;
    private String Data_Id;

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        this.Time = time;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public void setDataId(String dataId) {
        this.Data_Id = dataId;
    }
}
