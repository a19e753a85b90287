/*
 * Declares four private string fields and no methods, so nothing here reads or writes them.
 */
package zalvevel.been;

import java.io.Serializable;

/**
 * 描述：付款信息验证Bean
 */
public class OrderPayCheck implements Serializable {

    private String code;

    private String payOfOrderNo;
    private String goodsTitle;
    private String xiaoJi;
}
