/*
 * Wraps the spec reply: a status, a message and a data block with GuigeCount and one ListskuBean
 * per spec, each holding its name and its values. Selection code flips a value's select flag,
 * which is false after parsing. Nothing in this class keeps one selected value per spec, so a
 * caller that selects a value must clear the other values itself.
 */
package com.solvevex.app.product;

import java.io.Serializable;
import java.util.List;

/**
 * 商品规格（action 400012）：每个规格名及其可选值，GuigeCount 为规格的个数。
 * AttributeValueBean 的 select 只在本地记录选中状态。
 */
public class ProSizeBean implements Serializable {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Comes from the reply separately from listsku and is not checked against listsku.size()
         * here.
         */
        private int GuigeCount;
        private List<ListskuBean> listsku;

        public int getGuigeCount() {
            return GuigeCount;
        }

        public List<ListskuBean> getListsku() {
            return listsku;
        }

        /**
         * 一个规格（如颜色、尺码）及其可选值。
         */
        public static class ListskuBean implements Serializable {

            private String AttributeName;
            private List<AttributeValueBean> AttributeValue;

            public String getAttributeName() {
                return AttributeName;
            }

            public List<AttributeValueBean> getAttributeValue() {
                return AttributeValue;
            }

            public static class AttributeValueBean implements Serializable {

                /**
                 * SpecId and ValueStr are strings without setters, so they are read exactly as the
                 * reply gave them.
                 */
                private String SpecId;
                private String ValueStr;
                private boolean select;

                public String getSpecId() {
                    return SpecId;
                }

                public String getValueStr() {
                    return ValueStr;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
