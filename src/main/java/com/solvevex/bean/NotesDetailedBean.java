/*
 * Holds a nested tree of Serializable data objects whose members only store and return values,
 * with no parsing, validation or logic of their own. A value is reached through a fixed chain: the
 * outer bean's getData() returns a DataBean, its getData() returns an SDataBean, and its
 * getVCMSContentList() returns one content record. Each link starts as null, so a caller walking
 * the chain must check every step. The content record holds scalar fields and three lists: comment
 * entries, each carrying its own like records and sub-comments; ListWonderfulComment entries of
 * nearly the same shape; and product entries. Every getter returns the stored reference and every
 * setter replaces it, so no call order is required and lists handed out are the bean's own.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer envelope of the tree; status and msg are Strings that nothing here interprets, and
 * DataBean repeats the same pair one level down, so a value read from one pair says nothing about
 * the other. Neither this class nor any nested class declares serialVersionUID, so the runtime
 * computes each class's ID from its shape; adding, removing or retyping a field in one class
 * changes its ID, and reading bytes written before the change then fails with
 * InvalidClassException.
 */
public class NotesDetailedBean implements Serializable {

    private String status;
    private String msg;
    /**
     * Null until setData is called; getData then returns null rather than an empty DataBean.
     */
    private DataBean data;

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

    /**
     * Returns the held instance itself, so fields changed through the returned DataBean show up in
     * this bean too.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so an instance holds no reference to a NotesDetailedBean; it can be built
     * alone as new NotesDetailedBean.DataBean(), and serializing it writes no enclosing object.
     */
    public static class DataBean implements Serializable {

        private String status;
        private String msg;
        /**
         * Null by default; the step from this level to the content record fails with
         * NullPointerException if a caller dereferences it unchecked.
         */
        private SDataBean data;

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

        public SDataBean getData() {
            return data;
        }

        public void setData(SDataBean data) {
            this.data = data;
        }

        /**
         * Carries only one field; the other four classes declared inside it are types, not data
         * held here. ListWonderfulCommentBean and ListShopProductsModelBean are referenced by
         * simple name from VCMSContentListBean, which resolves to these members of SDataBean
         * because an inner class sees the members of its enclosing classes.
         */
        public static class SDataBean implements Serializable {

            /**
             * A single record rather than a collection, despite the type name; null until set.
             */
            private VCMSContentListBean VCMSContentList;

            /**
             * Under JavaBeans introspection this getter yields the property name VCMSContentList
             * unchanged, because the first two letters after "get" are both upper case, whereas
             * getContentUserPic yields contentUserPic.
             */
            public VCMSContentListBean getVCMSContentList() {
                return VCMSContentList;
            }

            public void setVCMSContentList(VCMSContentListBean VCMSContentList) {
                this.VCMSContentList = VCMSContentList;
            }

            /**
             * The main content record. Its int counters start at 0, its booleans at false and its
             * String and List fields at null, so a counter of 0 or a flag of false cannot be told
             * apart from a value that was never set.
             */
            public static class VCMSContentListBean implements Serializable {

                private String ContentUserPic;
                private String ContentID;
                private String Pic;
                private String Title;
                private String description;
                private String createDate;
                private String createUserID;
                private String CreateUserName;
                /**
                 * Counters are plain int with no bound checks; one more than 2147483647 wraps to
                 * -2147483648 if a caller increments without care.
                 */
                private int LikeCommenttotal;
                private int like;
                private int AttentionTotal;
                private int CMSConmenttotal;
                /**
                 * ListCMSConment and ListCMS_LikeComment are Strings here, while
                 * ListVCMSCommentBean declares a ListCMS_LikeComment of type List; the names match
                 * but the types do not, so one cannot be assigned to the other.
                 */
                private String ListCMSConment;
                private String ListCMS_LikeComment;
                /**
                 * ISAttention is a String and AttentionStatus is a boolean; they are separate
                 * fields and setting one leaves the other unchanged.
                 */
                private String ISAttention;
                private boolean Weareabout;
                private boolean ContentLikeStatus;
                private boolean ContentReportStatus;
                private String GuidCreatedUserID;
                private String ClassName;
                private boolean AttentionStatus;
                private String ClassID;
                /**
                 * All three lists stay null until set, so iterating the result of a getter without
                 * a null check throws NullPointerException. java.util.List is not itself
                 * Serializable, so serializing this bean succeeds only if the list object set here
                 * is of a Serializable class such as ArrayList.
                 */
                private List<ListVCMSCommentBean> ListVCMSComment;
                /**
                 * Element type resolves to SDataBean.ListShopProductsModelBean, a sibling of this
                 * class rather than one nested inside it.
                 */
                private List<ListShopProductsModelBean> ListShopProductsModel;
                private List<ListWonderfulCommentBean> ListWonderfulComment;
                /**
                 * RankMark and UserType are public, so code can write them directly without the
                 * setters; the accessors below only pass values through, so both routes leave the
                 * same state.
                 */
                public String RankMark;
                public String UserType;

                public String getUserType() {
                    return UserType;
                }

                /**
                 * The assignment works without "this." only because the parameter userType differs
                 * in case from the field UserType; renaming the parameter to UserType would make
                 * the line assign the parameter to itself and leave the field unchanged.
                 */
                public void setUserType(String userType) {
                    UserType = userType;
                }

                public String getRankMark() {
                    return RankMark;
                }

                /**
                 * Same case-difference rule as setUserType: rankMark and RankMark are distinct
                 * names in Java.
                 */
                public void setRankMark(String rankMark) {
                    RankMark = rankMark;
                }

                public String getContentUserPic() {
                    return ContentUserPic;
                }

                public void setContentUserPic(String ContentUserPic) {
                    this.ContentUserPic = ContentUserPic;
                }

                public String getContentID() {
                    return ContentID;
                }

                public void setContentID(String ContentID) {
                    this.ContentID = ContentID;
                }

                public String getPic() {
                    return Pic;
                }

                public void setPic(String Pic) {
                    this.Pic = Pic;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public String getCreateUserID() {
                    return createUserID;
                }

                public void setCreateUserID(String createUserID) {
                    this.createUserID = createUserID;
                }

                public String getCreateUserName() {
                    return CreateUserName;
                }

                public void setCreateUserName(String CreateUserName) {
                    this.CreateUserName = CreateUserName;
                }

                /**
                 * Returns the stored int directly; an unset value reads as 0.
                 */
                public int getLikeCommenttotal() {
                    return LikeCommenttotal;
                }

                public void setLikeCommenttotal(int LikeCommenttotal) {
                    this.LikeCommenttotal = LikeCommenttotal;
                }

                public int getLike() {
                    return like;
                }

                public void setLike(int like) {
                    this.like = like;
                }

                public int getAttentionTotal() {
                    return AttentionTotal;
                }

                public void setAttentionTotal(int AttentionTotal) {
                    this.AttentionTotal = AttentionTotal;
                }

                public int getCMSConmenttotal() {
                    return CMSConmenttotal;
                }

                public void setCMSConmenttotal(int CMSConmenttotal) {
                    this.CMSConmenttotal = CMSConmenttotal;
                }

                /**
                 * Returns the raw String exactly as set; nothing here splits or parses it into
                 * entries.
                 */
                public String getListCMSConment() {
                    return ListCMSConment;
                }

                public void setListCMSConment(String ListCMSConment) {
                    this.ListCMSConment = ListCMSConment;
                }

                public String getListCMS_LikeComment() {
                    return ListCMS_LikeComment;
                }

                public void setListCMS_LikeComment(String ListCMS_LikeComment) {
                    this.ListCMS_LikeComment = ListCMS_LikeComment;
                }

                public String getISAttention() {
                    return ISAttention;
                }

                public void setISAttention(String ISAttention) {
                    this.ISAttention = ISAttention;
                }

                /**
                 * Boolean getters use the "is" prefix, so introspection reports properties such as
                 * weareabout and contentLikeStatus.
                 */
                public boolean isWeareabout() {
                    return Weareabout;
                }

                public void setWeareabout(boolean Weareabout) {
                    this.Weareabout = Weareabout;
                }

                public boolean isContentLikeStatus() {
                    return ContentLikeStatus;
                }

                public void setContentLikeStatus(boolean ContentLikeStatus) {
                    this.ContentLikeStatus = ContentLikeStatus;
                }

                public boolean isContentReportStatus() {
                    return ContentReportStatus;
                }

                public void setContentReportStatus(boolean ContentReportStatus) {
                    this.ContentReportStatus = ContentReportStatus;
                }

                public String getGuidCreatedUserID() {
                    return GuidCreatedUserID;
                }

                public void setGuidCreatedUserID(String GuidCreatedUserID) {
                    this.GuidCreatedUserID = GuidCreatedUserID;
                }

                public String getClassName() {
                    return ClassName;
                }

                public void setClassName(String ClassName) {
                    this.ClassName = ClassName;
                }

                public boolean isAttentionStatus() {
                    return AttentionStatus;
                }

                public void setAttentionStatus(boolean AttentionStatus) {
                    this.AttentionStatus = AttentionStatus;
                }

                public String getClassID() {
                    return ClassID;
                }

                public void setClassID(String ClassID) {
                    this.ClassID = ClassID;
                }

                /**
                 * Hands out the stored list itself, so adding or removing elements through the
                 * result changes this record.
                 */
                public List<ListVCMSCommentBean> getListVCMSComment() {
                    return ListVCMSComment;
                }

                public void setListVCMSComment(List<ListVCMSCommentBean> ListVCMSComment) {
                    this.ListVCMSComment = ListVCMSComment;
                }

                public List<ListShopProductsModelBean> getListShopProductsModel() {
                    return ListShopProductsModel;
                }

                public void setListShopProductsModel(List<ListShopProductsModelBean> ListShopProductsModel) {
                    this.ListShopProductsModel = ListShopProductsModel;
                }

                public List<ListWonderfulCommentBean> getListWonderfulComment() {
                    return ListWonderfulComment;
                }

                public void setListWonderfulComment(List<ListWonderfulCommentBean> ListWonderfulComment) {
                    this.ListWonderfulComment = ListWonderfulComment;
                }

                /**
                 * The like record used by ListVCMSCommentBean: that class names
                 * ListCMSLikeCommentBean by simple name, and the nearest enclosing declaration,
                 * this one, shadows SDataBean.ListCMSLikeCommentBean. The two classes have
                 * identical fields but are different types, so a list of one cannot be assigned to
                 * a field typed with the other.
                 */
                public static class ListCMSLikeCommentBean implements Serializable {

                    private String Likeid;
                    private String Userid;
                    private String CreateTime;
                    private String CommentID;
                    /**
                     * Stored as int and defaulting to 0; no code here gives meaning to particular
                     * values.
                     */
                    private int IsDelete;

                    public String getLikeid() {
                        return Likeid;
                    }

                    public void setLikeid(String Likeid) {
                        this.Likeid = Likeid;
                    }

                    public String getUserid() {
                        return Userid;
                    }

                    public void setUserid(String Userid) {
                        this.Userid = Userid;
                    }

                    public String getCreateTime() {
                        return CreateTime;
                    }

                    public void setCreateTime(String CreateTime) {
                        this.CreateTime = CreateTime;
                    }

                    public String getCommentID() {
                        return CommentID;
                    }

                    public void setCommentID(String CommentID) {
                        this.CommentID = CommentID;
                    }

                    public int getIsDelete() {
                        return IsDelete;
                    }

                    public void setIsDelete(int IsDelete) {
                        this.IsDelete = IsDelete;
                    }
                }

                /**
                 * One comment entry, holding its own scalar fields plus the like records and
                 * sub-comments that belong to it. Like its parent record, its counters and flags
                 * are typed int and boolean, unlike the all-String sub-comment class below.
                 */
                public static class ListVCMSCommentBean implements Serializable {
                    public String RankMark;
                    public String UserType;

                    public String getUserType() {
                        return UserType;
                    }

                    public void setUserType(String userType) {
                        UserType = userType;
                    }

                    public String getRankMark() {
                        return RankMark;
                    }

                    public void setRankMark(String rankMark) {
                        RankMark = rankMark;
                    }

                    private String ID;
                    private String UserCommentPic;
                    /**
                     * An int here, while the sub-comment's CmsLikeCommenttotal is a String, so
                     * moving values between the two levels needs explicit conversion.
                     */
                    private int CMSLikeCommenttotal;
                    private String ContentId;
                    private String Description;
                    private String createdDate;
                    private int ReplyCount;
                    private String ParentID;
                    private String TypeID;
                    /**
                     * State and IsRead default to false when never set.
                     */
                    private boolean State;
                    private boolean IsRead;
                    private String CreatedNickName;
                    private String CreatedUserID;
                    private int IsDelete;
                    private String ToUserID;
                    private int SubCmsCommenttotal;
                    private String GuidCreatedUserID;
                    private boolean LikeCommentStatus;
                    /**
                     * Element type is VCMSContentListBean.ListCMSLikeCommentBean, by the shadowing
                     * rule noted on that class.
                     */
                    private List<ListCMSLikeCommentBean> ListCMS_LikeComment;
                    /**
                     * Element type is the ListSubCMSCommentBean nested directly inside this class.
                     */
                    private List<ListSubCMSCommentBean> ListSubCMSComment;

                    public String getID() {
                        return ID;
                    }

                    public void setID(String ID) {
                        this.ID = ID;
                    }

                    public String getUserCommentPic() {
                        return UserCommentPic;
                    }

                    public void setUserCommentPic(String UserCommentPic) {
                        this.UserCommentPic = UserCommentPic;
                    }

                    public boolean isLikeCommentStatus() {
                        return LikeCommentStatus;
                    }

                    public void setLikeCommentStatus(boolean likeCommentStatus) {
                        LikeCommentStatus = likeCommentStatus;
                    }

                    /**
                     * isRead and isIsRead both read IsRead, and setRead and setIsRead both write
                     * it, so either pair sees the other's writes. Introspection reports two
                     * boolean properties, read and isRead, backed by this one field.
                     */
                    public boolean isRead() {
                        return IsRead;
                    }

                    public void setRead(boolean read) {
                        IsRead = read;
                    }

                    public int getCMSLikeCommenttotal() {
                        return CMSLikeCommenttotal;
                    }

                    public void setCMSLikeCommenttotal(int CMSLikeCommenttotal) {
                        this.CMSLikeCommenttotal = CMSLikeCommenttotal;
                    }

                    public String getContentId() {
                        return ContentId;
                    }

                    public void setContentId(String ContentId) {
                        this.ContentId = ContentId;
                    }

                    public String getDescription() {
                        return Description;
                    }

                    public void setDescription(String Description) {
                        this.Description = Description;
                    }

                    public String getCreatedDate() {
                        return createdDate;
                    }

                    public void setCreatedDate(String createdDate) {
                        this.createdDate = createdDate;
                    }

                    public int getReplyCount() {
                        return ReplyCount;
                    }

                    public void setReplyCount(int ReplyCount) {
                        this.ReplyCount = ReplyCount;
                    }

                    public String getParentID() {
                        return ParentID;
                    }

                    public void setParentID(String ParentID) {
                        this.ParentID = ParentID;
                    }

                    public String getTypeID() {
                        return TypeID;
                    }

                    public void setTypeID(String TypeID) {
                        this.TypeID = TypeID;
                    }

                    public boolean isState() {
                        return State;
                    }

                    public void setState(boolean State) {
                        this.State = State;
                    }

                    /**
                     * Second accessor for IsRead; returns the same value as isRead.
                     */
                    public boolean isIsRead() {
                        return IsRead;
                    }

                    /**
                     * Writes the same field as setRead; whichever call runs last wins.
                     */
                    public void setIsRead(boolean IsRead) {
                        this.IsRead = IsRead;
                    }

                    public String getCreatedNickName() {
                        return CreatedNickName;
                    }

                    public void setCreatedNickName(String CreatedNickName) {
                        this.CreatedNickName = CreatedNickName;
                    }

                    public int getIsDelete() {
                        return IsDelete;
                    }

                    public void setIsDelete(int IsDelete) {
                        this.IsDelete = IsDelete;
                    }

                    public String getToUserID() {
                        return ToUserID;
                    }

                    public void setToUserID(String ToUserID) {
                        this.ToUserID = ToUserID;
                    }

                    public int getSubCmsCommenttotal() {
                        return SubCmsCommenttotal;
                    }

                    public void setSubCmsCommenttotal(int SubCmsCommenttotal) {
                        this.SubCmsCommenttotal = SubCmsCommenttotal;
                    }

                    public String getGuidCreatedUserID() {
                        return GuidCreatedUserID;
                    }

                    public void setGuidCreatedUserID(String GuidCreatedUserID) {
                        this.GuidCreatedUserID = GuidCreatedUserID;
                    }

                    /**
                     * Returns the stored list itself, null until set.
                     */
                    public List<ListCMSLikeCommentBean> getListCMS_LikeComment() {
                        return ListCMS_LikeComment;
                    }

                    public void setListCMS_LikeComment(List<ListCMSLikeCommentBean> ListCMS_LikeComment) {
                        this.ListCMS_LikeComment = ListCMS_LikeComment;
                    }

                    public List<ListSubCMSCommentBean> getListSubCMSComment() {
                        return ListSubCMSComment;
                    }

                    public void setListSubCMSComment(List<ListSubCMSCommentBean> ListSubCMSComment) {
                        this.ListSubCMSComment = ListSubCMSComment;
                    }

                    /**
                     * A reply under a comment entry. Every field is a String, including counts and
                     * flags, so a caller needing numbers must parse: Integer.parseInt("3") gives
                     * 3, while parseInt(null) or parseInt("") throws NumberFormatException.
                     * Boolean.parseBoolean("True") gives true and any other text, null included,
                     * gives false.
                     */
                    public static class ListSubCMSCommentBean implements Serializable {

                        private String ID;
                        private String UserPic;
                        private String ContentId;
                        private String Description;
                        private String createdDate;
                        /**
                         * ReplyCount is a String here but an int in the parent entry; comparing
                         * "10" and "9" as Strings orders "10" first, so numeric order needs
                         * parsing.
                         */
                        private String ReplyCount;
                        private String ParentID;
                        private String TypeID;
                        /**
                         * State and IsRead are text; equals("true") is case-sensitive, whereas
                         * Boolean.parseBoolean ignores case, so the two tests can disagree on
                         * "True".
                         */
                        private String State;
                        private String IsRead;
                        private String CreatedNickName;
                        private String CreatedUserID;
                        private String IsDelete;
                        private String ToUserID;
                        private String CmsContenttotal;
                        private String CmsLikeCommenttotal;
                        /**
                         * Both model lists are held as single Strings, not typed lists; nothing
                         * here turns them into objects.
                         */
                        private String CMS_LikeCommentModelList;
                        private String CMS_CommentModelList;

                        public String getCMS_LikeCommentModelList() {
                            return CMS_LikeCommentModelList;
                        }

                        public void setCMS_LikeCommentModelList(String CMS_LikeCommentModelList) {
                            this.CMS_LikeCommentModelList = CMS_LikeCommentModelList;
                        }

                        public String getCMS_CommentModelList() {
                            return CMS_CommentModelList;
                        }

                        public void setCMS_CommentModelList(String CMS_CommentModelList) {
                            this.CMS_CommentModelList = CMS_CommentModelList;
                        }

                        /**
                         * Returns the ID exactly as set; nothing here checks it for format or
                         * uniqueness.
                         */
                        public String getID() {
                            return ID;
                        }

                        public void setID(String ID) {
                            this.ID = ID;
                        }

                        public String getContentId() {
                            return ContentId;
                        }

                        public void setContentId(String ContentId) {
                            this.ContentId = ContentId;
                        }

                        public String getDescription() {
                            return Description;
                        }

                        public void setDescription(String Description) {
                            this.Description = Description;
                        }

                        public String getCreatedDate() {
                            return createdDate;
                        }

                        public void setCreatedDate(String createdDate) {
                            this.createdDate = createdDate;
                        }

                        /**
                         * Returns text, not a number; see the parsing rule on this class.
                         */
                        public String getReplyCount() {
                            return ReplyCount;
                        }

                        public void setReplyCount(String ReplyCount) {
                            this.ReplyCount = ReplyCount;
                        }

                        public String getParentID() {
                            return ParentID;
                        }

                        public void setParentID(String ParentID) {
                            this.ParentID = ParentID;
                        }

                        public String getTypeID() {
                            return TypeID;
                        }

                        public void setTypeID(String TypeID) {
                            this.TypeID = TypeID;
                        }

                        public String getState() {
                            return State;
                        }

                        public void setState(String State) {
                            this.State = State;
                        }

                        public String getIsRead() {
                            return IsRead;
                        }

                        public void setIsRead(String IsRead) {
                            this.IsRead = IsRead;
                        }

                        public String getCreatedNickName() {
                            return CreatedNickName;
                        }

                        public void setCreatedNickName(String CreatedNickName) {
                            this.CreatedNickName = CreatedNickName;
                        }

                        public String getIsDelete() {
                            return IsDelete;
                        }

                        public void setIsDelete(String IsDelete) {
                            this.IsDelete = IsDelete;
                        }

                        public String getToUserID() {
                            return ToUserID;
                        }

                        public void setToUserID(String ToUserID) {
                            this.ToUserID = ToUserID;
                        }

                        public String getUserPic() {
                            return UserPic;
                        }

                        public void setUserPic(String UserPic) {
                            this.UserPic = UserPic;
                        }

                        public String getCmsContenttotal() {
                            return CmsContenttotal;
                        }

                        public void setCmsContenttotal(String CmsContenttotal) {
                            this.CmsContenttotal = CmsContenttotal;
                        }

                        /**
                         * Text counterpart of the parent's int CMSLikeCommenttotal.
                         */
                        public String getCmsLikeCommenttotal() {
                            return CmsLikeCommenttotal;
                        }

                        public void setCmsLikeCommenttotal(String CmsLikeCommenttotal) {
                            this.CmsLikeCommenttotal = CmsLikeCommenttotal;
                        }

                        public String getCreatedUserID() {
                            return CreatedUserID;
                        }

                        /**
                         * Works without "this." because createdUserID and CreatedUserID differ in
                         * case.
                         */
                        public void setCreatedUserID(String createdUserID) {
                            CreatedUserID = createdUserID;
                        }
                    }
                }
            }

            /**
             * The like record used by ListWonderfulCommentBean, which is a member of SDataBean and
             * therefore resolves the simple name ListCMSLikeCommentBean to this class, not to the
             * one inside VCMSContentListBean.
             */
            public static class ListCMSLikeCommentBean implements Serializable {

                private String Likeid;
                private String Userid;
                private String CreateTime;
                private String CommentID;
                /**
                 * int, defaulting to 0 when never set.
                 */
                private int IsDelete;

                public String getLikeid() {
                    return Likeid;
                }

                public void setLikeid(String Likeid) {
                    this.Likeid = Likeid;
                }

                public String getUserid() {
                    return Userid;
                }

                public void setUserid(String Userid) {
                    this.Userid = Userid;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public String getCommentID() {
                    return CommentID;
                }

                public void setCommentID(String CommentID) {
                    this.CommentID = CommentID;
                }

                public int getIsDelete() {
                    return IsDelete;
                }

                public void setIsDelete(int IsDelete) {
                    this.IsDelete = IsDelete;
                }
            }

            /**
             * Holds nearly the same fields as ListVCMSCommentBean but is a separate type with no
             * shared supertype besides Object, and its sub-comments use SListSubCMSCommentBean. An
             * entry of one class cannot be cast to the other; values must be copied field by
             * field.
             */
            public static class ListWonderfulCommentBean implements Serializable {
                private String ID;
                private String UserCommentPic;
                private int CMSLikeCommenttotal;
                private String ContentId;
                private String Description;
                private String createdDate;
                private int ReplyCount;
                private String ParentID;
                private String TypeID;
                private boolean State;
                private boolean IsRead;
                private String CreatedNickName;
                /**
                 * Public like the matching fields in the other beans, so direct writes bypass
                 * setUserType and setRankMark with the same effect.
                 */
                public String UserType;
                public String RankMark;
                private int IsDelete;
                private String ToUserID;
                private int SubCmsCommenttotal;
                private String GuidCreatedUserID;
                private boolean LikeCommentStatus;
                /**
                 * Element type is SDataBean.ListCMSLikeCommentBean, by the scope rule noted on
                 * that class.
                 */
                private List<ListCMSLikeCommentBean> ListCMS_LikeComment;
                /**
                 * Element type is SListSubCMSCommentBean, not ListSubCMSCommentBean, even though
                 * both hold the same String fields.
                 */
                private List<SListSubCMSCommentBean> ListSubCMSComment;

                public String getUserType() {
                    return UserType;
                }

                public void setUserType(String userType) {
                    UserType = userType;
                }

                public String getRankMark() {
                    return RankMark;
                }

                public void setRankMark(String rankMark) {
                    RankMark = rankMark;
                }

                /**
                 * Returns the stored list, null until setListSubCMSComment is called.
                 */
                public List<SListSubCMSCommentBean> getListSubCMSComment() {
                    return ListSubCMSComment;
                }

                public void setListSubCMSComment(List<SListSubCMSCommentBean> ListSubCMSComment) {
                    this.ListSubCMSComment = ListSubCMSComment;
                }

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getUserCommentPic() {
                    return UserCommentPic;
                }

                public void setUserCommentPic(String UserCommentPic) {
                    this.UserCommentPic = UserCommentPic;
                }

                public boolean isLikeCommentStatus() {
                    return LikeCommentStatus;
                }

                public void setLikeCommentStatus(boolean likeCommentStatus) {
                    LikeCommentStatus = likeCommentStatus;
                }

                /**
                 * Reads IsRead, the same field that isIsRead returns; setRead and setIsRead
                 * likewise share it.
                 */
                public boolean isRead() {
                    return IsRead;
                }

                public void setRead(boolean read) {
                    IsRead = read;
                }

                public int getCMSLikeCommenttotal() {
                    return CMSLikeCommenttotal;
                }

                public void setCMSLikeCommenttotal(int CMSLikeCommenttotal) {
                    this.CMSLikeCommenttotal = CMSLikeCommenttotal;
                }

                public String getContentId() {
                    return ContentId;
                }

                public void setContentId(String ContentId) {
                    this.ContentId = ContentId;
                }

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public String getCreatedDate() {
                    return createdDate;
                }

                public void setCreatedDate(String createdDate) {
                    this.createdDate = createdDate;
                }

                public int getReplyCount() {
                    return ReplyCount;
                }

                public void setReplyCount(int ReplyCount) {
                    this.ReplyCount = ReplyCount;
                }

                public String getParentID() {
                    return ParentID;
                }

                public void setParentID(String ParentID) {
                    this.ParentID = ParentID;
                }

                public String getTypeID() {
                    return TypeID;
                }

                public void setTypeID(String TypeID) {
                    this.TypeID = TypeID;
                }

                public boolean isState() {
                    return State;
                }

                public void setState(boolean State) {
                    this.State = State;
                }

                /**
                 * Alias of isRead; both return the one IsRead field.
                 */
                public boolean isIsRead() {
                    return IsRead;
                }

                public void setIsRead(boolean IsRead) {
                    this.IsRead = IsRead;
                }

                public String getCreatedNickName() {
                    return CreatedNickName;
                }

                public void setCreatedNickName(String CreatedNickName) {
                    this.CreatedNickName = CreatedNickName;
                }

                public int getIsDelete() {
                    return IsDelete;
                }

                public void setIsDelete(int IsDelete) {
                    this.IsDelete = IsDelete;
                }

                public String getToUserID() {
                    return ToUserID;
                }

                public void setToUserID(String ToUserID) {
                    this.ToUserID = ToUserID;
                }

                public int getSubCmsCommenttotal() {
                    return SubCmsCommenttotal;
                }

                public void setSubCmsCommenttotal(int SubCmsCommenttotal) {
                    this.SubCmsCommenttotal = SubCmsCommenttotal;
                }

                public String getGuidCreatedUserID() {
                    return GuidCreatedUserID;
                }

                public void setGuidCreatedUserID(String GuidCreatedUserID) {
                    this.GuidCreatedUserID = GuidCreatedUserID;
                }

                public List<ListCMSLikeCommentBean> getListCMS_LikeComment() {
                    return ListCMS_LikeComment;
                }

                public void setListCMS_LikeComment(List<ListCMSLikeCommentBean> ListCMS_LikeComment) {
                    this.ListCMS_LikeComment = ListCMS_LikeComment;
                }

                /**
                 * Sub-comment entry for ListWonderfulCommentBean; every field is a String, so the
                 * parsing rules on ListSubCMSCommentBean apply here too.
                 */
                public static class SListSubCMSCommentBean implements Serializable {

                    private String ID;
                    private String UserPic;
                    private String ContentId;
                    private String Description;
                    private String createdDate;
                    private String ReplyCount;
                    private String ParentID;
                    private String TypeID;
                    /**
                     * Flag stored as text; an unset value is null, not "false".
                     */
                    private String State;
                    private String IsRead;
                    private String CreatedNickName;
                    private String CreatedUserID;
                    private String IsDelete;
                    private String ToUserID;
                    private String CmsContenttotal;
                    private String CmsLikeCommenttotal;
                    private String CMS_LikeCommentModelList;
                    private String CMS_CommentModelList;

                    public String getCMS_LikeCommentModelList() {
                        return CMS_LikeCommentModelList;
                    }

                    public void setCMS_LikeCommentModelList(String CMS_LikeCommentModelList) {
                        this.CMS_LikeCommentModelList = CMS_LikeCommentModelList;
                    }

                    public String getCMS_CommentModelList() {
                        return CMS_CommentModelList;
                    }

                    public void setCMS_CommentModelList(String CMS_CommentModelList) {
                        this.CMS_CommentModelList = CMS_CommentModelList;
                    }

                    public String getID() {
                        return ID;
                    }

                    public void setID(String ID) {
                        this.ID = ID;
                    }

                    public String getContentId() {
                        return ContentId;
                    }

                    public void setContentId(String ContentId) {
                        this.ContentId = ContentId;
                    }

                    public String getDescription() {
                        return Description;
                    }

                    public void setDescription(String Description) {
                        this.Description = Description;
                    }

                    public String getCreatedDate() {
                        return createdDate;
                    }

                    public void setCreatedDate(String createdDate) {
                        this.createdDate = createdDate;
                    }

                    /**
                     * Returns text; Integer.parseInt is needed before any arithmetic.
                     */
                    public String getReplyCount() {
                        return ReplyCount;
                    }

                    public void setReplyCount(String ReplyCount) {
                        this.ReplyCount = ReplyCount;
                    }

                    public String getParentID() {
                        return ParentID;
                    }

                    public void setParentID(String ParentID) {
                        this.ParentID = ParentID;
                    }

                    public String getTypeID() {
                        return TypeID;
                    }

                    public void setTypeID(String TypeID) {
                        this.TypeID = TypeID;
                    }

                    public String getState() {
                        return State;
                    }

                    public void setState(String State) {
                        this.State = State;
                    }

                    public String getIsRead() {
                        return IsRead;
                    }

                    public void setIsRead(String IsRead) {
                        this.IsRead = IsRead;
                    }

                    public String getCreatedNickName() {
                        return CreatedNickName;
                    }

                    public void setCreatedNickName(String CreatedNickName) {
                        this.CreatedNickName = CreatedNickName;
                    }

                    public String getIsDelete() {
                        return IsDelete;
                    }

                    public void setIsDelete(String IsDelete) {
                        this.IsDelete = IsDelete;
                    }

                    public String getToUserID() {
                        return ToUserID;
                    }

                    public void setToUserID(String ToUserID) {
                        this.ToUserID = ToUserID;
                    }

                    public String getUserPic() {
                        return UserPic;
                    }

                    public void setUserPic(String UserPic) {
                        this.UserPic = UserPic;
                    }

                    public String getCmsContenttotal() {
                        return CmsContenttotal;
                    }

                    public void setCmsContenttotal(String CmsContenttotal) {
                        this.CmsContenttotal = CmsContenttotal;
                    }

                    /**
                     * Returns text; an unset value is null, and parsing it throws
                     * NumberFormatException.
                     */
                    public String getCmsLikeCommenttotal() {
                        return CmsLikeCommenttotal;
                    }

                    public void setCmsLikeCommenttotal(String CmsLikeCommenttotal) {
                        this.CmsLikeCommenttotal = CmsLikeCommenttotal;
                    }
                }
            }

            /**
             * A product entry in the content record's product list. Its int fields default to 0
             * and its String fields to null, and nothing here checks ranges.
             */
            public static class ListShopProductsModelBean implements Serializable {

                private String ProductId;
                private String ProductName;
                private String ImageUrl;
                /**
                 * Both prices are binary double values, so sums can carry rounding error: 0.1 +
                 * 0.2 gives 0.30000000000000004. Code that shows or totals prices needs rounding
                 * or conversion to BigDecimal.
                 */
                private double MarketPrice;
                private double LowestSalePrice;
                /**
                 * PageIndex and PageSize are plain ints with no checks; a negative or zero value
                 * is stored as given.
                 */
                private int PageIndex;
                private int PageSize;
                private String Keywords;
                /**
                 * Stored as int with default 0; no code here gives meaning to particular values.
                 */
                private int Type;

                public String getKeywords() {
                    return Keywords;
                }

                public void setKeywords(String Keywords) {
                    this.Keywords = Keywords;
                }

                public int getType() {
                    return Type;
                }

                public void setType(int Type) {
                    this.Type = Type;
                }

                public int getPageSize() {
                    return PageSize;
                }

                public void setPageSize(int PageSize) {
                    this.PageSize = PageSize;
                }

                public int getPageIndex() {
                    return PageIndex;
                }

                public void setPageIndex(int PageIndex) {
                    this.PageIndex = PageIndex;
                }

                public String getProductId() {
                    return ProductId;
                }

                public void setProductId(String ProductId) {
                    this.ProductId = ProductId;
                }

                public String getProductName() {
                    return ProductName;
                }

                public void setProductName(String ProductName) {
                    this.ProductName = ProductName;
                }

                public String getImageUrl() {
                    return ImageUrl;
                }

                public void setImageUrl(String ImageUrl) {
                    this.ImageUrl = ImageUrl;
                }

                /**
                 * Returns a primitive, so it is never null; a price never set reads as 0.0.
                 */
                public double getMarketPrice() {
                    return MarketPrice;
                }

                public void setMarketPrice(double MarketPrice) {
                    this.MarketPrice = MarketPrice;
                }

                /**
                 * Also a primitive double; nothing here requires it to be at most MarketPrice.
                 */
                public double getLowestSalePrice() {
                    return LowestSalePrice;
                }

                public void setLowestSalePrice(double LowestSalePrice) {
                    this.LowestSalePrice = LowestSalePrice;
                }
            }
        }
    }
}
