/*
 * Models a reply made of a numeric status, a message and a data object, nested three levels:
 * MineInfoBean holds DataBean, which holds a single UserInfoBean with the user's profile and
 * counters. Each level only stores and returns its fields through getters and setters; nothing is
 * checked or computed. The toString methods chain downward, so printing the outer object prints
 * the whole tree. Unlike several neighbouring beans, these classes are not Serializable, so they
 * cannot be passed where a Serializable instance is required.
 */
package com.solvevex.app.main.bean;

/**
 * 我的信息
 */
public class MineInfoBean {

    /**
     * status is an int and reads 0 when never set, so a missing value cannot be told apart from an
     * explicit 0.
     */
    private int status;
    private String msg;
    /**
     * data starts as null and stays so until set, so callers must check it before calling
     * getUserInfo.
     */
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

    @Override
    public String toString() {
        // String concatenation calls data's toString, which calls userInfo's, and a null at either
        // level prints as null rather than throwing. Example: status 1, msg "ok", data null gives
        // MineInfoBean{status=1, msg='ok', data=null}.
        return "MineInfoBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, so it can be created without an outer instance; it carries only the
     * userInfo reference.
     */
    public static class DataBean {

        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "userInfo=" + userInfo +
                    '}';
        }

        /**
         * Also static, holding one user's profile strings and int counters; every int reads 0
         * until set.
         */
        public static class UserInfoBean {

            /**
             * UserID and Guid are two separate string identifiers; nothing here links or checks
             * them against each other.
             */
            private String UserID;
            private String Guid;
            private String NickName;
            /**
             * FansCount, AttentionCount and AssessMyCount are plain int counts with no bounds
             * applied.
             */
            private int FansCount;
            private int AttentionCount;
            private int AssessMyCount;
            private String Gravatar;
            private String UserType;
            private String RankMark;
            private String TagsNameP;
            private String Remark;
            /**
             * WaitPay, BackCount, WaitGet, WaitEvaluate and WaitShip are independent int counts;
             * none is derived from another.
             */
            private int WaitPay;
            private int BackCount;
            private int WaitGet;
            private int WaitEvaluate;
            private int WaitShip;
            private String TalentCode;

            public String getUserID() {
                return UserID;
            }

            public void setUserID(String UserID) {
                this.UserID = UserID;
            }

            public String getGuid() {
                return Guid;
            }

            public void setGuid(String Guid) {
                this.Guid = Guid;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public int getFansCount() {
                return FansCount;
            }

            public void setFansCount(int FansCount) {
                this.FansCount = FansCount;
            }

            public int getAttentionCount() {
                return AttentionCount;
            }

            public void setAttentionCount(int AttentionCount) {
                this.AttentionCount = AttentionCount;
            }

            public int getAssessMyCount() {
                return AssessMyCount;
            }

            public void setAssessMyCount(int AssessMyCount) {
                this.AssessMyCount = AssessMyCount;
            }

            public String getGravatar() {
                return Gravatar;
            }

            public void setGravatar(String Gravatar) {
                this.Gravatar = Gravatar;
            }

            public String getUserType() {
                return UserType;
            }

            public void setUserType(String UserType) {
                this.UserType = UserType;
            }

            public String getRankMark() {
                return RankMark;
            }

            public void setRankMark(String RankMark) {
                this.RankMark = RankMark;
            }

            public String getTagsNameP() {
                return TagsNameP;
            }

            public void setTagsNameP(String TagsNameP) {
                this.TagsNameP = TagsNameP;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public int getWaitPay() {
                return WaitPay;
            }

            public void setWaitPay(int WaitPay) {
                this.WaitPay = WaitPay;
            }

            public int getBackCount() {
                return BackCount;
            }

            public void setBackCount(int BackCount) {
                this.BackCount = BackCount;
            }

            public int getWaitGet() {
                return WaitGet;
            }

            public void setWaitGet(int WaitGet) {
                this.WaitGet = WaitGet;
            }

            public int getWaitEvaluate() {
                return WaitEvaluate;
            }

            public void setWaitEvaluate(int WaitEvaluate) {
                this.WaitEvaluate = WaitEvaluate;
            }

            public int getWaitShip() {
                return WaitShip;
            }

            public void setWaitShip(int WaitShip) {
                this.WaitShip = WaitShip;
            }

            public String getTalentCode() {
                return TalentCode;
            }

            public void setTalentCode(String TalentCode) {
                this.TalentCode = TalentCode;
            }

            @Override
            public String toString() {
                // UserID is printed without quotes while the other strings are quoted. A null
                // UserID therefore prints as UserID=null, but a null NickName prints as
                // NickName='null'.
                return "UserInfoBean{" +
                        "UserID=" + UserID +
                        ", Guid='" + Guid + '\'' +
                        ", NickName='" + NickName + '\'' +
                        ", FansCount=" + FansCount +
                        ", AttentionCount=" + AttentionCount +
                        ", AssessMyCount=" + AssessMyCount +
                        ", Gravatar='" + Gravatar + '\'' +
                        ", UserType='" + UserType + '\'' +
                        ", RankMark='" + RankMark + '\'' +
                        ", TagsNameP='" + TagsNameP + '\'' +
                        ", Remark='" + Remark + '\'' +
                        ", WaitPay=" + WaitPay +
                        ", BackCount=" + BackCount +
                        ", WaitGet=" + WaitGet +
                        ", WaitEvaluate=" + WaitEvaluate +
                        ", WaitShip=" + WaitShip +
                        ", TalentCode='" + TalentCode + '\'' +
                        '}';
            }
        }
    }
}
