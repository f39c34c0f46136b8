/*
 * Part of the backend stand-in (see Backend): the bill mall. State: seed/mall.json "bills", the
 * mall's bills in the fields the app's CartBean readers read:
 *   id (the commodity id, a string: BillDetailActivity's "shopping" extra, and the id the cart
 *   and the orders hold), billId, billCode, billType ("1" paper, "2" e-bill), accepter,
 *   acceptanceBankType, bankType, bankTypeName, billAmount, outTenPrice (the discount per
 *   100,000), payeeAmount (what the buyer pays), annualizedRaise (a rate in %), endDate (epoch
 *   ms, as a string; the seed gives dueInDays, the days from the start, made endDate at start),
 *   onsaleTime (epoch ms, as a string: when it was listed), endorseCount,
 *   cityName (and cityId for a paper bill: the city its order is delivered from),
 *   paymentBankName, isFlow (paper: "1" with a flow record), discrepancy ("1" mismatched),
 *   repentEndorsement, duplicateEndorsement, chequeStatus, sourceGateway, belongEbankAccountName
 *   and belongEbankAccountNo (the seller's e-bill account: the cart groups by it),
 *   commoditySellStatus (false once sold: a submitted order holds it, see OrderRoutes), isJK,
 *   isSalesPromotion, salesPromotionType; drawerName and payeeName (e-bill: the front of the bill).
 *   endDays is not stored: each answer computes it from endDate.
 * - A bill in a flash sale has limitId, salesPromotionType LIMITED_TIME_DISCOUNT_SALES,
 *   appointmentPopulation (the bookings made elsewhere), reserveEndsIn and saleStartsIn (seconds
 *   from the backend's start: the seed's times are made absolute at start, as reserveEndTime and
 *   onsaleTime in epoch ms) and "appointments" (the userIds that booked it). Its limitStatus is
 *   computed for the asking user at each answer: RESERVING (booking open), RESERVATION (booked,
 *   booking still open), RESERVED (booking closed, limitRemainingTime seconds to the sale),
 *   SECKILLING (on sale), PAYING (a submitted order waits for its payment, payRemainingTime
 *   seconds), DOWN (sold). Flash-sale bills are listed by commodity/limitList only.
 * - "mallConditions": the filter and sort options (ConditionBean; the amount and expiry options
 *   carry the min/max they stand for), "contractThirdParty": the third party of the contracts.
 *
 * commodity/list (BillInfoBean): the bills of the billType asked for (every bill when none is
 * given) that are in no flash sale, sold ones too (the app masks them), filtered by acceptName
 * (a bankTypeConditions name or id; "全部", id 0, for all), billAmountId, expireDaysId, flaw (1 none, 2 some), accepter
 * (part of the acceptor's name), AnnualizedRate (the least rate in %) and charge (the most
 * outTenPrice), sorted by ord (an ordConditions id); page "page" (from 1) of "perPage" bills,
 * with totalPage.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class MallRoutes {

    static void register(final Backend b) {
        toEndDates(b.list("bills"));
        long start = System.currentTimeMillis();
        for (JsonElement e : b.list("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.has("limitId") && !bill.has("onsaleTime")) {
                bill.addProperty("reserveEndTime", String.valueOf(start + bill.get("reserveEndsIn").getAsLong() * 1000));
                bill.addProperty("onsaleTime", String.valueOf(start + bill.get("saleStartsIn").getAsLong() * 1000));
                bill.add("appointments", new JsonArray());
            }
        }

        b.route(Backend.PAY, "GET", "commodity/list", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String billType = AccountRoutes.param(req, "billType");
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : b.list("bills")) {
                    JsonObject bill = e.getAsJsonObject();
                    if (!bill.has("limitId") && (billType.isEmpty() || billType.equals(AccountRoutes.str(bill, "billType")))
                            && matches(b, bill, req)) {
                        found.add(withEndDays(bill));
                    }
                }
                sort(found, AccountRoutes.param(req, "ord"));
                JsonArray all = new JsonArray();
                for (JsonObject bill : found) {
                    all.add(bill);
                }
                int perPage = HomeRoutes.number(req, "perPage");
                JsonObject body = new JsonObject();
                body.add("content", HomeRoutes.page(all, HomeRoutes.number(req, "page"), perPage));
                body.addProperty("totalPage", (all.size() + perPage - 1) / perPage);
                return Backend.ok(body);
            }
        });

        // The flash-sale bills as the asking user (a guest too) sees them, a bare array.
        b.route(Backend.PAY, "GET", "commodity/limitList", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject u = AccountRoutes.userByToken(b, req.header("user_token"));
                JsonArray list = new JsonArray();
                for (JsonElement e : b.list("bills")) {
                    if (e.getAsJsonObject().has("limitId")) {
                        list.add(view(b, e.getAsJsonObject(), u));
                    }
                }
                return Backend.ok(list);
            }
        });

        b.route(Backend.PAY, "GET", "commodity/conditions", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                return Backend.ok(b.state.get("mallConditions"));
            }
        });

        // A bill for the detail screen: existsShoppingCart and the flash-sale state are the
        // asking user's.
        b.route(Backend.PAY, "GET", "commodity/get/{id}", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject bill = bill(b, AccountRoutes.param(req, "id"));
                if (bill == null) {
                    return Backend.error(404, 404, "票据不存在");
                }
                return Backend.ok(view(b, bill, AccountRoutes.userByToken(b, req.header("user_token"))));
            }
        });

        // The front of an e-bill (BillFrontInfoBean) as text, for the page's parse("...").
        b.route(Backend.PAY, "GET", "commodity/billFrontInfo", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject bill = b.find("bills", "billCode", AccountRoutes.param(req, "billCode"));
                if (bill == null || !"2".equals(AccountRoutes.str(bill, "billType"))) {
                    return Backend.error(404, 404, "未查到该票据的正面信息");
                }
                JsonObject front = new JsonObject();
                front.addProperty("success", true);
                front.addProperty("billNo", AccountRoutes.str(bill, "billCode"));
                front.addProperty("billtyp", "银行承兑汇票");
                front.addProperty("issdate", day(bill, "onsaleTime"));
                front.addProperty("duedate", day(bill, "endDate"));
                front.addProperty("payamt", bill.get("billAmount").getAsBigDecimal().intValue());
                front.addProperty("drwrnam", AccountRoutes.str(bill, "drawerName"));
                front.addProperty("pyeenam", AccountRoutes.str(bill, "payeeName"));
                front.addProperty("accpnam", AccountRoutes.str(bill, "accepter"));
                front.addProperty("accpbnm", AccountRoutes.str(bill, "paymentBankName"));
                front.addProperty("status", AccountRoutes.str(bill, "commoditySellStatus").equals("true") ? "在售" : "已售");
                return Backend.file(front.toString().getBytes(StandardCharsets.UTF_8),
                        "application/json; charset=utf-8");
            }
        });

        // Books the user for a flash sale's reminder, while booking is open.
        b.route(Backend.PAY, "GET", "commodity/appointment/{limitId}", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject u = AccountRoutes.userByToken(b, req.header("user_token"));
                if (u == null) {
                    return Backend.error(401, 401, "登录已失效，请重新登录");
                }
                JsonObject bill = b.find("bills", "limitId", AccountRoutes.param(req, "limitId"));
                if (bill == null) {
                    return CashRoutes.result(false, "该秒杀活动不存在");
                }
                String status = limitStatus(b, bill, u);
                if ("RESERVATION".equals(status)) {
                    return CashRoutes.result(false, "您已预约该场秒杀");
                }
                if (!"RESERVING".equals(status)) {
                    return CashRoutes.result(false, "预约已结束");
                }
                bill.getAsJsonArray("appointments").add(AccountRoutes.str(u, "userId"));
                return CashRoutes.result(true, "预约成功");
            }
        });

        // The contract's parties before an order is paid (PJHetongFragment, ORDER_WAITREC).
        b.route(Backend.PAY, "GET", "commodity/contractInfo", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject u = AccountRoutes.userByToken(b, req.header("user_token"));
                if (u == null) {
                    return Backend.error(401, 401, "登录已失效，请重新登录");
                }
                JsonObject seller = b.find("bills", "sourceGateway", AccountRoutes.param(req, "sourceGateway"));
                if (seller == null) {
                    return Backend.error(404, 404, "未找到合同信息");
                }
                JsonObject contract = new JsonObject();
                contract.addProperty("receiveName", buyerName(u));
                contract.addProperty("payName", AccountRoutes.str(seller, "belongEbankAccountName"));
                contract.addProperty("thirdName", AccountRoutes.str(b.state, "contractThirdParty"));
                contract.addProperty("time", System.currentTimeMillis());
                return Backend.ok(contract);
            }
        });
    }

    /** A bill of the mall, or one sold before the start (PayRoutes' "soldBills"). */
    static JsonObject bill(Backend b, String id) {
        JsonObject bill = b.find("bills", "id", id);
        return bill != null || !b.state.has("soldBills") ? bill : b.find("soldBills", "id", id);
    }

    /** The name a buyer signs with: the company once certified, else the mobile. */
    static String buyerName(JsonObject u) {
        String company = AccountRoutes.str(u, "companyName");
        return company.isEmpty() ? AccountRoutes.str(u, "mobile") : company;
    }

    /**
     * A flash-sale bill's state for this user (null for a guest); see the header. The payment
     * wait of an order that holds the bill is OrderRoutes'.
     */
    static String limitStatus(Backend b, JsonObject bill, JsonObject u) {
        if (!bill.get("commoditySellStatus").getAsBoolean()) {
            return OrderRoutes.holder(b, AccountRoutes.str(bill, "id")) != null ? "PAYING" : "DOWN";
        }
        long now = System.currentTimeMillis();
        if (now < Long.parseLong(AccountRoutes.str(bill, "reserveEndTime"))) {
            return u != null && bill.getAsJsonArray("appointments").contains(new JsonPrimitive(AccountRoutes.str(u, "userId")))
                    ? "RESERVATION" : "RESERVING";
        }
        return now < Long.parseLong(AccountRoutes.str(bill, "onsaleTime")) ? "RESERVED" : "SECKILLING";
    }

    /** A bill as the asking user sees it: endDays, whether it is in their cart, its flash-sale state. */
    static JsonObject view(Backend b, JsonObject bill, JsonObject u) {
        JsonObject copy = withEndDays(bill);
        String id = AccountRoutes.str(bill, "id");
        copy.addProperty("existsShoppingCart", u != null
                && OrderRoutes.cart(b, AccountRoutes.str(u, "userId")).contains(new JsonPrimitive(id)));
        if (bill.has("limitId")) {
            copy.remove("appointments");
            String status = limitStatus(b, bill, u);
            copy.addProperty("limitStatus", status);
            copy.addProperty("appointmentPopulation", bill.get("appointmentPopulation").getAsInt()
                    + bill.getAsJsonArray("appointments").size());
            long now = System.currentTimeMillis();
            copy.addProperty("limitRemainingTime", "RESERVED".equals(status)
                    ? (Long.parseLong(AccountRoutes.str(bill, "onsaleTime")) - now + 999) / 1000 : -1);
            JsonObject order = OrderRoutes.holder(b, id);
            copy.addProperty("payRemainingTime", order == null ? 0 : OrderRoutes.secondsToPay(order));
        }
        return copy;
    }

    /** Turns the seed bills' dueInDays into endDate, that day's start in epoch ms, as of this start. */
    static void toEndDates(JsonArray bills) {
        LocalDate today = LocalDate.now();
        for (JsonElement e : bills) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.has("dueInDays")) {
                bill.addProperty("endDate", String.valueOf(today.plusDays(bill.remove("dueInDays").getAsLong())
                        .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
            }
        }
    }

    /** A copy of the bill with endDays, the days from today to its end date. */
    static JsonObject withEndDays(JsonObject bill) {
        JsonObject copy = bill.deepCopy();
        copy.addProperty("endDays", String.valueOf(endDays(bill)));
        return copy;
    }

    static long endDays(JsonObject bill) {
        LocalDate end = Instant.ofEpochMilli(Long.parseLong(AccountRoutes.str(bill, "endDate")))
                .atZone(ZoneId.systemDefault()).toLocalDate();
        return ChronoUnit.DAYS.between(LocalDate.now(), end);
    }

    private static String day(JsonObject bill, String field) {
        return Instant.ofEpochMilli(Long.parseLong(AccountRoutes.str(bill, field)))
                .atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** Whether a bill passes the mall's filter parameters (absent or "all" ones pass everything). */
    private static boolean matches(Backend b, JsonObject bill, Backend.Req req) {
        JsonObject conditions = b.state.getAsJsonObject("mallConditions");
        // A bank type option by its name (the mall tab) or its id (FindBillActivity); id 0 is all.
        String bankType = AccountRoutes.param(req, "acceptName");
        for (JsonElement e : conditions.getAsJsonArray("bankTypeConditions")) {
            JsonObject option = e.getAsJsonObject();
            if (bankType.equals(AccountRoutes.str(option, "id")) || bankType.equals(AccountRoutes.str(option, "name"))) {
                bankType = option.get("id").getAsInt() == 0 ? "" : AccountRoutes.str(option, "name");
            }
        }
        if (!bankType.isEmpty() && !bankType.equals(AccountRoutes.str(bill, "acceptanceBankType"))) {
            return false;
        }
        if (!inRange(conditions, "billAmountConditions", AccountRoutes.param(req, "billAmountId"),
                bill.get("billAmount").getAsBigDecimal())) {
            return false;
        }
        if (!inRange(conditions, "expireDaysConditions", AccountRoutes.param(req, "expireDaysId"),
                new BigDecimal(endDays(bill)))) {
            return false;
        }
        String flaw = AccountRoutes.param(req, "flaw");
        boolean flawed = "1".equals(AccountRoutes.str(bill, "discrepancy")) || bill.get("repentEndorsement").getAsInt() > 0
                || bill.get("duplicateEndorsement").getAsInt() > 0;
        if ("1".equals(flaw) && flawed || "2".equals(flaw) && !flawed) {
            return false;
        }
        String accepter = AccountRoutes.param(req, "accepter");
        if (!accepter.isEmpty() && !AccountRoutes.str(bill, "accepter").contains(accepter)) {
            return false;
        }
        String rate = AccountRoutes.param(req, "AnnualizedRate");
        if (!rate.isEmpty() && new BigDecimal(AccountRoutes.str(bill, "annualizedRaise")).compareTo(new BigDecimal(rate)) < 0) {
            return false;
        }
        String charge = AccountRoutes.param(req, "charge");
        return charge.isEmpty() || bill.get("outTenPrice").getAsBigDecimal().compareTo(new BigDecimal(charge)) <= 0;
    }

    /** Whether a value lies in the min/max (min inclusive, max exclusive) of the chosen option. */
    private static boolean inRange(JsonObject conditions, String list, String id, BigDecimal value) {
        for (JsonElement e : conditions.getAsJsonArray(list)) {
            JsonObject option = e.getAsJsonObject();
            if (AccountRoutes.str(option, "id").equals(id)) {
                return (!option.has("min") || value.compareTo(option.get("min").getAsBigDecimal()) >= 0)
                        && (!option.has("max") || value.compareTo(option.get("max").getAsBigDecimal()) < 0);
            }
        }
        return true;
    }

    /** Orders the bills by an ordConditions id; 0 (or none) keeps the stored order. */
    private static void sort(List<JsonObject> bills, String ord) {
        final String field;
        final int sign;
        switch (ord) {
            case "1":
                field = "billAmount";
                sign = -1;
                break;
            case "2":
                field = "billAmount";
                sign = 1;
                break;
            case "3":
                field = "endDate";
                sign = 1;
                break;
            case "4":
                field = "annualizedRaise";
                sign = -1;
                break;
            default:
                return;
        }
        Collections.sort(bills, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return sign * x.get(field).getAsBigDecimal().compareTo(y.get(field).getAsBigDecimal());
            }
        });
    }
}
