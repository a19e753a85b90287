package zalvevel.been;

/**
 * 新品上市商品（接口不返回 id，id 为空）。
 */
public class Main_BeanXinPinShangShi extends Main_BeanSearch {
}
