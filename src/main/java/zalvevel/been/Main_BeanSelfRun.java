package zalvevel.been;

/**
 * 自营商品。
 */
public class Main_BeanSelfRun extends Main_BeanSearch {
}
