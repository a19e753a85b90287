/*
 * Stand-in for the Xiaoneng chat SDK's chat-window parameters (NOT the vendor's code; the fields
 * are the ones the app sets). A plain holder; the stand-in Ntalker reads none of it.
 */
package cn.xiaoneng.coreapi;

public class ChatParamsBody {

    public String startPageTitle;
    public String startPageUrl;
    public String erpParam;
    public int clickurltoshow_type;
    /**
     * Goods shown in the chat; never null so callers can set its fields directly.
     */
    public ItemParams itemparams = new ItemParams();

    public static class ItemParams {
        public int appgoodsinfo_type;
        public int clientgoodsinfo_type;
        public int clicktoshow_type;
        public String itemparam;
        public String goods_id;
        public String goods_name;
        public String goods_image;
        public String goods_showurl;
    }
}
