/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's catalogue, seeded from catalog.json: shops (suppliers) with their details and in-shop
 * categories, and their products, each with images, description, spec attributes, specs (SKUs)
 * with prices and stock, and reviews. Owned by the shop area; other areas read it.
 */
public final class Catalog {

    /** A shop (supplier). */
    public static final class Shop {
        public String SupplierId;
        public String ShopName;
        public String LOGO;
        public String SettingId;
        public String SellerId;
        /** Collectors counted before any user of this server (added to Collections' count). */
        public int CollectBase;
        public String ServicePhone;
        public String Introduction;
        public String Address;
        public String BusinessLicense;
        /** A closed shop answers as closed and its home is not shown. */
        public boolean Closed;
        public List<Category> categories = new ArrayList<Category>();
    }

    /** An in-shop category (the category popup of a shop's home). */
    public static final class Category {
        public String CategoryId;
        public String Name;
    }

    /** One spec attribute of a product (e.g. 颜色) with its values, each with a spec id. */
    public static final class Attribute {
        public String AttributeName;
        public List<Spec> values = new ArrayList<Spec>();
    }

    /** One value of an attribute. */
    public static final class Spec {
        public String SpecId;
        public String ValueStr;
    }

    /** A review of a product. Kind: 0 good, 1 middle, 2 bad. Reply: the shop's answer or null. */
    public static final class Review {
        public String ReviewId;
        public String UserName;
        public String Gravatar;
        public String ReviewText;
        public String CreatedDate;
        public String Attribute;
        public int Kind;
        public String Reply;
    }

    /** One spec of a product: its attribute values, price and stock. */
    public static final class Sku {
        public String SkuId;
        public String SKU;
        public List<String> values = new ArrayList<String>();
        public double SalePrice;
        public int Stock;
    }

    /** A product with its specs. */
    public static final class Product {
        public String ProductId;
        public String ProductName;
        public String SupplierId;
        public String CategoryId;
        public String ImageUrl;
        public double MarketPrice;
        public double LowestSalePrice;
        public List<Sku> skus = new ArrayList<Sku>();
        public String BrandId;
        public List<String> images = new ArrayList<String>();
        /** HTML shown under the detail. */
        public String Description;
        public int BuyCount;
        public String AddedDate;
        /** Taken off sale: the detail answers sold out and cart lines cannot be bought. */
        public boolean OffSale;
        /** The spec attributes, in the order of each Sku's values. */
        public List<Attribute> attributes = new ArrayList<Attribute>();
        /** Newest first. */
        public List<Review> reviews = new ArrayList<Review>();

        /** Stock of all specs together. */
        public int totalStock() {
            int n = 0;
            for (Sku s : skus) {
                n += s.Stock;
            }
            return n;
        }

        /** The spec whose attribute values have these spec ids (one per attribute, in order), or null. */
        public Sku skuBySpecIds(List<String> specIds) {
            if (specIds.size() != attributes.size()) {
                return null;
            }
            List<String> values = new ArrayList<String>();
            for (int i = 0; i < specIds.size(); i++) {
                String value = null;
                for (Spec sp : attributes.get(i).values) {
                    if (sp.SpecId.equals(specIds.get(i))) {
                        value = sp.ValueStr;
                    }
                }
                if (value == null) {
                    return null;
                }
                values.add(value);
            }
            for (Sku s : skus) {
                if (s.values.equals(values)) {
                    return s;
                }
            }
            return null;
        }

        public Sku sku(String skuId) {
            for (Sku s : skus) {
                if (s.SkuId.equals(skuId)) {
                    return s;
                }
            }
            return null;
        }
    }

    private final List<Shop> shops = new ArrayList<Shop>();
    private final List<Product> products = new ArrayList<Product>();

    public Catalog(State state) {
        JsonObject seed = State.readSeed("catalog.json");
        for (JsonElement e : seed.getAsJsonArray("shops")) {
            shops.add(Response.GSON.fromJson(e, Shop.class));
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            products.add(Response.GSON.fromJson(e, Product.class));
        }
    }

    public List<Shop> shops() {
        return shops;
    }

    public List<Product> products() {
        return products;
    }

    public Shop shop(String supplierId) {
        for (Shop s : shops) {
            if (s.SupplierId.equals(supplierId)) {
                return s;
            }
        }
        return null;
    }

    /** The products of a shop, in seed order. */
    public List<Product> productsOf(String supplierId) {
        List<Product> list = new ArrayList<Product>();
        for (Product p : products) {
            if (p.SupplierId.equals(supplierId)) {
                list.add(p);
            }
        }
        return list;
    }

    public Product product(String productId) {
        for (Product p : products) {
            if (p.ProductId.equals(productId)) {
                return p;
            }
        }
        return null;
    }
}
