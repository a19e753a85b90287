/*
 * Holds an order list response. A status/msg envelope wraps data that gives paging totals, a list
 * of OderDataBean operate entries and a list of orders, and each order has shipping details and a
 * list of line items. All types are plain Serializable holders with public fields and matching
 * accessors, with no logic or validation. The nested types are inner rather than static classes,
 * so each one must be created through an instance of its enclosing type, and it keeps a hidden
 * reference to that instance, which Java serialization writes along with it.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * desc   :  订物单
 */

public class OrderDataAllBean implements Serializable{

    /**
     * These are public fields with accessors, so direct assignments and setters write the same
     * storage; nothing keeps status and msg consistent with data.
     */
    public String status;
    public String msg;
    public OrderAllData data;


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

    public OrderAllData getData() {
        return data;
    }

    public void setData(OrderAllData data) {
        this.data = data;
    }
    /**
     * Non-static inner class: outside an OrderDataAllBean instance method, creating one needs
     * outer.new OrderAllData(), and serializing one also writes its enclosing OrderDataAllBean.
     */
    public class OrderAllData implements Serializable{

        /**
         * TotalCount and TotalPage are ints that read 0 when unset, while PageIndex is a String.
         * Comparing the current page with the last one means parsing first; for example,
         * Integer.parseInt("3") == TotalPage is true when TotalPage is 3.
         */
        public int TotalCount;
        public int TotalPage;
        public String PageIndex;
        /**
         * Nothing here ties CurrentOperateId to an OperateId inside OrderOperates; any such match
         * is left to callers.
         */
        public String CurrentOperateId;
        /**
         * Both lists stay null until their setters run, so callers must check for null before
         * iterating.
         */
        public List<OderDataBean> OrderOperates;
        public List<OrdersData> Orders;

        public String getCurrentOperateId() {
            return CurrentOperateId;
        }

        public void setCurrentOperateId(String currentOperateId) {
            CurrentOperateId = currentOperateId;
        }

        /**
         * Returns the stored list reference, so callers that modify it change this object's list.
         */
        public List<OderDataBean> getOrderOperates() {
            return OrderOperates;
        }

        public void setOrderOperates(List<OderDataBean> orderOperates) {
            OrderOperates = orderOperates;
        }

        public List<OrdersData> getOrders() {
            return Orders;
        }

        public void setOrders(List<OrdersData> orders) {
            Orders = orders;
        }

        public String getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(String pageIndex) {
            PageIndex = pageIndex;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int totalCount) {
            TotalCount = totalCount;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(int totalPage) {
            TotalPage = totalPage;
        }

        /**
         * Inner class of OrderAllData, so an OrdersData is made through an OrderAllData instance
         * and carries that instance along when serialized.
         */
        public class OrdersData implements Serializable{

            public String OrderCode;
            public String OrderId;
            /**
             * Amount, FreightAmount and SellPrice are doubles that read 0.0 when unset, while
             * ProductAmount is a String. Binary doubles round, so 0.1 + 0.2 gives
             * 0.30000000000000004, and totals need formatting before display.
             */
            public double Amount;
            public String ProductAmount;
            public double FreightAmount;
            public String ShippingTypeId;
            public String Status;
            public String StatusName;
            /**
             * Kept as a String rather than a boolean, so callers compare text instead of testing a
             * flag.
             */
            public String HasChildren;
            public String CreateDate;
            public String PayType;
            public String PayTypeName;
            /**
             * Null until set; callers reading shipping details must check it before calling its
             * getters.
             */
            public ShipLogisticsData ShipLogistics;
            /**
             * This order's line items, stored and returned by reference like the other lists.
             */
            public List<OrderItemsData> OrderItems;
            public double SellPrice;
            public String SupplierName;
            public String SupplierId;

            public double getSellPrice() {
                return SellPrice;
            }

            public void setSellPrice(double sellPrice) {
                SellPrice = sellPrice;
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

            public String getOrderCode() {
                return OrderCode;
            }

            public void setOrderCode(String orderCode) {
                OrderCode = orderCode;
            }

            public String getOrderId() {
                return OrderId;
            }

            public void setOrderId(String orderId) {
                OrderId = orderId;
            }

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double amount) {
                Amount = amount;
            }

            public String getProductAmount() {
                return ProductAmount;
            }

            public void setProductAmount(String productAmount) {
                ProductAmount = productAmount;
            }

            public double getFreightAmount() {
                return FreightAmount;
            }

            public void setFreightAmount(double freightAmount) {
                FreightAmount = freightAmount;
            }

            public String getShippingTypeId() {
                return ShippingTypeId;
            }

            public void setShippingTypeId(String shippingTypeId) {
                ShippingTypeId = shippingTypeId;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String status) {
                Status = status;
            }

            public String getStatusName() {
                return StatusName;
            }

            public void setStatusName(String statusName) {
                StatusName = statusName;
            }

            public String getHasChildren() {
                return HasChildren;
            }

            public void setHasChildren(String hasChildren) {
                HasChildren = hasChildren;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String createDate) {
                CreateDate = createDate;
            }

            public String getPayType() {
                return PayType;
            }

            public void setPayType(String payType) {
                PayType = payType;
            }

            public String getPayTypeName() {
                return PayTypeName;
            }

            public void setPayTypeName(String payTypeName) {
                PayTypeName = payTypeName;
            }

            public List<OrderItemsData> getOrderItems() {
                return OrderItems;
            }

            public void setOrderItems(List<OrderItemsData> orderItems) {
                OrderItems = orderItems;
            }

            public ShipLogisticsData getShipLogistics() {
                return ShipLogistics;
            }

            public void setShipLogistics(ShipLogisticsData shipLogistics) {
                ShipLogistics = shipLogistics;
            }

            /**
             * Inner class of OrdersData. All six fields are Strings, dates included, so any date
             * comparison needs parsing by the caller.
             */
            public class ShipLogisticsData implements Serializable{

                public String ShippingStatus;
                public String ShipOrderNumber;
                public String ExpressCompanyName;
                public String ExpressCompanyAbb;
                public String ShippedDate;
                public String ConfirmShipDate;

                public String getShippingStatus() {
                    return ShippingStatus;
                }

                public void setShippingStatus(String shippingStatus) {
                    ShippingStatus = shippingStatus;
                }

                public String getShipOrderNumber() {
                    return ShipOrderNumber;
                }

                public void setShipOrderNumber(String shipOrderNumber) {
                    ShipOrderNumber = shipOrderNumber;
                }

                public String getExpressCompanyName() {
                    return ExpressCompanyName;
                }

                public void setExpressCompanyName(String expressCompanyName) {
                    ExpressCompanyName = expressCompanyName;
                }

                public String getExpressCompanyAbb() {
                    return ExpressCompanyAbb;
                }

                public void setExpressCompanyAbb(String expressCompanyAbb) {
                    ExpressCompanyAbb = expressCompanyAbb;
                }

                public String getShippedDate() {
                    return ShippedDate;
                }

                public void setShippedDate(String shippedDate) {
                    ShippedDate = shippedDate;
                }

                public String getConfirmShipDate() {
                    return ConfirmShipDate;
                }

                public void setConfirmShipDate(String confirmShipDate) {
                    ConfirmShipDate = confirmShipDate;
                }
            }

            /**
             * Inner class of OrdersData. PhoneThumbnailsUrl and ReturnOrderCode are declared after
             * their own accessors, which Java allows, since methods can use fields declared
             * anywhere in the class.
             */
            public class OrderItemsData implements Serializable{
                public String OrderItemId;

                public String getOrderItemId() {
                    return OrderItemId;
                }

                public void setOrderItemId(String orderItemId) {
                    OrderItemId = orderItemId;
                }

                /**
                 * ItemStatus is the only int among the item fields and reads 0 when unset; its
                 * text form is kept separately in ItemStatusName.
                 */
                public int ItemStatus;
                public String ItemStatusName;
                public String ReturnOrderItemId;
                public String ProductId;
                public String ProductName;
                public String ThumbnailsUrl;
                public String SKU;
                public String SKUId;
                public String Attributes;
                /**
                 * Count, SellPrice, AdjustedPrice and Amount are Strings here, unlike the double
                 * SellPrice and Amount on OrdersData, so combining item and order values needs
                 * parsing. For example, Double.parseDouble("19.90") gives 19.9, and a null value
                 * throws NullPointerException.
                 */
                public String Count;
                public String SellPrice;
                public String AdjustedPrice;
                public String Amount;
                public String SupplierId;


                public String Weight;
                public String BrandId;
                public String BrandName;

                public String getBrandId() {
                    return BrandId;
                }

                public void setBrandId(String brandId) {
                    BrandId = brandId;
                }

                public String getBrandName() {
                    return BrandName;
                }

                public void setBrandName(String brandName) {
                    BrandName = brandName;
                }

                public String getWeight() {
                    return Weight;
                }

                public void setWeight(String weight) {
                    Weight = weight;
                }

                /**
                 * PhoneThumbnailsUrl is a separate field from ThumbnailsUrl; each has its own
                 * accessor pair, and neither falls back to the other.
                 */
                public String getPhoneThumbnailsUrl() {
                    return PhoneThumbnailsUrl;
                }

                public void setPhoneThumbnailsUrl(String phoneThumbnailsUrl) {
                    PhoneThumbnailsUrl = phoneThumbnailsUrl;
                }

                public String PhoneThumbnailsUrl;

                public String getSupplierId() {
                    return SupplierId;
                }

                public void setSupplierId(String supplierId) {
                    SupplierId = supplierId;
                }

                public int getItemStatus() {
                    return ItemStatus;
                }

                public void setItemStatus(int itemStatus) {
                    ItemStatus = itemStatus;
                }

                public String getItemStatusName() {
                    return ItemStatusName;
                }

                public void setItemStatusName(String itemStatusName) {
                    ItemStatusName = itemStatusName;
                }

                public String getReturnOrderCode() {
                    return ReturnOrderCode;
                }

                public void setReturnOrderCode(String returnOrderCode) {
                    ReturnOrderCode = returnOrderCode;
                }

                public String ReturnOrderCode;

                public String getReturnOrderItemId() {
                    return ReturnOrderItemId;
                }

                public void setReturnOrderItemId(String returnOrderItemId) {
                    ReturnOrderItemId = returnOrderItemId;
                }

                public String getProductName() {
                    return ProductName;
                }

                public void setProductName(String productName) {
                    ProductName = productName;
                }

                public String getSKU() {
                    return SKU;
                }

                /**
                 * this. is needed because the parameter has the field's exact name; without it the
                 * field would stay null.
                 */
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

                public String getSellPrice() {
                    return SellPrice;
                }

                public void setSellPrice(String sellPrice) {
                    SellPrice = sellPrice;
                }

                public String getAdjustedPrice() {
                    return AdjustedPrice;
                }

                public void setAdjustedPrice(String adjustedPrice) {
                    AdjustedPrice = adjustedPrice;
                }

                /**
                 * Its setter comes later, after the ThumbnailsUrl accessors; both act on the same
                 * Amount field.
                 */
                public String getAmount() {
                    return Amount;
                }
                public String getThumbnailsUrl() {
                    return ThumbnailsUrl;
                }

                public void setThumbnailsUrl(String thumbnailsUrl) {
                    ThumbnailsUrl = thumbnailsUrl;
                }
                /**
                 * Stores the text as given with no numeric check, so a non-numeric amount is
                 * accepted here and fails only when it is parsed.
                 */
                public void setAmount(String amount) {
                    Amount = amount;
                }


            }
        }
    }

}
