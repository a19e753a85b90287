/*
 * Models a reply holding a string status and message, plus an AllSuperData payload with a tag list
 * and a list of Super_AllSuperContentBean entries. AllSuperData and TaglistData are both
 * non-static inner classes of the reply, so each needs an enclosing Super_AllSuperBean to be
 * created.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

public class Super_AllSuperBean implements Serializable{
    public String msg, status;
    public AllSuperData data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public AllSuperData getData() {
        return data;
    }

    public void setData(AllSuperData data) {
        this.data = data;
    }






    public class AllSuperData implements Serializable{
        /**
         * Both lists start null and are stored by reference when set.
         */
        public List<TaglistData> Taglist;
        public List<Super_AllSuperContentBean> list;

        public List<TaglistData> getTaglist() {
            return Taglist;
        }

        public void setTaglist(List<TaglistData> taglist) {
            Taglist = taglist;
        }

        public List<Super_AllSuperContentBean> getList() {
            return list;
        }

        public void setList(List<Super_AllSuperContentBean> list) {
            this.list = list;
        }


    }




    /**
     * Has no no-argument constructor, so every tag is built with both values, as reply.new
     * TaglistData(id, name); either value may still be null.
     */
    public class TaglistData implements Serializable{
        public String Id,Tagsname;

        public TaglistData(String Id,String Tagsname){
            this.Id=Id;
            this.Tagsname=Tagsname;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getTagsname() {
            return Tagsname;
        }

        public void setTagsname(String tagsname) {
            Tagsname = tagsname;
        }
    }



}
