/*
 * Holds a cart settlement as a tree of plain values: the top level carries status, msg and data,
 * and data carries text totals, a numeric Amount, one shipping address and a list of supplier
 * groups. Each group carries its products, its own amounts and an ExpressInfo. No method computes
 * or checks anything: each getter returns its field and each setter overwrites it, so totals are
 * whatever was stored and need not match the products. Every nested type is a non-static inner
 * class implementing Serializable, and ExpressInfo sits one level deeper, inside
 * ActionCartProList.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 加入购物车结算
 *
 */
public class ActionCartBean implements Serializable {
    
    /**
     * Status and message are kept as the raw strings given; this class attaches no meaning to any
     * value, so callers decide which status counts as success.
     */
    private String status;
    private String msg;
    /**
     * Stays null until setData or a mapper fills it, so getData().getAmount() on an unfilled bean
     * throws NullPointerException.
     */
    private ActionCartData data;
    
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
    
    public ActionCartData getData() {
        return data;
    }
    
    public void setData(ActionCartData data) {
        this.data = data;
    }
    
    /**
     * As a non-static inner class, each instance holds a hidden reference to an enclosing
     * ActionCartBean. Outside code therefore needs an outer instance to create one (bean.new
     * ActionCartData()), and Java serialization writes that outer bean along with it.
     */
    public class ActionCartData implements Serializable {
        /**
         * Field names start with a capital letter; a field-based mapper such as Gson matches keys
         * by these exact names, not by the getter names, so renaming a field changes which key it
         * reads.
         */
        private List<ActionCartProList> SuppliersProducts;
        /**
         * These three totals are strings while Amount below is a double, so combining them needs
         * parsing first. For example, Double.parseDouble("12.50") gives 12.5, while a null or
         * non-numeric string throws.
         */
        private String ProductAmount;
        private String FreightAmount;
        private String DiscountAmount;
        /**
         * Nothing ties Amount to the string totals: ProductAmount "100", FreightAmount "10" and
         * DiscountAmount "5" with Amount 0.0 are stored as they are. When never set, Amount reads
         * 0.0.
         */
        private double Amount;
        /**
         * A single address for the whole settlement; the supplier groups carry no address of their
         * own.
         */
        private ActionCartAddress ShippingAddress;
        
        public ActionCartAddress getShippingAddress() {
            return ShippingAddress;
        }
        
        public void setShippingAddress(ActionCartAddress shippingAddress) {
            ShippingAddress = shippingAddress;
        }
        
        public List<ActionCartProList> getSuppliersProducts() {
            return SuppliersProducts;
        }
        
        public void setSuppliersProducts(List<ActionCartProList> suppliersProducts) {
            SuppliersProducts = suppliersProducts;
        }
        
        public String getProductAmount() {
            return ProductAmount;
        }
        
        public void setProductAmount(String productAmount) {
            ProductAmount = productAmount;
        }
        
        public String getFreightAmount() {
            return FreightAmount;
        }
        
        public void setFreightAmount(String freightAmount) {
            FreightAmount = freightAmount;
        }
        
        public String getDiscountAmount() {
            return DiscountAmount;
        }
        
        public void setDiscountAmount(String discountAmount) {
            DiscountAmount = discountAmount;
        }
        
        public double getAmount() {
            return Amount;
        }
        
        public void setAmount(double amount) {
            Amount = amount;
        }
    }
    
    /**
     * One supplier's group: its id and name, its products, a count and shipping type as strings,
     * and numeric freight, product and total amounts.
     */
    public class ActionCartProList implements Serializable {
        private String SupplierId;
        private String SupplierName;
        private List<ActionCartPro> Products;
        /**
         * Count is text, so a value like "3" must be parsed before arithmetic; nothing compares it
         * with Products.size().
         */
        private String Count;
        private String ShippingTypeId;
        /**
         * Unlike in ActionCartData, FreightAmount and ProductAmount here are doubles, so moving a
         * value between the two levels means converting between text and number.
         */
        private double FreightAmount;
        private double ProductAmount;
        /**
         * Stored independently: FreightAmount 8.0 and ProductAmount 50.0 do not make Amount 58.0
         * unless it was set that way.
         */
        private double Amount;
        /**
         * Typed by ExpressInfo, an inner class of this group class, so creating one needs an
         * ActionCartProList instance (group.new ExpressInfo()).
         */
        private ExpressInfo LogisticsInfo;
        
        public ExpressInfo getLogisticsInfo() {
            return LogisticsInfo;
        }
        
        public void setLogisticsInfo(ExpressInfo logisticsInfo) {
            LogisticsInfo = logisticsInfo;
        }
        
        public String getSupplierName() {
            return SupplierName;
        }
        
        public void setSupplierName(String supplierName) {
            SupplierName = supplierName;
        }
        
        public String getSupplierId() {
            return SupplierId;
        }
        
        public void setSupplierId(String supplierId) {
            SupplierId = supplierId;
        }
        
        public List<ActionCartPro> getProducts() {
            return Products;
        }
        
        public void setProducts(List<ActionCartPro> products) {
            Products = products;
        }
        
        public String getCount() {
            return Count;
        }
        
        public void setCount(String count) {
            Count = count;
        }
        
        public String getShippingTypeId() {
            return ShippingTypeId;
        }
        
        public void setShippingTypeId(String shippingTypeId) {
            ShippingTypeId = shippingTypeId;
        }
        
        public double getFreightAmount() {
            return FreightAmount;
        }
        
        public void setFreightAmount(double freightAmount) {
            FreightAmount = freightAmount;
        }
        
        public double getProductAmount() {
            return ProductAmount;
        }
        
        public void setProductAmount(double productAmount) {
            ProductAmount = productAmount;
        }
        
        public double getAmount() {
            return Amount;
        }
        
        public void setAmount(double amount) {
            Amount = amount;
        }
        
        /**
         * Logistics choice for a group. Type is an int and reads 0 when never set, so a stored 0
         * can't be told apart from an unset value.
         */
        public class ExpressInfo implements Serializable {
            private int Type;
            private String Name;
            private String Desc;
            
            public int getType() {
                return Type;
            }
            
            public void setType(int type) {
                Type = type;
            }
            
            public String getName() {
                return Name;
            }
            
            public void setName(String name) {
                Name = name;
            }
            
            public String getDesc() {
                return Desc;
            }
            
            public void setDesc(String desc) {
                Desc = desc;
            }
        }
    }
    
    /**
     * One product line inside a supplier group: name, SKU data, ids, quantity, prices, weight and
     * two thumbnail URLs.
     */
    public class ActionCartPro implements Serializable {
        private String ProductName;
        private String SKU;
        private String SKUId;
        private String ProductId;
        private String Attributes;
        /**
         * Count, Amount and Weight are strings while AdjustedPrice and SellPrice are doubles. For
         * example, Count "2" needs Integer.parseInt before multiplying by SellPrice 9.9 to get
         * 19.8, and nothing keeps Amount equal to that.
         */
        private String Count;
        private double AdjustedPrice;
        private double SellPrice;
        private String Amount;
        private String CartItemId;
        /**
         * The supplier id is repeated on each product, and nothing checks that it matches the
         * SupplierId of the group holding the product.
         */
        private String SupplierId;
        private String Weight;
        /**
         * Two separate URLs with no fallback: getPhoneThumbnailsUrl returns null when only
         * ThumbnailsUrl was set.
         */
        private String ThumbnailsUrl;
        private String PhoneThumbnailsUrl;
        
        public String getProductName() {
            return ProductName;
        }
        
        public void setProductName(String productName) {
            ProductName = productName;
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
        
        public String getProductId() {
            return ProductId;
        }
        
        public void setProductId(String productId) {
            ProductId = productId;
        }
        
        public String getAttributes() {
            return Attributes;
        }
        
        public void setAttributes(String attributes) {
            Attributes = attributes;
        }
        
        public String getCount() {
            return Count;
        }
        
        public void setCount(String count) {
            Count = count;
        }
        
        public double getAdjustedPrice() {
            return AdjustedPrice;
        }
        
        public void setAdjustedPrice(double adjustedPrice) {
            AdjustedPrice = adjustedPrice;
        }
        
        public double getSellPrice() {
            return SellPrice;
        }
        
        public void setSellPrice(double sellPrice) {
            SellPrice = sellPrice;
        }
        
        public String getAmount() {
            return Amount;
        }
        
        public void setAmount(String amount) {
            Amount = amount;
        }
        
        public String getCartItemId() {
            return CartItemId;
        }
        
        public void setCartItemId(String cartItemId) {
            CartItemId = cartItemId;
        }
        
        public String getSupplierId() {
            return SupplierId;
        }
        
        public void setSupplierId(String supplierId) {
            SupplierId = supplierId;
        }
        
        public String getWeight() {
            return Weight;
        }
        
        public void setWeight(String weight) {
            Weight = weight;
        }
        
        public String getThumbnailsUrl() {
            return ThumbnailsUrl;
        }
        
        public void setThumbnailsUrl(String thumbnailsUrl) {
            ThumbnailsUrl = thumbnailsUrl;
        }
        
        public String getPhoneThumbnailsUrl() {
            return PhoneThumbnailsUrl;
        }
        
        public void setPhoneThumbnailsUrl(String phoneThumbnailsUrl) {
            PhoneThumbnailsUrl = phoneThumbnailsUrl;
        }
    }
    
    public class ActionCartAddress implements Serializable {
        private String ShippingId;
        private String ShipName;
        private String ShipAddress;
        private String TelPhone;
        /**
         * Defaults to false when never set. Its accessors are named isDefault and setDefault,
         * while a field-based mapper still uses the key IsDefault.
         */
        private boolean IsDefault;
        
        public String getShippingId() {
            return ShippingId;
        }
        
        public void setShippingId(String shippingId) {
            ShippingId = shippingId;
        }
        
        public String getShipName() {
            return ShipName;
        }
        
        public void setShipName(String shipName) {
            ShipName = shipName;
        }
        
        public String getShipAddress() {
            return ShipAddress;
        }
        
        public void setShipAddress(String shipAddress) {
            ShipAddress = shipAddress;
        }
        
        public String getTelPhone() {
            return TelPhone;
        }
        
        public void setTelPhone(String telPhone) {
            TelPhone = telPhone;
        }
        
        public boolean isDefault() {
            return IsDefault;
        }
        
        public void setDefault(boolean aDefault) {
            IsDefault = aDefault;
        }
    }
}
