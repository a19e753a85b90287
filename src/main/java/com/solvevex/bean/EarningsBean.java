/*
 * Holds the earnings summary: a numeric status, a message, and DataBean with an amount block, a
 * bound phone number and a list of question-and-answer entries. The amount block mixes money as
 * doubles with head counts as ints, and nothing here checks that the parts add up. Only the phone
 * has a setter; the rest is read-only after parsing.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收益（api/Member/KolWorld action 1009）：数字 status（1 为成功）；
 * data.AmountModel 为各项金额和人数，data.Phone 为绑定的手机，data.Prolist 为常见问题。
 */
public class EarningsBean implements Serializable {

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

        private AmountModelBean AmountModel;
        /**
         * Phone is the one settable field in DataBean, so a caller can replace it in place without
         * touching the amounts.
         */
        private String Phone;
        private List<ProlistBean> Prolist;

        public AmountModelBean getAmountModel() {
            return AmountModel;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public List<ProlistBean> getProlist() {
            return Prolist;
        }

        /**
         * 收益金额：AllAmount 累计收益、GiveAmount 已结算、SaleAmount 销售额、
         * SubordinateMember 下级会员数、NotePvCount 笔记浏览量、NotGetAmount 可提现（未结算）金额。
         */
        public static class AmountModelBean implements Serializable {

            /**
             * Amounts are doubles, so a value such as 0.1 is stored only approximately; round to
             * two decimals before display or comparison.
             */
            private double AllAmount;
            private double GiveAmount;
            private double SaleAmount;
            private int SubordinateMember;
            private int NotePvCount;
            /**
             * NotGetAmount arrives as its own value; nothing here derives it from AllAmount minus
             * GiveAmount.
             */
            private double NotGetAmount;

            public double getAllAmount() {
                return AllAmount;
            }

            public double getGiveAmount() {
                return GiveAmount;
            }

            public double getSaleAmount() {
                return SaleAmount;
            }

            public int getSubordinateMember() {
                return SubordinateMember;
            }

            public int getNotePvCount() {
                return NotePvCount;
            }

            public double getNotGetAmount() {
                return NotGetAmount;
            }
        }

        /**
         * 一条常见问题及其回答。
         */
        public static class ProlistBean implements Serializable {

            /**
             * Question and Answer have no setters, so each is null unless the parser fills it.
             */
            private String Question;
            private String Answer;

            public String getQuestion() {
                return Question;
            }

            public String getAnswer() {
                return Answer;
            }
        }
    }
}
