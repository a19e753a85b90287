package zalvevel.been;

/**
 * 商品的第二种规格（如颜色）。
 */
public class Main_BeanSearchStandartTwo extends Main_BeanSearchStandartOne {
}
