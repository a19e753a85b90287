package zalvevel.been;

/**
 * 尤美味商品。
 */
public class Main_BeanYouMeiWei extends Main_BeanHaiWaiYouGou {
}
