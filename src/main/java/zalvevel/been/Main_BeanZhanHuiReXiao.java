package zalvevel.been;

/**
 * 展会热销商品。
 */
public class Main_BeanZhanHuiReXiao extends Main_BeanSearch {
}
