/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's catalogue, seeded from catalog.json: shops (suppliers) and their products, each
 * product with its specs (SKUs), prices and stock. Owned by the shop area; other areas read it.
 */
public final class Catalog {

    /** A shop (supplier). */
    public static final class Shop {
        public String SupplierId;
        public String ShopName;
        public String LOGO;
        public String SettingId;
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

    public Product product(String productId) {
        for (Product p : products) {
            if (p.ProductId.equals(productId)) {
                return p;
            }
        }
        return null;
    }
}
