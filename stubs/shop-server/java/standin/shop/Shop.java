// Stand-in for the shop's servers, which can't be had (test scope, stubs/shop-server): accounts, carts, checkout, orders, coupons and points, and the calls that change them.
package standin.shop;

import static standin.shop.Catalogue.CDN;
import static standin.shop.Catalogue.H5;
import static standin.shop.Catalogue.image;
import static standin.shop.Catalogue.itemUrl;
import static standin.shop.Catalogue.page;
import static standin.shop.ShopServer.fail;
import static standin.shop.ShopServer.m;
import static standin.shop.ShopServer.on;
import static standin.shop.ShopServer.r2;
import static standin.shop.ShopServer.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import standin.shop.Catalogue.Product;
import standin.shop.Catalogue.Review;
import standin.shop.Catalogue.Sku;
import standin.shop.ShopServer.Body;
import standin.shop.ShopServer.Fail;
import standin.shop.ShopServer.Handler;
import standin.shop.ShopServer.Req;
import standin.shop.ShopServer.Route;

/**
 * Stand-in shop server: the shop's own state and the calls that change it. Accounts (mobile + SMS code made here, or
 * password; token and session id), carts per cart key (ck) or customer, promotions (threshold gift, gift and
 * experience tickets, coupons, points), checkout, orders (pay is never completed here: only a test's markPaid does
 * it), refunds, after-sale, comments, addresses.
 */
final class Shop {
    static final int GIFT = 9000005, EXPERIENCE = 9000006;
    static final long DAY = 24 * 3600 * 1000L;
    final Catalogue cat;
    private final JsonObject seed;
    private final int giftPromo;
    private final double pointsPerYuan;
    final Map<Integer, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Customer> tokens = new HashMap<>(), sessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, Integer> smsSent = new HashMap<>();
    private String captcha;
    private final Map<String, Cart> carts = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> popupSeen = new HashSet<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>(), arrivalNotices = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    static final class Customer {
        int id, regionId, points, wrongPwd, lastAddress;
        String mobile, pwd, name, icon, gender = "", birthday = "", qr;
        final List<Address> addresses = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<Ticket> tickets = new ArrayList<>();
        final List<Map<String, Object>> pointLog = new ArrayList<>();
        Map<String, Object> invoice;
    }

    static final class Address {
        int id, regionId;
        String consignee, phone, street;
    }

    static final class Coupon {
        String code;
        JsonArray t; // template: id, name, amount, minimum, days, claimable
        boolean used;
        long created, end;

        double amount() {
            return t.get(2).getAsDouble();
        }

        double min() {
            return t.get(3).getAsDouble();
        }
    }

    static final class Ticket { // a gift (9000005) or experience (9000006) ticket: one free item of a product
        int no, kind, sku;
        boolean used, inCart;
        long created, end;

        String code() {
            return (kind == GIFT ? "GC" : "EC") + no;
        }
    }

    static final class Line {
        String id;
        int sku, qty, promo; // promo: 0 bought, the gift promotion's id, or a ticket kind
        boolean checked = true;
        Ticket ticket;
    }

    static final class Cart {
        final List<Line> lines = new ArrayList<>();
    }

    static final class OLine {
        int id, sku, qty;
        double unit, sale;
        boolean gift;
        Review review;
        Apply apply;
    }

    static final class Apply {
        int id, status; // 1 submitted, 2 accepted by the shop, 0 withdrawn
        String type, reason, desc;
        final List<String[]> log = new ArrayList<>();
    }

    static final class Order {
        String code, couponCode = "", cancelReason = "", expressName = "", expressNum = "";
        int cid, status, pointsUsed, refundStatus; // status: 1 unpaid, 3 paid, 4 shipped, 5 received, 6 cancelled
        long created, received;
        double original, goods, freight, coupon, integral, total;
        boolean deleted, rated, invoiced;
        Map<String, Object> delivery, invoice = new LinkedHashMap<>();
        final List<OLine> lines = new ArrayList<>();
        final List<Ticket> tickets = new ArrayList<>();
        final List<String[]> log = new ArrayList<>(), express = new ArrayList<>(), refundLog = new ArrayList<>();

        void log(String text) {
            log.add(new String[] {now(), text});
        }
    }

    Shop(List<Route> routes) {
        try (Reader in = new InputStreamReader(Shop.class.getResourceAsStream("shop-seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        cat = new Catalogue(seed);
        giftPromo = seed.getAsJsonObject("giftPromotion").get("id").getAsInt();
        pointsPerYuan = seed.get("pointsPerYuan").getAsDouble();
        cat.routes(routes, this);
        routes(routes);
    }

    static String now() {
        return time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    private String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", random.nextInt(256)));
        return b.toString();
    }

    static String num(double x) {
        return x == Math.floor(x) ? String.valueOf((long) x) : String.valueOf(r2(x));
    }

    // ---- who is calling ----

    /** The customer of the call's Authorization token (or ustr session), or null for a guest. */
    Customer viewer(Req r) {
        String a = r.header("Authorization");
        if (a != null && a.startsWith("Token ") && tokens.containsKey(a.substring(6).trim())) return tokens.get(a.substring(6).trim());
        String u = r.header("ustr");
        return u == null ? null : sessions.get(u);
    }

    Customer auth(Req r) {
        Customer c = viewer(r);
        if (c == null) throw new Fail(401, 401, "请先登录");
        return c;
    }

    Customer auth(Req r, String cid) {
        Customer c = auth(r);
        if (!cid.trim().equals("" + c.id)) throw new Fail(401, 401, "登录已失效，请重新登录");
        return c;
    }

    /** Marketing and newapi calls name the customer by the session id in "si". */
    Customer bySi(Req r) {
        String si = r.s("si");
        return si == null ? null : sessions.get(si);
    }

    Customer needSi(Req r) {
        Customer c = bySi(r);
        if (c == null) throw fail(401, "请先登录");
        return c;
    }

    // ---- accounts ----

    Customer customer(String mobile) {
        return customers.values().stream().filter(c -> c.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private static String mobile(Req r) {
        String mobile = r.s("mobile", "").trim();
        if (!mobile.matches("1\\d{10}")) throw fail(400, "请输入正确的手机号");
        return mobile;
    }

    private void checkSms(String mobile, String code) {
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(String.valueOf(code).trim())) throw fail(400, "验证码错误");
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > 10 * 60 * 1000) throw fail(400, "验证码已过期，请重新获取");
        smsCodes.remove(mobile);
    }

    private Customer register(String mobile) {
        Customer c = new Customer();
        c.id = 10001 + customers.size();
        c.mobile = mobile;
        c.name = mobile.substring(0, 3) + "****" + mobile.substring(7);
        c.icon = CDN + "/face/default.png";
        c.qr = "M" + c.id + hex(4);
        customers.put(c.id, c);
        JsonObject w = seed.getAsJsonObject("welcome");
        addPoints(c, w.get("points").getAsInt(), "新人礼");
        w.getAsJsonArray("coupons").forEach(x -> giveCoupon(c, x.getAsInt()));
        w.getAsJsonArray("giftTickets").forEach(x -> giveTicket(c, GIFT, x.getAsInt()));
        w.getAsJsonArray("experienceTickets").forEach(x -> giveTicket(c, EXPERIENCE, x.getAsInt()));
        return c;
    }

    private Map<String, Object> login(Customer c) {
        String token = hex(16), session = hex(12);
        tokens.put(token, c);
        sessions.put(session, c);
        c.wrongPwd = 0;
        Map<String, Object> user = dbUser(c);
        user.put("Token", token);
        user.put("SessionId", session);
        return user;
    }

    private JsonArray level(Customer c) {
        double spent = orders.values().stream().filter(o -> o.cid == c.id && o.status == 5).mapToDouble(o -> o.total).sum();
        JsonArray level = null;
        for (JsonElement e : seed.getAsJsonArray("levels")) if (e.getAsJsonArray().get(2).getAsDouble() <= spent) level = e.getAsJsonArray();
        return level;
    }

    /** DBUser. */
    private Map<String, Object> dbUser(Customer c) {
        List<Order> mine = mine(c);
        return m("CustomerId", c.id, "CustomerName", c.name, "CustomerIcon", c.icon, "CustomerLevelId", level(c).get(0).getAsInt(),
                "CustomerLevelName", level(c).get(1).getAsString(), "Integral", c.points, "CouponCount",
                c.coupons.stream().filter(x -> reason(x, Double.MAX_VALUE).isEmpty()).count(), "GiftCount", tickets(c, GIFT, 0).size(),
                "ExperienceCount", tickets(c, EXPERIENCE, 0).size(), "RegionId", c.regionId, "QRCode", c.qr, "Phone", c.mobile,
                "OrderWaitPayNum", mine.stream().filter(o -> inTab(o, "waitpay")).count(),
                "OrderWaitPackingNum", mine.stream().filter(o -> inTab(o, "waitpacking")).count(),
                "OrderWaitShippedNum", mine.stream().filter(o -> inTab(o, "waitshipped")).count(),
                "OrderWaitCommentNum", mine.stream().filter(o -> inTab(o, "waitcomment")).count(), "Tsu", 0, "groupId", 0);
    }

    private void addPoints(Customer c, int delta, String source) {
        c.points += delta;
        c.pointLog.add(0, m("Type", delta >= 0 ? 1 : 2, "Integral", "" + delta, "Source", source, "CreatedAt",
                time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS")));
    }

    private void giveCoupon(Customer c, int templateId) {
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            if (e.getAsJsonArray().get(0).getAsInt() != templateId) continue;
            Coupon cp = new Coupon();
            cp.code = "CP" + (++seq);
            cp.t = e.getAsJsonArray();
            cp.created = System.currentTimeMillis();
            cp.end = cp.created + cp.t.get(4).getAsInt() * DAY;
            c.coupons.add(cp);
        }
    }

    private void giveTicket(Customer c, int kind, int sku) {
        Ticket t = new Ticket();
        t.no = ++seq;
        t.kind = kind;
        t.sku = sku;
        t.created = System.currentTimeMillis();
        t.end = t.created + 30 * DAY;
        c.tickets.add(t);
    }

    // ---- coupons and tickets ----

    private String reason(Coupon cp, double goods) {
        if (cp.used) return "已使用";
        if (cp.end < System.currentTimeMillis()) return "已过期";
        if (goods < cp.min()) return "未满" + num(cp.min()) + "元";
        return "";
    }

    private Coupon best(Customer c, double goods) {
        return c == null ? null : c.coupons.stream().filter(x -> goods > 0 && reason(x, goods).isEmpty())
                .max(Comparator.comparingDouble(Coupon::amount)).orElse(null);
    }

    /** UserCoupon: the price after the customer's best coupon, or null. */
    Map<String, Object> userCoupon(Customer c, double price) {
        Coupon cp = best(c, price);
        return cp == null ? null : m("Tag", "券后价", "CouponDesc", cp.t.get(1).getAsString(), "Price", r2(Math.max(0, price - cp.amount())),
                "ReducedPriceList", List.of(m("Derate", cp.amount(), "Tag", cp.t.get(1).getAsString())));
    }

    private static String status(boolean used, long created, long end) {
        long now = System.currentTimeMillis();
        return used ? "已使用" : end < now ? "已过期" : end - now < 3 * DAY ? "快过期" : now - created < 3 * DAY ? "新到" : "可使用";
    }

    /** CouponInfosSort. */
    private Map<String, Object> couponView(JsonArray t, Coupon cp, String why) {
        String name = t.get(1).getAsString();
        double min = t.get(3).getAsDouble();
        long created = cp == null ? System.currentTimeMillis() : cp.created, end = cp == null ? created + t.get(4).getAsInt() * DAY : cp.end;
        return m("CouponInfoId", t.get(0).getAsInt(), "Code", cp == null ? "" : cp.code, "Name", name, "GroupNameNew", "满减券",
                "Description", num(t.get(2).getAsDouble()), "DescriptionPrefix", "¥", "DescriptionSuffix", "", "Status",
                cp == null ? "可领取" : status(cp.used, created, end), "CreatedAt", time(created, "yyyy-MM-dd HH:mm:ss"),
                "EndDate", time(end, "yyyy-MM-dd HH:mm:ss"), "CouponGroupName", name, "CouponGroupUrl", H5 + "Native_Search/",
                "ReceiveUrl", cp == null ? "Coupon/Receive/" + t.get(0).getAsInt() : "", "AdditionalRemarks", "", "ThresholdDescription",
                min > 0 ? "满" + num(min) + "元可用" : "无门槛", "NoUsedReason", why, "Used", cp != null && cp.used,
                "IsUsable", cp == null || why.isEmpty());
    }

    private List<Ticket> tickets(Customer c, int kind, int list) { // list: 0 unused, 1 used, 2 expired
        long now = System.currentTimeMillis();
        return c.tickets.stream().filter(t -> t.kind == kind && (list == 1 ? t.used : !t.used && (list == 2) == (t.end < now)))
                .collect(Collectors.toList());
    }

    /** TicketMode. */
    private Map<String, Object> ticketMode(Customer c, int kind) {
        Map<String, Object> mode = new LinkedHashMap<>();
        String[] names = {"NoUsedList", "UsedList", "OverdueList"};
        for (int i = 0; i < 3; i++) {
            mode.put(names[i], tickets(c, kind, i).stream().map(t -> {
                Sku s = cat.skus.get(t.sku);
                String st = status(t.used, t.created, t.end);
                return m("Code", t.code(), "GoodsId", s.id, "GoodsName", s.p.name, "GoodsSpec", s.attr(), "GoodsImgWhite", image(s.p, 1),
                        "GiftPrice", 0, "Price", s.price, "ActivityDesc", "", "EndDate", time(t.end, "yyyy-MM-dd HH:mm:ss"),
                        "StatusName", st.equals("快过期") || st.equals("新到") ? st : "", "SalableInventory", s.stock,
                        "InShoppingCart", t.inCart, "JumpLinkOfGift", "", "PromotionId", t.sku); // the exchange: Promotion/GiftItemAttrs/{sku}
            }).collect(Collectors.toList()));
        }
        return mode;
    }

    private Ticket ticket(Customer c, String code) {
        return c.tickets.stream().filter(t -> t.code().equalsIgnoreCase(String.valueOf(code).trim())).findFirst()
                .orElseThrow(() -> fail(400, "礼品码无效"));
    }

    private Ticket ticket(Customer c, int no) {
        return c.tickets.stream().filter(t -> t.no == no).findFirst().orElseThrow(() -> fail(400, "礼品券不存在"));
    }

    private void putTicket(Cart cart, Ticket t, Sku s) {
        if (t.used || t.end < System.currentTimeMillis()) throw fail(400, "该券已使用或已过期");
        if (s.p != cat.skus.get(t.sku).p) throw fail(400, "该券不能兑换此商品");
        if (s.stock <= 0) throw fail(400, "赠品已送光");
        cart.lines.removeIf(l -> l.ticket == t);
        Line l = new Line();
        l.id = "L" + (++seq);
        l.sku = s.id;
        l.qty = 1;
        l.promo = t.kind;
        l.ticket = t;
        cart.lines.add(l);
        t.inCart = true;
    }

    // ---- carts ----

    private Cart cartOf(Req r) {
        Customer c = bySi(r);
        if (c != null) return carts.computeIfAbsent("c:" + c.id, k -> new Cart());
        String ck = r.s("ck", "").trim();
        if (ck.isEmpty() || ck.equals("hi")) throw fail(400, "购物车不存在");
        return carts.computeIfAbsent("ck:" + ck, k -> new Cart());
    }

    private Line line(Cart cart, String objId) {
        return cart.lines.stream().filter(l -> l.id.equals(objId)).findFirst().orElseThrow(() -> fail(404, "购物车中没有这件商品"));
    }

    /** Adds up to qty of a SKU (all of it, or fail, unless partly); returns how many were added. */
    private int add(Cart cart, Sku s, int qty, boolean partly) {
        if (qty < 1) throw fail(400, "数量不正确");
        Line l = cart.lines.stream().filter(x -> x.promo == 0 && x.sku == s.id).findFirst().orElse(null);
        int have = l == null ? 0 : l.qty, n = partly ? Math.min(qty, s.stock - have) : qty;
        if (s.stock <= 0) throw fail(400, "商品已售罄");
        if (have + n > s.stock) throw fail(400, "库存不足，最多可购买" + s.stock + "件");
        if (n <= 0) return 0;
        if (l == null) {
            l = new Line();
            l.id = "L" + (++seq);
            l.sku = s.id;
            cart.lines.add(l);
        }
        l.qty = have + n;
        l.checked = true;
        return n;
    }

    private boolean inGiftScope(Sku s) {
        int scope = seed.getAsJsonObject("giftPromotion").get("cat").getAsInt();
        return s.p.cat == scope || Integer.valueOf(scope).equals(cat.parent.get(s.p.cat));
    }

    /** A cart's sums for the checked lines, with the promotions applied. */
    final class Calc {
        final List<Line> items = new ArrayList<>(), gifts = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        double original, goods, freight, coupon, integral, total, scope;
        int totalQty, checkedQty, checkedCount, points;
        String couponCode = "";
        boolean giftMet;
    }

    Calc calc(Cart cart, Customer c, int usage, String couponCode) {
        Calc k = new Calc();
        for (Line l : cart.lines) {
            Sku s = cat.skus.get(l.sku);
            if (l.promo == giftPromo) continue;
            if (l.promo == 0) k.items.add(l);
            k.totalQty += l.qty;
            if (!l.checked) continue;
            k.checkedQty += l.qty;
            k.checkedCount++;
            if (l.promo != 0) continue;
            k.original += s.price * l.qty;
            k.goods += s.pay() * l.qty;
            if (inGiftScope(s)) k.scope += s.pay() * l.qty;
        }
        k.giftMet = k.scope >= seed.getAsJsonObject("giftPromotion").get("min").getAsDouble();
        cart.lines.removeIf(l -> l.promo == giftPromo && !k.giftMet || l.ticket != null && l.ticket.used);
        cart.lines.stream().filter(l -> l.promo != 0).forEach(k.gifts::add);
        k.freight = k.checkedCount == 0 || k.goods >= cat.freeOver ? 0 : cat.freight;
        if (usage == 2 && couponCode != null && !couponCode.isEmpty()) {
            Coupon cp = c == null ? null : c.coupons.stream().filter(x -> x.code.equals(couponCode)).findFirst().orElse(null);
            String why = cp == null ? "优惠券不存在" : reason(cp, k.goods);
            if (why.isEmpty()) {
                k.coupon = Math.min(cp.amount(), k.goods);
                k.couponCode = cp.code;
            } else {
                k.errors.add("优惠券不可用：" + why);
            }
        }
        if (usage == 1 && c != null) {
            k.integral = Math.max(0, (int) Math.min(c.points / pointsPerYuan, Math.floor(k.goods - k.coupon)));
            k.points = (int) (k.integral * pointsPerYuan);
        }
        k.total = r2(k.goods + k.freight - k.coupon - k.integral);
        if (k.checkedCount == 0) k.errors.add(0, "请选择要结算的商品");
        return k;
    }

    /** ItemBean: one cart line. */
    private Map<String, Object> lineView(Line l) {
        Sku s = cat.skus.get(l.sku);
        Product p = s.p;
        boolean gift = l.promo != 0;
        return m("ObjId", l.id, "ItemId", s.id, "ItemInfoId", s.id, "Name", p.name, "Code", s.code(), "Quantity", l.qty,
                "MaxCount", Math.max(1, Math.min(s.stock, 99)), "Checked", l.checked || l.promo == giftPromo, "StockOut", l.qty > s.stock,
                "StockNotice", s.stock == 0 ? "已售罄" : "仅剩" + s.stock + "件", "Undeliverable", false, "Thumb", Catalogue.thumb(p),
                "ImageUrl", image(p, 1), "SalePrice", s.price, "DiscountPrice", gift ? 0 : s.pay(), "GroupAttr", s.attr(),
                "DisplayGroupAttr", p.skus.size() > 1, "Uri", itemUrl(s.id), "Tags", s.act > 0 && !gift ? List.of(Catalogue.tag("特价")) : List.of(),
                "ShowTips", "", "Appeal", p.appeal, "AllowGoldCardDiscount", true, "isGift", gift);
    }

    /** PromotionsBean list: the threshold gift promotion, one group per ticket, and the rest. */
    private List<Object> promotions(Calc k) {
        JsonObject gp = seed.getAsJsonObject("giftPromotion");
        List<Object> out = new ArrayList<>(), scope = new ArrayList<>(), rest = new ArrayList<>();
        for (Line l : k.items) (inGiftScope(cat.skus.get(l.sku)) ? scope : rest).add(lineView(l));
        if (!scope.isEmpty()) {
            List<Object> gifts = k.gifts.stream().filter(l -> l.promo == giftPromo).map(this::lineView).collect(Collectors.toList());
            out.add(m("PromotionId", giftPromo, "ChildPromotionId", 0, "Type", 1, "Title", gp.get("title").getAsString(),
                    "PromotionTag", gp.get("tag").getAsString(), "CurrRuleId", "" + giftPromo, "Url", "", "ShowTitle", true,
                    "HasCanReceive", k.giftMet, "HasSelectedGift", !gifts.isEmpty(), "Items", scope, "Gifts", gifts));
        }
        for (Line l : k.gifts) {
            if (l.ticket == null) continue;
            out.add(m("PromotionId", l.promo, "ChildPromotionId", l.ticket.no, "Type", 10, "Title", l.promo == GIFT ? "礼品券" : "体验券",
                    "Url", "", "ShowTitle", true, "Items", List.of(), "Gifts", List.of(lineView(l))));
        }
        if (!rest.isEmpty()) out.add(m("PromotionId", 0, "ChildPromotionId", 0, "Type", 0, "Title", "", "ShowTitle", false, "Items", rest,
                "Gifts", List.of()));
        return out;
    }

    /** DataBean. */
    private Map<String, Object> data(Calc k, int region) {
        return m("TotalQuantity", k.totalQty, "TotalCheckedQuantity", k.checkedQty, "CheckedCount", k.checkedCount,
                "OriginalGoodsAmount", r2(k.original), "GoodsAmount", r2(k.goods), "OffAmount", r2(k.original - k.goods),
                "Freightage", k.freight, "FreeShopping", cat.freeOver, "FreeShippingDiff", r2(Math.max(0, cat.freeOver - k.goods)),
                "PreOrderAmount", r2(k.goods), "OrderAmount", k.total, "CouponCode", k.couponCode, "CouponDiscountPrice", r2(k.coupon),
                "IntegralDiscountPrice", k.integral, "RegionId", region, "RegionName", cat.regionName(region), "ShoppingNotice", "",
                "Errors", k.errors, "StockOutCount", 0, "Promotions", promotions(k));
    }

    private int region(Req r, Customer c) {
        int id = r.i("regionId", 0);
        if (cat.regions.containsKey(id)) return id;
        if (c != null && !c.addresses.isEmpty()) return c.addresses.get(0).regionId;
        return cat.regions.keySet().iterator().next();
    }

    /** CartBean: the whole body of every cart call. */
    private Body cartBody(Req r, Cart cart) {
        Customer c = bySi(r);
        Calc k = calc(cart, c, 0, null);
        Coupon best = best(c, k.goods);
        return new Body(m("Status", 1, "Data", data(k, region(r, c)), "Prompts", List.of(), "CartInfos", List.of(),
                "FreeShippingInfo", m("Tag", "包邮", "Text", "全场满" + num(cat.freeOver) + "元包邮"), "BestCoupon",
                best == null ? null : m("BestCouponCode", best.code, "BestCouponDesc", "已为您选择" + best.t.get(1).getAsString())));
    }

    double freeShippingDiff(Req r) {
        Customer c = viewer(r);
        Cart cart = c == null ? null : carts.get("c:" + c.id);
        return cart == null ? 0 : Math.max(0, cat.freeOver - calc(cart, c, 0, null).goods);
    }

    /** Guess-you-like: products of the categories the customer bought (not yet bought), then the best sellers. */
    List<Product> recommend(Req r) {
        Customer c = viewer(r);
        Set<Product> bought = new HashSet<>();
        if (c != null) mine(c).forEach(o -> o.lines.forEach(l -> bought.add(cat.skus.get(l.sku).p)));
        Set<Integer> cats = bought.stream().map(p -> p.cat).collect(Collectors.toSet());
        return cat.products.values().stream().filter(p -> !bought.contains(p))
                .sorted(Comparator.comparing((Product p) -> !cats.contains(p.cat)).thenComparingInt(p -> -p.sold)).collect(Collectors.toList());
    }

    private Map<String, Object> delivery(Customer c, Address a) { // DeliveryBean
        Object[] rg = cat.regions.get(a.regionId);
        return m("CustomerDeliveryId", a.id, "CustomerId", c.id, "Consignee", a.consignee, "CellPhone", a.phone, "Province", rg[0],
                "City", rg[2], "County", rg[4], "Street", a.street, "RegionId", a.regionId, "Gender", "", "DeliveryTimeId", 1);
    }

    private Address address(Customer c, int id) {
        return c.addresses.stream().filter(a -> a.id == id).findFirst().orElse(null);
    }

    private static final List<Object> DELIVERY_TIMES = List.of(m("Id", 1, "Name", "工作日、双休日与节假日均可送货"),
            m("Id", 2, "Name", "只工作日送货(双休日、节假日不用送)"), m("Id", 3, "Name", "只双休日、节假日送货(工作日不用送)"));

    /** OrderBean of the checkout page (v1/getCart with displayMode): the cart's checked lines sent to an address. */
    private Body preview(Req r) {
        Customer c = needSi(r);
        Cart cart = carts.computeIfAbsent("c:" + c.id, x -> new Cart());
        Address a = address(c, r.i("deliveryId", 0));
        if (a == null) a = address(c, c.lastAddress);
        if (a == null && !c.addresses.isEmpty()) a = c.addresses.get(0);
        Calc k = calc(cart, c, r.i("usageType", 0), r.s("couponCode"));
        int region = a != null ? a.regionId : region(r, c);
        String content = seed.getAsJsonArray("invoiceContents").get(0).getAsString();
        return new Body(m("Status", 1, "Delivery", a == null ? null : delivery(c, a), "RegionId", region, "Data", data(k, region),
                "ShowBestCouponAlert", false, "NewCouponCount", c.coupons.stream().filter(x -> reason(x, k.goods).isEmpty()).count(),
                "IntegralData", m("Integral", c.points, "IntegralAmount", (int) Math.min(c.points / pointsPerYuan, Math.floor(k.goods))),
                "DeliveryTimes", DELIVERY_TIMES, "DateRange", List.of(List.of(time(System.currentTimeMillis() + DAY, "yyyy/MM/dd"),
                        time(System.currentTimeMillis() + 30 * DAY, "yyyy/MM/dd"))), "AllPresell", false, "Presell", false,
                "InvoiceData", c.invoice != null ? c.invoice : m("InvoiceType1", 1, "ReceiptType", "个人", "Title", "", "TaxNumber", "",
                        "InvoicePhone", c.mobile, "Content", content, "InvoiceContent", content, "Flag", true), "GoodsAmount", r2(k.goods),
                "FreightFee", k.freight, "CouponAmount", k.coupon, "IntegralAmount", k.integral, "OrderPriceTotal", k.total));
    }

    /** v1/checkout: an order from the checked lines, to the chosen address, with delivery time, invoice, coupon or points. */
    private Body checkout(Req r) {
        Customer c = needSi(r);
        Cart cart = carts.computeIfAbsent("c:" + c.id, x -> new Cart());
        Calc k = calc(cart, c, r.i("usageType", 0), r.s("couponCode"));
        if (!k.errors.isEmpty()) throw fail(400, k.errors.get(0));
        Address a = address(c, r.i("deliveryId", 0));
        if (a == null) throw fail(400, "请选择收货地址");
        List<Line> take = cart.lines.stream().filter(l -> l.checked || l.promo == giftPromo).collect(Collectors.toList());
        for (Line l : take) {
            Sku s = cat.skus.get(l.sku);
            if (l.qty > s.stock) throw fail(400, s.p.name + "库存不足");
        }
        Order o = new Order();
        o.code = "SO" + time(System.currentTimeMillis(), "yyyyMMdd") + (++seq);
        o.cid = c.id;
        o.created = System.currentTimeMillis();
        for (Line l : take) {
            Sku s = cat.skus.get(l.sku);
            OLine ol = new OLine();
            ol.id = ++seq;
            ol.sku = s.id;
            ol.qty = l.qty;
            ol.sale = s.price;
            ol.unit = l.promo == 0 ? s.pay() : 0;
            ol.gift = l.promo != 0;
            s.stock -= l.qty;
            s.p.sold += l.qty;
            o.lines.add(ol);
            if (l.ticket != null) {
                l.ticket.used = true;
                l.ticket.inCart = false;
                o.tickets.add(l.ticket);
            }
        }
        cart.lines.removeAll(take);
        o.original = r2(k.original);
        o.goods = r2(k.goods);
        o.freight = k.freight;
        o.coupon = r2(k.coupon);
        o.integral = k.integral;
        o.total = k.total;
        o.couponCode = k.couponCode;
        c.coupons.stream().filter(x -> x.code.equals(k.couponCode)).forEach(x -> x.used = true);
        o.pointsUsed = k.points;
        if (k.points > 0) addPoints(c, -k.points, "订单" + o.code + "抵扣");
        o.delivery = delivery(c, a);
        o.delivery.put("DeliveryTimeId", r.i("DeliveryTimeId", 1));
        o.delivery.put("DeliveryDate", r.s("DeliveryDate", ""));
        c.lastAddress = a.id;
        o.invoiced = r.b("IfInvoice");
        if (o.invoiced) {
            o.invoice = m("InvoiceType1", r.i("InvoiceType1", 1), "ReceiptType", r.s("ReceiptType", "个人"), "Title", r.s("InvoiceTitle", ""),
                    "InvoiceTitle", r.s("InvoiceTitle", ""), "TaxNumber", r.s("TaxNumber", ""), "InvoicePhone", r.s("InvoicePhone", ""),
                    "Content", r.s("InvoiceContent", ""), "InvoiceContent", r.s("InvoiceContent", ""), "Flag", true);
            c.invoice = o.invoice;
        }
        o.log("订单已提交，等待付款");
        o.status = 1;
        if (o.total <= 0) {
            o.status = 3;
            o.log("订单无需付款，等待发货");
        }
        orders.put(o.code, o);
        return new Body(m("Status", 1, "Data", m("orderCode", o.code, "needPayAmount", o.total)));
    }

    // ---- orders ----

    /** Unpaid orders cancel themselves a day after they were placed. */
    private void expire() {
        for (Order o : orders.values()) {
            if (o.status == 1 && o.created + DAY < System.currentTimeMillis()) cancel(o, "超时未支付，订单已自动取消");
        }
    }

    private void cancel(Order o, String reason) {
        Customer c = customers.get(o.cid);
        o.status = 6;
        o.cancelReason = reason;
        o.log("订单已取消：" + reason);
        for (OLine l : o.lines) {
            cat.skus.get(l.sku).stock += l.qty;
            cat.skus.get(l.sku).p.sold -= l.qty;
        }
        c.coupons.stream().filter(x -> x.code.equals(o.couponCode)).forEach(x -> x.used = false);
        o.tickets.forEach(t -> t.used = false);
        if (o.pointsUsed > 0) addPoints(c, o.pointsUsed, "订单" + o.code + "取消退回");
    }

    private List<Order> mine(Customer c) {
        expire();
        List<Order> list = orders.values().stream().filter(o -> o.cid == c.id && !o.deleted).collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return list;
    }

    private Order order(Customer c, String code) {
        expire();
        Order o = orders.get(String.valueOf(code).trim());
        if (o == null || o.cid != c.id || o.deleted) throw fail(404, "订单不存在");
        return o;
    }

    private static boolean inTab(Order o, String tab) {
        return switch (tab.toLowerCase()) {
            case "waitpay" -> o.status == 1;
            case "waitpacking" -> o.status == 2 || o.status == 3;
            case "waitshipped" -> o.status == 4;
            case "waitcomment" -> o.status == 5 && o.lines.stream().anyMatch(l -> !l.gift && l.review == null);
            default -> true;
        };
    }

    private static final Map<Integer, String> STATUS_NAMES = Map.of(1, "待付款", 2, "确认中", 3, "待发货", 4, "已发货", 5, "已完成", 6, "已取消");

    private Map<String, Object> goods(OLine l) { // MeOrderPackageGoods
        Sku s = cat.skus.get(l.sku);
        return m("ItemName", s.p.name, "UnitPrice", l.unit, "SalePrice", l.sale, "PayUnitPrice", l.unit, "ShowPayPrice", l.unit != l.sale,
                "ImageUrl", image(s.p, 1), "GroupAttr", s.attr(), "Quantity", l.qty, "ItemInfoId", s.id, "ProId", l.id);
    }

    private Map<String, Object> pack(Order o) { // MeOrderPackage: the shop sends each order as one parcel
        return m("Status", o.status, "StatusName", STATUS_NAMES.get(o.status), "ExpressName", o.expressName, "ExpressNum", o.expressNum,
                "TotalItemCount", o.lines.stream().mapToInt(l -> l.qty).sum(), "ItemDetails", o.lines.stream().map(this::goods)
                        .collect(Collectors.toList()));
    }

    private static String refundName(Order o) {
        return o.refundStatus == 40 ? "退款成功" : "";
    }

    private Map<String, Object> listView(Order o) { // MeOrderBean
        return m("OrderCode", o.code, "OrderStatus", o.status, "OrderStatusName", STATUS_NAMES.get(o.status), "CreatedAt",
                time(o.created, "yyyy-MM-dd HH:mm:ss"), "HasRefund", o.refundStatus > 0, "RefundStatus", o.refundStatus,
                "RefundStatusName", refundName(o), "OrderTotalPrice", o.total, "Details", List.of(pack(o)));
    }

    private static final Map<Integer, Integer> BEAN_STATUS = Map.of(1, 1, 2, 2, 3, 3, 4, 5, 5, 6, 6, 4);

    private Map<String, Object> detailView(Order o) { // OrderBean
        boolean paid = o.status >= 2 && o.status <= 5 || o.refundStatus > 0;
        Map<String, Object> d = m("OrderCode", o.code, "Status", BEAN_STATUS.get(o.status), "OrderStatus", o.status, "CreatedAt",
                time(o.created, "yyyy-MM-dd HH:mm:ss"), "PayWayName", paid && o.total > 0 ? "在线支付" : "", "ItemTotalAmount", o.original,
                "GoodsAmount", o.goods, "OffGoodsAmount", r2(o.original - o.goods), "IntegralAmount", o.integral, "CouponAmount", o.coupon,
                "FreightFee", o.freight, "OrderPriceTotal", o.total, "CanRefund", (o.status == 2 || o.status == 3) && o.refundStatus == 0,
                "HasRefund", o.refundStatus > 0, "RefundStatus", o.refundStatus, "RefundProgress", refundName(o), "ExpressNum", o.expressNum,
                "ExpressName", o.expressName, "CancelOrderReason", o.cancelReason, "Delivery", o.delivery, "AutoCancelTime",
                o.status == 1 ? time(o.created + DAY, "yyyy-MM-dd HH:mm:ss") : "", "Details", List.of(pack(o)), "IfInvoice", o.invoiced,
                "InvoiceType1", o.invoice.getOrDefault("InvoiceType1", 0), "InvoiceTitle", o.invoice.getOrDefault("Title", ""),
                "InvoiceContent", o.invoice.getOrDefault("Content", ""), "InvoicePDFUrl", o.invoiced && paid ? CDN + "/invoice/" + o.code + ".pdf" : "",
                "ElectronicInvoiceState", o.invoiced && paid ? 10 : 0, "InvoiceData", o.invoice, "CanMakeInvoice", o.status != 6,
                "CanMakeInvoiceTips", o.status == 6 ? "已取消的订单不能开发票" : "", "InvoiceCanEdit", o.status <= 3,
                "InvoiceCanNotEditTips", o.status <= 3 ? "" : "订单已发货，发票信息不能修改", "RegionId", o.delivery.get("RegionId"));
        // the invoice screen opened from here: contents from invoice/content, filled in with the order's or the customer's invoice
        Customer c = customers.get(o.cid);
        d.put("Flag", true);
        d.put("DefaultInvoiceInfo", o.invoiced ? o.invoice : c.invoice != null ? c.invoice : m("InvoiceType1", 1, "ReceiptType", "个人",
                "InvoicePhone", c.mobile));
        return d;
    }

    private Map<String, Object> refundView(Order o) { // RefundBean
        boolean can = (o.status == 2 || o.status == 3) && o.refundStatus == 0;
        return m("CanApply", can, "CanNotApply", can ? "" : o.refundStatus > 0 ? "该订单已退款" : o.status == 1 ? "订单尚未付款，可直接取消订单"
                        : "订单已发货，请收货后申请售后", "MoneyAmount", o.total, "IntegralAmount", o.integral, "Integral", o.pointsUsed,
                "TotalAmount", r2(o.total + o.integral), "OrderCode", o.code, "Status", o.refundStatus, "RefundStatusName", refundName(o),
                "IntegralReturnStatus", o.refundStatus == 40, "LogList", o.refundLog.stream().map(x -> m("CreateTime", x[0], "Description", x[1]))
                        .collect(Collectors.collectingAndThen(Collectors.toList(), l -> { // newest first
                            java.util.Collections.reverse(l);
                            return l;
                        })));
    }

    private Map<String, Object> commentsView(Order o) { // MeOrderCommentAll
        List<Object> list = new ArrayList<>();
        for (OLine l : o.lines) {
            if (l.gift) continue;
            Sku s = cat.skus.get(l.sku);
            Review v = l.review;
            Map<String, Object> mine = v == null ? null : m("OrderCode", o.code, "CustomerId", o.cid, "ItemInfoId", s.id, "Contents", v.text,
                    "CreateDate", v.date + ".000", "ItemCommentImageList", v.images.stream().map(i -> m("ItemInfoId", s.id, "OrderCode", o.code,
                            "ImageUrl", i, "CustomerId", o.cid)).collect(Collectors.toList()));
            list.add(m("ItemInfoId", s.id, "ItemInfoName", s.p.name, "ImageUrl", image(s.p, 1), "Quantity", l.qty, "GroupAttr", s.attr(),
                    "TextboxPlaceholder", "说说你的使用感受吧", "CanComment", o.status == 5 && v == null, "CanAppendComment",
                    o.status == 5 && v != null && v.append.isEmpty(), "ItemComment", mine, "OrderComment1Append", "",
                    "OrderComment2Append", v == null ? "" : v.append));
        }
        return m("OrderCode", o.code, "CanComment", o.status == 5 && !o.rated && list.stream().anyMatch(x -> (Boolean) ((Map<?, ?>) x).get("CanComment")),
                "ItemCommentDetailList", list);
    }

    private OLine orderLine(Order o, int id) {
        return o.lines.stream().filter(l -> l.id == id).findFirst().orElseThrow(() -> fail(404, "订单中没有这件商品"));
    }

    private int afterSaleStatus(Order o, OLine l) { // 0 can apply, 1 applied, 2 accepted, 3 can't (past the 15 days)
        if (l.apply != null && (l.apply.status == 1 || l.apply.status == 2)) return l.apply.status;
        return System.currentTimeMillis() - o.received > 15 * DAY ? 3 : 0;
    }

    // ---- calls made by tests only (never by the app) ----

    synchronized String smsCodeFor(String mobile) {
        String[] sent = smsCodes.get(mobile);
        return sent == null ? null : sent[0];
    }

    synchronized boolean markPaid(String code) {
        expire();
        Order o = orders.get(code);
        if (o == null || o.status != 1) return false;
        o.status = 3;
        o.log("订单已支付，等待发货");
        return true;
    }

    synchronized boolean ship(String code) {
        Order o = orders.get(code);
        if (o == null || o.status != 3) return false;
        o.status = 4;
        o.expressName = "顺丰速运";
        o.expressNum = "SF" + code.substring(2);
        o.log("仓库已发货");
        o.express.add(new String[] {now(), "快件已由【上海仓】揽收，运单号 " + o.expressNum});
        return true;
    }

    synchronized boolean acceptAfterSale(String code) {
        Order o = orders.get(code);
        boolean any = false;
        for (OLine l : o == null ? List.<OLine>of() : o.lines) {
            if (l.apply != null && l.apply.status == 1) {
                l.apply.status = 2;
                l.apply.log.add(new String[] {now(), "客服已受理，请将商品寄回"});
                any = true;
            }
        }
        return any;
    }

    synchronized int orderStatus(String code) {
        expire();
        Order o = orders.get(code);
        return o == null ? -1 : o.status;
    }

    synchronized List<String> cartLines(String key) {
        Cart cart = carts.get("ck:" + key);
        Customer c = customer(key);
        if (cart == null && c != null) cart = carts.get("c:" + c.id);
        if (cart == null) return List.of();
        return cart.lines.stream().map(l -> l.sku + " x " + l.qty + (l.checked ? " checked" : "")).collect(Collectors.toList());
    }

    synchronized List<String> orderLines(String code) {
        Order o = orders.get(code);
        if (o == null) return List.of();
        List<String> out = o.lines.stream().map(l -> l.sku + " x " + l.qty + (l.gift ? " gift" : "")).collect(Collectors.toList());
        out.add("total " + num(o.total));
        return out;
    }

    synchronized List<String> giftCodes(String mobile) {
        Customer c = customer(mobile);
        return c == null ? List.of() : tickets(c, GIFT, 0).stream().map(Ticket::code).collect(Collectors.toList());
    }

    List<Object> refundReasons() {
        List<Object> list = new ArrayList<>();
        seed.getAsJsonArray("refundReasons").forEach(e -> list.add(m("Txt", e.getAsJsonArray().get(1).getAsString(), "Val",
                e.getAsJsonArray().get(0).getAsInt())));
        return list;
    }

    private String reasonText(int id) {
        for (JsonElement e : seed.getAsJsonArray("refundReasons")) {
            if (e.getAsJsonArray().get(0).getAsInt() == id) return e.getAsJsonArray().get(1).getAsString();
        }
        return "其他原因";
    }

    // ---- the calls ----

    private void routes(List<Route> R) {
        // accounts
        on(R, "POST rest Sms", r -> {
            String mobile = mobile(r);
            int sent = smsSent.getOrDefault(mobile, 0);
            if (sent >= 3) { // from the fourth code on, a captcha is needed each time
                if (captcha == null || !captcha.equals(r.s("captcha", "").trim())) throw fail(403, "请输入图形验证码");
                captcha = null;
            }
            smsSent.put(mobile, sent + 1);
            smsCodes.put(mobile, new String[] {String.format("%06d", random.nextInt(1000000)), "" + System.currentTimeMillis()});
            if (ShopServer.console) System.out.println("[sms to " + mobile + "] 验证码 " + smsCodes.get(mobile)[0]);
            return "验证码已发送";
        });
        on(R, "GET rest Captcha", r -> {
            captcha = String.format("%04d", random.nextInt(10000));
            return Base64.getEncoder().encodeToString(Images.captcha(captcha));
        });
        on(R, "PUT rest Account/Mobile", r -> {
            String mobile = mobile(r);
            checkSms(mobile, r.s("smscode"));
            Customer c = customer(mobile);
            return login(c != null ? c : register(mobile));
        });
        on(R, "PUT rest Account", r -> {
            Customer c = customer(mobile(r));
            if (c == null) throw fail(401, "该手机号尚未注册");
            if (c.wrongPwd >= 5) throw fail(403, "密码错误次数过多，请使用短信验证码登录");
            if (c.pwd == null) throw fail(400, "您还没有设置密码，请使用短信验证码登录");
            if (!c.pwd.equals(r.s("pwd"))) {
                if (++c.wrongPwd >= 5) throw fail(403, "密码错误次数过多，请使用短信验证码登录");
                throw fail(400, "密码错误");
            }
            return login(c);
        });
        on(R, "POST rest Account", r -> {
            String mobile = mobile(r);
            checkSms(mobile, r.s("smscode"));
            if (customer(mobile) != null) throw fail(400, "该手机号已注册，请直接登录");
            return login(register(mobile));
        });
        on(R, "PATCH rest Account", r -> {
            String mobile = mobile(r), pwd = r.s("pwd", "");
            if (pwd.length() < 6) throw fail(400, "密码至少6位");
            checkSms(mobile, r.s("smscode"));
            Customer c = customer(mobile);
            if (c == null) throw fail(401, "该手机号尚未注册");
            c.pwd = pwd;
            c.wrongPwd = 0;
            return "密码设置成功";
        });
        // WeChat sign-in is an outside service that can't be had here: its codes are never valid.
        on(R, "PUT rest Account/WeChat", r -> {
            throw fail(400, "微信登录暂不可用，请使用手机号登录");
        });
        on(R, "PATCH rest Account/WeChatBindMobile", r -> {
            String mobile = mobile(r);
            checkSms(mobile, r.s("smscode"));
            Customer c = customer(mobile);
            return login(c != null ? c : register(mobile));
        });

        // customer, addresses, coupons, points
        on(R, "GET rest Customer/*/info", r -> {
            Customer c = auth(r, r.arg(1));
            Object[] rg = cat.regions.get(c.regionId);
            return m("CustomerId", c.id, "Mobile", c.mobile, "Sex", c.gender, "Birthday", c.birthday, "Province",
                    rg == null ? null : Catalogue.region((String) rg[0], (int) rg[1], List.of()), "City",
                    rg == null ? null : Catalogue.region((String) rg[2], (int) rg[3], List.of()), "County",
                    rg == null ? null : Catalogue.region((String) rg[4], (int) rg[5], List.of()));
        });
        on(R, "GET rest customer/*/level", r -> {
            Customer c = auth(r, r.arg(1));
            JsonArray now = level(c), next = null;
            for (JsonElement e : seed.getAsJsonArray("levels")) {
                if (next == null && e.getAsJsonArray().get(2).getAsDouble() > now.get(2).getAsDouble()) next = e.getAsJsonArray();
            }
            double spent = orders.values().stream().filter(o -> o.cid == c.id && o.status == 5).mapToDouble(o -> o.total).sum();
            return m("RankingDesc", "您当前是" + now.get(1).getAsString(), "NextLevelName", next == null ? "" : next.get(1).getAsString(),
                    "Diff", next == null ? 0 : r2(next.get(2).getAsDouble() - spent));
        });
        on(R, "GET rest Customer/*", r -> dbUser(auth(r, r.arg(1))));
        on(R, "PUT rest customer/*", r -> {
            Customer c = auth(r, r.arg(1));
            String name = r.s("RealName", "").trim();
            if (name.isEmpty()) throw fail(400, "请填写您的昵称");
            c.name = name;
            c.birthday = r.s("Birthday", "");
            c.gender = switch (r.i("Gender", 0)) {
                case 1 -> "男";
                case 2 -> "女";
                default -> "";
            };
            if (cat.regions.containsKey(r.i("RegionId", 0))) c.regionId = r.i("RegionId", 0);
            if (!r.s("UserFace", "").isEmpty()) c.icon = r.s("UserFace", "");
            return "个人信息已保存";
        });
        on(R, "GET rest customer/*/address", r -> {
            Customer c = auth(r, r.arg(1));
            return c.addresses.stream().map(a -> delivery(c, a)).collect(Collectors.toList());
        });
        Handler save = r -> {
            Customer c = auth(r, r.arg(1));
            Address a = r.method.equals("POST") ? new Address() : address(c, r.i("DeliveryId", 0));
            if (a == null) throw fail(404, "地址不存在");
            if (r.s("Consignee", "").trim().isEmpty()) throw fail(400, "请填写收货人");
            if (!r.s("CellPhone", "").trim().matches("1\\d{10}")) throw fail(400, "请输入正确的手机号");
            if (!cat.regions.containsKey(r.i("RegionId", 0))) throw fail(400, "请选择所在地区");
            if (r.s("Street", "").trim().isEmpty()) throw fail(400, "请填写详细地址");
            a.consignee = r.s("Consignee").trim();
            a.phone = r.s("CellPhone").trim();
            a.regionId = r.i("RegionId", 0);
            a.street = r.s("Street").trim();
            if (a.id == 0) {
                a.id = ++seq;
                c.addresses.add(a);
            }
            return a.id;
        };
        on(R, "POST rest customer/*/address", save);
        on(R, "PUT rest Customer/*/address", save);
        on(R, "DELETE rest Customer/*/address/*", r -> {
            Customer c = auth(r, r.arg(1));
            if (!c.addresses.removeIf(a -> ("" + a.id).equals(r.arg(3)))) throw fail(404, "地址不存在");
            return "地址已删除";
        });
        on(R, "GET rest customer/*/coupons", r -> {
            Customer c = auth(r, r.arg(1));
            return m("Count", c.coupons.size(), "couponInfosSort", c.coupons.stream().sorted(Comparator.comparing((Coupon x) ->
                    !reason(x, Double.MAX_VALUE).isEmpty())).map(x -> couponView(x.t, x, "")).collect(Collectors.toList()));
        });
        on(R, "GET rest customer/*/giftcoupons", r -> ticketMode(auth(r, r.arg(1)), GIFT));
        on(R, "GET rest customer/*/experiencecoupons", r -> ticketMode(auth(r, r.arg(1)), EXPERIENCE));
        on(R, "GET rest Item/*/CouponInfo", r -> {
            Sku s = cat.sku(r.arg(1));
            Customer c = viewer(r);
            List<Object> offers = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("coupons")) {
                JsonArray t = e.getAsJsonArray();
                if (!t.get(5).getAsBoolean()) continue;
                boolean have = c != null && c.coupons.stream().anyMatch(x -> x.t.equals(t));
                Map<String, Object> v = couponView(t, null, "");
                if (!have) v.put("CouponInfoId", 0); // an offer not yet received: its receive button shows
                v.put("Used", have);
                v.put("Status", have ? "已领取" : "可领取");
                offers.add(v);
            }
            return m("CardInfo", null, "UserCoupon", userCoupon(c, s.pay()), "GoodsCoupon", offers);
        });
        on(R, "POST rest Coupon/Receive/*", r -> {
            Customer c = auth(r);
            for (JsonElement e : seed.getAsJsonArray("coupons")) {
                JsonArray t = e.getAsJsonArray();
                if (!("" + t.get(0).getAsInt()).equals(r.arg(2)) || !t.get(5).getAsBoolean()) continue;
                if (c.coupons.stream().anyMatch(x -> x.t.equals(t))) throw fail(400, "您已领取过该优惠券");
                giveCoupon(c, t.get(0).getAsInt());
                return "领取成功";
            }
            throw fail(404, "优惠券不存在");
        });
        on(R, "GET rest Customer/*/integral/*/*", r -> {
            Customer c = auth(r, r.arg(1));
            int size = Integer.parseInt(r.arg(3)), pageNo = Integer.parseInt(r.arg(4));
            return m("LoadMore", pageNo * size < c.pointLog.size(), "List", page(c.pointLog, pageNo, size));
        });
        on(R, "GET rest Customer/*/integral", r -> {
            Customer c = auth(r, r.arg(1));
            return m("Integral", "" + c.points, "IntegralPrice", num(c.points / pointsPerYuan));
        });
        on(R, "GET newapi */*/usercenters/memberpromotion", r -> {
            Customer c = bySi(r);
            List<Object> tips = new ArrayList<>();
            if (c != null) {
                Sku s = cat.sku(r.s("itemInfoId", "0"));
                Coupon cp = best(c, s.pay());
                if (cp != null) tips.add(m("Tag", "优惠券", "Text", cp.t.get(1).getAsString() + "，券后¥" + num(s.pay() - cp.amount()),
                        "Uri", H5 + "usercenter/coupon"));
                if (!tickets(c, GIFT, 0).isEmpty()) tips.add(m("Tag", "礼品券", "Text", "您有" + tickets(c, GIFT, 0).size() + "张礼品券可用",
                        "Uri", H5 + "usercenter/giftcoupon"));
                if (!tickets(c, EXPERIENCE, 0).isEmpty()) tips.add(m("Tag", "体验券", "Text", "您有" + tickets(c, EXPERIENCE, 0).size()
                        + "张体验券可用", "Uri", H5 + "usercenter/experiencecoupon"));
                int yuan = (int) Math.min(c.points / pointsPerYuan, Math.floor(s.pay()));
                if (yuan > 0) tips.add(m("Tag", "积分", "Text", "可用" + (int) (yuan * pointsPerYuan) + "积分抵扣" + yuan + "元",
                        "Uri", H5 + "usercenter/integral"));
            }
            return m("UserPromotionTips", tips);
        });
        on(R, "POST rest suggestion/*", r -> {
            Customer c = auth(r, r.arg(1));
            if (r.s("TextAnswer", "").trim().isEmpty()) throw fail(400, "请填写反馈内容");
            feedback.add(m("CustomerId", c.id, "Text", r.s("TextAnswer"), "CreatedAt", now()));
            return "感谢您的反馈，我们会尽快处理";
        });
        on(R, "PUT rest Item/ArrivalNotice", r -> {
            Sku s = cat.sku(r.s("ItemInfoId", "0"));
            if (!r.s("CellPhone", "").trim().matches("1\\d{10}")) throw fail(400, "请输入正确的手机号");
            if (s.stock > 0) throw fail(400, "商品有货，可直接购买");
            arrivalNotices.add(m("ItemInfoId", s.id, "CellPhone", r.s("CellPhone").trim()));
            return "到货后将短信通知您";
        });
        on(R, "GET rest content/GetAppWelcomeConfig/*/*", r -> {
            if (!popupSeen.add(r.arg(3))) return List.of(); // once per device
            Catalogue.Act a = cat.acts.get(cat.acts.size() - 1);
            return List.of(m("ImageUrl", CDN + "/popup/" + a.code() + ".png", "GoType", 1, "LinkUrl", Catalogue.actUrl(a), "Url",
                    Catalogue.actUrl(a), "MP_AppId", ""));
        });
        on(R, "POST rest fileupload", r -> {
            auth(r);
            String body = new String(r.raw, StandardCharsets.ISO_8859_1);
            String type = body.replaceAll("(?s).*name=\"[Tt]ype\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n([^\\r\\n]*).*", "$1");
            if (type.equals(body) || !body.contains("filename=")) throw fail(400, "请选择图片");
            return m("ImageFiles", CDN + "/upload/" + type.trim() + "/" + (++seq) + ".png");
        });

        // cart
        on(R, "GET marketing v1/getInfo", r -> {
            String ck = "CK" + hex(8);
            carts.put("ck:" + ck, new Cart());
            return new Body(m("Status", 1, "Data", m("CartKey", ck)));
        });
        on(R, "GET marketing v1/getCart", r -> r.s("displayMode") != null ? preview(r) : cartBody(r, cartOf(r)));
        on(R, "GET rest cart/*/badge/*", r -> {
            Cart cart = r.arg(1).equals("0") || r.arg(1).isEmpty() ? carts.get("ck:" + r.arg(3)) : carts.get("c:" + auth(r, r.arg(1)).id);
            return m("CartNum", cart == null ? 0 : calc(cart, null, 0, null).totalQty);
        });
        on(R, "GET rest cart/*/badge", r -> { // a customer who has no guest cart key (empty last segment)
            Cart cart = carts.get("c:" + auth(r, r.arg(1)).id);
            return m("CartNum", cart == null ? 0 : calc(cart, null, 0, null).totalQty);
        });
        on(R, "GET marketing v1/addItem", r -> {
            Cart cart = cartOf(r);
            add(cart, cat.sku(r.s("skuId", "0")), r.i("qty", 1), false);
            return cartBody(r, cart);
        });
        on(R, "GET marketing v1/updateQty", r -> {
            Cart cart = cartOf(r);
            Line l = line(cart, r.s("objId", ""));
            Sku s = cat.skus.get(l.sku);
            int qty = r.i("qty", 0);
            if (qty < 1 || l.promo != 0) throw fail(400, "数量不正确");
            if (qty > s.stock) throw fail(400, "库存不足，最多可购买" + s.stock + "件");
            l.qty = qty;
            return cartBody(r, cart);
        });
        on(R, "GET marketing v1/selectItem", r -> {
            Cart cart = cartOf(r);
            boolean check = r.b("check");
            if (r.s("type") == null) {
                line(cart, r.s("objId", "")).checked = check;
            } else { // a whole promotion group
                int group = r.i("objId", -1);
                cart.lines.stream().filter(l -> l.promo != 0 ? l.promo == group : group == (inGiftScope(cat.skus.get(l.sku)) ? giftPromo : 0))
                        .forEach(l -> l.checked = check);
            }
            return cartBody(r, cart);
        });
        on(R, "GET marketing v1/selectAll", r -> {
            Cart cart = cartOf(r);
            cart.lines.forEach(l -> l.checked = r.b("check"));
            return cartBody(r, cart);
        });
        on(R, "GET marketing v1/removeItem", r -> {
            Cart cart = cartOf(r);
            Line l = line(cart, r.s("objId", ""));
            cart.lines.remove(l);
            if (l.ticket != null) l.ticket.inCart = false;
            return cartBody(r, cart);
        });
        on(R, "GET marketing v1/removeSelected", r -> {
            Cart cart = cartOf(r);
            cart.lines.stream().filter(l -> l.checked && l.ticket != null).forEach(l -> l.ticket.inCart = false);
            cart.lines.removeIf(l -> l.checked && l.promo != giftPromo);
            return cartBody(r, cart);
        });
        on(R, "GET marketing v1/changeItem", r -> {
            Cart cart = cartOf(r);
            Line l = line(cart, r.s("objId", ""));
            Sku to = cat.sku(r.s("targetItemId", "0"));
            if (to.p != cat.skus.get(l.sku).p) throw fail(400, "只能更换同一商品的规格");
            if (l.ticket != null) {
                putTicket(cart, l.ticket, to);
            } else if (to.id != l.sku) {
                Line same = cart.lines.stream().filter(x -> x.promo == 0 && x.sku == to.id).findFirst().orElse(null);
                int qty = l.qty + (same == null ? 0 : same.qty);
                if (qty > to.stock) throw fail(400, "库存不足，最多可购买" + to.stock + "件");
                if (same != null) cart.lines.remove(same);
                l.sku = to.id;
                l.qty = qty;
            }
            return cartBody(r, cart);
        });
        on(R, "GET marketing v1/merage", r -> { // after login: the guest cart of ck joins the customer's cart
            Customer c = needSi(r);
            Cart mine = carts.computeIfAbsent("c:" + c.id, x -> new Cart());
            Cart guest = carts.remove("ck:" + r.s("ck", "").trim());
            if (guest != null) {
                for (Line l : guest.lines) {
                    if (l.promo == 0 && cat.skus.get(l.sku).stock > 0) add(mine, cat.skus.get(l.sku), l.qty, true);
                    else if (l.promo != 0 && mine.lines.stream().noneMatch(x -> x.promo == l.promo)) mine.lines.add(l);
                }
            }
            return cartBody(r, mine);
        });
        on(R, "GET marketing v1/resetStockOut", r -> { // drops what is sold out and trims the rest to the stock
            Cart cart = cartOf(r);
            cart.lines.removeIf(l -> l.promo == 0 && l.checked && cat.skus.get(l.sku).stock == 0);
            cart.lines.stream().filter(l -> l.promo == 0 && l.qty > cat.skus.get(l.sku).stock).forEach(l -> l.qty = cat.skus.get(l.sku).stock);
            return cartBody(r, cart);
        });
        on(R, "GET marketing v1/ReBuy", r -> { // the order's goods into the cart at the order's quantities, checked alone
            Customer c = needSi(r);
            Order o = order(c, r.s("orderCode"));
            Cart cart = carts.computeIfAbsent("c:" + c.id, x -> new Cart());
            cart.lines.forEach(l -> l.checked = false);
            int n = 0;
            for (OLine l : o.lines) {
                Sku s = cat.skus.get(l.sku);
                if (l.gift || s.stock <= 0) continue;
                cart.lines.stream().filter(x -> x.promo == 0 && x.sku == s.id).forEach(x -> x.qty = 0);
                add(cart, s, l.qty, true);
                n++;
            }
            if (n == 0) throw fail(400, "商品已售罄");
            return cartBody(r, cart);
        });
        on(R, "GET marketing v1/useGiftCode", r -> {
            Customer c = needSi(r);
            Ticket t = ticket(c, r.s("giftCode"));
            Cart cart = cartOf(r);
            putTicket(cart, t, cat.skus.get(t.sku));
            return cartBody(r, cart);
        });
        on(R, "GET marketing v1/UseGiftCodeNew", r -> {
            Customer c = needSi(r);
            Ticket t = ticket(c, r.s("giftCode"));
            if (!r.s("codeType", "").trim().equals("" + t.kind)) throw fail(400, "券类型不符");
            Cart cart = cartOf(r);
            putTicket(cart, t, cat.sku(r.s("goodsid", "" + t.sku)));
            return cartBody(r, cart);
        });
        on(R, "GET marketing v1/RemoveCodeGift", r -> {
            Customer c = needSi(r);
            Ticket t = ticket(c, r.s("code"));
            Cart cart = cartOf(r);
            cart.lines.removeIf(l -> l.ticket == t);
            t.inCart = false;
            return cartBody(r, cart);
        });
        on(R, "GET marketing v1/receiveGift", r -> { // the gifts the threshold promotion offers
            if (r.i("proId", 0) != giftPromo) throw fail(404, "活动不存在");
            List<Object> gifts = new ArrayList<>();
            seed.getAsJsonObject("giftPromotion").getAsJsonArray("gifts").forEach(e -> gifts.add(giftView(cat.skus.get(e.getAsInt()))));
            return new Body(m("Status", 1, "Data", m("1", gifts)));
        });
        on(R, "GET marketing v1/ReceiveCodeGift", r -> { // the SKUs a ticket can be exchanged for
            Ticket t = ticket(needSi(r), r.i("exchangeId", 0));
            return new Body(m("Status", 1, "Data", m("1", cat.skus.get(t.sku).p.skus.stream().filter(s -> s.stock > 0)
                    .map(this::giftView).collect(Collectors.toList()))));
        });
        on(R, "GET marketing v1/addgift", r -> {
            Cart cart = cartOf(r);
            Sku gift = cat.sku(r.s("giftIds", "0"));
            if (r.i("proId", 0) == giftPromo) {
                if (!calc(cart, bySi(r), 0, null).giftMet) throw fail(400, "还未满足领取条件");
                boolean offered = false;
                for (JsonElement e : seed.getAsJsonObject("giftPromotion").getAsJsonArray("gifts")) offered |= e.getAsInt() == gift.id;
                if (!offered || gift.stock <= 0) throw fail(400, "赠品已送光");
                cart.lines.removeIf(l -> l.promo == giftPromo);
                Line l = new Line();
                l.id = "L" + (++seq);
                l.sku = gift.id;
                l.qty = 1;
                l.promo = giftPromo;
                cart.lines.add(l);
            } else {
                putTicket(cart, ticket(needSi(r), r.i("exchangeId", 0)), gift);
            }
            return cartBody(r, cart);
        });
        on(R, "GET marketing v1/useCouponCode", r -> {
            Customer c = needSi(r);
            Calc k = calc(carts.computeIfAbsent("c:" + c.id, x -> new Cart()), c, 2, r.s("couponCode"));
            if (k.couponCode.isEmpty()) throw fail(400, k.errors.get(k.errors.size() - 1));
            return new Body(m("Status", 1, "Data", m("CouponCode", k.couponCode, "CouponDiscountPrice", k.coupon)));
        });
        on(R, "GET marketing v1/GetValidCoupons", r -> {
            Customer c = needSi(r);
            double goods = calc(carts.computeIfAbsent("c:" + c.id, x -> new Cart()), c, 0, null).goods;
            return new Body(m("Status", 1, "Data", c.coupons.stream().filter(x -> !x.used && x.end > System.currentTimeMillis())
                    .map(x -> couponView(x.t, x, reason(x, goods))).collect(Collectors.toList())));
        });

        // checkout and payment (the pay data goes to the payment app, which never completes here)
        on(R, "GET marketing v1/checkout", this::checkout);
        on(R, "GET rest pay/*/Paysuccess", r -> { // the page after payment: only for an order the payment reached
            Order o = order(auth(r), r.arg(1));
            if (o.status < 2 || o.status > 5) throw fail(400, "订单尚未支付");
            List<Object> banners = cat.acts.stream().map(a -> Catalogue.banner(CDN + "/act/" + a.code() + "/banner.png", Catalogue.actUrl(a)))
                    .collect(Collectors.toList());
            return m("Title", "支付结果", "PageJsonModel", m("DataList", List.of(Catalogue.floor("Banner", 1, m("List", banners)))));
        });
        on(R, "GET rest pay/*/result", r -> {
            Order o = order(auth(r), r.arg(1));
            return m("OrderCode", o.code, "OrderStatus", o.status, "Paid", o.status >= 2 && o.status <= 5);
        });
        on(R, "GET rest pay/*/*", r -> {
            Order o = order(auth(r), r.arg(1));
            if (o.status != 1) throw fail(400, "订单状态已改变，无需支付");
            // The order string carries the fixed text "unsigned" in place of a signature, and its
            // app_id is a placeholder. Alipay's app payment expects the merchant's server to sign
            // the order string with its private key and checks that signature, so the payment app
            // cannot complete a payment from this data.
            if (r.arg(2).equalsIgnoreCase("alipay_app")) {
                return m("PayData", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + o.code + "&total_amount=" + num(o.total)
                        + "&subject=" + o.code + "&sign=unsigned");
            }
            // The prepay id is made from the order code, and "sign" is a fixed placeholder. WeChat
            // Pay's app payment needs a prepay id issued by WeChat and a signature over these
            // fields, so the payment app cannot complete a payment from this data.
            if (r.arg(2).equalsIgnoreCase("wxpay_App")) {
                return m("PayData", m("appid", "wxstandin", "partnerid", "standin", "prepayid", "wx" + o.code, "package", "Sign=WXPay",
                        "noncestr", hex(8), "timestamp", "" + System.currentTimeMillis() / 1000, "sign", "unsigned"));
            }
            throw fail(400, "不支持的支付方式");
        });

        // orders
        on(R, "GET rest order/*/Search/*", r -> {
            String kw = r.s("keyword", "").trim();
            return page(mine(auth(r, r.arg(1))).stream().filter(o -> o.code.contains(kw) || o.lines.stream()
                    .anyMatch(l -> cat.skus.get(l.sku).p.name.contains(kw))).map(this::listView).collect(Collectors.toList()),
                    Integer.parseInt(r.arg(3)), 10);
        });
        on(R, "GET rest order/*/*/comment", r -> commentsView(order(auth(r, r.arg(1)), r.arg(2))));
        on(R, "GET rest Order/*/*/RefundInfo", r -> refundView(order(auth(r, r.arg(1)), r.arg(2))));
        on(R, "GET rest Order/Delivery/*/*", r -> {
            Order o = order(auth(r, r.arg(2)), r.arg(3));
            if (o.express.isEmpty()) return List.of();
            List<Object> steps = new ArrayList<>();
            for (int i = o.express.size() - 1; i >= 0; i--) steps.add(m("Time", o.express.get(i)[0], "Content", o.express.get(i)[1]));
            return List.of(m("ExpressName", o.expressName, "ExpressNum", o.expressNum, "ExpressInfos", steps));
        });
        on(R, "GET rest order/*/exchanged/*/*", r -> {
            Order o = order(auth(r, r.arg(1)), r.arg(3));
            OLine l = orderLine(o, Integer.parseInt(r.arg(4)));
            List<Object> steps = new ArrayList<>();
            if (l.apply != null) {
                for (int i = l.apply.log.size() - 1; i >= 0; i--) {
                    steps.add(m("Date", l.apply.log.get(i)[0], "StatusRemark", l.apply.log.get(i)[1], "Type", l.apply.type));
                }
            }
            return m("ImageUrl", image(cat.skus.get(l.sku).p, 1), "ExchangeProgress", steps);
        });
        on(R, "GET rest order/applyreason", r -> {
            List<Object> list = new ArrayList<>();
            seed.getAsJsonArray("applyReasons").forEach(e -> list.add(m("ApplyReasonId", e.getAsJsonArray().get(0).getAsInt(), "Reason",
                    e.getAsJsonArray().get(1).getAsString(), "IsUpFile", e.getAsJsonArray().get(2).getAsBoolean())));
            return list;
        });
        on(R, "GET rest order/*/*/*", r -> page(mine(auth(r, r.arg(1))).stream().filter(o -> inTab(o, r.arg(2))).map(this::listView)
                .collect(Collectors.toList()), Integer.parseInt(r.arg(3)), 10));
        on(R, "GET rest Order/*/*", r -> detailView(order(auth(r, r.arg(1)), r.arg(2))));
        on(R, "PATCH rest Order", r -> {
            Order o = order(auth(r, r.s("customerId", "")), r.s("orderCode"));
            if (o.status != 1) throw fail(400, o.status == 6 ? "订单已取消" : "订单已付款，请申请退款");
            cancel(o, reasonText(r.i("ReasonId", 0)));
            return "订单已取消";
        });
        on(R, "DELETE rest Order", r -> {
            Order o = order(auth(r, r.s("customerId", "")), r.s("orderCode"));
            if (o.status != 5 && o.status != 6) throw fail(400, "当前订单不能删除");
            o.deleted = true;
            return "订单已删除";
        });
        on(R, "POST rest Order/Confirm", r -> {
            Customer c = auth(r, r.s("customerId", ""));
            Order o = order(c, r.s("orderCode"));
            if (o.status != 4) throw fail(400, "订单尚未发货");
            o.status = 5;
            o.received = System.currentTimeMillis();
            o.log("已确认收货");
            o.express.add(new String[] {now(), "已签收，感谢使用顺丰速运"});
            if ((int) o.total > 0) addPoints(c, (int) o.total, "订单" + o.code + "完成");
            return "确认收货成功";
        });
        on(R, "PUT rest order/*/*/Invoice", r -> {
            Order o = order(auth(r, r.arg(1)), r.arg(2));
            if (o.status > 3) throw fail(400, "订单已发货，发票信息不能修改");
            if (r.s("InvoiceContent", "").isEmpty()) throw fail(400, "请选择发票内容");
            o.invoiced = true;
            o.invoice = m("InvoiceType1", r.i("InvoiceType1", 1), "ReceiptType", r.s("ReceiptType", "个人"), "Title", r.s("InvoiceTitle", ""),
                    "InvoiceTitle", r.s("InvoiceTitle", ""), "TaxNumber", r.s("TaxNumber", ""), "InvoicePhone", r.s("InvoicePhone", ""),
                    "Content", r.s("InvoiceContent"), "InvoiceContent", r.s("InvoiceContent"), "Flag", true);
            return "发票信息已保存";
        });
        on(R, "POST rest order/*/*/Invoice/SendEmail", r -> {
            Order o = order(auth(r, r.arg(1)), r.arg(2));
            if (!r.s("email", "").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "请输入正确的邮箱");
            if (!o.invoiced || o.status == 1 || o.status == 6) throw fail(400, "发票尚未开具");
            return "电子发票已发送至" + r.s("email");
        });

        // refund (before shipping), after-sale (after receipt)
        on(R, "POST rest order/*/*/ApplyRefund", r -> {
            Order o = order(auth(r, r.arg(1)), r.arg(2));
            if (!(Boolean) refundView(o).get("CanApply")) throw fail(400, (String) refundView(o).get("CanNotApply"));
            o.refundLog.add(new String[] {now(), "提交退款申请：" + reasonText(r.i("ReasonId", 0))});
            cancel(o, "已申请退款");
            o.refundStatus = 40;
            o.refundLog.add(new String[] {now(), "退款成功，¥" + num(o.total) + "已原路退回"});
            return m("Time", now());
        });
        on(R, "POST rest order/*/exchanged", r -> {
            Customer c = auth(r, r.arg(1));
            List<Object> list = mine(c).stream().filter(o -> o.status == 5).map(o -> m("OrderCode", o.code, "OrderDate",
                    time(o.created, "yyyy-MM-dd HH:mm:ss"), "OrderPriceTotal", o.total, "Details", o.lines.stream().filter(l -> !l.gift)
                            .map(l -> {
                                Sku s = cat.skus.get(l.sku);
                                return m("ImageUrl", image(s.p, 1), "ProName", s.p.name, "ProAttr", s.attr(), "OrderCode", o.code, "OrderDate",
                                        time(o.created, "yyyy-MM-dd HH:mm:ss"), "ApplyComplainDetailId", l.apply == null ? 0 : l.apply.id,
                                        "ProId", l.id, "Quantity", l.qty, "TotalPrice", r2(l.unit * l.qty), "ApplyStatus", afterSaleStatus(o, l),
                                        "OrderPriceTotal", o.total);
                            }).collect(Collectors.toList()))).collect(Collectors.toList());
            int pageNo = r.i("pageNo", 1), size = r.i("pageSize", 10);
            return m("list", page(list, pageNo, size), "loadMore", pageNo * size < list.size());
        });
        on(R, "POST rest order/*/applyreturns", r -> {
            Order o = order(auth(r, r.arg(1)), r.s("OrderCode"));
            OLine l = orderLine(o, r.i("ReturnProId", 0));
            if (o.status != 5 || l.gift || afterSaleStatus(o, l) != 0) throw fail(400, "该商品不能申请售后");
            if (r.s("ApplyDescription", "").trim().isEmpty()) throw fail(400, "请填写问题描述");
            Apply a = new Apply();
            a.id = ++seq;
            a.status = 1;
            a.type = r.s("ApplyType", "Return");
            a.reason = r.s("ApplyReason", "");
            a.desc = r.s("ApplyDescription");
            a.log.add(new String[] {now(), "售后申请已提交，等待客服审核"});
            l.apply = a;
            return "售后申请已提交";
        });
        on(R, "PUT rest order/*/*/cancelreturns", r -> {
            Customer c = auth(r, r.arg(1));
            for (Order o : mine(c)) {
                for (OLine l : o.lines) {
                    if (l.apply != null && ("" + l.apply.id).equals(r.arg(2)) && l.apply.status == 1) {
                        l.apply.status = 0;
                        l.apply.log.add(new String[] {now(), "您已取消售后申请"});
                        return "售后申请已取消";
                    }
                }
            }
            throw fail(404, "售后申请不存在");
        });

        // comments
        on(R, "POST rest order/*/comment", r -> {
            Customer c = auth(r, r.s("CustomerId", ""));
            Order o = order(c, r.arg(1));
            if (o.status != 5 || o.rated) throw fail(400, "该订单不能评价");
            o.rated = true;
            return "评价成功";
        });
        on(R, "POST rest order/*/comment/item", r -> {
            Customer c = auth(r, r.s("CustomerId", ""));
            Order o = order(c, r.arg(1));
            OLine l = o.lines.stream().filter(x -> !x.gift && ("" + x.sku).equals(r.s("ItemInfoId", ""))).findFirst()
                    .orElseThrow(() -> fail(404, "订单中没有这件商品"));
            String text = r.s("Content", "").trim();
            if (o.status != 5) throw fail(400, "确认收货后才能评价");
            if (text.isEmpty()) throw fail(400, "请填写评价内容");
            if (l.review != null) {
                if (!l.review.append.isEmpty()) throw fail(400, "您已追加过评价");
                l.review.append = text;
                return "追加评价成功";
            }
            Review v = new Review();
            v.sku = l.sku;
            v.cid = c.id;
            v.order = o.code;
            v.user = c.mobile.substring(0, 3) + "****" + c.mobile.substring(7);
            v.score = r.i("Score", 10);
            v.text = text;
            v.date = now();
            String images = r.s("ImageList", "");
            if (images.startsWith("[")) new JsonParser().parse(images).getAsJsonArray().forEach(e -> v.images.add(e.getAsString()));
            l.review = v;
            cat.reviews.add(v);
            return "评价成功";
        });
    }

    private Map<String, Object> giftView(Sku s) { // CartGiftBean
        return m("id", s.id, "name", s.p.name, "attr", s.attr(), "thumb", Catalogue.thumb(s.p));
    }
}
