package zalvevel.been;

/**
 * 尤品热销商品。
 */
public class Main_BeanYouPinReXiao extends Main_BeanSearch {
}
