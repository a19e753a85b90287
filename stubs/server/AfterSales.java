/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Refunds and returns of order lines. Owned by the service area; the order area's list
 * (OrdersGateWay 19101) hands OperateId "10" (after-sales orders) to {@link #list}.
 * An application (19302) marks its order lines refunding (Orders.Line.ItemStatus 1); 19303 shows
 * it; 19301 tells what the lines of an order may still get back. Photos come from
 * api/CommonUploadFile/FileModel 10000 and are kept here by file name.
 */
public final class AfterSales {

    /** Page size of the after-sales list. */
    static final int PAGE_SIZE = 10;

    /** Reason ids the app sends, with their text. */
    static final Map<String, String> REASONS = new LinkedHashMap<String, String>();

    static {
        REASONS.put("2", "7天无理由退换货");
        REASONS.put("6", "退运费");
        REASONS.put("10", "质量问题");
        REASONS.put("14", "其他原因");
    }

    /** One application for one or more lines of one order. */
    public static final class Refund {
        public String ReturnOrderCode;
        public String OrderCode;
        public String guid;
        /** 0 refund only, 1 refund and return. */
        public int RefundType;
        public String ReasonId;
        public boolean IsReceive;
        public String Remark;
        public double Amount;
        public List<String> ImageUrls = new ArrayList<String>();
        /** Order line id -> return line id. */
        public Map<String, String> items = new LinkedHashMap<String, String>();
        /** 1 waiting for the shop, 2 agreed, 3 refused. */
        public int Status = 1;
        public long RefundDate;
    }

    private final List<Refund> refunds = new ArrayList<Refund>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private int next = 1;

    public AfterSales(State state) {
    }

    public List<Refund> all() {
        return refunds;
    }

    /** An uploaded file by the name the upload answered, or null. */
    public byte[] file(String fileName) {
        return files.get(fileName);
    }

    /** Keeps an uploaded image and gives its file name. */
    String store(byte[] bytes) {
        String name = "/upload/aftersale/" + String.format(Locale.ROOT, "%06d", next++) + ".jpg";
        files.put(name, bytes);
        return name;
    }

    public Refund find(String returnOrderCode) {
        for (Refund r : refunds) {
            if (r.ReturnOrderCode.equals(returnOrderCode)) {
                return r;
            }
        }
        return null;
    }

    /** The newest application covering an order line, or null. */
    public Refund ofLine(String orderCode, String orderItemId) {
        for (int i = refunds.size() - 1; i >= 0; i--) {
            Refund r = refunds.get(i);
            if (r.OrderCode.equals(orderCode) && r.items.containsKey(orderItemId)) {
                return r;
            }
        }
        return null;
    }

    /** Files an application: marks the lines refunding (ItemStatus 1). */
    public Refund apply(Orders.Order order, List<Orders.Line> lines, int refundType, String reasonId, boolean receive,
            String remark, double amount, List<String> images) {
        Refund r = new Refund();
        r.ReturnOrderCode = "R" + order.OrderCode + String.format(Locale.ROOT, "%02d", next++);
        r.OrderCode = order.OrderCode;
        r.guid = order.guid;
        r.RefundType = refundType;
        r.ReasonId = reasonId;
        r.IsReceive = receive;
        r.Remark = remark;
        r.Amount = amount;
        r.ImageUrls.addAll(images);
        r.RefundDate = System.currentTimeMillis();
        int n = 1;
        for (Orders.Line l : lines) {
            r.items.put(l.OrderItemId, r.ReturnOrderCode + "-" + n++);
            l.ItemStatus = 1;
        }
        refunds.add(r);
        return r;
    }

    /** What the lines may get back: their price times count, plus the freight when all lines go. */
    static double refundable(Orders.Order order, List<Orders.Line> lines) {
        double sum = 0;
        for (Orders.Line l : lines) {
            sum += l.Price * l.Count;
        }
        if (lines.size() == order.lines.size()) {
            sum += order.FreightAmount;
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** The detail reply data (TKTHInfoBean.data) of an application. */
    static JsonObject info(Refund r, State state) {
        Orders.Order o = state.part(Orders.class).find(r.OrderCode);
        JsonObject d = new JsonObject();
        d.addProperty("ReturnOrderCode", r.ReturnOrderCode);
        d.addProperty("SupplierName", o == null ? "" : shopName(o, state));
        d.addProperty("RefundDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(r.RefundDate)));
        d.addProperty("ReasonText", REASONS.get(r.ReasonId));
        d.addProperty("Amount", String.format(Locale.ROOT, "%.2f", r.Amount));
        d.addProperty("Remark", r.Remark);
        d.addProperty("RefundType", r.RefundType);
        d.addProperty("Status", r.Status);
        return d;
    }

    static String shopName(Orders.Order o, State state) {
        Catalog.Shop s = state.part(Catalog.class).shop(o.SupplierId);
        return s == null ? "" : s.ShopName;
    }

    static String itemStatusName(int itemStatus) {
        switch (itemStatus) {
            case 1:
                return "退款中";
            case 2:
                return "退款成功";
            case 3:
                return "退款关闭";
            default:
                return "";
        }
    }

    /** The after-sales orders of the request's user, in the reply shape of OrdersGateWay 19101. */
    public static Response list(Request request, State state) {
        Users.User u = state.part(Users.class).byGuid(request.param("guid"));
        if (u == null) {
            return Response.status("0", "请先登录");
        }
        int page = 1;
        String data = request.param("data");
        if (data != null && data.length() > 0) {
            JsonElement p = JsonParser.parseString(data).getAsJsonObject().get("PageIndex");
            if (p != null && !p.isJsonNull()) {
                try {
                    page = Math.max(1, Integer.parseInt(p.getAsString().trim()));
                } catch (NumberFormatException e) {
                    page = 1;
                }
            }
        }
        AfterSales sales = state.part(AfterSales.class);
        List<Orders.Order> mine = new ArrayList<Orders.Order>();
        for (Orders.Order o : state.part(Orders.class).of(u.guid)) {
            for (Orders.Line l : o.lines) {
                if (l.ItemStatus != 0) {
                    mine.add(o);
                    break;
                }
            }
        }
        JsonArray orders = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            orders.add(sales.order(mine.get(i), state));
        }
        JsonObject d = new JsonObject();
        d.addProperty("TotalCount", mine.size());
        d.addProperty("TotalPage", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        d.addProperty("PageIndex", String.valueOf(page));
        d.addProperty("CurrentOperateId", "10");
        d.add("Orders", orders);
        JsonObject o = Response.ok(d);
        o.addProperty("status", "1");
        return Response.json(o);
    }

    /** One order as OrderDataAllBean.OrdersData, its lines with their after-sales state. */
    private JsonObject order(Orders.Order o, State state) {
        Catalog catalog = state.part(Catalog.class);
        JsonObject j = new JsonObject();
        j.addProperty("OrderCode", o.OrderCode);
        j.addProperty("Amount", o.Amount);
        j.addProperty("FreightAmount", o.FreightAmount);
        j.addProperty("Status", String.valueOf(o.Status));
        j.addProperty("StatusName", OrderApi.statusName(o.Status));
        j.addProperty("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(o.CreateDate)));
        j.addProperty("PayType", o.PayType);
        j.addProperty("SupplierId", o.SupplierId);
        j.addProperty("SupplierName", shopName(o, state));
        JsonObject ship = new JsonObject();
        ship.addProperty("ShipOrderNumber", o.ShipOrderNumber == null ? "" : o.ShipOrderNumber);
        j.add("ShipLogistics", ship);
        JsonArray items = new JsonArray();
        for (Orders.Line l : o.lines) {
            Catalog.Product p = catalog.product(l.ProductId);
            JsonObject it = new JsonObject();
            it.addProperty("OrderItemId", l.OrderItemId);
            it.addProperty("ItemStatus", l.ItemStatus);
            it.addProperty("ItemStatusName", itemStatusName(l.ItemStatus));
            it.addProperty("ProductId", l.ProductId);
            it.addProperty("ProductName", p == null ? "" : p.ProductName);
            it.addProperty("PhoneThumbnailsUrl", p == null ? "" : p.ImageUrl);
            it.addProperty("SKUId", l.SKUId);
            it.addProperty("Attributes", l.SKU);
            it.addProperty("Count", String.valueOf(l.Count));
            it.addProperty("SellPrice", String.valueOf(p == null ? l.Price : p.MarketPrice));
            it.addProperty("AdjustedPrice", String.valueOf(l.Price));
            it.addProperty("Amount", String.valueOf(l.Price * l.Count));
            Refund r = ofLine(o.OrderCode, l.OrderItemId);
            if (r != null && l.ItemStatus != 0) {
                it.addProperty("ReturnOrderCode", r.ReturnOrderCode);
                it.addProperty("ReturnOrderItemId", r.items.get(l.OrderItemId));
            }
            items.add(it);
        }
        j.add("OrderItems", items);
        return j;
    }
}
