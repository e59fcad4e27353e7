// Part of the backend stand-in (stubs/backend): brands, product lists (category, search, facets, sort, paging),
// product detail, barcode lookup, spin sets and the live search host.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {
    /** The list facets: query key → the product attribute it filters on. */
    private static final String[][] FACETS = {{"facet-brand", "Brand"}, {"facet-colour", "Colour"}, {"facet-size", "Size"}};
    private static final String[][] SORTS = {{"", "Recommended"}, {"price-low-high", "Price Low - High"},
            {"price-high-low", "Price High - Low"}, {"name-a-z", "Name A - Z"}};

    void handle(Req r) {
        String[] m;
        if ((m = r.match("GET", "brands")) != null) {
            JsonArray brands = r.shop.arr("brands");
            r.ok(Shop.obj("brands", brands, "start", 0, "totalFound", brands.size(), "pageCount", 1));
        } else if ((m = r.match("GET", "products/barcode/*")) != null) {
            JsonObject p = byBarcode(r.shop, m[0]);
            if (p == null) r.fail(404, "No product with barcode " + m[0]); else r.ok(detail(r.shop, p));
        } else if ((m = r.match("GET", "products/*/spinset")) != null) {
            if (product(r.shop, m[0]) == null) r.fail(404, "Product not found"); else r.ok(ProductOverview.spinSet(product(r.shop, m[0])));
        } else if ((m = r.match("GET", "products")) != null) {
            list(r, "");
        } else if ((m = r.match("GET", "products/*")) != null && product(r.shop, m[0]) != null) {
            r.ok(detail(r.shop, product(r.shop, m[0])));
        } else if ((m = r.match("GET", "products/*")) != null && m[0].matches("[0-9]+")) {
            r.fail(404, "Product not found");
        } else if ((m = r.match("GET", "products/**")) != null) {
            list(r, m[0]);
        }
    }

    // ---- products of the seed -------------------------------------------------------------------------------

    static List<JsonObject> products(Shop shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.arr("products")) out.add(e.getAsJsonObject());
        return out;
    }

    /** The product of a parent SKU or of one of its size SKUs ("100001" or "100001.8"). */
    static JsonObject product(Shop shop, String sku) {
        String parent = sku.contains(".") ? sku.substring(0, sku.indexOf('.')) : sku;
        for (JsonObject p : products(shop)) if (p.get("SKU").getAsString().equals(parent)) return p;
        return null;
    }

    /** The size entry of a size SKU ("100001.8"), or null. */
    static JsonObject size(JsonObject product, String sku) {
        for (JsonElement s : product.getAsJsonArray("sizes")) if (sizeSku(product, s.getAsJsonObject()).equals(sku)) return s.getAsJsonObject();
        return null;
    }

    static String sizeSku(JsonObject product, JsonObject size) {
        return product.get("SKU").getAsString() + "." + size.get("size").getAsString().replace(" ", "");
    }

    /** A size's barcode: the seed's, else 50 + the parent SKU + the size's position. */
    static String barcode(JsonObject product, JsonObject size) {
        if (size.has("barcode")) return size.get("barcode").getAsString();
        int i = 0;
        for (JsonElement s : product.getAsJsonArray("sizes")) { i++; if (s == size) break; }
        return String.format("50%s%05d", product.get("SKU").getAsString(), i);
    }

    static JsonObject byBarcode(Shop shop, String code) {
        for (JsonObject p : products(shop))
            for (JsonElement s : p.getAsJsonArray("sizes")) if (barcode(p, s.getAsJsonObject()).equals(code)) return p;
        return null;
    }

    static int stock(JsonObject size, String where) {
        JsonElement n = size.getAsJsonObject("stock").get(where);
        return n == null ? 0 : n.getAsInt();
    }

    static BigDecimal price(Shop shop, JsonObject product) {
        return new BigDecimal(product.getAsJsonObject("price").get(shop.currency).getAsString());
    }

    static BigDecimal previousPrice(Shop shop, JsonObject product) {
        return product.has("previousPrice") ? new BigDecimal(product.getAsJsonObject("previousPrice").get(shop.currency).getAsString()) : null;
    }

    static String slug(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    static JsonObject image(JsonObject product) {
        String sku = product.get("SKU").getAsString();
        String url = "https://images.invalid/" + sku + "_a";
        return Shop.obj("ID", sku + "_a", "altText", product.get("name").getAsString(), "originalURL", url,
                "resizingService", Shop.obj("href", url + "?w={width}&h={height}", "originalURL", url,
                        "properties", Shop.obj("width", "480", "height", "480")));
    }

    /** A product as the lists show it. */
    static JsonObject summary(Shop shop, JsonObject p) {
        BigDecimal prev = previousPrice(shop, p);
        JsonObject o = Shop.obj("SKU", p.get("SKU"), "ID", p.get("SKU"), "name", p.get("name"), "brandName", p.get("brandName"),
                "colour", p.get("colour"), "price", shop.money(price(shop, p)), "isDiscounted", prev != null,
                "resizedMainImage", image(p), "mainImage", image(p).get("originalURL"));
        if (prev != null) o.add("previousPrice", shop.money(prev));
        return o;
    }

    /** The product detail: its sizes (sortedOptions) with the online stock status of each. */
    static JsonObject detail(Shop shop, JsonObject p) {
        JsonObject o = summary(shop, p);
        JsonArray options = new JsonArray();
        JsonObject optionMap = new JsonObject();
        for (JsonElement e : p.getAsJsonArray("sizes")) {
            JsonObject s = e.getAsJsonObject();
            String sku = sizeSku(p, s);
            int n = stock(s, "online");
            String status = n == 0 ? "OUT OF STOCK" : "IN STOCK";
            options.add(Shop.obj("name", s.get("size"), "product", Shop.obj("SKU", sku, "stockStatus", status)));
            optionMap.add(sku, Shop.obj("SKU", sku, "name", s.get("size"), "stockStatus", status, "price", shop.money(price(shop, p))));
        }
        JsonArray categories = new JsonArray();
        for (JsonElement c : p.getAsJsonArray("categories")) categories.add(Shop.obj("path", c));
        o.add("sortedOptions", options);
        o.add("options", optionMap);
        o.add("categories", categories);
        o.add("resizedImages", Shop.list(List.of(image(p))));
        o.addProperty("shortDescription", p.get("description").getAsString());
        o.addProperty("longDescription", p.get("description").getAsString());
        o.addProperty("longDescriptionHTML", "<p>" + p.get("description").getAsString() + "</p>");
        if (p.has("customisationSets")) o.add("customisationSets", p.get("customisationSets"));
        if (p.has("productSustainability")) o.add("productSustainability", p.get("productSustainability"));
        o.addProperty("productReference", p.get("SKU").getAsString());
        o.addProperty("sizeGroup", p.getAsJsonArray("sizes").size() == 1 ? "none" : "UK");
        o.addProperty("isVisible", true);
        o.addProperty("stockCheckerAvailable", true);
        o.addProperty("canTryOn", true);
        o.addProperty("hasImageSpinSet", p.has("spinSet"));
        if (p.has("videos")) { o.add("videos", p.get("videos")); o.addProperty("hasVideos", true); }
        if (p.has("related")) o.add("variations", ProductOverview.variations(shop, p));
        o.addProperty("URL", "https://www.scotts.example/product/" + p.get("SKU").getAsString());
        o.addProperty("productType", p.has("productType") ? p.get("productType").getAsString() : "product");
        o.add("informationBlocks", Shop.list(List.of(Shop.obj("title", "DELIVERY", "content", "Standard delivery 3-5 working days."),
                Shop.obj("title", "RETURNS", "content", "Free returns within 28 days."))));
        return o;
    }

    // ---- lists ----------------------------------------------------------------------------------------------

    private static String facetValue(Shop shop, JsonObject p, String facet) {
        switch (facet) {
            case "facet-brand": return slug(p.get("brandName").getAsString());
            case "facet-colour": return slug(p.get("colour").getAsString());
            default: return null;
        }
    }

    private static List<String> facetValues(JsonObject p, String facet) {
        List<String> out = new ArrayList<>();
        if (facet.equals("facet-size")) {
            for (JsonElement s : p.getAsJsonArray("sizes"))
                if (stock(s.getAsJsonObject(), "online") > 0) out.add(slug(s.getAsJsonObject().get("size").getAsString()));
        } else out.add(facetValue(null, p, facet));
        return out;
    }

    private static String facetLabel(JsonObject p, String facet, String value) {
        if (facet.equals("facet-brand")) return p.get("brandName").getAsString();
        if (facet.equals("facet-colour")) return p.get("colour").getAsString();
        for (JsonElement s : p.getAsJsonArray("sizes"))
            if (slug(s.getAsJsonObject().get("size").getAsString()).equals(value)) return s.getAsJsonObject().get("size").getAsString();
        return value;
    }

    private static boolean matchesQuery(JsonObject p, String query) {
        String hay = (p.get("name") + " " + p.get("brandName") + " " + p.get("colour") + " " + p.get("categories") + " "
                + p.get("description") + " " + p.get("SKU")).toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (word.isEmpty()) continue;
            String stem = word.length() > 3 && word.endsWith("s") ? word.substring(0, word.length() - 1) : word;
            if (!hay.contains(stem)) return false;
        }
        return true;
    }

    /** Whether p passes the list's filters except [skip] (a facet's own counts ignore its own selection). */
    private static boolean passes(JsonObject p, Map<String, List<String>> selected, String skip) {
        for (Map.Entry<String, List<String>> f : selected.entrySet()) {
            if (f.getKey().equals(skip)) continue;
            List<String> have = facetValues(p, f.getKey());
            if (f.getValue().stream().noneMatch(have::contains)) return false;
        }
        return true;
    }

    /** `products/category/<path>`, `products/search?query=` (or `?sku=a,b`: those products, as Shop the Look asks), `products/brand/<slug>`, `products/<path>`, `products`. */
    private void list(Req r, String listPath) {
        Shop shop = r.shop;
        String path = listPath.replaceAll("/+$", "");
        String query = r.q("query") != null ? r.q("query") : r.q("q");
        String category = null;
        List<String> skus = r.q("sku") == null || r.q("sku").isBlank() ? null : List.of(r.q("sku").split(","));
        Map<String, List<String>> selected = new LinkedHashMap<>();
        String name;
        if (path.equals("search") || path.isEmpty()) {
            name = query != null ? query : "All Products";
        } else if (path.startsWith("brand/")) {
            selected.put("facet-brand", new ArrayList<>(List.of(path.substring(6))));
            name = path.substring(6);
        } else {
            category = path.startsWith("category/") ? path.substring(9) : path;
            name = category.substring(category.lastIndexOf('/') + 1);
        }
        for (String[] f : FACETS) {
            String v = r.q(f[0]);
            if (v != null && !v.isEmpty()) selected.computeIfAbsent(f[0], k -> new ArrayList<>()).addAll(List.of(v.split(",")));
        }
        List<JsonObject> base = new ArrayList<>();
        for (JsonObject p : products(shop)) {
            if (query != null && !query.isBlank() && !matchesQuery(p, query)) continue;
            if (skus != null && !skus.contains(p.get("SKU").getAsString())) continue;
            if (category != null && !inCategory(p, category)) continue;
            base.add(p);
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : base) if (passes(p, selected, null)) hits.add(p);
        String sort = r.q("sort") == null ? "" : r.q("sort");
        Comparator<JsonObject> byPrice = Comparator.comparing(p -> price(shop, p));
        if (sort.equals("price-low-high")) hits.sort(byPrice);
        else if (sort.equals("price-high-low")) hits.sort(byPrice.reversed());
        else if (sort.equals("name-a-z")) hits.sort(Comparator.comparing(p -> p.get("name").getAsString()));
        int from = r.q("from") == null ? 0 : Integer.parseInt(r.q("from"));
        int max = r.q("max") == null ? 24 : Math.max(1, Integer.parseInt(r.q("max")));
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(hits.size(), from + max); i++) page.add(summary(shop, hits.get(i)));

        JsonArray facets = new JsonArray();
        JsonArray selectedFacets = new JsonArray();
        for (String[] f : FACETS) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            Map<String, String> labels = new LinkedHashMap<>();
            for (JsonObject p : base) {
                if (!passes(p, selected, f[0])) continue;
                for (String v : facetValues(p, f[0])) { counts.merge(v, 1, Integer::sum); labels.putIfAbsent(v, facetLabel(p, f[0], v)); }
            }
            JsonArray values = new JsonArray();
            JsonArray chosen = new JsonArray();
            List<String> sel = selected.getOrDefault(f[0], List.of());
            for (Map.Entry<String, Integer> v : counts.entrySet()) {
                JsonObject value = Shop.obj("displayName", labels.get(v.getKey()), "value", v.getKey(),
                        "selected", sel.contains(v.getKey()), "count", String.valueOf(v.getValue()));
                values.add(value);
                if (sel.contains(v.getKey())) chosen.add(value);
            }
            if (values.size() == 0) continue;
            JsonObject facet = Shop.obj("key", f[0], "displayName", f[1], "isExclusive", false, "quickRefine", f[0].equals("facet-brand"),
                    "facetType", "text", "values", values);
            facets.add(facet);
            if (chosen.size() > 0) { JsonObject s = facet.deepCopy(); s.add("values", chosen); selectedFacets.add(s); }
        }
        JsonArray sortValues = new JsonArray();
        for (String[] s : SORTS) sortValues.add(Shop.obj("displayName", s[1], "value", s[0], "selected", s[0].equals(sort)));
        r.ok(Shop.obj("name", name, "path", path, "start", from, "count", page.size(), "totalFound", hits.size(),
                "pageCount", (hits.size() + max - 1) / max, "sortOrder", Shop.obj("key", "sort", "values", sortValues),
                "facets", facets, "selectedFacets", selectedFacets, "products", page));
    }

    private static boolean inCategory(JsonObject p, String category) {
        if (category.equals("sale")) return p.has("previousPrice");
        for (JsonElement c : p.getAsJsonArray("categories")) {
            String path = c.getAsString();
            if (path.equals(category) || path.startsWith(category + "/")) return true;
        }
        return false;
    }

    /** The live search host: `/{store}/{query}` → keyword and product suggestions. */
    void liveSearch(Req r, String query) {
        JsonArray products = new JsonArray();
        JsonArray keywords = new JsonArray();
        for (JsonObject p : products(r.shop)) {
            if (!matchesQuery(p, query)) continue;
            JsonObject s = summary(r.shop, p);
            products.add(Shop.obj("id", p.get("SKU"), "SKU", p.get("SKU"), "name", p.get("name"),
                    "thumbnail", Shop.obj("url", image(p).get("originalURL"), "resizingService", image(p).get("resizingService")),
                    "localisedPrice", Shop.obj("price", s.get("price"), "previousPrice", s.get("previousPrice"))));
        }
        for (JsonElement t : r.shop.arr("trendingSearches"))
            if (t.getAsString().contains(query.toLowerCase(Locale.ROOT))) keywords.add(Shop.obj("searchterm", t));
        if (products.size() > 0 && keywords.size() == 0) keywords.add(Shop.obj("searchterm", query.toLowerCase(Locale.ROOT)));
        r.ok(Shop.obj("suggestions", Shop.obj("keywords", keywords, "products", products)));
    }
}
