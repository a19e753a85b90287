/*
 * Holds the reply for a return or refund order: an int status and msg, and a DataBean with the
 * order code, supplier, date, reason, amount, remark, refund type and processing state. Unlike
 * most reply beans here, status is an int, so compare it with == rather than equals.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 退款/退货单（提交 OrdersGateWay 19302、查看 19303）的回复：数字 status（1 为成功）。
 * data.RefundType 0 仅退款、1 退款退货、2 退单；data.Status 1 待处理、2 已同意、3 已拒绝。
 */
public class TKTHInfoBean implements Serializable {

    /**
     * An unset status keeps the default 0, which is not the success value.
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

    public static class DataBean implements Serializable {

        private String ReturnOrderCode;
        /**
         * SupplierName, RefundDate and ReasonText have getters but no setters, so only code that
         * writes the fields directly can fill them.
         */
        private String SupplierName;
        private String RefundDate;
        private String ReasonText;
        /**
         * Stored as a String, so parse it before doing any arithmetic.
         */
        private String Amount;
        private String Remark;
        /**
         * A missing RefundType stays 0 and so reads exactly like refund only. A missing Status
         * also stays 0, which matches none of the defined states.
         */
        private int RefundType;
        private int Status;

        public String getReturnOrderCode() {
            return ReturnOrderCode;
        }

        public void setReturnOrderCode(String ReturnOrderCode) {
            this.ReturnOrderCode = ReturnOrderCode;
        }

        public String getSupplierName() {
            return SupplierName;
        }

        public String getRefundDate() {
            return RefundDate;
        }

        public String getReasonText() {
            return ReasonText;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getRefundType() {
            return RefundType;
        }

        public void setRefundType(int RefundType) {
            this.RefundType = RefundType;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }
}
