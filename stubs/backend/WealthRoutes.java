/*
 * Part of the backend stand-in (see Backend): the wealth products on the LC base. The products
 * are listed and shown; a certified user opens the wealth bank account (bank 99), which has its
 * own balance, topped up by transfer to its receiving account; a purchase is a pre-order (which
 * issues an idempotent token) and an order paid with the trade password, which takes the amount
 * from the account balance and the product's remaining quota and adds it to the user's holding; a
 * redemption takes it from the holding back to the account balance. State (seed/wealth.json):
 * "wealthProducts", "wealthBanks" (by bankId), "wealthAccounts" and "wealthHoldings" (by userId),
 * "wealthOrders" (pre-orders, paid orders and redemptions) and "wealthPages" (the products'
 * documents, joined to the web pages). The LC calls carry only the userId.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

class WealthRoutes {
    /** The error codes the detail screen answers with its top-up and open-account dialogs. */
    static final int NO_BALANCE = 2002, NO_ACCOUNT = 2003;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(final Backend b) {
        for (Map.Entry<String, JsonElement> page : b.state.getAsJsonObject("wealthPages").entrySet()) {
            b.state.getAsJsonObject("pages").add(page.getKey(), page.getValue());
        }

        // The products on sale of a type.
        b.route(Backend.LC, "GET", "productservice/products", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonArray list = new JsonArray();
                for (JsonElement e : b.list("wealthProducts")) {
                    String type = AccountRoutes.param(req, "type");
                    if (type.isEmpty() || type.equals(AccountRoutes.str(e.getAsJsonObject(), "productType"))) {
                        list.add(e);
                    }
                }
                JsonObject bean = new JsonObject();
                bean.add("productList", list);
                return Backend.ok(bean);
            }
        });

        // One product.
        b.route(Backend.LC, "GET", "productservice/product/id/{id}", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject product = b.find("wealthProducts", "id", req.get("id"));
                return product == null ? Backend.error(404, 404, "产品不存在") : Backend.ok(product);
            }
        });

        // The user's wealth bank account with its receiving account; none yet is 2003.
        b.route(Backend.LC, "GET", "accountservice/bankaccount/userid/{userId}", new LcCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject account = account(b, u);
                return account == null ? noAccount() : Backend.ok(accountBean(b, u, account));
            }
        });

        // Opens the account at the bank in the path, in the certified company's name.
        b.route(Backend.LC, "POST", "accountservice/bankaccount/userId/{userId}/bankId/{bankId}", new LcCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                if (!"0".equals(AccountRoutes.str(u, "useState"))) {
                    return Backend.error(400, 400, "请先完成企业认证");
                }
                if (account(b, u) != null) {
                    return Backend.error(400, 400, "银行账户已开通");
                }
                if (!b.state.getAsJsonObject("wealthBanks").has(req.get("bankId"))) {
                    return Backend.error(404, 404, "不支持该银行");
                }
                JsonObject account = new JsonObject();
                account.addProperty("bankId", req.get("bankId"));
                account.addProperty("accountAmount", "0.00");
                account.addProperty("bankNumber", String.format("8110701%09d", Long.parseLong(req.get("userId"))));
                b.state.getAsJsonObject("wealthAccounts").add(req.get("userId"), account);
                return Backend.ok(accountBean(b, u, account));
            }
        });

        // The pre-order: a product on sale, at least its minimum, an account that covers it.
        b.route(Backend.LC, "POST", "orderservice/preorder", new LcCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject product = b.find("wealthProducts", "id", AccountRoutes.param(req, "productId"));
                if (product == null) {
                    return Backend.error(404, 404, "产品不存在");
                }
                String now = LocalDateTime.now().format(TIME);
                if (now.compareTo(AccountRoutes.str(product, "startDateOfSale")) < 0
                        || now.compareTo(AccountRoutes.str(product, "dueDateOfSale")) > 0) {
                    return Backend.error(400, 400, "产品不在销售期内");
                }
                BigDecimal amount = money(AccountRoutes.param(req, "amount"));
                if (amount == null || amount.signum() <= 0) {
                    return Backend.error(400, 400, "申购金额有误");
                }
                if (amount.compareTo(money(AccountRoutes.str(product, "minInvestment"))) < 0) {
                    return Backend.error(400, 400, "申购金额不能低于起投金额");
                }
                Backend.Reply refused = coverable(b, u, amount);
                if (refused != null) {
                    return refused;
                }
                JsonObject order = new JsonObject();
                order.addProperty("orderId", b.list("wealthOrders").size() + 1);
                order.addProperty("kind", "purchase");
                order.addProperty("status", "待支付");
                order.addProperty("userId", AccountRoutes.str(u, "userId"));
                order.addProperty("productId", AccountRoutes.str(product, "id"));
                order.add("productType", product.get("productType"));
                order.addProperty("amount", AccountRoutes.param(req, "amount"));
                order.addProperty("idempotentToken", AccountRoutes.randomHex(16));
                b.list("wealthOrders").add(order);
                return Backend.ok(orderBean(order));
            }
        });

        // Pays the pre-order with the trade password; the quota left and the balance must
        // still cover it.
        b.route(Backend.LC, "POST", "orderservice/order", new LcCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject order = b.find("wealthOrders", "idempotentToken", AccountRoutes.param(req, "idempotentToken"));
                if (order == null || !AccountRoutes.str(order, "userId").equals(AccountRoutes.str(u, "userId"))
                        || !"待支付".equals(AccountRoutes.str(order, "status"))) {
                    return Backend.error(400, 400, "订单已失效，请重新申购");
                }
                Backend.Reply refused = password(u, req);
                if (refused != null) {
                    return refused;
                }
                JsonObject product = b.find("wealthProducts", "id", AccountRoutes.str(order, "productId"));
                BigDecimal amount = money(AccountRoutes.str(order, "amount"));
                BigDecimal remain = money(AccountRoutes.str(product, "remainQuota"));
                if (amount.compareTo(remain) > 0) {
                    return Backend.error(400, 400, "超过产品剩余额度" + plain(remain) + "元");
                }
                refused = coverable(b, u, amount);
                if (refused != null) {
                    return refused;
                }
                JsonObject account = account(b, u);
                account.addProperty("accountAmount", plain(money(AccountRoutes.str(account, "accountAmount")).subtract(amount)));
                product.addProperty("remainQuota", plain(remain.subtract(amount)));
                JsonObject holding = holding(b, u, AccountRoutes.str(product, "id"), true);
                holding.addProperty("holdAmount", plain(money(AccountRoutes.str(holding, "holdAmount")).add(amount)));
                order.addProperty("status", "已支付");
                return Backend.ok(orderBean(order));
            }
        });

        // Redeems part or all of a holding with the trade password, back to the account.
        b.route(Backend.LC, "POST", "orderservice/redeemorder", new LcCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                Backend.Reply refused = password(u, req);
                if (refused != null) {
                    return refused;
                }
                JsonObject holding = holding(b, u, AccountRoutes.param(req, "productId"), false);
                if (holding == null) {
                    return Backend.error(404, 404, "未持有该产品");
                }
                BigDecimal amount = money(AccountRoutes.param(req, "redeemAmount"));
                BigDecimal held = money(AccountRoutes.str(holding, "holdAmount"));
                if (amount == null || amount.signum() <= 0 || amount.compareTo(held) > 0) {
                    return Backend.error(400, 400, "超过可赎回金额");
                }
                holding.addProperty("holdAmount", plain(held.subtract(amount)));
                JsonObject account = account(b, u);
                account.addProperty("accountAmount", plain(money(AccountRoutes.str(account, "accountAmount")).add(amount)));
                JsonObject order = new JsonObject();
                order.addProperty("orderId", b.list("wealthOrders").size() + 1);
                order.addProperty("kind", "redeem");
                order.addProperty("status", "已赎回");
                order.addProperty("userId", AccountRoutes.str(u, "userId"));
                order.addProperty("productId", AccountRoutes.str(holding, "productId"));
                order.addProperty("amount", plain(amount));
                b.list("wealthOrders").add(order);
                return Backend.ok(order);
            }
        });

        // The user's holdings with today's income at the product's annual rate.
        b.route(Backend.LC, "GET", "accountservice/assets", new LcCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray list = new JsonArray();
                JsonArray holdings = b.state.getAsJsonObject("wealthHoldings").getAsJsonArray(AccountRoutes.str(u, "userId"));
                for (JsonElement e : holdings == null ? new JsonArray() : holdings) {
                    JsonObject holding = e.getAsJsonObject();
                    BigDecimal held = money(AccountRoutes.str(holding, "holdAmount"));
                    if (held.signum() == 0) {
                        continue;
                    }
                    JsonObject product = b.find("wealthProducts", "id", AccountRoutes.str(holding, "productId"));
                    BigDecimal rate = money(AccountRoutes.str(product, "annualizedRateOfReturn"));
                    JsonObject asset = new JsonObject();
                    asset.addProperty("id", product.get("id").getAsInt());
                    asset.addProperty("productName", AccountRoutes.str(product, "productName"));
                    asset.addProperty("holdAmount", held);
                    asset.addProperty("assetTodayIncome", held.multiply(rate)
                            .divide(new BigDecimal(36500), 2, RoundingMode.HALF_UP));
                    list.add(asset);
                }
                JsonObject bean = new JsonObject();
                bean.add("assetList", list);
                return Backend.ok(bean);
            }
        });
    }

    /** A call for the user the userId names; an unknown one is not logged in. */
    abstract static class LcCall implements Backend.Handler {
        private final Backend b;

        LcCall(Backend b) {
            this.b = b;
        }

        @Override
        public Backend.Reply handle(Backend.Req req) throws Exception {
            JsonObject u = b.find("users", "userId", AccountRoutes.param(req, "userId"));
            return u == null ? Backend.error(401, 401, "请先登录") : handle(req, u);
        }

        abstract Backend.Reply handle(Backend.Req req, JsonObject u) throws Exception;
    }

    static JsonObject account(Backend b, JsonObject u) {
        JsonElement account = b.state.getAsJsonObject("wealthAccounts").get(AccountRoutes.str(u, "userId"));
        return account == null ? null : account.getAsJsonObject();
    }

    static Backend.Reply noAccount() {
        return Backend.error(400, NO_ACCOUNT, "您还未开通银行账户");
    }

    /** Refuses an amount the user's account can't pay: no account, or too small a balance. */
    static Backend.Reply coverable(Backend b, JsonObject u, BigDecimal amount) {
        JsonObject account = account(b, u);
        if (account == null) {
            return noAccount();
        }
        if (money(AccountRoutes.str(account, "accountAmount")).compareTo(amount) < 0) {
            return Backend.error(400, NO_BALANCE, "账户余额不足");
        }
        return null;
    }

    /** Refuses a trade password (sent as SHA-1 hex) other than the stored one. */
    static Backend.Reply password(JsonObject u, Backend.Req req) {
        if (AccountRoutes.str(u, "payPwdHash").isEmpty()) {
            return Backend.error(400, 400, "请先设置交易密码");
        }
        if (!AccountRoutes.str(u, "payPwdHash").equalsIgnoreCase(AccountRoutes.param(req, "userPaymentPassword"))) {
            return Backend.error(400, 400, "交易密码错误");
        }
        return null;
    }

    /** BankAccountBean: the balance and the receiving account, in the company's name. */
    static JsonObject accountBean(Backend b, JsonObject u, JsonObject account) {
        JsonObject bank = b.state.getAsJsonObject("wealthBanks").getAsJsonObject(AccountRoutes.str(account, "bankId")).deepCopy();
        bank.addProperty("companyName", AccountRoutes.str(u, "companyName"));
        bank.addProperty("bankNumber", AccountRoutes.str(account, "bankNumber"));
        JsonArray banks = new JsonArray();
        banks.add(bank);
        JsonObject bean = new JsonObject();
        bean.addProperty("accountAmount", AccountRoutes.str(account, "accountAmount"));
        bean.add("bankList", banks);
        return bean;
    }

    /** The user's holding of a product, made empty when asked to. */
    static JsonObject holding(Backend b, JsonObject u, String productId, boolean create) {
        JsonObject all = b.state.getAsJsonObject("wealthHoldings");
        String userId = AccountRoutes.str(u, "userId");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        for (JsonElement e : all.getAsJsonArray(userId)) {
            if (AccountRoutes.str(e.getAsJsonObject(), "productId").equals(productId)) {
                return e.getAsJsonObject();
            }
        }
        if (!create) {
            return null;
        }
        JsonObject holding = new JsonObject();
        holding.addProperty("productId", productId);
        holding.addProperty("holdAmount", "0.00");
        all.getAsJsonArray(userId).add(holding);
        return holding;
    }

    /** ProductsBean of a pre-order or order. */
    static JsonObject orderBean(JsonObject order) {
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"orderId", "amount", "productId", "productType", "idempotentToken"}) {
            bean.add(field, order.get(field));
        }
        return bean;
    }

    /** A decimal amount, or null when the text is none. */
    static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String plain(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
