/*
 * Holds an order-detail response as a tree of plain mutable beans: the top level carries a
 * message, an int status and a DataBean, which pairs one OrderBean with one ShippingAddressBean.
 * The OrderBean in turn holds customer-service ids, a ShipLogisticsBean and a list of
 * OrderItemsBean lines. No method computes anything: each getter returns its field as stored and
 * each setter replaces it, so a value that was never set stays null, 0 or false. Every class in
 * the tree implements Serializable, so a whole response can be written with Java serialization as
 * one object graph, provided the list placed in OrderItems is itself serializable.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java derives one from each
 * class's shape. Adding, removing or retyping a field therefore makes instances serialized before
 * the change fail to deserialize.
 */
public  class OrderDetailBean implements Serializable {

  /**
   * Null until set, and nothing here creates the nested objects, so a chain such as
   * getData().getOrder() has to check each level for null.
   */
  private DataBean data;
  private String msg;
  /**
   * Held as an int, whereas the product beans in this package keep status as a String; this class
   * never interprets the code.
   */
  private int status;

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  /**
   * Declared static, as is every class nested below, so new OrderDetailBean.DataBean() works on
   * its own without an enclosing OrderDetailBean.
   */
  public static class DataBean implements Serializable{

    /**
     * Field names here and below start with a capital letter, so a mapper that binds by field name
     * needs keys in that exact case. Bean introspection through the accessors instead sees the
     * properties order and shippingAddress.
     */
    private OrderBean Order;
    private ShippingAddressBean ShippingAddress;

    public OrderBean getOrder() {
      return Order;
    }

    public void setOrder(OrderBean Order) {
      this.Order = Order;
    }

    public ShippingAddressBean getShippingAddress() {
      return ShippingAddress;
    }

    public void setShippingAddress(ShippingAddressBean ShippingAddress) {
      this.ShippingAddress = ShippingAddress;
    }

    public static class ShippingAddressBean implements Serializable{

      /**
       * Because the accessor is isIsDefault, JavaBeans introspection reports the property as
       * isDefault, while the field itself is IsDefault.
       */
      private boolean IsDefault;
      private String ShipAddress;
      private String ShipName;
      /**
       * Ids and the phone number are Strings, so leading zeros and non-digit characters are kept
       * exactly as set; no format is checked.
       */
      private String ShippingId;
      private String TelPhone;

      public boolean isIsDefault() {
        return IsDefault;
      }

      public void setIsDefault(boolean IsDefault) {
        this.IsDefault = IsDefault;
      }

      public String getShipAddress() {
        return ShipAddress;
      }

      public void setShipAddress(String ShipAddress) {
        this.ShipAddress = ShipAddress;
      }

      public String getShipName() {
        return ShipName;
      }

      public void setShipName(String ShipName) {
        this.ShipName = ShipName;
      }

      public String getShippingId() {
        return ShippingId;
      }

      public void setShippingId(String ShippingId) {
        this.ShippingId = ShippingId;
      }

      public String getTelPhone() {
        return TelPhone;
      }

      public void setTelPhone(String TelPhone) {
        this.TelPhone = TelPhone;
      }
    }

    public static class OrderBean implements Serializable{

      /**
       * Money values in this class are doubles, so arithmetic on them is binary floating point:
       * 0.1 + 0.2 gives 0.30000000000000004, and a total is exact for display only after rounding.
       */
      private double Amount;
      /**
       * Held as raw text and never parsed here, so any date arithmetic or comparison has to parse
       * it first.
       */
      private String CreateDate;
      private CustomServiceBean CustomService;
      /**
       * Nothing ties Amount to ProductAmount plus FreightAmount. For example, setting
       * ProductAmount to 10.0 and FreightAmount to 2.0 leaves Amount at whatever was last set, or
       * 0.0 if it was never set.
       */
      private double FreightAmount;
      private boolean HasChildren;
      private String OrderCode;
      private String OrderId;
      /**
       * PayType and PayTypeName are separate fields with no link between them, so changing one
       * leaves the other as it was.
       */
      private int PayType;
      private String PayTypeName;
      private double ProductAmount;
      private ShipLogisticsBean ShipLogistics;
      private String ShippingTypeId;
      /**
       * The int code and its display name follow the same pattern as PayType and are set
       * independently, so an update to one needs a matching update to the other.
       */
      private int Status;
      private String StatusName;
      private String SupplierId;
      private String SupplierName;
      /**
       * Null until set. The getter hands back this same list, not a copy, so adding or removing
       * items through it changes the order held here.
       */
      private List<OrderItemsBean> OrderItems;

      public double getAmount() {
        return Amount;
      }

      public void setAmount(double Amount) {
        this.Amount = Amount;
      }

      public String getCreateDate() {
        return CreateDate;
      }

      public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
      }

      public CustomServiceBean getCustomService() {
        return CustomService;
      }

      public void setCustomService(CustomServiceBean CustomService) {
        this.CustomService = CustomService;
      }

      public double getFreightAmount() {
        return FreightAmount;
      }

      public void setFreightAmount(double FreightAmount) {
        this.FreightAmount = FreightAmount;
      }

      public boolean isHasChildren() {
        return HasChildren;
      }

      public void setHasChildren(boolean HasChildren) {
        this.HasChildren = HasChildren;
      }

      public String getOrderCode() {
        return OrderCode;
      }

      public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
      }

      public String getOrderId() {
        return OrderId;
      }

      public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
      }

      public int getPayType() {
        return PayType;
      }

      public void setPayType(int PayType) {
        this.PayType = PayType;
      }

      public String getPayTypeName() {
        return PayTypeName;
      }

      public void setPayTypeName(String PayTypeName) {
        this.PayTypeName = PayTypeName;
      }

      public double getProductAmount() {
        return ProductAmount;
      }

      public void setProductAmount(double ProductAmount) {
        this.ProductAmount = ProductAmount;
      }

      public ShipLogisticsBean getShipLogistics() {
        return ShipLogistics;
      }

      public void setShipLogistics(ShipLogisticsBean ShipLogistics) {
        this.ShipLogistics = ShipLogistics;
      }

      public String getShippingTypeId() {
        return ShippingTypeId;
      }

      public void setShippingTypeId(String ShippingTypeId) {
        this.ShippingTypeId = ShippingTypeId;
      }

      public int getStatus() {
        return Status;
      }

      public void setStatus(int Status) {
        this.Status = Status;
      }

      public String getStatusName() {
        return StatusName;
      }

      public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
      }

      public String getSupplierId() {
        return SupplierId;
      }

      public void setSupplierId(String SupplierId) {
        this.SupplierId = SupplierId;
      }

      public String getSupplierName() {
        return SupplierName;
      }

      public void setSupplierName(String SupplierName) {
        this.SupplierName = SupplierName;
      }

      public List<OrderItemsBean> getOrderItems() {
        return OrderItems;
      }

      public void setOrderItems(List<OrderItemsBean> OrderItems) {
        this.OrderItems = OrderItems;
      }

      /**
       * Holds three ids and has no behaviour. The product-detail bean in this package carries the
       * same three ids as flat fields of its data object.
       */
      public static class CustomServiceBean implements Serializable {

        private String SellerId;
        private String SettingId;
        private String SiteId;

        public String getSellerId() {
          return SellerId;
        }

        public void setSellerId(String SellerId) {
          this.SellerId = SellerId;
        }

        public String getSettingId() {
          return SettingId;
        }

        public void setSettingId(String SettingId) {
          this.SettingId = SettingId;
        }

        public String getSiteId() {
          return SiteId;
        }

        public void setSiteId(String SiteId) {
          this.SiteId = SiteId;
        }
      }

      /**
       * Shipping dates are Strings, like the order's CreateDate. ShippingStatus is an int code
       * that nothing here maps to a name.
       */
      public static class ShipLogisticsBean implements Serializable {

        private String ConfirmShipDate;
        private String ExpressCompanyAbb;
        private String ExpressCompanyName;
        private String ShipOrderNumber;
        private String ShippedDate;
        private int ShippingStatus;

        public String getConfirmShipDate() {
          return ConfirmShipDate;
        }

        public void setConfirmShipDate(String ConfirmShipDate) {
          this.ConfirmShipDate = ConfirmShipDate;
        }

        public String getExpressCompanyAbb() {
          return ExpressCompanyAbb;
        }

        public void setExpressCompanyAbb(String ExpressCompanyAbb) {
          this.ExpressCompanyAbb = ExpressCompanyAbb;
        }

        public String getExpressCompanyName() {
          return ExpressCompanyName;
        }

        public void setExpressCompanyName(String ExpressCompanyName) {
          this.ExpressCompanyName = ExpressCompanyName;
        }

        public String getShipOrderNumber() {
          return ShipOrderNumber;
        }

        public void setShipOrderNumber(String ShipOrderNumber) {
          this.ShipOrderNumber = ShipOrderNumber;
        }

        public String getShippedDate() {
          return ShippedDate;
        }

        public void setShippedDate(String ShippedDate) {
          this.ShippedDate = ShippedDate;
        }

        public int getShippingStatus() {
          return ShippingStatus;
        }

        public void setShippingStatus(int ShippingStatus) {
          this.ShippingStatus = ShippingStatus;
        }
      }

      /**
       * One order line. Amount, SellPrice and AdjustedPrice are independent doubles, and nothing
       * computes Amount from Count: with Count 3 and SellPrice 2.5, Amount stays at its set value
       * rather than 7.5.
       */
      public static class OrderItemsBean implements Serializable {

        private double AdjustedPrice;
        private double Amount;
        private String Attributes;
        private String BrandId;
        private String BrandName;
        /**
         * A primitive int, so an unset count reads 0 and cannot be told apart from an explicit
         * zero.
         */
        private int Count;
        private int ItemStatus;
        private String ItemStatusName;
        private String OrderItemId;
        private String PhoneThumbnailsUrl;
        private String ProductId;
        private String ProductName;
        /**
         * Like every String field here, this is null unless set; no separate flag in this class
         * records whether the return fields apply.
         */
        private String ReturnOrderCode;
        private String ReturnOrderItemId;
        private String SKU;
        private String SKUId;
        private double SellPrice;
        private String SupplierId;
        private String ThumbnailsUrl;
        /**
         * Weight is a String rather than a number, so arithmetic needs parsing first.
         * Double.parseDouble throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        private String Weight;

        public double getAdjustedPrice() {
          return AdjustedPrice;
        }

        public void setAdjustedPrice(double AdjustedPrice) {
          this.AdjustedPrice = AdjustedPrice;
        }

        public double getAmount() {
          return Amount;
        }

        public void setAmount(double Amount) {
          this.Amount = Amount;
        }

        public String getAttributes() {
          return Attributes;
        }

        public void setAttributes(String Attributes) {
          this.Attributes = Attributes;
        }

        public String getBrandId() {
          return BrandId;
        }

        public void setBrandId(String BrandId) {
          this.BrandId = BrandId;
        }

        public String getBrandName() {
          return BrandName;
        }

        public void setBrandName(String BrandName) {
          this.BrandName = BrandName;
        }

        public int getCount() {
          return Count;
        }

        public void setCount(int Count) {
          this.Count = Count;
        }

        public int getItemStatus() {
          return ItemStatus;
        }

        public void setItemStatus(int ItemStatus) {
          this.ItemStatus = ItemStatus;
        }

        public String getItemStatusName() {
          return ItemStatusName;
        }

        public void setItemStatusName(String ItemStatusName) {
          this.ItemStatusName = ItemStatusName;
        }

        public String getOrderItemId() {
          return OrderItemId;
        }

        public void setOrderItemId(String OrderItemId) {
          this.OrderItemId = OrderItemId;
        }

        public String getPhoneThumbnailsUrl() {
          return PhoneThumbnailsUrl;
        }

        public void setPhoneThumbnailsUrl(String PhoneThumbnailsUrl) {
          this.PhoneThumbnailsUrl = PhoneThumbnailsUrl;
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

        public String getReturnOrderCode() {
          return ReturnOrderCode;
        }

        public void setReturnOrderCode(String ReturnOrderCode) {
          this.ReturnOrderCode = ReturnOrderCode;
        }

        public String getReturnOrderItemId() {
          return ReturnOrderItemId;
        }

        public void setReturnOrderItemId(String ReturnOrderItemId) {
          this.ReturnOrderItemId = ReturnOrderItemId;
        }

        public String getSKU() {
          return SKU;
        }

        public void setSKU(String SKU) {
          this.SKU = SKU;
        }

        public String getSKUId() {
          return SKUId;
        }

        public void setSKUId(String SKUId) {
          this.SKUId = SKUId;
        }

        public double getSellPrice() {
          return SellPrice;
        }

        public void setSellPrice(double SellPrice) {
          this.SellPrice = SellPrice;
        }

        public String getSupplierId() {
          return SupplierId;
        }

        public void setSupplierId(String SupplierId) {
          this.SupplierId = SupplierId;
        }

        public String getThumbnailsUrl() {
          return ThumbnailsUrl;
        }

        public void setThumbnailsUrl(String ThumbnailsUrl) {
          this.ThumbnailsUrl = ThumbnailsUrl;
        }

        public String getWeight() {
          return Weight;
        }

        public void setWeight(String Weight) {
          this.Weight = Weight;
        }
      }
    }

  }

}
