/*
 * Part of the backend stand-in (see Backend): paying the e-bill orders the checkout makes
 * (OrderRoutes' "orders") from the cash balance with the trade password or offline with transfer
 * vouchers, what the payment screens read (the balance, the top-up and payee accounts, the server
 * time), the bargain cash-back of an order paid from the balance, and the purchase orders: the
 * list by status and the order badges, a paper and an e-bill order's details with their vouchers,
 * confirming, cancelling, removing a bill and the order's circulation.
 *
 * State (seed/pay.json):
 * - "soldBills": the bills of the seeded orders, in MallRoutes' bill fields (chequeStatus: WAITING
 *   endorsed to the buyer, RECEIVED signed; dueInDays made endDate at start, as in the mall);
 *   MallRoutes.bill finds them too. A bill that goes
 *   back on sale moves to the mall's "bills".
 * - "orders": seeded orders of user 10002; createdMinutesAgo, paidMinutesAgo and the roams'
 *   minutesAgo are made absolute at start (created/createTime, submitted and payDeadline, paid,
 *   createTime). Fields this file adds to OrderRoutes' order: payAction ("balance", "offline"),
 *   paid (epoch ms), vouchers (file paths, served under upload/ on CK and PAY), closeReason,
 *   timedOut (closed because its time to pay ran out), roams: the order's circulation, newest
 *   first, [{status (0 submitted, 1 paper vouchers confirmed, 5 paid, 7 endorsed, 8 done, 10
 *   cancelled), comment, commentNext, info, createTime "yyyy-MM-dd HH:mm:ss"}].
 * - "offlinePayees": {sourceGateway: {accountName, accountNo, bankName, cnaps}}: where an offline
 *   payment is transferred to.
 * - "bargainRule": {minPayAmount, cashBackRate, maxCashBack}: an order of at least minPayAmount
 *   paid from the balance gets a bargain cash-back of up to payAmount * cashBackRate (at most
 *   maxCashBack), claimed by sharing.
 * - "bargains": [{bargainingCode, orderId, userId, totalBargainAmount, bargainingStatus (INIT,
 *   BARGAINING, BARGAINED: the account may be edited; WAITING, FINISH, CANCELED: no longer),
 *   account {accountName, accountNo, openBank, cnaps, phone} once saved}].
 *
 * Moves: an e-bill order INIT -> PENDING when paid (balance: the amount leaves the available
 * balance for the frozen one, capital flow ZXQZZFDJ; offline: with its vouchers), INIT -> CLOSED
 * when cancelled or when its time to pay is up (swept at each call of this file and at the
 * badges); a paper order "0" -> "1" when its vouchers are confirmed, "0".."6" -> "10" when
 * cancelled. A closed order's bills go back on sale. Refusal codes the pay screens read: 0 (a
 * message: wrong trade password, short balance), 1002 time up, 1003 already paid, 1004 changed
 * (cancelled), 1005 an offline payment in review, 1007 the receiving account's name is not the
 * certified company's; the bargain's 1007 cancelled, 1008 submitted, 1009 finished.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.regex.Pattern;

class PayRoutes {
    private static final Pattern ACCOUNT_NO = Pattern.compile("\\d{8,30}");
    private static final Pattern CNAPS = Pattern.compile("\\d{12}");
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final String[] FILTERS = {"INIT", "PENDING", "WAITREC"};

    static void register(final Backend b) {
        MallRoutes.toEndDates(b.list("soldBills"));
        long start = System.currentTimeMillis();
        for (JsonElement e : b.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.has("createdMinutesAgo")) {
                long created = start - order.remove("createdMinutesAgo").getAsLong() * 60000;
                order.addProperty("created", created);
                order.addProperty("createTime", time(created));
                if ("2".equals(AccountRoutes.str(order, "orderType"))) {
                    order.addProperty("submitted", created);
                    order.addProperty("payDeadline", created + b.state.get("mallPayMinutes").getAsLong() * 60000);
                }
                if (order.has("paidMinutesAgo")) {
                    order.addProperty("paid", start - order.remove("paidMinutesAgo").getAsLong() * 60000);
                }
                for (JsonElement r : order.getAsJsonArray("roams")) {
                    r.getAsJsonObject().addProperty("createTime",
                            time(start - r.getAsJsonObject().remove("minutesAgo").getAsLong() * 60000));
                }
                OrderRoutes.totals(b, order);
            }
        }

        // The user's orders by status, newest first, ten a page.
        b.route(Backend.CK, "GET", "woOrder/list", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                sweep(b);
                JsonArray mine = new JsonArray();
                for (JsonElement e : b.list("orders")) {
                    JsonObject order = e.getAsJsonObject();
                    if (AccountRoutes.str(u, "userId").equals(AccountRoutes.str(order, "userId"))
                            && shownUnder(order, AccountRoutes.param(req, "status"))) {
                        mine.add(order);
                    }
                }
                JsonArray page = new JsonArray();
                for (JsonElement e : CashRoutes.newestFirst(mine, "createTime", CashRoutes.page(req))) {
                    JsonObject order = e.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("id", AccountRoutes.str(order, "id"));
                    row.addProperty("orderNo", AccountRoutes.str(order, "orderNo"));
                    row.addProperty("orderType", AccountRoutes.str(order, "orderType"));
                    row.addProperty("orderKind", "NORMAL");
                    row.addProperty("payAmount", AccountRoutes.str(order, "payAmount"));
                    row.addProperty("payStatus", AccountRoutes.str(order, "status"));
                    row.addProperty("status", AccountRoutes.str(order, "status"));
                    row.addProperty("sumBillCount", String.valueOf(order.getAsJsonArray("billIds").size()));
                    page.add(row);
                }
                JsonObject body = new JsonObject();
                body.add("pagination", page);
                return Backend.ck(body);
            }
        });

        // An order's circulation, with the user's account manager.
        b.route(Backend.CK, "GET", "woOrder/status", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                sweep(b);
                JsonObject order = mine(b, u, b.find("orders", "orderNo", AccountRoutes.param(req, "orderNo")));
                if (order == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "订单不存在");
                }
                JsonArray managers = new JsonArray();
                JsonObject manager = b.find("accountManagers", "employeeName", AccountRoutes.str(u, "manager"));
                if (manager != null) {
                    JsonObject user = new JsonObject();
                    user.addProperty("employeeName", AccountRoutes.str(manager, "employeeName"));
                    user.addProperty("mobileOne", AccountRoutes.str(manager, "cellPhone"));
                    managers.add(user);
                }
                JsonObject body = new JsonObject();
                body.add("user", managers);
                body.add("list", roams(order));
                return Backend.ck(body);
            }
        });

        // Cancelling from the order list (the app sends only the order's id).
        b.route(Backend.CK, "GET", "woOrder/cancel", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                sweep(b);
                JsonObject order = OrderRoutes.order(b, AccountRoutes.param(req, "id"));
                if (order == null || !cancellable(order)) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "订单状态已改变，无法取消");
                }
                close(b, order, "用户取消订单", false);
                return Backend.ck(new JsonObject());
            }
        });

        // Cancelling from an e-bill order's detail.
        b.route(Backend.PAY, "GET", "woOrder/cancel/{orderId}", new OrderRoutes.PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                sweep(b);
                JsonObject order = mine(b, u, OrderRoutes.order(b, AccountRoutes.param(req, "orderId")));
                if (order == null || !cancellable(order)) {
                    return Backend.error(400, 400, "订单状态已改变，无法取消");
                }
                close(b, order, "用户取消订单", false);
                return CashRoutes.result(true, "订单已取消");
            }
        });

        // A paper order's detail (OrderBean).
        b.route(Backend.CK, "GET", "woOrder/detail", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject order = mine(b, u, OrderRoutes.order(b, AccountRoutes.param(req, "id")));
                if (order == null || !"1".equals(AccountRoutes.str(order, "orderType"))) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "订单不存在");
                }
                JsonObject bean = new JsonObject();
                for (String field : new String[]{"orderNo", "createTime", "status", "billAmount", "payAmount", "addressId"}) {
                    bean.addProperty(field, AccountRoutes.str(order, field));
                }
                bean.addProperty("sumBillCount", String.valueOf(order.getAsJsonArray("billIds").size()));
                bean.add("imgPaths", vouchers(order));
                return Backend.ck(bean);
            }
        });

        // A voucher photo of a paper order still open (part "upfile"; only the order's id is sent).
        b.route(Backend.CK, "POST", "woOrder/upload", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject order = OrderRoutes.order(b, AccountRoutes.param(req, "orderId"));
                if (order == null || !paperOpen(order)) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "订单状态已改变，无法上传凭证");
                }
                String path = store(b, req, "upfile");
                if (path == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "上传失败");
                }
                vouchers(order).add(path);
                return Backend.ck(new JsonObject());
            }
        });

        // Removes a voucher of a paper order still open.
        b.route(Backend.CK, "GET", "woOrder/delete", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject order = OrderRoutes.order(b, AccountRoutes.param(req, "orderId"));
                if (order == null || !paperOpen(order)) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "订单状态已改变，无法删除凭证");
                }
                if (!vouchers(order).remove(new JsonPrimitive(AccountRoutes.param(req, "path")))) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "凭证不存在");
                }
                return Backend.ck(new JsonObject());
            }
        });

        // Confirms a paper order's payment with the vouchers uploaded: it goes to "1".
        b.route(Backend.CK, "GET", "woOrder/btn", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject order = OrderRoutes.order(b, AccountRoutes.param(req, "id"));
                if (order == null || !AccountRoutes.param(req, "userId").equals(AccountRoutes.str(order, "userId"))
                        || !paperOpen(order)) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "订单状态已改变");
                }
                if (vouchers(order).size() == 0) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "请先上传付款凭证");
                }
                order.addProperty("status", "1");
                roam(order, 1, "付款凭证已提交", "等待平台确认收款", vouchers(order).size() + "张付款凭证");
                return Backend.ck(new JsonObject());
            }
        });

        // The bills of an order (ParticularsBean; only the order's id is sent).
        b.route(Backend.CK, "GET", "woOrder/particulars", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject order = OrderRoutes.order(b, AccountRoutes.param(req, "id"));
                if (order == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "订单不存在");
                }
                JsonArray bills = new JsonArray();
                for (JsonElement id : order.getAsJsonArray("billIds")) {
                    JsonObject bill = MallRoutes.withEndDays(MallRoutes.bill(b, id.getAsString()));
                    bill.add("orderDetailId", bill.get("billId"));
                    // This server dates a bill's end by its day.
                    bill.addProperty("endDate", Instant.ofEpochMilli(bill.get("endDate").getAsLong())
                            .atZone(ZoneId.systemDefault()).toLocalDate().toString());
                    bills.add(bill);
                }
                JsonObject body = new JsonObject();
                body.add("pagination", bills);
                return Backend.ck(body);
            }
        });

        // Takes a bill out of an order that holds more than one, while it is not paid
        // (e-bill INIT, paper up to "5"); the bill goes back on sale.
        b.route(Backend.CK, "POST", "woOrder/deleteBill", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                sweep(b);
                JsonObject order = mine(b, u, OrderRoutes.order(b, AccountRoutes.param(req, "orderId")));
                JsonPrimitive billId = new JsonPrimitive(AccountRoutes.param(req, "billId"));
                if (order == null || !order.getAsJsonArray("billIds").contains(billId)) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "订单中没有这张票据");
                }
                boolean paper = "1".equals(AccountRoutes.str(order, "orderType"));
                if (paper ? Integer.parseInt(AccountRoutes.str(order, "status")) > 5 : !"INIT".equals(AccountRoutes.str(order, "status"))) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "订单状态已改变，无法退票");
                }
                if (order.getAsJsonArray("billIds").size() < 2) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "订单至少保留一张票据");
                }
                order.getAsJsonArray("billIds").remove(billId);
                JsonObject bill = MallRoutes.bill(b, billId.getAsString());
                release(b, bill);
                OrderRoutes.totals(b, order);
                roam(order, code(order), "票据已退出订单", "", "退出票据 " + AccountRoutes.str(bill, "billCode"));
                return Backend.ck(new JsonObject());
            }
        });

        // An e-bill order's detail (ElecOrderInfoBean).
        b.route(Backend.PAY, "GET", "woOrder/orderDetail/{orderId}", new OrderRoutes.PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                sweep(b);
                JsonObject order = mine(b, u, OrderRoutes.order(b, AccountRoutes.param(req, "orderId")));
                if (order == null || !"2".equals(AccountRoutes.str(order, "orderType"))) {
                    return Backend.error(404, 404, "订单不存在");
                }
                String status = AccountRoutes.str(order, "status");
                JsonObject bean = new JsonObject();
                bean.addProperty("orderNo", AccountRoutes.str(order, "orderNo"));
                bean.add("orderTime", order.get("created"));
                bean.addProperty("action", AccountRoutes.str(order, "payAction"));
                bean.addProperty("reason", AccountRoutes.str(order, "closeReason"));
                bean.addProperty("billType", "2");
                bean.addProperty("billCount", order.getAsJsonArray("billIds").size());
                bean.addProperty("state", status);
                bean.addProperty("totalBillAmount", AccountRoutes.str(order, "billAmount"));
                bean.addProperty("totalPayAmount", AccountRoutes.str(order, "payAmount"));
                bean.addProperty("leftSeconds", "INIT".equals(status) ? OrderRoutes.secondsToPay(order) : 0);
                JsonArray images = new JsonArray();
                for (JsonElement path : vouchers(order)) {
                    images.add(upload(req, path.getAsString()));
                }
                bean.add("imgPaths", images);
                JsonObject account = receivingAccount(b, order);
                bean.addProperty("receiveAccountName", AccountRoutes.str(account, "name"));
                bean.addProperty("receiveBankName", AccountRoutes.str(account, "bank"));
                bean.addProperty("receiveBankNo", AccountRoutes.str(account, "number"));
                return Backend.ok(bean);
            }
        });

        // Attaches an uploaded voucher to an offline payment in review.
        b.route(Backend.PAY, "GET", "woOrder/saveImage/{orderId}", new OrderRoutes.PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject order = mine(b, u, OrderRoutes.order(b, AccountRoutes.param(req, "orderId")));
                String path = AccountRoutes.param(req, "path");
                if (order == null || !inReview(order)) {
                    return Backend.error(400, 400, "订单状态已改变，无法修改凭证");
                }
                if (!b.files.containsKey(path.substring(path.lastIndexOf('/') + 1))) {
                    return Backend.error(400, 400, "凭证不存在，请重新上传");
                }
                vouchers(order).add(path);
                return CashRoutes.result(true, "上传成功");
            }
        });

        // Removes a voucher of an offline payment in review; one at least stays.
        b.route(Backend.PAY, "GET", "woOrder/deleteVoucher/{orderId}", new OrderRoutes.PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject order = mine(b, u, OrderRoutes.order(b, AccountRoutes.param(req, "orderId")));
                if (order == null || !inReview(order)) {
                    return Backend.error(400, 400, "订单状态已改变，无法修改凭证");
                }
                JsonPrimitive path = new JsonPrimitive(AccountRoutes.param(req, "path"));
                if (!vouchers(order).contains(path)) {
                    return Backend.error(400, 400, "凭证不存在");
                }
                if (vouchers(order).size() < 2) {
                    return Backend.error(400, 400, "请至少保留一张付款凭证");
                }
                vouchers(order).remove(path);
                return CashRoutes.result(true, "删除成功");
            }
        });

        // A voucher photo (part "multipartFile"), kept and served under upload/.
        b.route(Backend.PAY, "POST", "upload/upload", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String path = store(b, req, "multipartFile");
                return path == null ? Backend.error(400, 400, "上传失败") : Backend.ok(upload(req, path));
            }
        });

        b.route(Backend.PAY, "GET", "upload/{name}", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                byte[] data = b.files.get(req.get("name"));
                return data == null ? Backend.error(404, 404, "文件不存在") : Backend.file(data, "image/png");
            }
        });

        // The payment screen's order; an order closed when its time ran out shows no time
        // left (the screen's time-out), any other that can't be paid is refused.
        b.route(Backend.PAY, "GET", "woOrder/loadPay/{payId}", new OrderRoutes.PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                sweep(b);
                JsonObject order = mine(b, u, OrderRoutes.order(b, AccountRoutes.param(req, "payId")));
                if (order == null || !"2".equals(AccountRoutes.str(order, "orderType")) || "DRAFT".equals(AccountRoutes.str(order, "status"))) {
                    return Backend.error(404, 9001, "订单不存在");
                }
                int refusal = refusal(b, u, order, true);
                if (refusal == 1003 || refusal == 1005) {
                    return Backend.error(400, 9001, "订单已付款，无需重复付款");
                }
                if (refusal == 1004) {
                    return Backend.error(400, 9001, "订单已取消");
                }
                return Backend.ok(OrderRoutes.payInfo(b, order, u));
            }
        });

        // The available balance, refreshed.
        b.route(Backend.PAY, "GET", "woOrder/citicBalance", new OrderRoutes.PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject data = new JsonObject();
                data.addProperty("balanceAmount", AccountRoutes.str(u, "cashAccount"));
                JsonObject body = new JsonObject();
                body.add("data", data);
                return Backend.ok(body);
            }
        });

        // The user's own top-up account (CashRoutes), for the recharge dialog.
        b.route(Backend.PAY, "GET", "woOrder/rechargeAccountInfo", new OrderRoutes.PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject account = CashRoutes.topUpAccount(b, u);
                if (account == null) {
                    return Backend.error(400, 400, "您尚未开通独立资金账户");
                }
                JsonObject body = new JsonObject();
                body.add("data", account);
                return Backend.ok(body);
            }
        });

        // May the order be paid now? The refusal codes of the header.
        b.route(Backend.PAY, "GET", "woOrder/orderValid/{woOrderId}", new OrderRoutes.PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                sweep(b);
                JsonObject order = mine(b, u, OrderRoutes.order(b, AccountRoutes.param(req, "woOrderId")));
                int refusal = order == null ? 1004 : refusal(b, u, order, true);
                return refusal == 0 ? CashRoutes.result(true, "") : Backend.error(400, refusal, message(refusal));
            }
        });

        // The server's time (epoch ms).
        b.route(Backend.PAY, "GET", "woOrder/selectNewDate", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject body = new JsonObject();
                body.addProperty("DateTime", System.currentTimeMillis());
                return Backend.ok(body);
            }
        });

        // The account an offline payment of the seller's gateway is transferred to.
        b.route(Backend.PAY, "GET", "woOrder/queryReceiveBankInfo", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject payee = b.state.getAsJsonObject("offlinePayees").getAsJsonObject(AccountRoutes.param(req, "eBankType"));
                if (payee == null || !"OFFLINE".equals(AccountRoutes.param(req, "payType"))) {
                    return Backend.error(404, 404, "暂不支持该票据的线下付款");
                }
                JsonObject body = new JsonObject();
                body.add("data", payee);
                return Backend.ok(body);
            }
        });

        // Pays an order: action "balance" (trade password's SHA-1 hex in payPwd) or
        // "offline" (the vouchers' paths, comma-separated, in paths); operation "repeat" pays
        // again over an offline payment in review.
        b.route(Backend.PAY, "GET", "woOrder/pay", new OrderRoutes.PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                sweep(b);
                JsonObject order = mine(b, u, OrderRoutes.order(b, AccountRoutes.param(req, "id")));
                boolean repeat = "repeat".equals(AccountRoutes.param(req, "operation"));
                int refusal = order == null ? 1004 : refusal(b, u, order, !repeat);
                if (refusal != 0 && !(repeat && refusal == 1005)) {
                    return Backend.error(400, refusal, message(refusal));
                }
                String action = AccountRoutes.param(req, "action");
                BigDecimal amount = new BigDecimal(AccountRoutes.str(order, "payAmount"));
                JsonObject data = payData(null);
                if ("balance".equals(action)) {
                    if (!"0".equals(AccountRoutes.str(u, "useState"))) {
                        return Backend.error(400, 0, "企业认证通过后才能使用余额支付");
                    }
                    if (AccountRoutes.str(u, "payPwdHash").isEmpty()) {
                        return Backend.error(400, 0, "请先设置交易密码");
                    }
                    if (!AccountRoutes.str(u, "payPwdHash").equalsIgnoreCase(AccountRoutes.param(req, "payPwd"))) {
                        return Backend.error(400, 0, "交易密码错误");
                    }
                    JsonObject seller = MallRoutes.bill(b, order.getAsJsonArray("billIds").get(0).getAsString());
                    if (!CashRoutes.debit(b, u, amount, "ZXQZZFDJ", AccountRoutes.str(seller, "belongEbankAccountNo"),
                            AccountRoutes.str(seller, "belongEbankAccountName"))) {
                        return Backend.error(400, 0, "现金账户余额不足，请充值后再付款");
                    }
                    String userId = AccountRoutes.str(u, "userId");
                    CashRoutes.setFrozen(b, userId, CashRoutes.frozen(b, userId).add(amount));
                    order.remove("vouchers");
                    roam(order, 5, "余额支付成功", "等待卖方背书票据", "￥" + CashRoutes.money(amount));
                    data = bargain(b, order);
                } else if ("offline".equals(action)) {
                    JsonArray paths = new JsonArray();
                    for (String path : AccountRoutes.param(req, "paths").split(",")) {
                        if (!path.trim().isEmpty()) {
                            paths.add(path.trim());
                        }
                    }
                    if (paths.size() == 0) {
                        return Backend.error(400, 0, "请上传付款凭证");
                    }
                    order.add("vouchers", paths);
                    roam(order, 5, "线下付款凭证已提交", "等待平台审核付款凭证", paths.size() + "张付款凭证");
                } else {
                    return Backend.error(400, 0, "请选择付款方式");
                }
                order.addProperty("status", "PENDING");
                order.addProperty("payAction", action);
                order.addProperty("paid", System.currentTimeMillis());
                JsonObject body = new JsonObject();
                body.addProperty("code", "0");
                body.addProperty("msg", "付款成功");
                body.add("data", data);
                return Backend.ok(body);
            }
        });

        // The result of a payment made before: paid from the balance (or further on), or
        // refused while it is still to pay or in review.
        b.route(Backend.PAY, "GET", "woOrder/finishQuery/{woOrderId}", new OrderRoutes.PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject order = mine(b, u, OrderRoutes.order(b, AccountRoutes.param(req, "woOrderId")));
                int refusal = order == null ? 1004 : refusal(b, u, order, false);
                if (refusal != 1003) {
                    return Backend.error(400, 400, "付款尚未完成");
                }
                JsonObject body = new JsonObject();
                body.addProperty("code", "0");
                body.addProperty("msg", "付款成功");
                body.add("data", payData(b.find("bargains", "orderId", AccountRoutes.str(order, "id"))));
                return Backend.ok(body);
            }
        });

        // The receiving account of an unpaid order, changed to another of the user's.
        b.route(Backend.PAY, "POST", "bank/updateBank", new OrderRoutes.PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                sweep(b);
                JsonObject order = mine(b, u, OrderRoutes.order(b, AccountRoutes.param(req, "orderId")));
                JsonObject bank = CashRoutes.bank(b, AccountRoutes.str(u, "userId"), AccountRoutes.param(req, "bankId"));
                if (order == null || !"INIT".equals(AccountRoutes.str(order, "status"))) {
                    return Backend.error(400, 0, "订单状态已改变，无法修改收票账户");
                }
                if (bank == null) {
                    return Backend.error(400, 0, "请选择您的银行账户");
                }
                order.addProperty("bindBankId", AccountRoutes.str(bank, "bankCardId"));
                String number = AccountRoutes.str(bank, "bankNumber");
                roam(order, 0, "收票账户已变更", "请在规定时间内完成付款",
                        AccountRoutes.str(bank, "bankName") + "（尾号" + number.substring(number.length() - 4) + "）");
                return CashRoutes.result(true, "收票账户修改成功");
            }
        });

        // A bargain cash-back's state.
        b.route(Backend.PAY, "GET", "bargain/queryBargainStatus", new OrderRoutes.PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject bargain = bargainOf(b, u, req);
                return bargain == null ? Backend.error(404, 404, "砍价活动不存在") : Backend.ok(statusBean(bargain));
            }
        });

        // The receiving account saved for a bargain.
        b.route(Backend.PAY, "GET", "bargain/getAccInfoBybargainingCode", new OrderRoutes.PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject bargain = bargainOf(b, u, req);
                if (bargain == null) {
                    return Backend.error(404, 404, "砍价活动不存在");
                }
                JsonObject info = new JsonObject();
                info.add("bargainAccountInfo", bargain.get("account"));
                JsonObject body = new JsonObject();
                body.add("data", info);
                return Backend.ok(body);
            }
        });

        // Saves the account the cash-back is paid to, while the bargain may still change.
        b.route(Backend.PAY, "GET", "bargain/saveRecAccountInfo", new OrderRoutes.PayCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject bargain = bargainOf(b, u, req);
                if (bargain == null) {
                    return Backend.error(404, 404, "砍价活动不存在");
                }
                String status = AccountRoutes.str(bargain, "bargainingStatus");
                if ("CANCELED".equals(status)) {
                    return Backend.error(400, 1007, "订单已取消，无法修改收款账户");
                }
                if ("WAITING".equals(status)) {
                    return Backend.error(400, 1008, "返现已提交，无法修改收款账户");
                }
                if ("FINISH".equals(status)) {
                    return Backend.error(400, 1009, "返现已完成，无法修改收款账户");
                }
                String cnaps = AccountRoutes.param(req, "cnaps");
                if (!ACCOUNT_NO.matcher(AccountRoutes.param(req, "accountNo")).matches()) {
                    return Backend.error(400, 400, "银行卡号不正确");
                }
                if (!cnaps.isEmpty() && !CNAPS.matcher(cnaps).matches()) {
                    return Backend.error(400, 400, "开户行行号应为12位数字");
                }
                if (!MOBILE.matcher(AccountRoutes.param(req, "phone")).matches()) {
                    return Backend.error(400, 400, "手机号码不正确");
                }
                if (AccountRoutes.param(req, "accountName").isEmpty() || AccountRoutes.param(req, "openBank").isEmpty()) {
                    return Backend.error(400, 400, "请填写完整的收款账户信息");
                }
                JsonObject account = new JsonObject();
                for (String field : new String[]{"accountName", "accountNo", "openBank", "cnaps", "phone"}) {
                    account.addProperty(field, AccountRoutes.param(req, field));
                }
                bargain.add("account", account);
                return Backend.ok(statusBean(bargain));
            }
        });
    }

    /** The badges of the account tab: the user's orders to pay, pending and to sign. */
    static JsonObject counts(Backend b, String userId) {
        sweep(b);
        String[] names = {"initCount", "pendingCount", "waitrec"};
        JsonObject counts = new JsonObject();
        for (int i = 0; i < FILTERS.length; i++) {
            int n = 0;
            for (JsonElement e : b.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (userId.equals(AccountRoutes.str(order, "userId")) && shownUnder(order, FILTERS[i])) {
                    n++;
                }
            }
            counts.addProperty(names[i], n);
        }
        return counts;
    }

    /**
     * Whether the order list shows an order under a status filter: e-bill orders by their status,
     * paper orders "0".."7" as PENDING, "8" as SUCCESS, "10" and "11" as CLOSED; drafts never.
     */
    private static boolean shownUnder(JsonObject order, String filter) {
        String status = AccountRoutes.str(order, "status");
        if ("DRAFT".equals(status)) {
            return false;
        }
        if ("ALL".equals(filter)) {
            return true;
        }
        if ("2".equals(AccountRoutes.str(order, "orderType"))) {
            return filter.equals(status);
        }
        int paper = Integer.parseInt(status);
        return "PENDING".equals(filter) && paper <= 7 || "SUCCESS".equals(filter) && paper == 8
                || "CLOSED".equals(filter) && paper >= 10;
    }

    /** The order if it is this user's, else null. */
    private static JsonObject mine(Backend b, JsonObject u, JsonObject order) {
        return order != null && AccountRoutes.str(u, "userId").equals(AccountRoutes.str(order, "userId")) ? order : null;
    }

    /** Closes the unpaid e-bill orders whose time to pay is up. */
    static void sweep(Backend b) {
        long now = System.currentTimeMillis();
        for (JsonElement e : b.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if ("INIT".equals(AccountRoutes.str(order, "status")) && order.get("payDeadline").getAsLong() <= now) {
                close(b, order, "超时未付款，订单已自动关闭", true);
            }
        }
    }

    /** An unpaid e-bill order, or a paper order up to "6" (but "4"), as the order list offers. */
    private static boolean cancellable(JsonObject order) {
        String status = AccountRoutes.str(order, "status");
        if ("2".equals(AccountRoutes.str(order, "orderType"))) {
            return "INIT".equals(status);
        }
        int paper = Integer.parseInt(status);
        return paper <= 6 && paper != 4;
    }

    /** A paper order whose vouchers may still change: submitted or vouchers confirmed. */
    private static boolean paperOpen(JsonObject order) {
        String status = AccountRoutes.str(order, "status");
        return "1".equals(AccountRoutes.str(order, "orderType")) && ("0".equals(status) || "1".equals(status));
    }

    /** An e-bill order whose offline payment is in review. */
    private static boolean inReview(JsonObject order) {
        return "PENDING".equals(AccountRoutes.str(order, "status")) && "offline".equals(AccountRoutes.str(order, "payAction"));
    }

    /** Cancels an order (or closes it when its time ran out); its bills go back on sale. */
    private static void close(Backend b, JsonObject order, String reason, boolean timedOut) {
        order.addProperty("status", "1".equals(AccountRoutes.str(order, "orderType")) ? "10" : "CLOSED");
        order.addProperty("closeReason", reason);
        order.addProperty("timedOut", timedOut);
        for (JsonElement id : order.getAsJsonArray("billIds")) {
            release(b, MallRoutes.bill(b, id.getAsString()));
        }
        roam(order, 10, "订单已取消", "", reason);
    }

    /** A bill back on sale in the mall. */
    private static void release(Backend b, JsonObject bill) {
        bill.addProperty("commoditySellStatus", true);
        bill.addProperty("chequeStatus", "");
        if (b.state.has("soldBills") && b.list("soldBills").remove(bill)) {
            b.list("bills").add(bill);
        }
    }

    /**
     * Why the order can't be paid now (0: it can): 1002 its time ran out, 1004 cancelled, 1003
     * paid, 1005 an offline payment in review (when checked), 1007 the receiving account is not
     * in the certified company's name.
     */
    private static int refusal(Backend b, JsonObject u, JsonObject order, boolean checkReview) {
        String status = AccountRoutes.str(order, "status");
        if ("CLOSED".equals(status)) {
            return order.get("timedOut").getAsBoolean() ? 1002 : 1004;
        }
        if (inReview(order)) {
            return checkReview ? 1005 : 0;
        }
        if (!"INIT".equals(status)) {
            return 1003;
        }
        JsonObject bank = CashRoutes.bank(b, AccountRoutes.str(u, "userId"), AccountRoutes.str(order, "bindBankId"));
        if ("0".equals(AccountRoutes.str(u, "useState")) && bank != null
                && !AccountRoutes.str(bank, "accountName").equals(AccountRoutes.str(u, "companyName"))) {
            return 1007;
        }
        return 0;
    }

    private static String message(int refusal) {
        switch (refusal) {
            case 1002:
                return "订单已超时取消";
            case 1003:
                return "您已经完成付款";
            case 1005:
                return "您有一笔付款尚未完成";
            case 1007:
                return "账号认证企业名称与收票账户名称不一致";
            default:
                return "订单状态已改变";
        }
    }

    /** The order's receiving account: {name, bank, number}. */
    private static JsonObject receivingAccount(Backend b, JsonObject order) {
        String userId = AccountRoutes.str(order, "userId");
        JsonObject bank = CashRoutes.bank(b, userId, AccountRoutes.str(order, "bindBankId"));
        JsonObject account = new JsonObject();
        if (bank != null) {
            account.addProperty("name", AccountRoutes.str(bank, "accountName"));
            account.addProperty("bank", AccountRoutes.str(bank, "bankSubName"));
            account.addProperty("number", AccountRoutes.str(bank, "bankNumber"));
        } else {
            JsonObject unauth = CashRoutes.perUser(b, "unauthBanks").getAsJsonObject(userId);
            account.addProperty("name", AccountRoutes.str(unauth, "companyName"));
            account.addProperty("bank", AccountRoutes.str(unauth, "bankName"));
            account.addProperty("number", AccountRoutes.str(unauth, "bankNumber"));
        }
        return account;
    }

    /** The order's voucher paths, made when missing. */
    private static JsonArray vouchers(JsonObject order) {
        if (!order.has("vouchers")) {
            order.add("vouchers", new JsonArray());
        }
        return order.getAsJsonArray("vouchers");
    }

    /** Keeps the image of a multipart part as upload/voucher_<n>.<ext>; its path, or null. */
    private static String store(Backend b, Backend.Req req, String part) {
        String[] name = new String[1];
        byte[] data = AccountRoutes.filePart(req, part, name);
        if (data == null || data.length == 0) {
            return null;
        }
        String ext = name[0] != null && name[0].lastIndexOf('.') >= 0
                ? name[0].substring(name[0].lastIndexOf('.')).toLowerCase() : ".jpg";
        int seq = 1;
        while (b.files.containsKey("voucher_" + seq + ext)) {
            seq++;
        }
        b.files.put("voucher_" + seq + ext, data);
        return "upload/voucher_" + seq + ext;
    }

    /** An uploaded file as UploadResultBean: its path and where the pay server serves it. */
    private static JsonObject upload(Backend.Req req, String path) {
        JsonObject bean = new JsonObject();
        bean.addProperty("returnUrl", path);
        bean.addProperty("ftpUrl", req.base("/api/") + path);
        bean.addProperty("downloadUrl", req.base("/api/") + path);
        return bean;
    }

    /** The order's circulation, newest first, made with its submission when missing. */
    private static JsonArray roams(JsonObject order) {
        if (!order.has("roams")) {
            boolean paper = "1".equals(AccountRoutes.str(order, "orderType"));
            JsonObject first = new JsonObject();
            first.addProperty("status", 0);
            first.addProperty("comment", paper ? "订单已提交" : "订单已提交，等待付款");
            first.addProperty("commentNext", paper ? "请转账付款并上传付款凭证" : "请在规定时间内完成付款");
            first.addProperty("createTime", AccountRoutes.str(order, "createTime"));
            JsonArray roams = new JsonArray();
            roams.add(first);
            order.add("roams", roams);
        }
        return order.getAsJsonArray("roams");
    }

    /** Adds a circulation entry dated now; status is the entry's step (see the header). */
    private static void roam(JsonObject order, int status, String comment, String commentNext, String info) {
        JsonObject entry = new JsonObject();
        entry.addProperty("status", status);
        entry.addProperty("comment", comment);
        entry.addProperty("commentNext", commentNext);
        entry.addProperty("info", info);
        entry.addProperty("createTime", time(System.currentTimeMillis()));
        JsonArray newest = new JsonArray();
        newest.add(entry);
        newest.addAll(roams(order));
        order.add("roams", newest);
    }

    /** The circulation step of the order's present status. */
    private static int code(JsonObject order) {
        String status = AccountRoutes.str(order, "status");
        return "1".equals(AccountRoutes.str(order, "orderType")) ? Integer.parseInt(status) : "INIT".equals(status) ? 0 : 5;
    }

    /** A new bargain for an order paid from the balance, when the rule grants one; PayResultBean's data. */
    private static JsonObject bargain(Backend b, JsonObject order) {
        JsonObject rule = b.state.getAsJsonObject("bargainRule");
        BigDecimal amount = new BigDecimal(AccountRoutes.str(order, "payAmount"));
        if (amount.compareTo(rule.get("minPayAmount").getAsBigDecimal()) < 0) {
            return payData(null);
        }
        JsonObject bargain = new JsonObject();
        bargain.addProperty("bargainingCode", "BG" + AccountRoutes.str(order, "orderNo"));
        bargain.addProperty("orderId", AccountRoutes.str(order, "id"));
        bargain.addProperty("userId", AccountRoutes.str(order, "userId"));
        bargain.addProperty("totalBargainAmount", CashRoutes.money(amount.multiply(rule.get("cashBackRate").getAsBigDecimal())
                .min(rule.get("maxCashBack").getAsBigDecimal()).setScale(2, RoundingMode.DOWN)));
        bargain.addProperty("bargainingStatus", "INIT");
        b.list("bargains").add(bargain);
        return payData(bargain);
    }

    /** PayResultBean's data: the order's bargain, or none. */
    private static JsonObject payData(JsonObject bargain) {
        JsonObject data = new JsonObject();
        data.addProperty("bargainFlag", bargain != null);
        if (bargain == null) {
            return data;
        }
        data.add("totalBargainAmount", bargain.get("totalBargainAmount"));
        data.addProperty("bargainAccFlag", bargain.has("account"));
        data.add("bargainingCode", bargain.get("bargainingCode"));
        return data;
    }

    /** The user's bargain named by the bargainingCode parameter, or null. */
    private static JsonObject bargainOf(Backend b, JsonObject u, Backend.Req req) {
        JsonObject bargain = b.find("bargains", "bargainingCode", AccountRoutes.param(req, "bargainingCode"));
        return bargain != null && AccountRoutes.str(u, "userId").equals(AccountRoutes.str(bargain, "userId")) ? bargain : null;
    }

    /** BargainStatusBean. */
    private static JsonObject statusBean(JsonObject bargain) {
        JsonObject data = new JsonObject();
        data.add("totalBargainAmount", bargain.get("totalBargainAmount"));
        data.addProperty("bargainAccFlag", bargain.has("account"));
        data.add("bargainingCode", bargain.get("bargainingCode"));
        data.add("bargainingStatus", bargain.get("bargainingStatus"));
        JsonObject body = new JsonObject();
        body.addProperty("result", true);
        body.addProperty("msg", "");
        body.add("data", data);
        return body;
    }

    private static String time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(CashRoutes.TIME);
    }
}
