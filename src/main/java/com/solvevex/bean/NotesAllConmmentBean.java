/*
 * Holds a comment response as nested Serializable data holders with no logic. An outer
 * status/msg/data envelope wraps a second status/msg/data envelope, whose data holds one comment
 * record, which in turn holds a list of reply records. Values go in only through setters or direct
 * field writes and come out through getters. Nothing validates, converts or links fields, so every
 * field stays null, false or 0 until set. The reply type mirrors the comment type field by field,
 * except that its LikeCommenttotal is an int and its CMSubCommentModelList is a plain String, so
 * replies carry no further typed reply lists.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论
 */

public class NotesAllConmmentBean implements Serializable {

    /**
     * This status and msg pair is separate from the pair inside DataBean; no method here copies or
     * compares them, so a caller reading only one pair learns nothing of the other.
     */
    private String status;
    private String msg;
    /**
     * Null until setData is called; reaching the comment takes
     * getData().getData().getVCMSCommentList(), and each hop can return null, so callers must
     * check every level.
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing NotesAllConmmentBean; it repeats
     * the status, msg, data shape one level down.
     */
    public static class DataBean implements Serializable {

        private String status;
        private String msg;
        /**
         * Holds one SDataBean, not a list; from there getVCMSCommentList() yields the single
         * comment record.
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

        public static class SDataBean implements Serializable {

            /**
             * This field holds exactly one VCMSCommentListBean or null, not a collection; the
             * replies sit inside that record in CMSubCommentModelList.
             */
            private VCMSCommentListBean VCMSCommentList;

            public VCMSCommentListBean getVCMSCommentList() {
                return VCMSCommentList;
            }

            public void setVCMSCommentList(VCMSCommentListBean VCMSCommentList) {
                this.VCMSCommentList = VCMSCommentList;
            }

            /**
             * One comment record. Every field except LikeCommentStatus is a String, so counts such
             * as ReplyCount or LikeCommenttotal must be parsed before arithmetic; for example,
             * Integer.parseInt("12") gives 12, and a null or non-numeric value throws
             * NumberFormatException.
             */
            public static class VCMSCommentListBean implements Serializable {

                private String ID;
                private String ContentId;
                private String Description;
                /**
                 * The field name starts lowercase while its siblings start uppercase, yet its
                 * accessors are still getCreatedDate and setCreatedDate, so access by field name
                 * and access by accessor use different spellings.
                 */
                private String createdDate;
                private String CreatedUserID;
                private String ReplyCount;
                private String ParentID;
                private String TypeID;
                private String State;
                private String IsRead;
                private String CreatedNickName;
                private String IsDelete;
                private String ToUserID;
                private String UserPic;
                private String CmsContenttotal;
                private String LikeCommenttotal;
                /**
                 * A primitive boolean, so a record whose flag was never set reads false, the same
                 * as an explicit false.
                 */
                private boolean LikeCommentStatus;
                private String GuidCreatedUserID;
                /**
                 * Typed list of reply records, null until set; the setter stores the caller's list
                 * reference itself, so later changes to that list show through
                 * getCMSubCommentModelList.
                 */
                private List<CMSubCommentModelListBean> CMSubCommentModelList;
                /**
                 * UserType and RankMark are public as well as wrapped by accessors, so code may
                 * assign them directly and skip setUserType and setRankMark; both routes change
                 * the same field.
                 */
                public String UserType;
                public String RankMark;

                public String getUserType() {
                    return UserType;
                }

                /**
                 * The parameter differs from the field only in the case of its first letter, so
                 * the bare assignment reaches the field without needing this.
                 */
                public void setUserType(String userType) {
                    UserType = userType;
                }

                public String getRankMark() {
                    return RankMark;
                }

                public void setRankMark(String rankMark) {
                    RankMark = rankMark;
                }

                public String getID() {
                    return ID;
                }

                /**
                 * The parameter shadows the field of the same name, so this. is required; a bare
                 * ID = ID would assign the parameter to itself and leave the field null.
                 */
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

                public String getCreatedUserID() {
                    return CreatedUserID;
                }

                public void setCreatedUserID(String CreatedUserID) {
                    this.CreatedUserID = CreatedUserID;
                }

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

                public String getLikeCommenttotal() {
                    return LikeCommenttotal;
                }

                public void setLikeCommenttotal(String LikeCommenttotal) {
                    this.LikeCommenttotal = LikeCommenttotal;
                }

                /**
                 * Named isLikeCommentStatus rather than getLikeCommentStatus, following the
                 * JavaBeans convention for boolean getters.
                 */
                public boolean isLikeCommentStatus() {
                    return LikeCommentStatus;
                }

                public void setLikeCommentStatus(boolean LikeCommentStatus) {
                    this.LikeCommentStatus = LikeCommentStatus;
                }

                public String getGuidCreatedUserID() {
                    return GuidCreatedUserID;
                }

                public void setGuidCreatedUserID(String GuidCreatedUserID) {
                    this.GuidCreatedUserID = GuidCreatedUserID;
                }

                /**
                 * Returns the stored list itself, not a copy, so adding or removing entries
                 * through the result changes this record.
                 */
                public List<CMSubCommentModelListBean> getCMSubCommentModelList() {
                    return CMSubCommentModelList;
                }

                public void setCMSubCommentModelList(List<CMSubCommentModelListBean> CMSubCommentModelList) {
                    this.CMSubCommentModelList = CMSubCommentModelList;
                }

                /**
                 * Reply record that mirrors the comment's fields. It is static nested, so
                 * instances stand alone without a parent comment object.
                 */
                public static class CMSubCommentModelListBean implements Serializable {

                    private String ID;
                    private String ContentId;
                    private String Description;
                    private String createdDate;
                    private String CreatedUserID;
                    private String ReplyCount;
                    private String ParentID;
                    private String TypeID;
                    private String State;
                    private String IsRead;
                    private String CreatedNickName;
                    private String IsDelete;
                    private String ToUserID;
                    private String UserPic;
                    /**
                     * Here CMSubCommentModelList is a String rather than a list. A reply therefore
                     * holds no typed list of deeper replies, and any value placed here is kept as
                     * raw text.
                     */
                    private String CMSubCommentModelList;
                    private String CmsContenttotal;
                    /**
                     * An int here, while the parent comment keeps LikeCommenttotal as a String.
                     * Moving a count from a comment to a reply needs a parse, such as
                     * Integer.parseInt("5") giving 5; the reverse needs String.valueOf.
                     */
                    private int LikeCommenttotal;
                    private boolean LikeCommentStatus;
                    private String GuidCreatedUserID;
                    public String UserType;
                    public String RankMark;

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

                    public String getID() {
                        return ID;
                    }

                    public void setID(String ID) {
                        this.ID = ID;
                    }

                    public boolean isLikeCommentStatus() {
                        return LikeCommentStatus;
                    }

                    /**
                     * The parameter's lowercase first letter keeps it distinct from the field, so
                     * the unqualified assignment reaches the field.
                     */
                    public void setLikeCommentStatus(boolean likeCommentStatus) {
                        LikeCommentStatus = likeCommentStatus;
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

                    public String getCreatedUserID() {
                        return CreatedUserID;
                    }

                    public void setCreatedUserID(String CreatedUserID) {
                        this.CreatedUserID = CreatedUserID;
                    }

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
                     * Reads 0 when never set, since the int field has no null state; a missing
                     * count and a zero count look the same.
                     */
                    public int getLikeCommenttotal() {
                        return LikeCommenttotal;
                    }

                    public void setLikeCommenttotal(int LikeCommenttotal) {
                        this.LikeCommenttotal = LikeCommenttotal;
                    }


                    public String getCMSubCommentModelList() {
                        return CMSubCommentModelList;
                    }

                    /**
                     * Stores the text as given; nothing here turns it into
                     * CMSubCommentModelListBean entries.
                     */
                    public void setCMSubCommentModelList(String cMSubCommentModelList) {
                        CMSubCommentModelList = cMSubCommentModelList;
                    }

                    public String getGuidCreatedUserID() {
                        return GuidCreatedUserID;
                    }

                    /**
                     * As in the other setters whose parameter matches the field name exactly,
                     * this. is what separates the field from the parameter.
                     */
                    public void setGuidCreatedUserID(String GuidCreatedUserID) {
                        this.GuidCreatedUserID = GuidCreatedUserID;
                    }
                }
            }
        }
    }
}
