// Stand-in for the shop's servers, which can't be had (test scope, stubs/shop-server): the catalogue from shop-seed.json and the calls that show it.
package standin.shop;

import static standin.shop.ShopServer.fail;
import static standin.shop.ShopServer.m;
import static standin.shop.ShopServer.on;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in shop server: the catalogue read from shop-seed.json (categories, products with SKUs, prices, stock, images,
 * comments, regions, special acts), the views of it that the app's beans read, and the calls that only show it:
 * start-up content, home, tabs, special act pages, categories, search, item detail.
 */
final class Catalogue {
    static final String CDN = "https://i.shop-cdn.example", H5 = "https://m.weltedex.com/";
    final JsonObject seed;
    final Map<Integer, String> catNames = new LinkedHashMap<>();
    final Map<Integer, List<Integer>> children = new LinkedHashMap<>();
    final Map<Integer, Integer> parent = new HashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<Integer, Sku> skus = new LinkedHashMap<>();
    final List<Review> reviews = new ArrayList<>();
    final Map<Integer, Object[]> regions = new LinkedHashMap<>(); // county id -> province, city, county (name, id)
    final List<Object> regionTree = new ArrayList<>();
    final List<Act> acts = new ArrayList<>();
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final double freight, freeOver;

    static final class Product {
        int id, cat, sold;
        String name, appeal, date;
        final List<String> props = new ArrayList<>(), spec = new ArrayList<>();
        final List<Sku> skus = new ArrayList<>();

        int stock() {
            return skus.stream().mapToInt(s -> s.stock).sum();
        }
    }

    static final class Sku {
        int id, stock;
        Product p;
        String value;
        double price, act;

        double pay() {
            return act > 0 ? act : price;
        }

        int saleStatus() { // 1 on sale, 2 out of stock (arrival notice)
            return stock > 0 ? 1 : 2;
        }

        String code() {
            return "WD" + id;
        }

        String attr() {
            return value.replace('|', ' ');
        }
    }

    static final class Review {
        int sku, score, cid;
        String user, text, date, append = "", order;
        List<String> images = new ArrayList<>();
    }

    record Act(String code, String title, List<Integer> items, boolean login) {
    }

    Catalogue(JsonObject seed) {
        this.seed = seed;
        freight = seed.get("freight").getAsDouble();
        freeOver = seed.get("freeOver").getAsDouble();
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            JsonArray a = c.getAsJsonArray();
            int id = a.get(0).getAsInt();
            catNames.put(id, a.get(1).getAsString());
            List<Integer> kids = new ArrayList<>();
            for (JsonElement k : a.get(2).getAsJsonArray()) {
                int kid = k.getAsJsonArray().get(0).getAsInt();
                catNames.put(kid, k.getAsJsonArray().get(1).getAsString());
                parent.put(kid, id);
                kids.add(kid);
            }
            children.put(id, kids);
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.id = o.get("id").getAsInt();
            p.cat = o.get("cat").getAsInt();
            p.sold = o.get("sold").getAsInt();
            p.name = o.get("name").getAsString();
            p.appeal = o.get("appeal").getAsString();
            p.date = o.get("date").getAsString();
            double price = o.get("price").getAsDouble(), act = o.has("act") ? o.get("act").getAsDouble() : 0;
            if (o.has("props")) o.getAsJsonArray("props").forEach(x -> p.props.add(x.getAsString()));
            o.getAsJsonArray("spec").forEach(x -> p.spec.add(x.getAsString()));
            for (JsonElement k : o.getAsJsonArray("skus")) {
                JsonArray a = k.getAsJsonArray();
                Sku s = new Sku();
                s.id = a.get(0).getAsInt();
                s.value = a.get(1).getAsString();
                s.stock = a.get(2).getAsInt();
                s.price = a.size() > 3 ? a.get(3).getAsDouble() : price;
                s.act = a.size() > 4 ? a.get(4).getAsDouble() : a.size() > 3 ? 0 : act;
                s.p = p;
                p.skus.add(s);
                skus.put(s.id, s);
            }
            products.put(p.id, p);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonArray a = e.getAsJsonArray();
            Review v = new Review();
            v.sku = a.get(0).getAsInt();
            v.user = a.get(1).getAsString();
            v.text = a.get(2).getAsString();
            v.score = a.get(3).getAsInt();
            v.date = a.get(4).getAsString();
            v.append = a.get(5).getAsString();
            for (int i = 1; i <= a.get(6).getAsInt(); i++) v.images.add(CDN + "/comment/" + v.sku + "/" + i + ".png");
            reviews.add(v);
        }
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            JsonArray pr = e.getAsJsonArray();
            List<Object> cities = new ArrayList<>();
            for (JsonElement ce : pr.get(2).getAsJsonArray()) {
                JsonArray ci = ce.getAsJsonArray();
                List<Object> counties = new ArrayList<>();
                for (JsonElement co : ci.get(2).getAsJsonArray()) {
                    JsonArray c = co.getAsJsonArray();
                    counties.add(region(c.get(1).getAsString(), c.get(0).getAsInt(), List.of()));
                    regions.put(c.get(0).getAsInt(), new Object[] {pr.get(0).getAsString(), pr.get(1).getAsInt(),
                            ci.get(0).getAsString(), ci.get(1).getAsInt(), c.get(1).getAsString(), c.get(0).getAsInt()});
                }
                cities.add(region(ci.get(0).getAsString(), ci.get(1).getAsInt(), counties));
            }
            regionTree.add(region(pr.get(0).getAsString(), pr.get(1).getAsInt(), cities));
        }
        for (JsonElement e : seed.getAsJsonArray("acts")) {
            JsonObject o = e.getAsJsonObject();
            List<Integer> items = new ArrayList<>();
            o.getAsJsonArray("items").forEach(x -> items.add(x.getAsInt()));
            acts.add(new Act(o.get("code").getAsString(), o.get("title").getAsString(), items,
                    o.has("login") && o.get("login").getAsBoolean()));
        }
    }

    // ---- views (field names are the JSON keys the app's beans read) ----

    static Map<String, Object> region(String name, int id, List<Object> details) {
        return m("Name", name, "RegionId", id, "Details", details);
    }

    String regionName(int id) {
        Object[] r = regions.get(id);
        return r == null ? "" : r[0] + " " + r[2] + " " + r[4];
    }

    static String itemUrl(int sku) {
        return H5 + "item/" + sku;
    }

    static String actUrl(Act a) {
        return H5 + "activityshelfv2/" + a.code;
    }

    static String image(Product p, int n) {
        return CDN + "/item/" + p.id + "/" + n + ".png";
    }

    static String thumb(Product p) { // host-relative: the app puts its own image host in front
        return "/item/" + p.id + "/1.png";
    }

    static Map<String, Object> tag(String text) {
        return m("Text", text, "Color", "#FFFFFF", "BGColor", "#EA5C36", "BrdrColor", "#EA5C36");
    }

    List<Object> tags(Product p) {
        List<Object> t = new ArrayList<>();
        if (isNew(p)) t.add(tag("新品"));
        if (p.sold >= 300) t.add(tag("热卖"));
        return t;
    }

    boolean isNew(Product p) {
        String newest = products.values().stream().map(x -> x.date).max(String::compareTo).orElse("");
        return daysBetween(p.date, newest) <= 14;
    }

    static long daysBetween(String a, String b) {
        return java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(a), java.time.LocalDate.parse(b));
    }

    List<Review> reviewsOf(Product p) {
        return reviews.stream().filter(v -> skus.get(v.sku).p == p).sorted(Comparator.comparing((Review v) -> v.date).reversed())
                .collect(Collectors.toList());
    }

    /** ProductBean, DBItem, DBNewItem, AssemItem, DBGuesslike, StrollBean: one product by its first SKU. */
    Map<String, Object> card(Product p) {
        Sku s = p.skus.get(0);
        return m("ItemInfoId", s.id, "ItemInfoID", s.id, "Name", p.name, "Appeal", p.appeal, "Code", s.code(),
                "Image", image(p, 1), "ImageUrl", image(p, 1), "SalePrice", s.price, "ActivityPrice", s.act,
                "ActivityTag", s.act > 0 ? "特价" : "", "PriceTag", "", "CommentCount", reviewsOf(p).size(),
                "IsEmpty", p.stock() == 0, "IsPotter", false, "Uri", itemUrl(s.id), "ItemLinkURL", itemUrl(s.id),
                "SaleQty", p.sold, "ItemType", isNew(p) ? 1 : 0, "SaleTags", tags(p));
    }

    List<Object> cards(List<Product> list) {
        return list.stream().map(this::card).collect(Collectors.toList());
    }

    /** Item: the detail of one SKU. */
    Map<String, Object> item(Sku s) {
        Product p = s.p;
        List<Review> rv = reviewsOf(p);
        List<String> images = List.of(image(p, 1), image(p, 2), image(p, 3));
        return m("ItemInfoId", s.id, "Code", s.code(), "Name", p.name, "Appeal", p.appeal, "SalePrice", s.price,
                "ActivityPrice", s.act, "ActivityTag", s.act > 0 ? "特价" : "", "CommentCount", rv.size(), "ItemIndexId", p.cat,
                "ImageList", images, "SaleStatus", s.saleStatus(), "SaleTags", tags(p), "Prompts", couponPrompts(),
                "ActivityImages", List.of(), "CustomerServiceId", "", "NewComment", rv.isEmpty() ? null : review(rv.get(0)),
                "ShareInfo", share(p.name, p.appeal, itemUrl(s.id), image(p, 1)), "Uri", itemUrl(s.id), "ImageUrl", image(p, 1));
    }

    /** Prompts of an item page: while the shop offers coupons to receive, one prompt opening the coupon popup. */
    List<Object> couponPrompts() {
        List<String> names = new ArrayList<>();
        seed.getAsJsonArray("coupons").forEach(e -> {
            if (e.getAsJsonArray().get(5).getAsBoolean()) names.add(e.getAsJsonArray().get(1).getAsString());
        });
        return names.isEmpty() ? List.of() : List.of(m("Tag", tag("领券"), "Text", String.join("，", names), "Uri", "detail/couponpopup"));
    }

    static Map<String, Object> share(String title, String desc, String url, String img) {
        return m("ShareTitle", title, "ShareDesc", desc, "ShareLink", url, "ShareImgUrl", img, "Title", title, "Content", desc,
                "Url", url, "ImageUrl", img, "title", title, "description", desc, "url", url, "imageUrl", img);
    }

    Map<String, Object> review(Review v) {
        Sku s = skus.get(v.sku);
        return m("UserPhone", v.user, "CustomerLevelName", "普通会员", "Content", v.text, "CreatedAt", v.date,
                "FaceImg", CDN + "/face/" + v.user.hashCode() + ".png", "AppendContent", v.append, "CommentImages", v.images,
                "ItemTarget", s.attr());
    }

    int vid(Product p, int prop, String value) {
        List<String> vals = values(p, prop);
        return p.id * 100 + prop * 20 + vals.indexOf(value) + 1;
    }

    List<String> values(Product p, int prop) {
        return p.skus.stream().map(s -> s.value.split("\\|")[prop]).distinct().collect(Collectors.toList());
    }

    /** Sku: the props and every SKU of the product that holds this SKU, priced for the caller. */
    Map<String, Object> skuView(Product p, Shop shop, ShopServer.Req r) {
        List<Object> props = new ArrayList<>(), list = new ArrayList<>();
        for (int i = 0; i < p.props.size(); i++) {
            int prop = i;
            props.add(m("PName", p.props.get(i), "Vals",
                    values(p, i).stream().map(v -> m("VId", vid(p, prop, v))).collect(Collectors.toList())));
        }
        for (Sku s : p.skus) {
            List<Object> vidx = new ArrayList<>();
            String[] vals = s.value.split("\\|");
            for (int i = 0; i < p.props.size(); i++) {
                vidx.add(m("ItemAttributeValueId", vid(p, i, vals[i]), "ItemInfoId", s.id, "Value", vals[i]));
            }
            list.add(m("InfoId", s.id, "Sku", s.attr(), "Code", s.code(), "InfoName", p.name, "InfoImg", image(p, 1),
                    "SalePrice", s.price, "ActivityPrice", s.act, "ActivityTag", s.act > 0 ? "特价" : "", "ImageList",
                    List.of(image(p, 1), image(p, 2), image(p, 3)), "VIdx", vidx, "SalableInventory", s.stock, "SaleStatus", s.saleStatus(),
                    "SaleTags", List.of(), "ShowTips", s.stock == 0 ? "无库存" : s.stock < 10 ? "仅剩" + s.stock + "件" : "",
                    "UserCoupon", shop.userCoupon(shop.viewer(r), s.pay())));
        }
        return m("Props", props, "Skus", list);
    }

    Sku sku(String id) {
        try {
            Sku s = skus.get(Integer.parseInt(id.trim()));
            if (s != null) return s;
        } catch (NumberFormatException ignored) {
        }
        throw fail(404, "商品不存在");
    }

    Act act(String code) {
        return acts.stream().filter(a -> a.code.equalsIgnoreCase(code)).findFirst().orElseThrow(() -> fail(404, "活动不存在"));
    }

    List<Product> actProducts(Act a) {
        return a.items.stream().map(products::get).collect(Collectors.toList());
    }

    List<Product> inCategory(int id) {
        return products.values().stream().filter(p -> p.cat == id || Integer.valueOf(id).equals(parent.get(p.cat)))
                .collect(Collectors.toList());
    }

    /** type: default (catalogue order), date, count (sold), price; desc or asc. */
    static List<Product> sort(List<Product> list, String type, String desc) {
        Comparator<Product> c = switch (type.toLowerCase()) {
            case "date" -> Comparator.comparing((Product p) -> p.date);
            case "count" -> Comparator.comparingInt((Product p) -> p.sold);
            case "price" -> Comparator.comparingDouble((Product p) -> p.skus.get(0).pay());
            default -> null;
        };
        if (c == null) return list;
        list = new ArrayList<>(list);
        list.sort("asc".equalsIgnoreCase(desc) ? c : c.reversed());
        return list;
    }

    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + size));
    }

    static Map<String, Object> banner(String img, String url) {
        return m("ImageUrl", img, "Uri", url, "BannerWidth", 750, "BannerHeight", 300);
    }

    static Map<String, Object> chart(String img, String url) {
        return m("ImageUrl", img, "ImageWidth", 750, "ImageHeight", 240, "Url", url, "TouchElem", List.of());
    }

    static Map<String, Object> floor(String type, int n, Object data) {
        return m("TypeCode", type, "FloorId", "" + n, "Floor", "" + n, "Data", data);
    }

    static Map<String, Object> goodsStyle(String showType) {
        return m("GoodsTempStyle", m("BackgroundColor", "#FFFFFF", "GoodsShowPropCode", "Name,Price", "GoodsShowTypeCode",
                showType, "GoodsThemeCode", "default"));
    }

    List<Object> sortedByDate() {
        return cards(sort(new ArrayList<>(products.values()), "date", "desc"));
    }

    String findUrl(String key) { // a product (id or code), a special act, a category (its search), or a link that already names one
        String k = key.trim();
        if (k.contains("item/") || k.contains("activityshelfv")) return k;
        String digits = k.toUpperCase().startsWith("WD") ? k.substring(2) : k;
        if (digits.matches("\\d+") && skus.containsKey(Integer.parseInt(digits))) return itemUrl(Integer.parseInt(digits));
        for (Act a : acts) if (a.code.equalsIgnoreCase(k)) return actUrl(a);
        if (catNames.containsValue(k)) return H5 + "Native_Search/" + k;
        return null;
    }

    // ---- calls that only show the catalogue ----

    void routes(List<ShopServer.Route> R, Shop shop) {
        // start-up, configuration
        on(R, "GET rest Content/*/AppStartScreen", r -> m("ShowTimes", 3, "TimeTracks", 3, "Imgs", List.of(m("ImgUrl",
                CDN + "/splash/" + r.arg(1) + "/" + acts.get(0).code + ".png", "AppLink", actUrl(acts.get(0)), "ExperienceTime", ""))));
        on(R, "GET rest Content/AppUpdate", r -> ShopServer.update == null ? null // none unless a test publishes one
                : m("DownloadUrl", CDN + "/app/weltedex.apk", "TipImageUrl", CDN + "/app/update.png", "IsForce", ShopServer.update));
        on(R, "GET rest content/AppActPageUrl", r -> List.of());
        on(R, "GET rest content/Setting", r -> m("Enable7Yu", false, "RefundReason", shop.refundReasons()));
        on(R, "GET rest Content/MenuTab", r -> List.of(m("Icon", CDN + "/tab/" + acts.get(0).code + ".png", "Text",
                acts.get(0).title, "Url", "W2Page:" + acts.get(0).code, "HighlightIcon", CDN + "/tab/" + acts.get(0).code + "_on.png")));
        on(R, "GET rest content/FloatBtnInfoNative", r -> m("Id", 1, "ImageUrl", CDN + "/float/" + acts.get(0).code + ".png",
                "GoType", 1, "ImageUrlLink", actUrl(acts.get(0)), "MP_APPUserName", ""));
        on(R, "GET rest Content/*/LinkInfo", r -> {
            List<Object> list = new ArrayList<>();
            for (Act a : acts) list.add(m("Id", list.size() + 1, "ImageUrl", CDN + "/act/" + a.code + "/banner.png",
                    "ImageWidth", 750, "ImageHeight", 200, "Url", actUrl(a)));
            if (r.arg(1).equals("4")) return m("Banner", m("List", list));
            Act a = acts.get(Math.floorMod(Integer.parseInt(r.arg(1)) - 1, acts.size()));
            return m("Id", acts.indexOf(a) + 1, "ImageUrl", CDN + "/act/" + a.code + "/ad" + r.arg(1) + ".png", "LinkUrl", actUrl(a));
        });
        on(R, "GET rest content/GetAppShortLink/*", r -> {
            String url = findUrl(r.arg(2));
            if (url == null) throw fail(404, "链接已失效");
            return url;
        });
        on(R, "GET rest content/taocode/*", r -> {
            String url = findUrl(r.arg(2));
            if (url == null) return ""; // an unknown code: nothing to show
            Product p = url.contains("item/") ? skus.get(Integer.parseInt(url.replaceAll(".*item/(\\d+).*", "$1"))).p : null;
            String img = p != null ? image(p, 1) : CDN + "/act/" + r.arg(2) + "/banner.png";
            return m("ImageUrl", img, "GoType", 1, "LinkUrl", url, "Url", url, "MP_AppId", "");
        });
        on(R, "GET rest ScanCode/*", r -> {
            String url = findUrl(r.arg(1));
            if (url == null) throw fail(404, "无法识别的二维码");
            return m("Url", url);
        });
        on(R, "POST rest Content/AllAppShareInfo", r -> {
            String url = r.s("PageUrl", "");
            if (url.matches(".*item/\\d+.*")) {
                Sku s = sku(url.replaceAll(".*item/(\\d+).*", "$1"));
                return m("H5ShareInfo", share(s.p.name, s.p.appeal, itemUrl(s.id), image(s.p, 1)));
            }
            for (Act a : acts) {
                if (url.contains(a.code)) return m("H5ShareInfo", share(a.title, a.title, actUrl(a), CDN + "/act/" + a.code + "/banner.png"));
            }
            return m();
        });
        on(R, "GET rest Content/region", r -> regionTree);
        on(R, "GET rest Content/ServerArea", r -> m("AreaList", List.of(m("Title", "线下门店", "List", stores(null).stream()
                .map(s -> m("Tag", "", "Text", s.get("ShortName"), "Url", H5 + "store?name=" + s.get("ShortName"), "Icon",
                        CDN + "/store/icon.png")).collect(Collectors.toList())))));
        on(R, "GET rest invoice/content", r -> {
            List<Object> list = new ArrayList<>();
            seed.getAsJsonArray("invoiceContents").forEach(x -> list.add(m("Name", x.getAsString())));
            return list;
        });

        // home, tabs, special acts
        on(R, "GET rest Content/GetAppTabConfig", r -> {
            List<Object> tabs = new ArrayList<>(List.of(m("Id", 1, "Code", "home", "Name", "推荐", "TabType", 1, "SortId", 1),
                    m("Id", 2, "Code", "newArrival", "Name", "新品", "TabType", 1, "SortId", 2)));
            for (int id : children.keySet()) {
                tabs.add(m("Id", 10 + id, "Code", "mainCategory", "Name", catNames.get(id), "TabType", 1, "ItemIndexId", id,
                        "SortId", tabs.size() + 1));
            }
            // a web tab (TabType other than 1): the app shows its H5 page
            tabs.add(m("Id", 99, "Code", "web", "Name", "发现", "TabType", 2, "Uri", H5 + "discover.html", "SortId", tabs.size() + 1));
            return tabs;
        });
        on(R, "GET rest home", r -> {
            List<Object> banners = acts.stream().map(a -> banner(CDN + "/act/" + a.code + "/banner.png", actUrl(a)))
                    .collect(Collectors.toList());
            List<Object> cats = children.keySet().stream().map(id -> banner(CDN + "/category/" + id + ".png",
                    H5 + "Native_Search/" + catNames.get(id))).collect(Collectors.toList());
            return List.of(m("Type", "banner", "InnerData", banners),
                    m("Type", "transverseBanner", "InnerData", m("IsShowCircle", 1, "IsAutoPlay", 0, "Space", 10, "BannerType", 2,
                            "BannerElem", cats)),
                    m("Type", "CombinationChart", "InnerData", chart(CDN + "/home/new.png", H5 + "Native_Search/新品")));
        });
        on(R, "GET rest Home/NavWaterfallFlow/*/*", r -> {
            List<Product> all = sort(new ArrayList<>(products.values()), "count", "desc");
            int size = Integer.parseInt(r.arg(2)), page = Integer.parseInt(r.arg(3));
            return m("More", page * size < all.size(), "List", page(all, page, size).stream()
                    .map(p -> m("Type", "Item", "Url", itemUrl(p.id), "Data", card(p))).collect(Collectors.toList()));
        });
        on(R, "GET rest Home/NewArrival/all", r -> {
            String newest = products.values().stream().map(x -> x.date).max(String::compareTo).orElse("");
            List<Product> byDate = sort(new ArrayList<>(products.values()), "date", "desc");
            return m("WeeklyList", cards(byDate.stream().filter(p -> daysBetween(p.date, newest) <= 7).collect(Collectors.toList())),
                    "MonthlyList", cards(byDate.stream().filter(p -> daysBetween(p.date, newest) <= 30).collect(Collectors.toList())));
        });
        on(R, "GET rest home/channel/*", r -> {
            int id = Integer.parseInt(r.arg(2));
            if (!children.containsKey(id)) throw fail(404, "频道不存在");
            List<Object> cats = children.get(id).stream().map(c -> m("Title", catNames.get(c), "CategoryImageUrl",
                    CDN + "/category/" + c + ".png", "ItemIndexId", c, "Items", cards(inCategory(c)))).collect(Collectors.toList());
            return m("ItemIndexId", "" + id, "CEORecommendTitle", m("Text", "店长推荐"), "CEORecommends",
                    cards(page(sort(inCategory(id), "count", "desc"), 1, 3)), "Categories", cats);
        });
        on(R, "GET rest Activity/SpecialTopic/*/*/*", r -> {
            Act a = act(r.arg(2));
            return m("SliderType", 0, "Title", a.title, "HeaderBanners", List.of(banner(CDN + "/act/" + a.code + "/banner.png", "")),
                    "Shelves", List.of(m("Title", m("Text", a.title, "Uri", "", "Color", "#333333"), "CombinationChartType", 0,
                            "Items", cards(actProducts(a)), "HeaderBanners", List.of())));
        });
        on(R, "GET w2api SpecialAct/*/Info", r -> {
            Act a = act(r.arg(1));
            if (a.login && shop.viewer(r) == null) {
                return m("Title", a.title, "Error", m("Code", "ShowFloorInfo", "Msg", "请先登录", "Data", m("NoLoginImg",
                        chart(CDN + "/act/" + a.code + "/login.png", H5 + "ToLogin_Native"), "NoAccessImg",
                        chart(CDN + "/act/" + a.code + "/noaccess.png", ""), "NoAccessUrl", H5)));
            }
            List<Object> banners = actProducts(a).stream().limit(3).map(p -> banner(image(p, 2), itemUrl(p.id)))
                    .collect(Collectors.toList());
            return m("Title", a.title, "PageJsonModel", m("DataList", List.of(floor("Banner", 1, m("List", banners)),
                    floor("SplitLine", 2, m("Style", "background-color:#F5F5F5;height:10px")),
                    // the hot map opens the act's goods one by one (its Shelf floor), from its second item
                    floor("HotMapImg", 3, chart(CDN + "/act/" + a.code + "/hot.png", "Native_MicroDetails/" + a.code + "/" + a.items.get(1))),
                    floor("Shelf", 4, goodsStyle("MicroDetail")), floor("WaterfallFlow", 5, goodsStyle("Double")))));
        });
        on(R, "GET w2api SpecialAct/*/WaterfallFlow", r -> {
            List<Product> list = actProducts(act(r.arg(1)));
            int size = r.i("pagesize", 20), page = r.i("pageno", 1);
            return m("More", page * size < list.size(), "List", cards(page(list, page, size)));
        });
        on(R, "GET w2api SpecialAct/*/goodsshelf", r -> m("More", false, "List", shelf(r).stream().map(p -> item(p.skus.get(0)))
                .collect(Collectors.toList())));
        on(R, "GET w2api SpecialAct/*/navwaterfallflow", r -> m("More", false, "List", shelf(r).stream()
                .map(p -> m("Type", "Item", "Url", itemUrl(p.id), "Data", item(p.skus.get(0)))).collect(Collectors.toList())));

        // browsing lists
        on(R, "GET rest Stroll/*", r -> {
            List<Object> all = sortedByDate();
            int page = Integer.parseInt(r.arg(1));
            return m("CurrentPageNo", page, "TotalPageCount", (all.size() + 9) / 10, "StrollItemList", page(all, page, 10));
        });
        on(R, "GET rest AssemItems/NewAssemItems", r -> {
            double diff = shop.freeShippingDiff(r);
            List<Object> tabs = new ArrayList<>();
            for (int t = 1; t <= 3; t++) {
                tabs.add(m("Id", t, "TabName", bandName(t), "IsDefault", inBand(t, diff) ? 1 : 0, "items", page(band(t), 1, 30)));
            }
            return tabs;
        });
        on(R, "GET rest AssemItems/TabAssemItems/*/*/*", r -> {
            int t = Integer.parseInt(r.arg(2));
            return m("Id", t, "TabName", bandName(t), "IsDefault", 0, "items",
                    page(band(t), Integer.parseInt(r.arg(4)), Integer.parseInt(r.arg(3))));
        });
        on(R, "GET rest AssemItems/Recommend", r -> cards(shop.recommend(r)));
        on(R, "GET rest recommend/accountpagebottom/waterfallflow/*/*", r -> {
            List<Product> all = shop.recommend(r);
            int size = Integer.parseInt(r.arg(3)), page = Integer.parseInt(r.arg(4));
            return m("More", page * size < all.size(), "List", cards(page(all, page, size)));
        });
        on(R, "GET rest recommend/GiftCouponUseSuccessPageItems", r -> m("List", children.keySet().stream().map(id -> m("Title",
                m("Id", id, "Text", catNames.get(id)), "Items", cards(inCategory(id)))).collect(Collectors.toList())));

        // categories and search
        on(R, "GET rest Category", r -> children.entrySet().stream().map(e -> m("Name", catNames.get(e.getKey()), "Image",
                CDN + "/category/" + e.getKey() + ".png", "ImageUrlLink", "", "Children", e.getValue().stream().map(c -> m("Name",
                        catNames.get(c), "Icon", CDN + "/category/" + c + ".png", "IconLinkUrl", "", "ItemIndexId", c))
                        .collect(Collectors.toList()))).collect(Collectors.toList()));
        on(R, "GET rest Category/*/*/*", r -> cards(sort(inCategory(Integer.parseInt(r.arg(1))), r.arg(2), r.arg(3))));
        on(R, "GET rest Search/HotSearch", r -> {
            Map<String, Integer> rank = new LinkedHashMap<>();
            seed.getAsJsonArray("hot").forEach(x -> rank.put(x.getAsString(), 0));
            searches.forEach((k, v) -> rank.merge(k, v, Integer::sum));
            return rank.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10)
                    .map(e -> m("GoodsName", e.getKey())).collect(Collectors.toList());
        });
        on(R, "GET rest Search/Associate/*", r -> {
            String kw = r.arg(2).trim().toLowerCase();
            List<String> names = new ArrayList<>(catNames.values());
            products.values().forEach(p -> names.add(p.name));
            return names.stream().filter(n -> !kw.isEmpty() && n.toLowerCase().contains(kw)).distinct().limit(10)
                    .map(n -> m("Keyword", n)).collect(Collectors.toList());
        });
        on(R, "GET rest Search/*/*/*", r -> {
            String kw = r.arg(1).trim().toLowerCase();
            List<Product> found = products.values().stream().filter(p -> !kw.isEmpty() && (p.name.toLowerCase().contains(kw)
                    || p.appeal.toLowerCase().contains(kw) || catNames.get(p.cat).contains(kw)
                    || catNames.get(parent.get(p.cat)).contains(kw) || p.skus.stream().anyMatch(s -> s.code().equalsIgnoreCase(kw))))
                    .collect(Collectors.toList());
            if (found.isEmpty()) throw fail(406, "没有找到与“" + r.arg(1) + "”相关的商品");
            searches.merge(r.arg(1).trim(), 1, Integer::sum);
            return m("Results", cards(sort(found, r.arg(2), r.arg(3))));
        });

        // item detail
        on(R, "GET rest Item/*", r -> {
            Sku s = sku(r.arg(1));
            Map<String, Object> item = item(s);
            item.put("UserCoupon", shop.userCoupon(shop.viewer(r), s.pay()));
            return item;
        });
        on(R, "GET rest Item/*/Attrs", r -> skuView(sku(r.arg(1)).p, shop, r));
        on(R, "POST rest Item/*/CartAttrs", r -> skuView(sku(r.arg(1)).p, shop, r));
        on(R, "GET rest Promotion/GiftItemAttrs/*", r -> skuView(sku(r.arg(2)).p, shop, r));
        on(R, "GET rest Item/*/Spec", r -> m("Specifications", sku(r.arg(1)).p.spec.stream()
                .map(x -> m("Name", x.split(":")[0], "Value", x.split(":")[1])).collect(Collectors.toList())));
        on(R, "GET rest Item/*/ImageContent", r -> {
            Product p = sku(r.arg(1)).p;
            return List.of(1, 2, 3).stream().map(n -> m("Width", 750, "Heigth", 750, "ImageUrl", CDN + "/item/" + p.id + "/detail" + n + ".png"))
                    .collect(Collectors.toList());
        });
        on(R, "GET rest Item/*/Suggest", r -> {
            Product p = sku(r.arg(1)).p;
            List<Product> same = new ArrayList<>(inCategory(parent.getOrDefault(p.cat, p.cat)));
            same.remove(p);
            return cards(sort(same, "count", "desc"));
        });
        on(R, "GET rest Logistics/*/*", r -> {
            sku(r.arg(1));
            int region = regions.containsKey(Integer.parseInt(r.arg(2))) ? Integer.parseInt(r.arg(2)) : regions.keySet().iterator().next();
            return m("AreaName", regionName(region), "FreeShopping", "满" + (int) freeOver + "元包邮");
        });
        on(R, "GET rest customer/GoldCardInfo", r -> m("Data", m("Status", -1))); // the shop runs no gold card scheme
        on(R, "GET rest item/*/LeftBtn", r -> {
            sku(r.arg(1));
            return m("Text", "门店体验", "GoPage", "ExperienceStore", "Data", stores(r.s("city")));
        });
        on(R, "PUT rest Item/Comments", r -> {
            Product p = sku(r.s("itemInfoId", "0")).p;
            List<Review> all = reviewsOf(p);
            int type = r.i("itemCommentType", 0), size = r.i("pageSize", 10), pageNo = r.i("pageNo", 1);
            List<Review> shown = all.stream().filter(v -> type == 4 ? !v.append.isEmpty() : type != 5 || !v.images.isEmpty())
                    .collect(Collectors.toList());
            long good = all.stream().filter(v -> v.score >= 6).count();
            return m("ItemInfoId", p.id, "CommentsCount", all.size(), "FavorableRate", all.isEmpty() ? "100%" : good * 100 / all.size() + "%",
                    "ImageCommentCount", all.stream().filter(v -> !v.images.isEmpty()).count(), "AppendCommentCount",
                    all.stream().filter(v -> !v.append.isEmpty()).count(), "ItemComments",
                    page(shown, pageNo, size).stream().map(this::review).collect(Collectors.toList()));
        });
    }

    private List<Product> shelf(ShopServer.Req r) {
        List<Product> list = new ArrayList<>(actProducts(act(r.arg(1))));
        Sku first = skus.get(r.i("goodsid", 0));
        if (first != null && list.remove(first.p)) list.add(0, first.p);
        return list;
    }

    private static final double[] BANDS = {0, 20, 50, Double.MAX_VALUE};

    private static String bandName(int t) {
        return t == 1 ? "20元以下" : t == 2 ? "20-50元" : "50元以上";
    }

    private static boolean inBand(int t, double diff) {
        return diff > BANDS[t - 1] && diff <= BANDS[t] || t == 1 && diff <= 0;
    }

    private List<Object> band(int t) {
        return cards(sort(products.values().stream().filter(p -> p.stock() > 0 && p.skus.get(0).pay() >= BANDS[t - 1]
                && p.skus.get(0).pay() < BANDS[t]).collect(Collectors.toList()), "price", "asc"));
    }

    List<Map<String, Object>> stores(String city) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            JsonArray a = e.getAsJsonArray();
            if (city != null && !city.isEmpty() && !a.get(1).getAsString().contains(city) && !city.contains(a.get(1).getAsString())) continue;
            Map<String, Object> img = chart(CDN + "/store/" + list.size() + ".png", "");
            list.add(m("ShortName", a.get(0).getAsString(), "Address", a.get(2).getAsString(), "Coordinates", a.get(3).getAsString(),
                    "OpenTime", a.get(4).getAsString(), "Distance", 0, "DistanceStr", "", "BannerImage", img, "InfoImage", img,
                    "BtnImage", img));
        }
        return list;
    }
}
