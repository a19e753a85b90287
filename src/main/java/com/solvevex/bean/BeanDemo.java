/*
 * Public-field model of a response with a record count, a code and two lists, one of LunboData and
 * one of GoodsInfoData. Each class's toString prints its fields for inspection, nesting the
 * element strings.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson解析test
 *
 */
public class BeanDemo implements Serializable {
    
    public String recordCnt;
    public String code;
    public ArrayList<LunboData> Lunbo;
    public ArrayList<GoodsInfoData> GoodsInfo;
    
    @Override
    public String toString() {
        // Concatenating a list calls each element's toString, giving for example
        // Lunbo=[LunboData{id='1', link='a', name='b'}]; a null list prints null.
        return "Bean [recordCnt=" + recordCnt + ", code=" + code + ", Lunbo=" + Lunbo + ", GoodsInfo=" + GoodsInfo + "]";
    }
    
    /**
     * Non-static inner classes, so each instance needs an enclosing BeanDemo to be created.
     */
    public class LunboData implements Serializable {
        
        public String link;
        public String id;
        public String name;
        
        @Override
        public String toString() {
            // Prints id before link, unlike the field order.
            return "LunboData{" +
                    "id='" + id + '\'' +
                    ", link='" + link + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
    
    public class GoodsInfoData implements Serializable {
        
        public String category_id;
        public String img_url;
        public String zhaiyao;
        public String title;
        public String stock_quantity;
        public String XiaoLiang;
        public String label;
        /**
         * Kept as a string, so any flag check has to compare text.
         */
        public String IsDeleted;
        public String place;
        
        @Override
        public String toString() {
            return "GoodsInfoData{" +
                    "category_id='" + category_id + '\'' +
                    ", img_url='" + img_url + '\'' +
                    ", zhaiyao='" + zhaiyao + '\'' +
                    ", title='" + title + '\'' +
                    ", stock_quantity='" + stock_quantity + '\'' +
                    ", XiaoLiang='" + XiaoLiang + '\'' +
                    ", label='" + label + '\'' +
                    ", IsDeleted='" + IsDeleted + '\'' +
                    ", place='" + place + '\'' +
                    '}';
        }
    }
    
}
