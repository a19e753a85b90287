/*
 * Holds a product-detail response: a String status and message around one DetialData. DetialData
 * gathers product rows, shop rows, image rows, a single DeialProComm review, SKU attribute groups,
 * a random-product list, and several flags and counts. The SKU data nests two levels: each LiSku
 * names an attribute and lists ProAttribute values, each with its own isSelect flag. All nested
 * types are non-static inner classes implementing Serializable, so each instance is bound to an
 * enclosing ProDetialBean, and serializing one also writes that outer object.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Changing any field
 * here or in the inner classes makes instances serialized earlier unreadable.
 */
public class ProDetialBean implements Serializable {

  private String status;
  private String msg;
  private DetialData data;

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

  public DetialData getData() {
    return data;
  }

  public void setData(DetialData data) {
    this.data = data;
  }

  /**
   * An inner class implementing Serializable, so its hidden reference to the enclosing
   * ProDetialBean is serialized with it. That works because the outer class is Serializable too;
   * the list fields also need serializable List implementations.
   */
  public class DetialData implements Serializable {
    /**
     * flag and result are kept apart from the outer status and msg. Nothing here relates the two
     * levels, so they can disagree.
     */
    private boolean flag;
    private String result;
    /**
     * A primitive, so an absent value reads 0 and looks the same as an explicit 0.
     */
    private int CollectShopStatus;
    /**
     * Holds one DeialProComm object, not a List as the neighbouring fields do, so data arriving as
     * an array would not fit this field.
     */
    private DeialProComm listreviw; // 查询评论的具体内容
    private List<LiSku> listsku; // 查询产品所有属性集合
    private List<LiShop> listshop;
    private List<DetialPro> list;
    private List<DetialProBean> listrandom;
    private List<LiImg> liimg; // 展示的图片
    /**
     * A String count, while GuigeCount below is an int. Reading it as a number needs parsing, and
     * an absent value is null rather than 0.
     */
    private String pingluncount; // 评价数
    private boolean shoucangproduct; // 是否收藏该商品
    /**
     * Nothing keeps this in step with listsku.size(); both are set separately, so code that needs
     * them to match has to check it.
     */
    private int GuigeCount; // 规格个数
    /**
     * These three ids mirror CustomServiceBean in OrderDetailBean, but here they are flat fields
     * of DetialData.
     */
    private String SiteId; // 商城客服id
    private String SellerId; // 商城客服id
    private String SettingId; // 商城客服id

    public String getPingluncount() {
      return pingluncount;
    }

    public void setPingluncount(String pingluncount) {
      this.pingluncount = pingluncount;
    }

    public List<DetialPro> getList() {
      return list;
    }

    public void setList(List<DetialPro> list) {
      this.list = list;
    }

    public List<LiImg> getLiimg() {
      return liimg;
    }

    public void setLiimg(List<LiImg> liimg) {
      this.liimg = liimg;
    }

    public List<LiShop> getListshop() {
      return listshop;
    }

    public void setListshop(List<LiShop> listshop) {
      this.listshop = listshop;
    }

    public List<LiSku> getListsku() {
      return listsku;
    }

    public void setListsku(List<LiSku> listsku) {
      this.listsku = listsku;
    }

    public DeialProComm getListreviw() {
      return listreviw;
    }

    public void setListreviw(DeialProComm listreviw) {
      this.listreviw = listreviw;
    }

    public boolean isFlag() {
      return flag;
    }

    public void setFlag(boolean flag) {
      this.flag = flag;
    }

    public int getCollectShopStatus() {
      return CollectShopStatus;
    }

    public void setCollectShopStatus(int collectShopStatus) {
      CollectShopStatus = collectShopStatus;
    }

    public String getResult() {
      return result;
    }

    public void setResult(String result) {
      this.result = result;
    }

    public List<DetialProBean> getListrandom() {
      return listrandom;
    }

    public void setListrandom(List<DetialProBean> listrandom) {
      this.listrandom = listrandom;
    }

    public int getGuigeCount() {
      return GuigeCount;
    }

    public void setGuigeCount(int guigeCount) {
      GuigeCount = guigeCount;
    }

    public String getSiteId() {
      return SiteId;
    }

    public void setSiteId(String siteId) {
      SiteId = siteId;
    }

    public String getSellerId() {
      return SellerId;
    }

    public void setSellerId(String sellerId) {
      SellerId = sellerId;
    }

    public String getSettingId() {
      return SettingId;
    }

    public void setSettingId(String settingId) {
      SettingId = settingId;
    }

    public boolean isShoucangproduct() {
      return shoucangproduct;
    }

    public void setShoucangproduct(boolean shoucangproduct) {
      this.shoucangproduct = shoucangproduct;
    }
  }

  // 商品图片
  public class LiImg implements Serializable {
    /**
     * Two thumbnail URLs per image row, stored as given; the bean neither checks nor builds URLs.
     */
    private String ThumbnailUrl1;
    private String ThumbnailUrl2;

    public String getThumbnailUrl1() {
      return ThumbnailUrl1;
    }

    public void setThumbnailUrl1(String thumbnailUrl1) {
      ThumbnailUrl1 = thumbnailUrl1;
    }

    public String getThumbnailUrl2() {
      return ThumbnailUrl2;
    }

    public void setThumbnailUrl2(String thumbnailUrl2) {
      ThumbnailUrl2 = thumbnailUrl2;
    }
  }

  /**
   * A plain holder of three strings. Because the setter's parameter shares the LOGO name, it must
   * assign through this.LOGO.
   */
  public class LiShop  implements Serializable{
    private String ShopName;
    private String LOGO;
    private String SupplierId; // 供应商编码

    public String getShopName() {
      return ShopName;
    }

    public void setShopName(String shopName) {
      ShopName = shopName;
    }

    public String getLOGO() {
      return LOGO;
    }

    public void setLOGO(String LOGO) {
      this.LOGO = LOGO;
    }

    public String getSupplierId() {
      return SupplierId;
    }

    public void setSupplierId(String supplierId) {
      SupplierId = supplierId;
    }
  }

  public class DetialPro implements Serializable{
    private String ProductId;
    private String ProductName;
    /**
     * Prices are doubles, so a value such as 19.9 is stored as the nearest binary fraction and
     * needs rounding for display. MarketPrice and LowestSalePrice are independent, with no rule
     * that one is below the other.
     */
    private double MarketPrice;
    private double LowestSalePrice;
    private String BrandId;
    private String Description; // 商品描述
    private String Meta_Description; // 商品描述
    private String Meta_Title;
    private String Meta_Keywords;
    /**
     * Kept as a String, and compared as text "9" sorts after "10", so numeric checks need parsing
     * first.
     */
    private String zongkucun;

    public String getProductId() {
      return ProductId;
    }

    public void setProductId(String productId) {
      ProductId = productId;
    }

    public String getProductName() {
      return ProductName;
    }

    public void setProductName(String productName) {
      ProductName = productName;
    }

    public double getMarketPrice() {
      return MarketPrice;
    }

    public void setMarketPrice(double marketPrice) {
      MarketPrice = marketPrice;
    }

    public String getBrandId() {
      return BrandId;
    }

    public void setBrandId(String brandId) {
      BrandId = brandId;
    }

    public String getDescription() {
      return Description;
    }

    public void setDescription(String description) {
      Description = description;
    }

    public String getMeta_Description() {
      return Meta_Description;
    }

    public void setMeta_Description(String meta_Description) {
      Meta_Description = meta_Description;
    }

    public String getMeta_Title() {
      return Meta_Title;
    }

    public void setMeta_Title(String meta_Title) {
      Meta_Title = meta_Title;
    }

    public String getMeta_Keywords() {
      return Meta_Keywords;
    }

    public void setMeta_Keywords(String meta_Keywords) {
      Meta_Keywords = meta_Keywords;
    }

    public double getLowestSalePrice() {
      return LowestSalePrice;
    }

    public void setLowestSalePrice(double lowestSalePrice) {
      LowestSalePrice = lowestSalePrice;
    }

    public String getZongkucun() {
      return zongkucun;
    }

    public void setZongkucun(String zongkucun) {
      this.zongkucun = zongkucun;
    }
  }

  /**
   * Has the same review fields as CommItem in ProCommItem, minus ReviewId, ParentId and the reply
   * list, so an instance carries no id that links it to replies.
   */
  public class DeialProComm implements Serializable {
    private String ReviewText; // 评论内容
    private String Gravatar; // 评论图标
    private String Attribute; // 购买商品的类型
    private String CreatedDate; // 评论时间
    private String UserName; // 评论用户
    private String ReviewStatus; // 评论图片状态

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
  }

  public class LiSku implements Serializable {
    private String AttributeName;
    /**
     * Each attribute group owns its list of values. The getter returns that list itself, so
     * flipping isSelect on an element changes the state held in this bean.
     */
    private List<ProAttribute> AttributeValue;

    public String getAttributeName() {
      return AttributeName;
    }

    public void setAttributeName(String attributeName) {
      AttributeName = attributeName;
    }

    public List<ProAttribute> getAttributeValue() {
      return AttributeValue;
    }

    public void setAttributeValue(List<ProAttribute> attributeValue) {
      AttributeValue = attributeValue;
    }
  }

  public class ProAttribute implements Serializable {
    private String SpecId;
    private String ValueId;
    private String ValueStr;
    /**
     * Each value carries its own copy of AttributeName alongside the one in its LiSku, and nothing
     * keeps the two copies equal.
     */
    private String AttributeName;
    /**
     * Because the accessors are isSelect() and setSelect(), JavaBeans introspection names the
     * property select, not isSelect. The field is false until set.
     */
    private boolean isSelect;

    public String getSpecId() {
      return SpecId;
    }

    public void setSpecId(String specId) {
      SpecId = specId;
    }

    public String getValueId() {
      return ValueId;
    }

    public void setValueId(String valueId) {
      ValueId = valueId;
    }

    public String getValueStr() {
      return ValueStr;
    }

    public void setValueStr(String valueStr) {
      ValueStr = valueStr;
    }

    public String getAttributeName() {
      return AttributeName;
    }

    public void setAttributeName(String attributeName) {
      AttributeName = attributeName;
    }

    public boolean isSelect() {
      return isSelect;
    }

    public void setSelect(boolean select) {
      isSelect = select;
    }
  }
}
