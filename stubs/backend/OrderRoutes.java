/*
 * Part of the backend stand-in (see Backend): the mall's cart, the orders a checkout makes and the
 * receiving account a buyer who is not certified gives for an e-bill order. Bills are
 * MallRoutes' "bills", named by their commodity id (a string).
 *
 * State (per-user keys are keyed by the userId as text; seed/pay.json seeds "orders"):
 * - "carts": {userId: [commodity id, ...]}, in the order they were added.
 * - "unauthBanks": {userId: {bindBankId, companyName (the account's name), bankNumber, cnaps,
 *   bankSubName and bankName (the bank it is opened at)}}: one account per user, saved by
 *   bank/saveBankByAuth; its bindBankId ("9" + userId) is one an e-bill order may name.
 * - "orders": [order], every user's, each:
 *   id (int; also the e-bill order's payId: ConfirmOrderActivity hands the orderId to
 *   OrderPayActivity, which loads woOrder/loadPay/{payId} with it), orderNo, userId (text),
 *   orderType ("1" paper, "2" e-bill, as the order list's PaginationBean reads it), limit (true:
 *   a flash-sale order), billIds (commodity ids), billAmount and payAmount (money text: the sum
 *   of the bills' billAmount and payeeAmount), createTime ("yyyy-MM-dd HH:mm:ss"), created (epoch
 *   ms), sourceGateway (the bills' seller gateway, the ElecOrderResultBean's eBankType), status:
 *     "DRAFT": made by woOrder/comfirm or limitComfirm for the confirmation screen, not yet
 *       submitted; it holds no bill. (Not a value the app reads: lists leave drafts out.)
 *     e-bill, after woOrder/submit or limitSubmit: the payStatus the app reads: "INIT" (to pay;
 *       the order holds its bills: they are sold, commoditySellStatus false, and a flash-sale bill
 *       shows PAYING until payDeadline), then PENDING, WAITREC, SUCCESS, or CLOSED (an order
 *       closed unpaid gives its bills back to the mall: commoditySellStatus true again).
 *     paper, after export/woOrder/confirm: the numeric status the app reads: "0" (submitted,
 *       pending; its bills are sold), up to "8" done, "10" cancelled; "10" also when no city's
 *       part could be bought.
 *   e-bill only: bindBankId (a users' bank's bankCardId, see CashRoutes, or the unauth account's),
 *   submitted and payDeadline (epoch ms; mallPayMinutes after submitting).
 *   paper only: addressId, and cities [{cityName, result}]: the answer of its submission; bills
 *   whose city part failed are dropped from billIds.
 * PayRoutes pays, cancels and lists the orders, and moves them on (INIT -> PENDING -> ..., or
 * CLOSED; paper "0" -> "1" or "10"), adding its fields (payAction, paid, vouchers, closeReason,
 * timedOut, roams: the circulation); its header tells them.
 * Helpers for the other areas: order, holder, secondsToPay, payInfo (ElecOrderResultBean), cart,
 * totals.
 *
 * Refusals as the app handles them: 4002 (the bill is gone: sold, held, or no longer on sale;
 * comfirm also drops such bills from the cart), 4007 (cart/add: shown as it is), HTTP 404 on a
 * submit whose bill was sold meanwhile (the app's "submitElecError").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

class OrderRoutes {
    private static final Pattern ACCOUNT_NO = Pattern.compile("\\d{8,30}");
    private static final Pattern CNAPS = Pattern.compile("\\d{12}");

    static void register(final Backend b) {
        if (!b.state.has("orders")) {
            b.state.add("orders", new JsonArray());
        }

        // The cart badge: the bills in the user's cart (a guest has none).
        b.route(Backend.PAY, "GET", "cart/count", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject u = AccountRoutes.userByToken(b, req.header("user_token"));
                JsonObject body = new JsonObject();
                body.addProperty("result", true);
                body.addProperty("count", u == null ? 0 : cart(b, AccountRoutes.str(u, "userId")).size());
                return Backend.ok(body);
            }
        });

        // Adds bills to a certified user's cart.
        b.route(Backend.PAY, "GET", "cart/add", new PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                if (!"0".equals(AccountRoutes.str(u, "useState"))) {
                    return Backend.error(400, 4007, "企业认证通过后才能加入购物车");
                }
                JsonArray cart = cart(b, AccountRoutes.str(u, "userId"));
                List<String> ids = ids(req);
                for (String id : ids) {
                    JsonObject bill = MallRoutes.bill(b, id);
                    if (bill == null || !bill.get("commoditySellStatus").getAsBoolean() || bill.has("limitId")) {
                        return Backend.error(400, 4002, "票据可能已被购买");
                    }
                    if (cart.contains(new JsonPrimitive(id))) {
                        return Backend.error(400, 4007, "该票据已在购物车内");
                    }
                }
                for (String id : ids) {
                    cart.add(id);
                }
                return CashRoutes.result(true, "添加成功");
            }
        });

        // The cart by group: e-bills by the seller's gateway, paper bills by city.
        b.route(Backend.PAY, "GET", "cart/list", new PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray electric = new JsonArray();
                JsonArray yck = new JsonArray();
                Map<String, JsonObject> cities = new LinkedHashMap<>();
                for (JsonElement id : cart(b, AccountRoutes.str(u, "userId"))) {
                    JsonObject bill = MallRoutes.view(b, MallRoutes.bill(b, id.getAsString()), u);
                    if ("1".equals(AccountRoutes.str(bill, "billType"))) {
                        String city = AccountRoutes.str(bill, "cityName");
                        if (!cities.containsKey(city)) {
                            JsonObject group = new JsonObject();
                            group.add("cityId", bill.get("cityId"));
                            group.addProperty("cityName", city);
                            group.add("ticketList", new JsonArray());
                            cities.put(city, group);
                        }
                        cities.get(city).getAsJsonArray("ticketList").add(bill);
                    } else if ("YCK".equals(AccountRoutes.str(bill, "sourceGateway"))) {
                        yck.add(bill);
                    } else {
                        electric.add(bill);
                    }
                }
                JsonArray paper = new JsonArray();
                for (JsonObject group : cities.values()) {
                    paper.add(group);
                }
                JsonObject body = new JsonObject();
                body.add("electricTicketList", electric);
                body.add("yckElectricTicketList", yck);
                body.add("paperticketList", paper);
                return Backend.ok(body);
            }
        });

        b.route(Backend.PAY, "GET", "cart/del", new PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray cart = cart(b, AccountRoutes.str(u, "userId"));
                for (String id : ids(req)) {
                    cart.remove(new JsonPrimitive(id));
                }
                return CashRoutes.result(true, "删除成功");
            }
        });

        // An order of bills on sale (from the cart or a detail's "buy now"), for the
        // confirmation screen; every logged-in user may order.
        b.route(Backend.PAY, "GET", "woOrder/comfirm", new PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                return draft(b, u, ids(req), false);
            }
        });

        // The order of a flash-sale bill while its sale is on.
        b.route(Backend.PAY, "GET", "woOrder/limitComfirm", new PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                return draft(b, u, ids(req), true);
            }
        });

        b.route(Backend.PAY, "GET", "woOrder/submit/{id}", new PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                return submit(b, u, req, false);
            }
        });

        b.route(Backend.PAY, "GET", "woOrder/limitSubmit/{id}", new PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                return submit(b, u, req, true);
            }
        });

        // The contract of an order: seller, buyer and the platform (no token is sent).
        b.route(Backend.PAY, "GET", "woOrder/contract/{id}", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject order = order(b, AccountRoutes.param(req, "id"));
                if (order == null) {
                    return Backend.error(404, 404, "订单不存在");
                }
                JsonObject buyer = b.find("users", "userId", AccountRoutes.str(order, "userId"));
                JsonObject seller = MallRoutes.bill(b, order.getAsJsonArray("billIds").get(0).getAsString());
                JsonObject contract = new JsonObject();
                contract.addProperty("contractNo", "PJYWHT-" + AccountRoutes.str(order, "orderNo"));
                contract.addProperty("partA", AccountRoutes.str(seller, "belongEbankAccountName"));
                contract.addProperty("partB", MallRoutes.buyerName(buyer));
                contract.addProperty("partC", AccountRoutes.str(b.state, "contractThirdParty"));
                contract.addProperty("time", order.get("created").getAsLong());
                return Backend.ok(contract);
            }
        });

        // Submits a paper order to be delivered to an address: one result per city the bills
        // come from; a city's part fails when one of its bills was sold meanwhile.
        b.route(Backend.MICRO, "POST", "export/woOrder/confirm", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String userId = AccountRoutes.param(req, "userId");
                JsonObject order = order(b, AccountRoutes.param(req, "orderIds"));
                if (order == null || !userId.equals(AccountRoutes.str(order, "userId"))
                        || !"DRAFT".equals(AccountRoutes.str(order, "status")) || !"1".equals(AccountRoutes.str(order, "orderType"))) {
                    return Backend.error(400, 400, "订单不存在或已提交");
                }
                if (CashRoutes.address(b, userId, AccountRoutes.param(req, "addressId")) == null) {
                    return Backend.error(400, 400, "请选择收货地址");
                }
                Map<String, List<JsonObject>> byCity = new LinkedHashMap<>();
                for (JsonElement id : order.getAsJsonArray("billIds")) {
                    JsonObject bill = MallRoutes.bill(b, id.getAsString());
                    String city = AccountRoutes.str(bill, "cityName");
                    if (!byCity.containsKey(city)) {
                        byCity.put(city, new ArrayList<JsonObject>());
                    }
                    byCity.get(city).add(bill);
                }
                JsonArray results = new JsonArray();
                JsonArray bought = new JsonArray();
                for (Map.Entry<String, List<JsonObject>> part : byCity.entrySet()) {
                    boolean ok = true;
                    for (JsonObject bill : part.getValue()) {
                        ok &= bill.get("commoditySellStatus").getAsBoolean();
                    }
                    if (ok) {
                        for (JsonObject bill : part.getValue()) {
                            sell(b, userId, bill);
                            bought.add(AccountRoutes.str(bill, "id"));
                        }
                    }
                    JsonObject result = new JsonObject();
                    result.addProperty("result", ok);
                    result.addProperty("success", ok);
                    result.addProperty("cityName", part.getKey());
                    results.add(result);
                }
                order.add("billIds", bought);
                order.addProperty("addressId", AccountRoutes.param(req, "addressId"));
                order.add("cities", results.deepCopy());
                order.addProperty("status", bought.size() > 0 ? "0" : "10");
                totals(b, order);
                return Backend.ok(results);
            }
        });

        // The receiving account given by a buyer who is not certified (inuse false: none yet).
        b.route(Backend.PAY, "GET", "bank/loadUserZxUnauth", new PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject account = CashRoutes.perUser(b, "unauthBanks").getAsJsonObject(AccountRoutes.str(u, "userId"));
                JsonObject bean = account == null ? new JsonObject() : account.deepCopy();
                bean.addProperty("inuse", account != null);
                return Backend.ok(bean);
            }
        });

        // Saves that account (and names it in the order sent with it).
        b.route(Backend.PAY, "POST", "bank/saveBankByAuth", new PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String name = AccountRoutes.param(req, "companyName");
                String number = AccountRoutes.param(req, "payeeAccount");
                String cnaps = AccountRoutes.param(req, "cnaps");
                String bank = AccountRoutes.param(req, "payeeBankName");
                if (name.isEmpty() || number.isEmpty() || cnaps.isEmpty() || bank.isEmpty()) {
                    return CashRoutes.result(false, "请填写完整的收票账户信息");
                }
                if (!ACCOUNT_NO.matcher(number).matches()) {
                    return CashRoutes.result(false, "收票银行账号不正确");
                }
                if (!CNAPS.matcher(cnaps).matches()) {
                    return CashRoutes.result(false, "开户行行号应为12位数字");
                }
                String userId = AccountRoutes.str(u, "userId");
                JsonObject order = null;
                if (!AccountRoutes.param(req, "orderId").isEmpty()) {
                    order = order(b, AccountRoutes.param(req, "orderId"));
                    if (order == null || !userId.equals(AccountRoutes.str(order, "userId"))) {
                        return CashRoutes.result(false, "订单不存在");
                    }
                }
                JsonObject account = new JsonObject();
                account.addProperty("bindBankId", "9" + userId);
                account.addProperty("companyName", name);
                account.addProperty("bankNumber", number);
                account.addProperty("cnaps", cnaps);
                account.addProperty("bankSubName", bank);
                account.addProperty("bankName", bank);
                CashRoutes.perUser(b, "unauthBanks").add(userId, account);
                if (order != null) {
                    order.addProperty("bindBankId", "9" + userId);
                }
                return CashRoutes.result(true, "保存成功");
            }
        });
    }

    /** A call of the pay base that needs the user of the user_token header (HTTP 401 without). */
    abstract static class PayCall implements Backend.Handler {
        private final Backend b;

        PayCall(Backend b) {
            this.b = b;
        }

        @Override
        public Backend.Reply handle(Backend.Req req) throws Exception {
            JsonObject u = AccountRoutes.userByToken(b, req.header("user_token"));
            return u == null ? Backend.error(401, 401, "登录已失效，请重新登录") : handle(req, u);
        }

        abstract Backend.Reply handle(Backend.Req req, JsonObject u) throws Exception;
    }

    /** The user's cart (commodity ids). */
    static JsonArray cart(Backend b, String userId) {
        JsonObject carts = CashRoutes.perUser(b, "carts");
        if (!carts.has(userId)) {
            carts.add(userId, new JsonArray());
        }
        return carts.getAsJsonArray(userId);
    }

    static JsonObject order(Backend b, String id) {
        return b.find("orders", "id", id);
    }

    /** The submitted, unpaid e-bill order that holds this bill, or null. */
    static JsonObject holder(Backend b, String billId) {
        for (JsonElement e : b.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            String status = AccountRoutes.str(order, "status");
            if (("INIT".equals(status) || "PENDING".equals(status))
                    && order.getAsJsonArray("billIds").contains(new JsonPrimitive(billId))) {
                return order;
            }
        }
        return null;
    }

    /**
     * The seconds left to pay an e-bill order, rounded up so that a countdown from them ends no
     * earlier than the order closes (0 once its time is up).
     */
    static long secondsToPay(JsonObject order) {
        return Math.max(0, (order.get("payDeadline").getAsLong() - System.currentTimeMillis() + 999) / 1000);
    }

    /** An e-bill order as the pay screens read it (ElecOrderResultBean). */
    static JsonObject payInfo(Backend b, JsonObject order, JsonObject u) {
        JsonObject bean = new JsonObject();
        bean.add("orderId", order.get("id"));
        bean.add("payId", order.get("id"));
        bean.addProperty("orderAmount", AccountRoutes.str(order, "payAmount"));
        bean.addProperty("balanceAmount", AccountRoutes.str(u, "cashAccount"));
        bean.addProperty("seconds", secondsToPay(order));
        bean.addProperty("payStatus", AccountRoutes.str(order, "status"));
        bean.addProperty("paymentFlag", true);
        bean.addProperty("userState", AccountRoutes.str(u, "useState"));
        bean.addProperty("eBankType", AccountRoutes.str(order, "sourceGateway"));
        bean.addProperty("isSalesPromotion", order.get("limit").getAsBoolean());
        bean.addProperty("salesPromotionType", order.get("limit").getAsBoolean() ? "LIMITED_TIME_DISCOUNT_SALES" : "");
        bean.addProperty("countGenlisAmount", "0.00");
        return bean;
    }

    private static List<String> ids(Backend.Req req) {
        List<String> ids = new ArrayList<>();
        for (String id : AccountRoutes.param(req, "ids").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /**
     * woOrder/comfirm and limitComfirm: a DRAFT order of bills that can be bought now (a flash-sale
     * bill only by limitComfirm, while its sale is on), all of one type; 4002 otherwise, and the
     * bills that are gone leave the user's cart.
     */
    private static Backend.Reply draft(Backend b, JsonObject u, List<String> ids, boolean limit) {
        if (ids.isEmpty()) {
            return Backend.error(400, 400, "请先选择票据");
        }
        String userId = AccountRoutes.str(u, "userId");
        List<JsonObject> bills = new ArrayList<>();
        boolean gone = false;
        for (String id : ids) {
            JsonObject bill = MallRoutes.bill(b, id);
            boolean buyable = bill != null && bill.get("commoditySellStatus").getAsBoolean() && bill.has("limitId") == limit
                    && (!limit || "SECKILLING".equals(MallRoutes.limitStatus(b, bill, u)));
            if (!buyable) {
                gone = true;
                cart(b, userId).remove(new JsonPrimitive(id));
            }
            bills.add(bill);
        }
        if (gone) {
            return Backend.error(400, 4002, limit ? "该张票据正在被其他用户购买" : "票据可能已被购买");
        }
        String type = AccountRoutes.str(bills.get(0), "billType");
        for (JsonObject bill : bills) {
            if (!type.equals(AccountRoutes.str(bill, "billType"))) {
                return Backend.error(400, 400, "电票和纸票请分开下单");
            }
        }
        int id = 5001;
        for (JsonElement e : b.list("orders")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        LocalDateTime now = LocalDateTime.now();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("orderNo", now.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + id);
        order.addProperty("userId", userId);
        order.addProperty("orderType", type);
        order.addProperty("limit", limit);
        JsonArray billIds = new JsonArray();
        for (String billId : ids) {
            billIds.add(billId);
        }
        order.add("billIds", billIds);
        order.addProperty("createTime", now.format(CashRoutes.TIME));
        order.addProperty("created", CashRoutes.millis(now));
        order.addProperty("sourceGateway", AccountRoutes.str(bills.get(0), "sourceGateway"));
        order.addProperty("status", "DRAFT");
        totals(b, order);
        b.list("orders").add(order);
        JsonObject body = new JsonObject();
        body.addProperty("orderId", id);
        return Backend.ok(body);
    }

    /**
     * woOrder/submit and limitSubmit: the user's DRAFT e-bill order, to be received at one of
     * their accounts, becomes INIT (to pay) and holds its bills.
     */
    private static Backend.Reply submit(Backend b, JsonObject u, Backend.Req req, boolean limit) {
        String userId = AccountRoutes.str(u, "userId");
        JsonObject order = order(b, AccountRoutes.param(req, "id"));
        if (order == null || !userId.equals(AccountRoutes.str(order, "userId")) || !"DRAFT".equals(AccountRoutes.str(order, "status"))
                || !"2".equals(AccountRoutes.str(order, "orderType")) || order.get("limit").getAsBoolean() != limit) {
            return Backend.error(400, 400, "订单不存在或已提交");
        }
        String bankId = AccountRoutes.param(req, "bindBankId");
        JsonObject unauth = CashRoutes.perUser(b, "unauthBanks").getAsJsonObject(userId);
        if (CashRoutes.bank(b, userId, bankId) == null && !(unauth != null && bankId.equals(AccountRoutes.str(unauth, "bindBankId")))) {
            return Backend.error(400, 400, "请选择收票银行账户");
        }
        for (JsonElement id : order.getAsJsonArray("billIds")) {
            if (!MallRoutes.bill(b, id.getAsString()).get("commoditySellStatus").getAsBoolean()) {
                return limit ? Backend.error(400, 4002, "该张票据正在被其他用户购买")
                        : Backend.error(404, 404, "票据已被其他用户购买，请重新选择");
            }
        }
        for (JsonElement id : order.getAsJsonArray("billIds")) {
            sell(b, userId, MallRoutes.bill(b, id.getAsString()));
        }
        long now = System.currentTimeMillis();
        order.addProperty("bindBankId", bankId);
        order.addProperty("submitted", now);
        order.addProperty("payDeadline", now + b.state.get("mallPayMinutes").getAsLong() * 60000);
        order.addProperty("status", "INIT");
        return Backend.ok(payInfo(b, order, u));
    }

    /** The bill is sold to the user: it leaves the mall and their cart. */
    private static void sell(Backend b, String userId, JsonObject bill) {
        bill.addProperty("commoditySellStatus", false);
        cart(b, userId).remove(bill.get("id"));
    }

    /** billAmount and payAmount from the order's bills. */
    static void totals(Backend b, JsonObject order) {
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal pay = BigDecimal.ZERO;
        for (JsonElement id : order.getAsJsonArray("billIds")) {
            JsonObject bill = MallRoutes.bill(b, id.getAsString());
            amount = amount.add(bill.get("billAmount").getAsBigDecimal());
            pay = pay.add(bill.get("payeeAmount").getAsBigDecimal());
        }
        order.addProperty("billAmount", CashRoutes.money(amount));
        order.addProperty("payAmount", CashRoutes.money(pay));
    }
}
