/*
 * Holds a user label response: a status and message plus a list of labels, each with an id, a sign
 * letter and a tag name, all as public String fields.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserLabelBean implements Serializable{


    /**
     * status : 1
     * msg : 数据获取成功
     * data : [{"Id":153662,"Sign":"B","Tagsname":"B型肌肤"},{"Id":153663,"Sign":"C","Tagsname":"C型肌肤"},{"Id":153664,"Sign":"D","Tagsname":"D型肌肤"},{"Id":153656,"Sign":"S","Tagsname":"S型肌肤"}]
     */

    public String status;
    public String msg;
    /**
     * toString below prints this list through ArrayList's own formatting, which calls
     * DataBean.toString for each label.
     */
    public ArrayList<DataBean> data;

    @Override
    public String toString() {
        return "UserLabelBean{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Non-static, so each DataBean keeps a hidden reference to its UserLabelBean; serializing a
     * label also serializes that enclosing bean, which works only because both implement
     * Serializable.
     */
    public class DataBean implements Serializable {
        /**
         * Id : 153662
         * Sign : B
         * Tagsname : B型肌肤
         */

        public String Id;
        public String Sign;
        public String Tagsname;

        @Override
        public String toString() {
            return "DataBean{" +
                    "Id='" + Id + '\'' +
                    ", Sign='" + Sign + '\'' +
                    ", Tagsname='" + Tagsname + '\'' +
                    '}';
        }
    }
}
