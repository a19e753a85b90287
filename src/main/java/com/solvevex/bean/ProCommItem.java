/*
 * Holds a paged product-review response: a String status and message plus one CommData. CommData
 * keeps its counts as text, and its listnew holds CommItem reviews, each with a CommentList of
 * Reply entries. The types only store what they are given, and getters return fields and lists as
 * stored, not copies. CommData, CommItem and Reply are inner classes, not static ones, so each
 * instance needs an enclosing ProCommItem and is created as outer.new CommData().
 */
package com.solvevex.bean;

import java.util.List;

public class ProCommItem {
  /**
   * A String here, unlike the int status in OrderDetailBean. When status is null, status.equals(x)
   * throws NullPointerException, while x.equals(status) simply returns false.
   */
  private String status;
  private String msg;
  private CommData data;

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

  public CommData getData() {
    return data;
  }

  public void setData(CommData data) {
    this.data = data;
  }

  /**
   * A non-static inner class: its constructor takes the enclosing ProCommItem as a hidden
   * argument, and each instance keeps a reference to that outer object.
   */
  public class CommData {
    /**
     * All counts are Strings, so using them as numbers needs Integer.parseInt, which throws
     * NumberFormatException on null or on text such as "12a".
     */
    private String count; // 总数
    private String pagecount; // 页数
    private String haocount;  // 好评数
    private String zhongcount; // 中评数
    private String chacount; // 差评数
    private String quancount; // 总共评价数量
    /**
     * Null until set. The setter stores the caller's list itself, so later changes to that list
     * show through getListnew.
     */
    private List<CommItem> listnew; // 评论商品集合

    public List<CommItem> getListnew() {
      return listnew;
    }

    public void setListnew(List<CommItem> listnew) {
      this.listnew = listnew;
    }

    public String getCount() {
      return count;
    }

    public void setCount(String count) {
      this.count = count;
    }

    public String getPagecount() {
      return pagecount;
    }

    public void setPagecount(String pagecount) {
      this.pagecount = pagecount;
    }

    public String getHaocount() {
      return haocount;
    }

    public void setHaocount(String haocount) {
      this.haocount = haocount;
    }

    public String getZhongcount() {
      return zhongcount;
    }

    public void setZhongcount(String zhongcount) {
      this.zhongcount = zhongcount;
    }

    public String getChacount() {
      return chacount;
    }

    public void setChacount(String chacount) {
      this.chacount = chacount;
    }

    public String getQuancount() {
      return quancount;
    }

    public void setQuancount(String quancount) {
      this.quancount = quancount;
    }
  }

  public class CommItem {
    private String ReviewText; // 评论内容
    private String Gravatar; // 评论图标
    private String Attribute; // 购买商品的类型
    private String CreatedDate; // 评论时间
    private String UserName; // 评论用户
    private String ReviewId;  // 评论ID
    private String ParentId; // 父ID
    private String ReviewStatus; // 评论图片状态
    /**
     * Each review keeps its own reply list. Null and empty stay distinct states, because nothing
     * here replaces null with an empty list.
     */
    private List<Reply> CommentList; // 商家回复评论

    public String getReviewText() {
      return ReviewText;
    }

    public void setReviewText(String reviewText) {
      ReviewText = reviewText;
    }

    public String getUserName() {
      return UserName;
    }

    public void setUserName(String userName) {
      UserName = userName;
    }

    public String getCreatedDate() {
      return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
      CreatedDate = createdDate;
    }

    public String getAttribute() {
      return Attribute;
    }

    public void setAttribute(String attribute) {
      Attribute = attribute;
    }

    public String getReviewStatus() {
      return ReviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
      ReviewStatus = reviewStatus;
    }

    public String getGravatar() {
      return Gravatar;
    }

    public void setGravatar(String gravatar) {
      Gravatar = gravatar;
    }

    public String getReviewId() {
      return ReviewId;
    }

    public void setReviewId(String reviewId) {
      ReviewId = reviewId;
    }

    public String getParentId() {
      return ParentId;
    }

    public void setParentId(String parentId) {
      ParentId = parentId;
    }

    public List<Reply> getCommentList() {
      return CommentList;
    }

    public void setCommentList(List<Reply> commentList) {
      CommentList = commentList;
    }
  }

  /**
   * Holds two text fields and no link back to its CommItem; a reply is tied to its review only
   * through the list that contains it.
   */
  public class Reply {

    private String ShowText; // 商家回复
    private String CommentText;

    public String getShowText() {
      return ShowText;
    }

    public void setShowText(String showText) {
      ShowText = showText;
    }

    public String getCommentText() {
      return CommentText;
    }

    public void setCommentText(String commentText) {
      CommentText = commentText;
    }
  }

}
