/*
 * Part of the backend stand-in (see Backend): the user's paper and e-bill assets, financing the
 * paper bills (a request turns the chosen bills into a financing order, checked with the trade
 * password), the financing orders with their circulation and invoices, the supplementary invoice
 * whose tax is paid from the cash balance, the invoice mailing address and e-mail, the bill-wanted
 * requests with the mall's bills that match them, and the platform's receiving account.
 *
 * State (seed/finance.json; per-user keys are keyed by the userId as text):
 * - "financeRates": {bankType: annual rate}: the discount rate of a bill by its acceptor bank type
 *   (1 国股, 2 城商, 3 农商外贸, 4 农合农信, 5 村镇). A bill of amount A due in D days costs
 *   interest A * rate * D / 360; its price is A - interest - adjustment - flaw. "financeInvoiceRate":
 *   the tax rate of the interest invoice; the tax is interest * rate.
 * - "paperBills": {userId: [{cInfoId (unique), orderNo (the purchase it came from), billcode,
 *   billMoney, bankType, endDate, kpDate, flaw, adjustment, billImage (a file path), orderStatus}]}.
 *   orderStatus 0 available, 1 financing, 2 collection, 3 financed (sold to the platform: no longer
 *   among the assets, still shown in its financing order).
 * - "ebills": {userId: [{billCode, acceptanceBankType, billAmount, endDate, status ("available",
 *   "financing", "paying", "picking")}]}; "ebillExpireRanges" [{key, value, min, max} days] and
 *   "ebillStatuses" [{key, value}] are the e-bill filter's choices.
 * - "financeOrders": {userId: [{id (unique), raiseOrderNo, createTime "yyyy-MM-dd HH:mm:ss",
 *   status (1, 2, 5 financing; 7, 10 financed; 3, 6 rejected; 4 cancelled; 8, 9 refund), bankCardId
 *   (the receiving account, one of the user's bank accounts), needInvoiceFlag, invoiceRate, bills
 *   [{billId, billAmount, dayAmount, interest, disscountMoney, invoiceAmount}], paymentMoney,
 *   totalInvoiceAmount, totalMoney, invoice (optional InvoiceInfoBean fields), roams
 *   [{status, comment, commentNext, info, createTimeString "yyyy/MM/dd HH:mm:ss"}] newest first,
 *   fillUp (optional: the supplementary invoice asked for and its tax, until the tax is paid)}]}.
 * - "invoiceAddresses": {userId: {id, receiveName, receivePhone, province, provinceCode, city,
 *   cityCode, detailAddress, emailAddress}}; the invoice title is the company name and the tax
 *   number the licence number (users[]).
 * - "findBillRequests": {userId: [{id (unique), minBillAmount, maxBillAmount (in 10,000 yuan),
 *   bankTypeConditions, billEndConditions, billTypeCondition (codes joined by commas),
 *   requestEndTime (epoch milliseconds as text)}]}. A request matches the mall's bills on offer
 *   (MallRoutes' "bills" on sale and in no flash sale) whose amount, bankType, days to maturity
 *   (1: 1-90, 2: 90-180, 3: 180-270, 4: over 270) and billType it names.
 * - "platformReceiveAccount": {receiveName, receiveAccount, receiveBank, cnps}.
 * - "financeAgentBanks" (not seeded): {userId: bankCardId}: an agent user finances only to this
 *   account.
 * Dates in the seed are relative to the start: dueInDays and issuedDaysAgo become endDate and
 * kpDate, validForDays becomes requestEndTime.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

class FinanceRoutes {
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final List<String> BANK_TYPES = Arrays.asList("1", "2", "3", "4", "5");
    private static final List<String> END_RANGES = Arrays.asList("1", "2", "3", "4");
    private static final List<String> BILL_TYPES = Arrays.asList("1", "2");

    static void register(final Backend b) {
        toDates(b);

        // The paper-bill assets (not yet financed) by amount, bank type, days to maturity and
        // status (codes joined by commas, empty = all), a page at a time, with their count and sum.
        b.route(Backend.CK, "POST", "account/billdetail/condition", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                List<String> amounts = codes(req, "amount");
                List<String> types = codes(req, "bankType");
                List<String> days = codes(req, "startDate");
                List<String> statuses = codes(req, "orderStatus");
                List<JsonObject> found = new ArrayList<>();
                BigDecimal total = BigDecimal.ZERO;
                for (JsonElement e : CashRoutes.list(b, "paperBills", AccountRoutes.str(u, "userId"))) {
                    JsonObject bill = e.getAsJsonObject();
                    BigDecimal money = new BigDecimal(AccountRoutes.str(bill, "billMoney"));
                    String status = AccountRoutes.str(bill, "orderStatus");
                    if ("3".equals(status) || !(statuses.isEmpty() || statuses.contains(status))
                            || !(types.isEmpty() || types.contains(AccountRoutes.str(bill, "bankType")))
                            || !(amounts.isEmpty() || amounts.contains(amountRange(money)))
                            || !(days.isEmpty() || days.contains(endRange(daysLeft(bill))))) {
                        continue;
                    }
                    found.add(bill);
                    total = total.add(money);
                }
                int page = Math.max(1, number(AccountRoutes.param(req, "pageNum"), 1));
                int size = Math.max(1, number(AccountRoutes.param(req, "pageSize"), 5));
                JsonArray infos = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                    infos.add(billInfo(b, found.get(i)));
                }
                JsonObject summary = new JsonObject();
                summary.addProperty("totalCount", String.valueOf(found.size()));
                summary.addProperty("totalAmount", CashRoutes.money(total));
                summary.addProperty("pageTotal", (found.size() + size - 1) / size);
                summary.add("billDetailInfo", infos);
                JsonArray wrapped = new JsonArray();
                wrapped.add(summary);
                JsonObject body = new JsonObject();
                body.add("billDetail", wrapped);
                return Backend.ck(body);
            }
        });

        // One of the user's paper bills, financed ones too.
        b.route(Backend.CK, "GET", "account/billdetail/{userId}/{id}", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject bill = CashRoutes.byField(CashRoutes.list(b, "paperBills", AccountRoutes.str(u, "userId")),
                        "cInfoId", req.get("id"));
                if (bill == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "票据不存在");
                }
                JsonArray one = new JsonArray();
                one.add(billInfo(b, bill));
                JsonObject body = new JsonObject();
                body.add("billDetail", one);
                return Backend.ck(body);
            }
        });

        // The e-bill assets by acceptor bank (names), maturity range and status (keys), a page
        // at a time: count is the page's, totalCount and amount those of every match.
        b.route(Backend.CK, "POST", "account/ebillDetails", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                List<String> banks = codes(req, "bankType");
                List<String> ranges = codes(req, "expireTime");
                List<String> statuses = codes(req, "status");
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : CashRoutes.list(b, "ebills", AccountRoutes.str(u, "userId"))) {
                    JsonObject bill = e.getAsJsonObject();
                    if ((banks.isEmpty() || banks.contains(AccountRoutes.str(bill, "acceptanceBankType")))
                            && (statuses.isEmpty() || statuses.contains(AccountRoutes.str(bill, "status")))
                            && (ranges.isEmpty() || ranges.contains(expireRange(b, daysLeft(bill))))) {
                        found.add(bill);
                    }
                }
                int page = Math.max(1, number(AccountRoutes.param(req, "page"), 1));
                int size = Math.max(1, number(AccountRoutes.param(req, "perPage"), 10));
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                    JsonObject bill = found.get(i);
                    JsonObject row = new JsonObject();
                    row.addProperty("billCode", AccountRoutes.str(bill, "billCode"));
                    row.addProperty("acceptanceBankType", AccountRoutes.str(bill, "acceptanceBankType"));
                    row.addProperty("billAmount", AccountRoutes.str(bill, "billAmount"));
                    row.addProperty("expireCount", daysLeft(bill));
                    row.addProperty("status", AccountRoutes.str(bill, "status"));
                    list.add(row);
                }
                JsonObject data = new JsonObject();
                data.addProperty("amount", CashRoutes.money(ebillTotal(found)));
                data.addProperty("count", list.size());
                data.addProperty("totalCount", found.size());
                data.add("list", list);
                JsonObject body = new JsonObject();
                body.addProperty("code", "0");
                body.add("data", data);
                return Backend.ck(body);
            }
        });

        // The e-bill filter's choices: the acceptor banks of the user's e-bills, the maturity
        // ranges and the statuses.
        b.route(Backend.CK, "GET", "account/searchList", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray banks = new JsonArray();
                List<String> seen = new ArrayList<>();
                for (JsonElement e : CashRoutes.list(b, "ebills", AccountRoutes.str(u, "userId"))) {
                    String name = AccountRoutes.str(e.getAsJsonObject(), "acceptanceBankType");
                    if (!seen.contains(name)) {
                        seen.add(name);
                        JsonObject bank = new JsonObject();
                        bank.addProperty("acceptName", name);
                        banks.add(bank);
                    }
                }
                JsonArray ranges = new JsonArray();
                for (JsonElement e : b.list("ebillExpireRanges")) {
                    JsonObject range = new JsonObject();
                    range.add("key", e.getAsJsonObject().get("key"));
                    range.add("value", e.getAsJsonObject().get("value"));
                    ranges.add(range);
                }
                JsonObject body = new JsonObject();
                body.add("bankTypeList", banks);
                body.add("expireTimeList", ranges);
                body.add("orderStatusList", b.list("ebillStatuses"));
                return Backend.ck(body);
            }
        });

        // The paper bills free to finance, grouped by the purchase they came from, priced.
        b.route(Backend.CK, "GET", "raiseOrder/queryMyBill", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                List<JsonObject> free = new ArrayList<>();
                for (JsonElement e : CashRoutes.list(b, "paperBills", AccountRoutes.str(u, "userId"))) {
                    if ("0".equals(AccountRoutes.str(e.getAsJsonObject(), "orderStatus"))) {
                        free.add(e.getAsJsonObject());
                    }
                }
                if (free.isEmpty()) {
                    return Backend.ckFail("990000", "暂无可融资票据");
                }
                return Backend.ck(financeBean(b, free));
            }
        });

        // The chosen bills as they will be financed; each must be the user's and free.
        b.route(Backend.CK, "GET", "raiseOrder/confirmBill", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                List<JsonObject> bills = freeBills(b, u, AccountRoutes.param(req, "ids"));
                return bills == null ? Backend.ckFail(AccountRoutes.REFUSED, "所选票据不可融资")
                        : Backend.ck(financeBean(b, bills));
            }
        });

        // The accounts a financing can be paid to; an agent user has only the one named for him.
        b.route(Backend.CK, "GET", "bank/banklistInfoByCustomerType", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String userId = AccountRoutes.str(u, "userId");
                String agentBank = AccountRoutes.str(CashRoutes.perUser(b, "financeAgentBanks"), userId);
                JsonArray list = new JsonArray();
                String zxBank = "";
                for (JsonElement e : CashRoutes.banks(b, userId)) {
                    JsonObject bank = e.getAsJsonObject();
                    if ("5".equals(AccountRoutes.str(bank, "bankId")) && zxBank.isEmpty()) {
                        zxBank = AccountRoutes.str(bank, "bankCardId");
                    }
                    if (agentBank.isEmpty() || agentBank.equals(AccountRoutes.str(bank, "bankCardId"))) {
                        list.add(CashRoutes.bankBean(bank));
                    }
                }
                JsonObject body = new JsonObject();
                body.addProperty("ZXBindBankId", zxBank);
                body.addProperty("isZxBank", !zxBank.isEmpty());
                body.addProperty("isAgentUser", !agentBank.isEmpty());
                body.add("bankList", list);
                return Backend.ck(body);
            }
        });

        // A financing request: checks the trade password, the receiving account, the bills and
        // their face total and the invoice wish, then makes the order and marks the bills financing.
        b.route(Backend.CK, "POST", "raiseOrder/confirmFinance/v2", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String userId = AccountRoutes.str(u, "userId");
                if (AccountRoutes.str(u, "payPwdHash").isEmpty()) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "请先设置交易密码");
                }
                if (!AccountRoutes.str(u, "payPwdHash").equalsIgnoreCase(AccountRoutes.param(req, "payPassword"))) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "交易密码错误");
                }
                JsonObject bank = CashRoutes.bank(b, userId, AccountRoutes.param(req, "bankId"));
                String agentBank = AccountRoutes.str(CashRoutes.perUser(b, "financeAgentBanks"), userId);
                if (bank == null || !(agentBank.isEmpty() || agentBank.equals(AccountRoutes.str(bank, "bankCardId")))) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "请选择有效的收款账户");
                }
                List<JsonObject> bills = freeBills(b, u, AccountRoutes.param(req, "ids"));
                if (bills == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "所选票据不可融资");
                }
                BigDecimal face = BigDecimal.ZERO;
                for (JsonObject bill : bills) {
                    face = face.add(new BigDecimal(AccountRoutes.str(bill, "billMoney")));
                }
                BigDecimal sent;
                try {
                    sent = new BigDecimal(AccountRoutes.param(req, "billAmount"));
                } catch (NumberFormatException e) {
                    sent = BigDecimal.ZERO;
                }
                if (sent.compareTo(face) != 0) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "票面金额与所选票据不符");
                }
                boolean invoice = "1".equals(AccountRoutes.param(req, "needInvoiceFlag"));
                JsonObject invoiceInfo = null;
                if (invoice) {
                    invoiceInfo = newInvoice(b, u, AccountRoutes.param(req, "invoiceType"),
                            AccountRoutes.param(req, "invoiceName"), AccountRoutes.param(req, "taxNo"));
                    if (invoiceInfo.has("refused")) {
                        return Backend.ckFail(AccountRoutes.REFUSED, AccountRoutes.str(invoiceInfo, "refused"));
                    }
                }
                JsonObject order = newOrder(b, u, bills, bank, invoice, invoiceInfo);
                JsonObject bean = new JsonObject();
                bean.addProperty("id", AccountRoutes.str(order, "id"));
                bean.addProperty("raiseOrderNo", AccountRoutes.str(order, "raiseOrderNo"));
                return Backend.ck(bean);
            }
        });

        // The financing orders, newest first, a page at a time.
        b.route(Backend.CK, "GET", "raiseOrder/order", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray page = CashRoutes.newestFirst(CashRoutes.list(b, "financeOrders", AccountRoutes.str(u, "userId")),
                        "createTime", Math.max(1, number(AccountRoutes.param(req, "page"), 1)));
                JsonArray list = new JsonArray();
                for (JsonElement e : page) {
                    JsonObject order = e.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"id", "raiseOrderNo", "createTime", "status", "needInvoiceFlag"}) {
                        row.add(field, order.get(field));
                    }
                    row.addProperty("paymentMoney", new BigDecimal(AccountRoutes.str(order, "paymentMoney")));
                    row.addProperty("totalInvoiceAmount", new BigDecimal(AccountRoutes.str(order, "totalInvoiceAmount")));
                    row.addProperty("totalMoney", AccountRoutes.str(order, "totalMoney"));
                    row.addProperty("totalBillCount", order.getAsJsonArray("bills").size());
                    list.add(row);
                }
                JsonObject body = new JsonObject();
                body.add("orderList", list);
                return Backend.ck(body);
            }
        });

        // One financing order, a row per bill; the invoice when there is one, else whether a
        // supplementary one can be asked for (a financed order).
        b.route(Backend.CK, "GET", "raiseOrder/orderDetail", new TokenCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject order = order(b, u, AccountRoutes.param(req, "pid"));
                if (order == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "订单不存在");
                }
                JsonObject bank = CashRoutes.bank(b, AccountRoutes.str(u, "userId"), AccountRoutes.str(order, "bankCardId"));
                JsonArray rows = new JsonArray();
                for (JsonElement e : order.getAsJsonArray("bills")) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.remove("interest");
                    row.addProperty("raiseOrderNo", AccountRoutes.str(order, "raiseOrderNo"));
                    row.addProperty("raiseTime", AccountRoutes.str(order, "createTime"));
                    row.add("status", order.get("status"));
                    row.addProperty("totalBillCount", order.getAsJsonArray("bills").size());
                    row.addProperty("payeeBankName", bank == null ? "" : AccountRoutes.str(bank, "bankSubName")
                            + " 尾号" + last4(AccountRoutes.str(bank, "bankNumber")));
                    for (String field : new String[]{"paymentMoney", "totalInvoiceAmount", "totalMoney", "invoiceRate"}) {
                        row.add(field, order.get(field));
                    }
                    rows.add(row);
                }
                JsonObject body = new JsonObject();
                body.add("orderDetail", rows);
                if (order.has("invoice")) {
                    JsonArray invoices = new JsonArray();
                    invoices.add(order.get("invoice"));
                    body.add("invoiceInfo", invoices);
                }
                body.addProperty("fillUpFlag", !order.has("invoice") && financed(order));
                return Backend.ck(body);
            }
        });

        // The circulation of a financing order, newest first.
        b.route(Backend.CK, "GET", "raiseOrder/getOrderRoams", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject order = CashRoutes.byField(CashRoutes.list(b, "financeOrders", AccountRoutes.str(u, "userId")),
                        "raiseOrderNo", AccountRoutes.param(req, "orderNo"));
                if (order == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "订单不存在");
                }
                JsonObject body = new JsonObject();
                body.add("orderStatusRoams", order.get("roams"));
                return Backend.ck(body);
            }
        });

        // The invoice of a financing order (none: an empty list).
        b.route(Backend.CK, "GET", "raiseOrder/orderInvoiceInfo", new TokenCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject order = order(b, u, AccountRoutes.param(req, "pid"));
                if (order == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "订单不存在");
                }
                JsonArray invoices = new JsonArray();
                if (order.has("invoice")) {
                    invoices.add(order.get("invoice"));
                }
                JsonObject body = new JsonObject();
                body.add("invoiceInfo", invoices);
                return Backend.ck(body);
            }
        });

        // The invoice title and tax number (the certified company's) and the mailing address.
        b.route(Backend.CK, "GET", "account/invoiceInfo", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject body = new JsonObject();
                body.addProperty("invoiceTitle", AccountRoutes.str(u, "companyName"));
                body.addProperty("taxNo", AccountRoutes.str(u, "licenseNo"));
                JsonElement address = CashRoutes.perUser(b, "invoiceAddresses").get(AccountRoutes.str(u, "userId"));
                if (address != null) {
                    body.add("invoiceAddress", address);
                }
                return Backend.ck(body);
            }
        });

        // The invoice mailing address: every field, a mobile number and a city of the
        // province list (by its id, or by name when the screen sends none).
        b.route(Backend.CK, "POST", "account/invoiceAddress", new HeaderCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String[] fields = {"receiveName", "receivePhone", "province", "city", "detailAddress"};
                for (String field : fields) {
                    if (AccountRoutes.param(req, field).isEmpty()) {
                        return Backend.ckFail(AccountRoutes.REFUSED, "请填写完整的邮寄地址");
                    }
                }
                if (!MOBILE.matcher(AccountRoutes.param(req, "receivePhone")).matches()) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "联系电话不正确");
                }
                JsonObject[] place = place(b, AccountRoutes.param(req, "cityCode"), AccountRoutes.param(req, "province"),
                        AccountRoutes.param(req, "city"));
                if (place == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "请选择所在城市");
                }
                JsonObject address = invoiceAddress(b, u);
                for (String field : new String[]{"receiveName", "receivePhone", "detailAddress"}) {
                    address.addProperty(field, AccountRoutes.param(req, field));
                }
                address.addProperty("province", AccountRoutes.str(place[0], "areaName"));
                address.addProperty("provinceCode", place[0].get("id").getAsInt());
                address.addProperty("city", AccountRoutes.str(place[1], "areaName"));
                address.addProperty("cityCode", place[1].get("cityId").getAsInt());
                return Backend.ck(new JsonObject());
            }
        });

        // The e-mail address electronic invoices go to.
        b.route(Backend.CK, "POST", "account/invoiceEmail", new HeaderCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String email = AccountRoutes.param(req, "emailAddress");
                if (email.isEmpty() || email.length() > 50 || !EMAIL.matcher(email).matches()) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "请输入正确的邮箱地址");
                }
                invoiceAddress(b, u).addProperty("emailAddress", email);
                return Backend.ck(new JsonObject());
            }
        });

        // Asks for a supplementary invoice of a financed order without one: keeps the request
        // on the order and answers its tax (the interest times the invoice rate) with the balance.
        b.route(Backend.CK, "POST", "raiseOrder/invoicesDetail", new HeaderCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject order = order(b, u, AccountRoutes.param(req, "raiseId"));
                if (order == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "订单不存在");
                }
                if (order.has("invoice") || !financed(order)) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "该订单不能补开发票");
                }
                JsonObject invoice = newInvoice(b, u, AccountRoutes.param(req, "invoiceType"),
                        AccountRoutes.param(req, "invoiceName"), AccountRoutes.param(req, "taxNo"));
                if (invoice.has("refused")) {
                    return Backend.ckFail(AccountRoutes.REFUSED, AccountRoutes.str(invoice, "refused"));
                }
                JsonObject account = CashRoutes.topUpAccount(b, u);
                if (account == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "请先开通中信账户");
                }
                BigDecimal rate = new BigDecimal(AccountRoutes.str(order, "invoiceRate"));
                BigDecimal tax = BigDecimal.ZERO;
                for (JsonElement e : order.getAsJsonArray("bills")) {
                    tax = tax.add(new BigDecimal(AccountRoutes.str(e.getAsJsonObject(), "interest")).multiply(rate)
                            .setScale(2, RoundingMode.HALF_UP));
                }
                JsonObject fillUp = new JsonObject();
                fillUp.add("invoice", invoice);
                fillUp.addProperty("taxAmt", CashRoutes.money(tax));
                order.add("fillUp", fillUp);
                JsonObject bean = new JsonObject();
                bean.addProperty("accountNo", AccountRoutes.str(account, "accountNo"));
                bean.addProperty("balanceAmt", CashRoutes.money(CashRoutes.balance(u)));
                bean.addProperty("raiseOdreNo", AccountRoutes.str(order, "raiseOrderNo"));
                bean.addProperty("taxAmt", CashRoutes.money(tax));
                bean.addProperty("taxRate", AccountRoutes.str(order, "invoiceRate"));
                bean.addProperty("totalBillAmt", AccountRoutes.str(order, "totalMoney"));
                bean.addProperty("totalFinancialAmt", AccountRoutes.str(order, "paymentMoney"));
                return Backend.ck(bean);
            }
        });

        // The balance the tax is paid from.
        b.route(Backend.CK, "GET", "raiseOrder/queryZXBalance", new HeaderCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject body = new JsonObject();
                body.addProperty("balanceAmt", CashRoutes.money(CashRoutes.balance(u)));
                return Backend.ck(body);
            }
        });

        // Pays the tax of the supplementary invoice asked for: checks the trade password and
        // takes the tax off the balance (logged in the capital flow); the order then has its
        // invoice, applied for.
        b.route(Backend.CK, "POST", "raiseOrder/fillUpCiticPay/v2", new HeaderCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject order = order(b, u, AccountRoutes.param(req, "raiseId"));
                if (order == null || !order.has("fillUp")) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "请先申请补开发票");
                }
                if (!AccountRoutes.str(u, "payPwdHash").equalsIgnoreCase(AccountRoutes.param(req, "payPwd"))
                        || AccountRoutes.str(u, "payPwdHash").isEmpty()) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "交易密码错误");
                }
                JsonObject fillUp = order.getAsJsonObject("fillUp");
                JsonObject platform = b.state.getAsJsonObject("platformReceiveAccount");
                if (!CashRoutes.debit(b, u, new BigDecimal(AccountRoutes.str(fillUp, "taxAmt")), "ZXQZZZ",
                        AccountRoutes.str(platform, "receiveAccount"), AccountRoutes.str(platform, "receiveName"))) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "账户余额不足");
                }
                order.add("invoice", fillUp.get("invoice"));
                order.remove("fillUp");
                return Backend.ck(new JsonObject());
            }
        });

        // The user's bill-wanted requests, newest first, with how many of the mall's bills match.
        b.route(Backend.MICRO, "GET", "export/userFindBill/list", new WealthRoutes.LcCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray all = CashRoutes.list(b, "findBillRequests", AccountRoutes.str(u, "userId"));
                int size = Math.max(1, number(AccountRoutes.param(req, "perPage"), 10));
                int page = Math.max(1, number(AccountRoutes.param(req, "page"), 1));
                JsonArray content = new JsonArray();
                for (int i = all.size() - 1 - (page - 1) * size; i >= Math.max(0, all.size() - page * size); i--) {
                    JsonObject request = all.get(i).getAsJsonObject().deepCopy();
                    request.addProperty("count", matches(b, request).size());
                    content.add(request);
                }
                JsonObject body = new JsonObject();
                body.add("content", content);
                body.addProperty("totalPage", (all.size() + size - 1) / size);
                return Backend.ok(body);
            }
        });

        // Posts a request, or changes one of the user's (id sent); its conditions must be
        // valid codes and its end time in the future.
        b.route(Backend.MICRO, "POST", "export/userFindBill/save", new WealthRoutes.LcCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray all = CashRoutes.list(b, "findBillRequests", AccountRoutes.str(u, "userId"));
                JsonObject request = null;
                if (!AccountRoutes.param(req, "id").isEmpty()) {
                    request = CashRoutes.byField(all, "id", AccountRoutes.param(req, "id"));
                    if (request == null) {
                        return Backend.error(404, 404, "需求不存在");
                    }
                }
                BigDecimal min, max;
                long end;
                try {
                    min = new BigDecimal(AccountRoutes.param(req, "minBillAmount"));
                    max = new BigDecimal(AccountRoutes.param(req, "maxBillAmount"));
                    end = Long.parseLong(AccountRoutes.param(req, "requestEndTime"));
                } catch (NumberFormatException e) {
                    return Backend.error(400, 400, "请填写完整的需求");
                }
                if (min.signum() < 0 || min.compareTo(max) >= 0) {
                    return Backend.error(400, 400, "票据金额最小值应小于最大值");
                }
                if (!valid(AccountRoutes.param(req, "bankTypeConditions"), BANK_TYPES)
                        || !valid(AccountRoutes.param(req, "billEndConditions"), END_RANGES)
                        || !valid(AccountRoutes.param(req, "billTypeCondition"), BILL_TYPES)) {
                    return Backend.error(400, 400, "请选择承兑行类型、到期天数和票据类型");
                }
                if (end <= System.currentTimeMillis()) {
                    return Backend.error(400, 400, "需求有效期须晚于今天");
                }
                if (request == null) {
                    request = new JsonObject();
                    request.addProperty("id", CashRoutes.nextId(b, "findBillRequests", "id", 5000));
                    all.add(request);
                }
                request.addProperty("minBillAmount", min);
                request.addProperty("maxBillAmount", max);
                for (String field : new String[]{"bankTypeConditions", "billEndConditions", "billTypeCondition"}) {
                    request.addProperty(field, AccountRoutes.param(req, field));
                }
                request.addProperty("requestEndTime", String.valueOf(end));
                JsonObject bean = request.deepCopy();
                bean.addProperty("count", matches(b, request).size());
                return Backend.ok(bean);
            }
        });

        // Deletes a request (found by its id alone: the app sends no user).
        b.route(Backend.MICRO, "GET", "export/userFindBill/delete/{id}", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                for (Map.Entry<String, JsonElement> e : CashRoutes.perUser(b, "findBillRequests").entrySet()) {
                    JsonObject request = CashRoutes.byField(e.getValue().getAsJsonArray(), "id", req.get("id"));
                    if (request != null) {
                        e.getValue().getAsJsonArray().remove(request);
                        JsonObject body = new JsonObject();
                        body.addProperty("result", true);
                        return Backend.ok(body);
                    }
                }
                return Backend.error(404, 404, "需求不存在");
            }
        });

        // The mall's bills that match a request, as the mall lists them, a page at a time.
        b.route(Backend.MICRO, "GET", "export/userFindBillResult/list", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject request = null;
                for (Map.Entry<String, JsonElement> e : CashRoutes.perUser(b, "findBillRequests").entrySet()) {
                    JsonObject found = CashRoutes.byField(e.getValue().getAsJsonArray(), "id", req.get("requestId"));
                    request = found == null ? request : found;
                }
                if (request == null) {
                    return Backend.error(404, 404, "需求不存在");
                }
                List<JsonObject> bills = matches(b, request);
                int size = Math.max(1, number(AccountRoutes.param(req, "perPage"), 10));
                int page = Math.max(1, number(AccountRoutes.param(req, "page"), 1));
                JsonArray content = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(bills.size(), page * size); i++) {
                    content.add(MallRoutes.withEndDays(bills.get(i)));
                }
                JsonObject body = new JsonObject();
                body.add("content", content);
                body.addProperty("totalPage", (bills.size() + size - 1) / size);
                return Backend.ok(body);
            }
        });

        // The platform's receiving account.
        b.route(Backend.MICRO, "GET", "export/yckExportAccount/getYckAccount", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject body = new JsonObject();
                body.add("fpSystemEntity", b.state.getAsJsonObject("platformReceiveAccount"));
                return Backend.ok(body);
            }
        });
    }

    /** A CK call that names its user by a token parameter alone. */
    abstract static class TokenCall implements Backend.Handler {
        private final Backend b;

        TokenCall(Backend b) {
            this.b = b;
        }

        @Override
        public Backend.Reply handle(Backend.Req req) throws Exception {
            JsonObject u = AccountRoutes.userByToken(b, req.get("token"));
            return u == null ? AccountRoutes.expired() : handle(req, u);
        }

        abstract Backend.Reply handle(Backend.Req req, JsonObject u) throws Exception;
    }

    /** A CK call with the user_token header; a userId sent along must be that user's. */
    abstract static class HeaderCall implements Backend.Handler {
        private final Backend b;

        HeaderCall(Backend b) {
            this.b = b;
        }

        @Override
        public Backend.Reply handle(Backend.Req req) throws Exception {
            JsonObject u = AccountRoutes.userByToken(b, req.header("user_token"));
            String userId = AccountRoutes.param(req, "userId");
            return u == null || !(userId.isEmpty() || userId.equals(AccountRoutes.str(u, "userId")))
                    ? AccountRoutes.expired() : handle(req, u);
        }

        abstract Backend.Reply handle(Backend.Req req, JsonObject u) throws Exception;
    }

    /** Turns the seed's relative days into dates, as of this start. */
    private static void toDates(Backend b) {
        LocalDate today = LocalDate.now();
        List<JsonElement> bills = new ArrayList<>();
        for (String key : new String[]{"paperBills", "ebills"}) {
            for (Map.Entry<String, JsonElement> e : CashRoutes.perUser(b, key).entrySet()) {
                for (JsonElement bill : e.getValue().getAsJsonArray()) {
                    bills.add(bill);
                }
            }
        }
        for (JsonElement e : bills) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.has("dueInDays")) {
                bill.addProperty("endDate", today.plusDays(bill.remove("dueInDays").getAsLong()).toString());
            }
            if (bill.has("issuedDaysAgo")) {
                bill.addProperty("kpDate", today.minusDays(bill.remove("issuedDaysAgo").getAsLong()).toString());
            }
        }
        for (Map.Entry<String, JsonElement> e : CashRoutes.perUser(b, "findBillRequests").entrySet()) {
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                JsonObject request = r.getAsJsonObject();
                if (request.has("validForDays")) {
                    LocalDateTime end = LocalDateTime.now().plusDays(request.remove("validForDays").getAsLong());
                    request.addProperty("requestEndTime", String.valueOf(CashRoutes.millis(end)));
                }
            }
        }
    }

    /** The codes of a filter parameter joined by commas; none = no filter. */
    private static List<String> codes(Backend.Req req, String name) {
        List<String> out = new ArrayList<>();
        for (String code : AccountRoutes.param(req, name).split(",")) {
            if (!code.trim().isEmpty()) {
                out.add(code.trim());
            }
        }
        return out;
    }

    /** Whether a list of codes joined by commas is non-empty and holds only known codes. */
    private static boolean valid(String joined, List<String> known) {
        if (joined.isEmpty()) {
            return false;
        }
        for (String code : joined.split(",")) {
            if (!known.contains(code)) {
                return false;
            }
        }
        return true;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The total amount of e-bills: the e-bill assets' amount, and the account tab's 电子票据. */
    static BigDecimal ebillTotal(Iterable<? extends JsonElement> ebills) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : ebills) {
            total = total.add(new BigDecimal(AccountRoutes.str(e.getAsJsonObject(), "billAmount")));
        }
        return total;
    }

    static long daysLeft(JsonObject bill) {
        return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(AccountRoutes.str(bill, "endDate")));
    }

    /** The paper-bill filter's amount code: under 10, 10-50, 50-100, 100-500, over 500 (10,000 yuan). */
    private static String amountRange(BigDecimal money) {
        BigDecimal wan = money.divide(new BigDecimal(10000));
        int[] bounds = {10, 50, 100, 500};
        for (int i = 0; i < bounds.length; i++) {
            if (wan.compareTo(new BigDecimal(bounds[i])) < 0) {
                return String.valueOf(i + 1);
            }
        }
        return "5";
    }

    /** The days-to-maturity code: 1-90, 90-180, 180-270, over 270. */
    private static String endRange(long days) {
        return days <= 90 ? "1" : days <= 180 ? "2" : days <= 270 ? "3" : "4";
    }

    private static String expireRange(Backend b, long days) {
        for (JsonElement e : b.list("ebillExpireRanges")) {
            JsonObject range = e.getAsJsonObject();
            if (days >= range.get("min").getAsLong() && days <= range.get("max").getAsLong()) {
                return AccountRoutes.str(range, "key");
            }
        }
        return "";
    }

    /** A bill's discount interest if financed today. */
    private static BigDecimal interest(Backend b, JsonObject bill) {
        BigDecimal rate = new BigDecimal(AccountRoutes.str(b.state.getAsJsonObject("financeRates"),
                AccountRoutes.str(bill, "bankType")));
        return new BigDecimal(AccountRoutes.str(bill, "billMoney")).multiply(rate)
                .multiply(new BigDecimal(Math.max(0, daysLeft(bill)))).divide(new BigDecimal(360), 2, RoundingMode.HALF_UP);
    }

    private static BigDecimal invoiceRate(Backend b) {
        return new BigDecimal(b.state.get("financeInvoiceRate").getAsString());
    }

    /** A paper bill as BillFinancialBean.BillDetailInfo, priced as if financed today. */
    private static JsonObject billInfo(Backend b, JsonObject bill) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"cInfoId", "billcode", "billMoney", "bankType", "endDate", "kpDate", "flaw",
                "adjustment", "billImage", "orderStatus"}) {
            info.add(field, bill.get(field));
        }
        BigDecimal interest = interest(b, bill);
        info.addProperty("dayAmount", Math.max(0, daysLeft(bill)));
        info.addProperty("disscountMoney", CashRoutes.money(price(bill, interest)));
        info.addProperty("invoiceAmount", CashRoutes.money(interest.multiply(invoiceRate(b))));
        return info;
    }

    /** The price of a bill: its amount less interest, adjustment and flaw. */
    private static BigDecimal price(JsonObject bill, BigDecimal interest) {
        return new BigDecimal(AccountRoutes.str(bill, "billMoney")).subtract(interest)
                .subtract(new BigDecimal(AccountRoutes.str(bill, "adjustment")))
                .subtract(new BigDecimal(AccountRoutes.str(bill, "flaw")));
    }

    /** FinanceBean: the bills grouped by the purchase order they came from, with their MD prices. */
    private static JsonObject financeBean(Backend b, List<JsonObject> bills) {
        JsonArray groups = new JsonArray();
        for (JsonObject bill : bills) {
            JsonObject group = CashRoutes.byField(groups, "orderNo", AccountRoutes.str(bill, "orderNo"));
            if (group == null) {
                group = new JsonObject();
                group.addProperty("orderNo", AccountRoutes.str(bill, "orderNo"));
                group.add("billDetail", new JsonArray());
                groups.add(group);
            }
            BigDecimal interest = interest(b, bill);
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"cInfoId", "billcode", "billMoney", "bankType", "endDate", "flaw",
                    "adjustment", "billImage"}) {
                detail.add(field, bill.get(field));
            }
            detail.addProperty("bankTypeName", bankTypeName(AccountRoutes.str(bill, "bankType")));
            detail.addProperty("mdDayCount", String.valueOf(Math.max(0, daysLeft(bill))));
            detail.addProperty("mdPrice", CashRoutes.money(new BigDecimal(AccountRoutes.str(bill, "billMoney")).subtract(interest)));
            detail.addProperty("mdInvoiceAmount", CashRoutes.money(interest.multiply(invoiceRate(b))));
            detail.addProperty("invoiceRate", invoiceRate(b));
            group.getAsJsonArray("billDetail").add(detail);
        }
        JsonObject bean = new JsonObject();
        bean.add("billList", groups);
        return bean;
    }

    private static String bankTypeName(String code) {
        String[] names = {"国股银行", "城商银行", "农商外贸", "农合农信", "村镇银行"};
        int i = BANK_TYPES.indexOf(code);
        return i < 0 ? "" : names[i];
    }

    /** The user's free paper bills of these ids (joined by commas), or null when one is not. */
    private static List<JsonObject> freeBills(Backend b, JsonObject u, String ids) {
        List<JsonObject> bills = new ArrayList<>();
        JsonArray all = CashRoutes.list(b, "paperBills", AccountRoutes.str(u, "userId"));
        for (String id : codes(ids)) {
            JsonObject bill = CashRoutes.byField(all, "cInfoId", id);
            if (bill == null || !"0".equals(AccountRoutes.str(bill, "orderStatus")) || bills.contains(bill)) {
                return null;
            }
            bills.add(bill);
        }
        return bills.isEmpty() ? null : bills;
    }

    private static List<String> codes(String joined) {
        List<String> out = new ArrayList<>();
        for (String code : joined.split(",")) {
            if (!code.trim().isEmpty()) {
                out.add(code.trim());
            }
        }
        return out;
    }

    /**
     * An invoice of a type ("1" paper, "2" e-invoice) as InvoiceInfoBean, sent to the user's
     * mailing address or e-mail; {"refused": message} when a field or the address is missing.
     */
    private static JsonObject newInvoice(Backend b, JsonObject u, String type, String name, String taxNo) {
        JsonObject invoice = new JsonObject();
        JsonObject address = invoiceAddress(b, u);
        int length = taxNo.length();
        if (!BILL_TYPES.contains(type)) {
            invoice.addProperty("refused", "请选择发票类型");
        } else if (name.isEmpty() || (length != 15 && length != 18 && length != 20)) {
            invoice.addProperty("refused", "发票抬头或纳税人识别号不正确");
        } else if ("1".equals(type) ? AccountRoutes.str(address, "detailAddress").isEmpty()
                : AccountRoutes.str(address, "emailAddress").isEmpty()) {
            invoice.addProperty("refused", "请先添加发票地址");
        }
        if (invoice.has("refused")) {
            return invoice;
        }
        invoice.addProperty("invoiceType", type);
        invoice.addProperty("invoiceContent", "利息");
        invoice.addProperty("invoiceName", name);
        invoice.addProperty("taxNo", taxNo);
        boolean paper = "1".equals(type);
        invoice.addProperty("invoiceEmail", paper ? "" : AccountRoutes.str(address, "emailAddress"));
        invoice.addProperty("invoiceImage", "");
        invoice.addProperty("expressType", "");
        invoice.addProperty("expressNo", "");
        invoice.addProperty("expressStatus", "APPLY");
        for (String field : new String[]{"receiveName", "receivePhone", "province", "city", "detailAddress"}) {
            invoice.addProperty(field, paper ? AccountRoutes.str(address, field) : "");
        }
        return invoice;
    }

    /** The user's invoice address, made (with a new id) when missing. */
    private static JsonObject invoiceAddress(Backend b, JsonObject u) {
        JsonObject all = CashRoutes.perUser(b, "invoiceAddresses");
        String userId = AccountRoutes.str(u, "userId");
        if (!all.has(userId)) {
            int id = 800;
            for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                id = Math.max(id, e.getValue().getAsJsonObject().get("id").getAsInt());
            }
            JsonObject address = new JsonObject();
            address.addProperty("id", id + 1);
            all.add(userId, address);
        }
        return all.getAsJsonObject(userId);
    }

    /** {province, city} of the province list: the city of this id, or else of these names. */
    private static JsonObject[] place(Backend b, String cityCode, String province, String city) {
        for (JsonElement p : b.list("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("provinces")) {
                JsonObject area = c.getAsJsonObject();
                boolean byId = !cityCode.isEmpty() && !"0".equals(cityCode);
                if (byId ? AccountRoutes.str(area, "cityId").equals(cityCode)
                        : AccountRoutes.str(p.getAsJsonObject(), "areaName").equals(province)
                        && AccountRoutes.str(area, "areaName").equals(city)) {
                    return new JsonObject[]{p.getAsJsonObject(), area};
                }
            }
        }
        return null;
    }

    /** Makes the financing order of these bills and marks them financing. */
    private static JsonObject newOrder(Backend b, JsonObject u, List<JsonObject> bills, JsonObject bank, boolean invoice,
                                       JsonObject invoiceInfo) {
        String userId = AccountRoutes.str(u, "userId");
        JsonArray orders = CashRoutes.list(b, "financeOrders", userId);
        LocalDateTime now = LocalDateTime.now();
        JsonArray rows = new JsonArray();
        BigDecimal payment = BigDecimal.ZERO, tax = BigDecimal.ZERO, face = BigDecimal.ZERO;
        for (JsonObject bill : bills) {
            BigDecimal interest = interest(b, bill);
            BigDecimal price = price(bill, interest);
            BigDecimal billTax = invoice ? interest.multiply(invoiceRate(b)).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
            JsonObject row = new JsonObject();
            row.add("billId", bill.get("cInfoId"));
            row.add("billAmount", bill.get("billMoney"));
            row.addProperty("dayAmount", Math.max(0, daysLeft(bill)));
            row.addProperty("interest", CashRoutes.money(interest));
            row.addProperty("disscountMoney", CashRoutes.money(price));
            row.addProperty("invoiceAmount", CashRoutes.money(billTax));
            rows.add(row);
            payment = payment.add(price);
            tax = tax.add(billTax);
            face = face.add(new BigDecimal(AccountRoutes.str(bill, "billMoney")));
            bill.addProperty("orderStatus", 1);
        }
        int seq = 1;
        String prefix = "RZ" + now.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        while (CashRoutes.byField(orders, "raiseOrderNo", prefix + String.format("%03d", seq)) != null) {
            seq++;
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(CashRoutes.nextId(b, "financeOrders", "id", 9000)));
        order.addProperty("raiseOrderNo", prefix + String.format("%03d", seq));
        order.addProperty("createTime", now.format(CashRoutes.TIME));
        order.addProperty("status", 1);
        order.addProperty("bankCardId", AccountRoutes.str(bank, "bankCardId"));
        order.addProperty("needInvoiceFlag", invoice);
        order.addProperty("invoiceRate", invoiceRate(b).toPlainString());
        order.add("bills", rows);
        order.addProperty("paymentMoney", CashRoutes.money(payment));
        order.addProperty("totalInvoiceAmount", CashRoutes.money(tax));
        order.addProperty("totalMoney", CashRoutes.money(face));
        if (invoiceInfo != null) {
            order.add("invoice", invoiceInfo);
        }
        JsonObject roam = new JsonObject();
        roam.addProperty("status", 1);
        roam.addProperty("comment", "融资申请已提交");
        roam.addProperty("commentNext", "等待平台审核。预计1个工作日内完成审核");
        roam.addProperty("info", "");
        roam.addProperty("createTimeString", now.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")));
        JsonArray roams = new JsonArray();
        roams.add(roam);
        order.add("roams", roams);
        orders.add(order);
        return order;
    }

    private static JsonObject order(Backend b, JsonObject u, String id) {
        return CashRoutes.byField(CashRoutes.list(b, "financeOrders", AccountRoutes.str(u, "userId")), "id", id);
    }

    /** Whether the platform has paid the order (financed, or collected at maturity). */
    private static boolean financed(JsonObject order) {
        int status = order.get("status").getAsInt();
        return status == 7 || status == 10;
    }

    private static String last4(String number) {
        return number.length() <= 4 ? number : number.substring(number.length() - 4);
    }

    /** The mall's bills on offer (on sale, in no flash sale) that a request's conditions match. */
    private static List<JsonObject> matches(Backend b, JsonObject request) {
        BigDecimal min = request.get("minBillAmount").getAsBigDecimal().multiply(new BigDecimal(10000));
        BigDecimal max = request.get("maxBillAmount").getAsBigDecimal().multiply(new BigDecimal(10000));
        List<String> types = codes(AccountRoutes.str(request, "bankTypeConditions"));
        List<String> ranges = codes(AccountRoutes.str(request, "billEndConditions"));
        List<String> kinds = codes(AccountRoutes.str(request, "billTypeCondition"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.list("bills")) {
            JsonObject bill = e.getAsJsonObject();
            BigDecimal amount = new BigDecimal(AccountRoutes.str(bill, "billAmount"));
            if (!bill.has("limitId") && bill.get("commoditySellStatus").getAsBoolean()
                    && amount.compareTo(min) >= 0 && amount.compareTo(max) <= 0
                    && types.contains(AccountRoutes.str(bill, "bankType"))
                    && ranges.contains(endRange(MallRoutes.endDays(bill)))
                    && kinds.contains(AccountRoutes.str(bill, "billType"))) {
                found.add(bill);
            }
        }
        return found;
    }
}
