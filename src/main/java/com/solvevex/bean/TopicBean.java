/*
 * Models a topic-products response as a nested tree: status and msg at the top, then data holding
 * one cmslist, whose tagslist groups products into firstlist entries of ProductItemBean.
 */
package com.solvevex.bean;

import java.util.List;

/**
 * 名称：获取专题商品信息
 */

public class TopicBean {

    private String status;
    private String msg;
    /**
     * Null until setData is called; getData returns it as is.
     */
    private TopicData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public TopicData getData() {
        return data;
    }

    public void setData(TopicData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so building one in code needs an enclosing TopicBean, as in
     * topic.new TopicData(); the same holds for CmsList and TagsList.
     */
    public class TopicData{

        private CmsList cmslist;

        public CmsList getCmslist() {
            return cmslist;
        }

        public void setCmslist(CmsList cmslist) {
            this.cmslist = cmslist;
        }
    }

    public class CmsList{
        private String Name;

        /**
         * Each tag group in this list carries its own description, featured product text and
         * product list.
         */
        private List<TagsList> tagslist;

        public List<TagsList> getTagslist() {
            return tagslist;
        }

        public void setTagslist(List<TagsList> tagslist) {
            this.tagslist = tagslist;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }

    public class TagsList{
        private String FirstMapDesc;
        private String FirstProduct;

        /**
         * Products are typed ProductItemBean, the same item bean the search parser in SearchDao
         * fills.
         */
        private List<ProductItemBean> firstlist;

        public String getFirstMapDesc() {
            return FirstMapDesc;
        }

        public void setFirstMapDesc(String firstMapDesc) {
            FirstMapDesc = firstMapDesc;
        }

        public String getFirstProduct() {
            return FirstProduct;
        }

        public void setFirstProduct(String firstProduct) {
            FirstProduct = firstProduct;
        }

        public List<ProductItemBean> getFirstlist() {
            return firstlist;
        }

        public void setFirstlist(List<ProductItemBean> firstlist) {
            this.firstlist = firstlist;
        }
    }


}
