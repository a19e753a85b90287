/*
 * Serializable wrapper around one String, written by setContent and read by getContent.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 搜索历史的一条记录。
 */
public class SearchAutoData implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
