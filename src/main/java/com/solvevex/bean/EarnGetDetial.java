/*
 * Wraps one page of a paged list: an int status and a message around a DataBean. The DataBean
 * carries the page index, the total page count, a count, a total amount and the applyList entries.
 * The nested classes are static, so each level can be built on its own. All members only store and
 * return values, and no total is worked out from the list.
 */
package com.solvevex.bean;

import java.util.List;

public class EarnGetDetial {

    /**
     * This status is an int, so an unset value reads 0 and cannot be told apart from a status that
     * was set to 0.
     */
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

    public static class DataBean {

        private int PageIndex;
        /**
         * Both counters end in Apply. The page total is an int, but countApply is a double, so a
         * whole count such as 12 comes back as 12.0.
         */
        private int totalPagesApply;
        private double countApply;
        /**
         * Stored as given. The bean never adds up the Amount values in applyList, so whoever sets
         * them must keep the two in step.
         */
        private double ProfitApplyAmount;
        /**
         * Stays null until setApplyList is called, and the getter returns the same list object.
         */
        private List<ApplyListBean> applyList;

        public double getProfitApplyAmount() {
            return ProfitApplyAmount;
        }

        public void setProfitApplyAmount(double ProfitApplyAmount) {
            this.ProfitApplyAmount = ProfitApplyAmount;
        }

        public int getTotalPagesApply() {
            return totalPagesApply;
        }

        public void setTotalPagesApply(int totalPagesApply) {
            this.totalPagesApply = totalPagesApply;
        }

        public double getCountApply() {
            return countApply;
        }

        public void setCountApply(double countApply) {
            this.countApply = countApply;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public List<ApplyListBean> getApplyList() {
            return applyList;
        }

        public void setApplyList(List<ApplyListBean> applyList) {
            this.applyList = applyList;
        }

        public static class ApplyListBean {

            private String ApplyId;
            private String ApplyType;
            private double Amount;
            /**
             * Amount and AmountToApp are separate doubles with no link here. Setting one leaves
             * the other as it was, which is 0.0 if never set.
             */
            private double AmountToApp;
            /**
             * The date and the time are kept as two separate Strings and are never parsed or
             * joined here.
             */
            private String Applydate;
            private String ApplyTime;
            /**
             * This per-record Status is a String, while the outer status is an int.
             */
            private String Status;
            private String PayRemark;
            private String ApplyRemark;

            public String getApplyId() {
                return ApplyId;
            }

            public void setApplyId(String ApplyId) {
                this.ApplyId = ApplyId;
            }

            public String getApplyType() {
                return ApplyType;
            }

            public void setApplyType(String ApplyType) {
                this.ApplyType = ApplyType;
            }

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double Amount) {
                this.Amount = Amount;
            }

            public double getAmountToApp() {
                return AmountToApp;
            }

            public void setAmountToApp(double AmountToApp) {
                this.AmountToApp = AmountToApp;
            }

            public String getApplydate() {
                return Applydate;
            }

            public void setApplydate(String Applydate) {
                this.Applydate = Applydate;
            }

            public String getApplyTime() {
                return ApplyTime;
            }

            public void setApplyTime(String ApplyTime) {
                this.ApplyTime = ApplyTime;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public String getPayRemark() {
                return PayRemark;
            }

            public void setPayRemark(String PayRemark) {
                this.PayRemark = PayRemark;
            }

            public String getApplyRemark() {
                return ApplyRemark;
            }

            public void setApplyRemark(String ApplyRemark) {
                this.ApplyRemark = ApplyRemark;
            }
        }
    }
}
