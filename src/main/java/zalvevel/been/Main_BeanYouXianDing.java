/*
 * Adds activity start and end time strings to Main_BeanSearch. Both have setters only, so nothing
 * can read them back through this class.
 */
package zalvevel.been;

/**
 * 有限定（限时）商品。
 */
public class Main_BeanYouXianDing extends Main_BeanSearch {

    private String ActivityStartTime;
    private String ActivityEndTime;

    public void setActivityStartTime(String activityStartTime) {
        this.ActivityStartTime = activityStartTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.ActivityEndTime = activityEndTime;
    }
}
