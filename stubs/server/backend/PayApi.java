// Part of the backend replacement for the app's server, which can't be had here: VIP offers,
// orders (unpaid until a test marks them paid), the diamond wallet and invites.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PayApi {

    private PayApi() {
    }

    static void register(Map<String, Call.Api> apis) {
        apis.put("getVipPrivilege", PayApi::vipOffers);
        apis.put("doVip", PayApi::vipOrder);
        apis.put("payResult", PayApi::payResult);
        apis.put("rechargeList", PayApi::rechargeList);
        apis.put("createRechargeOrder", PayApi::rechargeOrder);
        apis.put("membersList", PayApi::members);
    }

    private static Object vipOffers(Call c) {
        Store.Settings s = c.store.settings;
        List<Object> list = new ArrayList<>();
        for (String[] o : s.vipOffers) {
            list.add(Json.obj("name", o[1], "vipLevel", o[0], "amount", o[2], "price", o[3],
                    "default", o[0].equals(s.defaultVipLevel) ? "1" : "0"));
        }
        return Json.obj("payMethod", s.payMethod, "list", list);
    }

    private static String[] find(List<String[]> items, String id) {
        for (String[] item : items) if (item[0].equals(id)) return item;
        return null;
    }

    private static Object vipOrder(Call c) {
        String[] offer = find(c.store.settings.vipOffers, c.p("vipLevel"));
        if (offer == null) throw Call.fail("请选择会员套餐");
        return order(c, "vip", offer[0], Double.parseDouble(offer[2]), offer[1]);
    }

    private static Object rechargeOrder(Call c) {
        String[] product = find(c.store.settings.rechargeProducts, c.p("productId"));
        if (product == null) throw Call.fail("请选择充值金额");
        return order(c, "recharge", product[0], Double.parseDouble(product[1]), product[2] + "钻石");
    }

    /** Creates an unpaid order and the pay method's order string for it. */
    private static Object order(Call c, String kind, String item, double amount, String subject) {
        String method = c.p("payMethod");
        if (!method.equals("13") && !method.equals("5")) throw Call.fail("请选择支付方式");
        Store.Order o = new Store.Order();
        o.orderNo = "NO" + System.currentTimeMillis() + c.store.nextId();
        o.userId = c.me().id;
        o.kind = kind;
        o.item = item;
        o.amount = amount;
        o.payMethod = method;
        Store.User inviter = c.store.user(c.p("inviteId"));
        o.inviteId = inviter != null && inviter != c.me() ? inviter.id : "";
        o.created = System.currentTimeMillis();
        c.store.orders.put(o.orderNo, o);
        String total = String.format("%.2f", amount);
        String orderStr;
        if (method.equals("13")) {
            String nonce = Long.toHexString(o.created);
            // The fields are laid out like a WeChat Pay app request, but appId and partnerId are
            // fixed and the sign is the hex of Java's String.hashCode over order number, nonce and
            // total; WeChat Pay signs these parameters with the merchant's key.
            orderStr = Json.GSON.toJson(Json.obj("appId", "wxlocalbackend", "partnerId", "local",
                    "prepayId", "prepay_" + o.orderNo, "nonceStr", nonce, "timeStamp", String.valueOf(o.created / 1000),
                    "sign", Integer.toHexString((o.orderNo + nonce + total).hashCode())));
        } else {
            // Only three parameters are sent here, with no app id and no signature; Alipay's app
            // order string is signed by the merchant.
            orderStr = "out_trade_no=" + o.orderNo + "&subject=" + subject + "&total_amount=" + total;
        }
        return Json.obj("orderStr", orderStr, "orderNo", o.orderNo, "islink", "0");
    }

    /** "2" once paid, "1" until then. */
    private static Object payResult(Call c) {
        Store.Order o = c.store.orders.get(c.p("orderNo"));
        if (o == null || !o.userId.equals(c.me().id)) throw Call.fail("订单不存在");
        return Json.obj("status", o.paid ? "2" : "1");
    }

    private static Object rechargeList(Call c) {
        Store.Settings s = c.store.settings;
        List<Object> list = new ArrayList<>();
        for (String[] p : s.rechargeProducts) {
            list.add(Json.obj("productId", p[0], "amount", p[1], "realAmount", p[2], "giveAmount", p[3],
                    "default", p[0].equals(s.defaultProductId) ? "1" : "0"));
        }
        return Json.obj("payMethod", s.payMethod, "balance", String.valueOf(c.me().balance), "tips", s.rechargeTips,
                "list", list);
    }

    /** Grants a paid order: VIP days on top of any left, or the diamonds with their bonus. */
    static boolean markPaid(Store store, String orderNo) {
        Store.Order o = store.orders.get(orderNo);
        if (o == null) return false;
        if (o.paid) return true;
        o.paid = true;
        o.paidAt = System.currentTimeMillis();
        Store.User u = store.user(o.userId);
        u.rechargedTotal += o.amount;
        if (o.kind.equals("vip")) {
            String[] offer = find(store.settings.vipOffers, o.item);
            u.vipLevel = Integer.parseInt(offer[0]);
            u.vipExpire = Math.max(o.paidAt, u.vipExpire) + Long.parseLong(offer[4]) * 86_400_000L;
            store.notice(u, "会员开通成功，有效期至" + Store.date(u.vipExpire, "yyyy-MM-dd"));
        } else {
            String[] product = find(store.settings.rechargeProducts, o.item);
            long diamonds = Long.parseLong(product[2]) + Long.parseLong(product[3]);
            u.balance += diamonds;
            store.notice(u, "充值成功，获得" + diamonds + "钻石");
        }
        return true;
    }

    /** Users who paid an order naming u as inviter, with the time of their first such payment. */
    static Map<Store.User, Long> invitees(Store store, Store.User u) {
        Map<Store.User, Long> map = new LinkedHashMap<>();
        for (Store.Order o : store.orders.values()) {
            if (o.paid && o.inviteId.equals(u.id)) map.putIfAbsent(store.user(o.userId), o.paidAt);
        }
        return map;
    }

    static double inviteIncome(Store store, Store.User u) {
        double sum = 0;
        for (Store.Order o : store.orders.values()) if (o.paid && o.inviteId.equals(u.id)) sum += o.amount;
        return sum * store.settings.inviteRate;
    }

    private static Object members(Call c) {
        List<Object> list = new ArrayList<>();
        invitees(c.store, c.me()).forEach((u, time) -> {
            if (!u.deleted) {
                list.add(Json.obj("avatar", c.store.avatar(u), "oppositeId", u.id, "nickName", u.p("nickName"),
                        "timeStr", Store.date(time, "yyyy-MM-dd")));
            }
        });
        return Json.obj("count", String.valueOf(list.size()), "income", String.format("%.2f", inviteIncome(c.store, c.me())),
                "list", Json.page(list, c.page(), c.store.settings.pageSize));
    }
}
