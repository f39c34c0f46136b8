/*
 * Part of the backend stand-in (see Backend): the cash account (balance, frozen amount, top-up
 * account, withdrawals and capital flow), the bank accounts money is withdrawn to and the delivery
 * addresses.
 *
 * State (seed/cash.json; every per-user key is keyed by the userId as text):
 * - users[].cashAccount (seed.json): the available balance, a decimal string ("125000.50").
 * - "cashFrozen": {userId: "20000.00"}: the frozen amount (missing = 0).
 * - "topUpBank": {bankName, cnaps, accountPrefix}: the bank of the users' own top-up accounts;
 *   a user with the e-account open (users[].existZXAcc) tops up to account accountPrefix+userId,
 *   named after the company.
 * - "cashWithdrawals": {userId: [{orderNo, createTime "yyyy-MM-dd HH:mm:ss", outAmount, outStatus
 *   ("提现中", "银行处理中", "提现成功", "提现失败"), receiveAccount, receiveBank, receiveName}]}.
 * - "cashFlows": {userId: [{type, amount, recvAccount, recvAccountName, tradeTime
 *   "yyyy-MM-dd HH:mm:ss"}]}, oldest first. type is one of the app's codes: ZXCJ (withdrawal),
 *   ZXQZZZ (transfer), ZXQZDJ (freeze), ZXQZJD (unfreeze), ZXQZZFDJ (payment freeze), ZXQZJDZF
 *   (payment out of the frozen amount), TZRK (adjustment in), CZHT (error reversal).
 * - "userBanks": {userId: [{bankCardId, bankId, bankName, subBankId, bankSubName, cnaps, areaId,
 *   bankNumber, accountName, flag ("1" = default)}]}; bankCardId is unique over all users.
 * - "deliveryAddresses": {userId: [{id, companyName, linkman, telephone, areaId (a cityId of the
 *   province list), cityName ("province\tcity"), address, defaultId (1 = default)}]}; id is unique
 *   over all users.
 * - "withdrawTokens": {userId: businessToken} (not seeded): the token cashFlow/preWithdraw issued
 *   for the user's next withdrawal; a withdrawal uses it up whatever its outcome.
 *
 * Helpers for the other areas: balance/setBalance, frozen/setFrozen, debit and credit (move money
 * and log the flow), addFlow, banks/bank/bankBean (bank/banklist's BankBean), addresses/address/
 * addressBean (address/queryAddress's AddressBean).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Serves the cash, bank-account and address calls out of the shared JSON state b.state: register
 * binds each route to a handler, and WEB-base handlers go through WebCall, which finds the user by
 * the token parameter before the per-user code runs. perUser and list create a per-user object or
 * list the first time it is touched, so a user with nothing stored reads an empty list. debit and
 * credit rewrite cashAccount at two decimals and append a flow entry. A withdrawal needs the token
 * from preWithdraw first. makeDefault keeps each list's default entry at the front, and nextId
 * scans every user's entries to pick new ids.
 */
class CashRoutes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 10;
    private static final Pattern ACCOUNT_NO = Pattern.compile("\\d{8,30}");
    private static final Pattern PHONE = Pattern.compile("1\\d{10}|(0\\d{2,3}-?)?[1-9]\\d{6,7}");

    // ---- helpers other areas call ----

    /** The available balance (users[].cashAccount). */
    public static BigDecimal balance(JsonObject user) {
        return new BigDecimal(AccountRoutes.str(user, "cashAccount"));
    }

    public static void setBalance(JsonObject user, BigDecimal amount) {
        user.addProperty("cashAccount", money(amount));
    }

    /** The frozen amount of a user. */
    public static BigDecimal frozen(Backend b, String userId) {
        String value = AccountRoutes.str(perUser(b, "cashFrozen"), userId);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    public static void setFrozen(Backend b, String userId, BigDecimal amount) {
        perUser(b, "cashFrozen").addProperty(userId, money(amount));
    }

    /**
     * Takes an amount off the available balance and logs it in the capital flow; false, and
     * nothing changed, when the balance is short.
     */
    public static boolean debit(Backend b, JsonObject user, BigDecimal amount, String type, String recvAccount,
                                String recvAccountName) {
        if (amount.signum() <= 0 || balance(user).compareTo(amount) < 0) {
            return false;
        }
        setBalance(user, balance(user).subtract(amount));
        addFlow(b, AccountRoutes.str(user, "userId"), type, amount, recvAccount, recvAccountName);
        return true;
    }

    /** Adds an amount to the available balance and logs it in the capital flow. */
    public static void credit(Backend b, JsonObject user, BigDecimal amount, String type, String recvAccount,
                              String recvAccountName) {
        setBalance(user, balance(user).add(amount));
        addFlow(b, AccountRoutes.str(user, "userId"), type, amount, recvAccount, recvAccountName);
    }

    /** Appends a capital-flow entry dated now (the amount as a positive number). */
    public static JsonObject addFlow(Backend b, String userId, String type, BigDecimal amount, String recvAccount,
                                     String recvAccountName) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", type);
        entry.addProperty("amount", money(amount));
        entry.addProperty("recvAccount", recvAccount);
        entry.addProperty("recvAccountName", recvAccountName);
        entry.addProperty("tradeTime", LocalDateTime.now().format(TIME));
        list(b, "cashFlows", userId).add(entry);
        return entry;
    }

    /** The user's bank accounts, the default first. */
    public static JsonArray banks(Backend b, String userId) {
        return list(b, "userBanks", userId);
    }

    public static JsonObject bank(Backend b, String userId, String bankCardId) {
        return byField(banks(b, userId), "bankCardId", bankCardId);
    }

    /** A bank account as the app's BankBean reads it. */
    public static JsonObject bankBean(JsonObject bank) {
        JsonObject bean = new JsonObject();
        bean.addProperty("bankCardId", AccountRoutes.str(bank, "bankCardId"));
        bean.addProperty("bindBankId", AccountRoutes.str(bank, "bankCardId"));
        bean.addProperty("bankName", AccountRoutes.str(bank, "bankName"));
        bean.addProperty("bankSubName", AccountRoutes.str(bank, "bankSubName"));
        bean.addProperty("bankNumber", AccountRoutes.str(bank, "bankNumber"));
        bean.addProperty("companyName", AccountRoutes.str(bank, "accountName"));
        bean.addProperty("cnaps", AccountRoutes.str(bank, "cnaps"));
        bean.addProperty("flag", AccountRoutes.str(bank, "flag"));
        return bean;
    }

    /** The user's delivery addresses, the default first. */
    public static JsonArray addresses(Backend b, String userId) {
        return list(b, "deliveryAddresses", userId);
    }

    public static JsonObject address(Backend b, String userId, String id) {
        return byField(addresses(b, userId), "id", id);
    }

    /** An address as the app's AddressBean reads it. */
    public static JsonObject addressBean(JsonObject address) {
        return address.deepCopy();
    }

    // ---- the calls ----

    static void register(final Backend b) {
        // The cash account summary, with the user's own top-up account (FillCashActivity).
        b.route(Backend.WEB, "GET", "userAccount/total", new WebCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String userId = AccountRoutes.str(u, "userId");
                JsonObject total = new JsonObject();
                total.addProperty("availableFee", balance(u));
                total.addProperty("frozenFee", frozen(b, userId));
                total.addProperty("accountBalance", balance(u));
                JsonObject topUp = topUpAccount(b, u);
                if (topUp != null) {
                    total.addProperty("accountName", AccountRoutes.str(topUp, "accountName"));
                    total.addProperty("bankNumber", AccountRoutes.str(topUp, "accountNo"));
                    total.addProperty("bankName", AccountRoutes.str(topUp, "bankName"));
                    total.addProperty("bankCnps", AccountRoutes.str(topUp, "cnaps"));
                }
                return Backend.ok(total);
            }
        });

        // The account to transfer money to, for the recharge dialog.
        b.route(Backend.WEB, "GET", "cashFlow/queryBalanceAccount", new WebCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject topUp = topUpAccount(b, u);
                if (topUp == null) {
                    return Backend.error(400, 400, "您尚未开通独立资金账户");
                }
                JsonObject info = new JsonObject();
                info.add("data", topUp);
                return Backend.ok(info);
            }
        });

        // What the withdraw screen starts with: the default bank account and the balance.
        b.route(Backend.CK, "GET", "account/getdraw", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray banks = banks(b, AccountRoutes.str(u, "userId"));
                if (banks.size() == 0) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "请先添加银行账户");
                }
                JsonObject bank = banks.get(0).getAsJsonObject();
                JsonObject payee = new JsonObject();
                payee.addProperty("bindBankId", bank.get("bankCardId").getAsInt());
                payee.addProperty("payeeBankName", AccountRoutes.str(bank, "bankSubName"));
                payee.addProperty("payeeAccount", AccountRoutes.str(bank, "bankNumber"));
                JsonObject cash = new JsonObject();
                cash.addProperty("accountBalance", balance(u));
                JsonObject topUp = topUpAccount(b, u);
                if (topUp != null) {
                    cash.addProperty("accountName", AccountRoutes.str(topUp, "accountName"));
                    cash.addProperty("bankNumber", AccountRoutes.str(topUp, "accountNo"));
                    cash.addProperty("bankName", AccountRoutes.str(topUp, "bankName"));
                    cash.addProperty("bankCnps", AccountRoutes.str(topUp, "cnaps"));
                }
                JsonObject body = new JsonObject();
                body.add("banks", payee);
                body.add("cashAccount", cash);
                return Backend.ck(body);
            }
        });

        // The balance available for a withdrawal.
        b.route(Backend.WEB, "GET", "cashFlow/loadUserBalance", new WebCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject data = new JsonObject();
                data.addProperty("balance", balance(u));
                JsonObject body = new JsonObject();
                body.add("data", data);
                return Backend.ok(body);
            }
        });

        // A fresh business token for the next withdrawal.
        b.route(Backend.WEB, "GET", "cashFlow/preWithdraw", new WebCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String token = AccountRoutes.randomHex(16);
                perUser(b, "withdrawTokens").addProperty(AccountRoutes.str(u, "userId"), token);
                JsonObject data = new JsonObject();
                data.addProperty("businessToken", token);
                JsonObject body = new JsonObject();
                body.addProperty("code", "200");
                body.addProperty("msg", "成功");
                body.add("data", data);
                return Backend.ok(body);
            }
        });

        // A withdrawal to one of the user's bank accounts: checks the business token, the
        // trade password (SHA-1 hex) and the balance, then lowers the balance and records the
        // withdrawal and its flow entry. A refusal is a ResultBean with success false.
        b.route(Backend.WEB, "GET", "cashFlow/withdraw", new WebCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String userId = AccountRoutes.str(u, "userId");
                JsonElement token = perUser(b, "withdrawTokens").remove(userId);
                if (token == null || !token.getAsString().equals(AccountRoutes.param(req, "businessToken"))) {
                    return result(false, "交易已失效，请重新提交");
                }
                JsonObject bank = bank(b, userId, AccountRoutes.param(req, "bindBankId"));
                if (bank == null) {
                    return result(false, "请选择有效的银行账户");
                }
                BigDecimal amount;
                try {
                    amount = new BigDecimal(AccountRoutes.param(req, "amount"));
                } catch (NumberFormatException e) {
                    return result(false, "提现金额不正确");
                }
                if (amount.signum() <= 0 || amount.scale() > 2) {
                    return result(false, "提现金额不正确");
                }
                String hash = AccountRoutes.str(u, "payPwdHash");
                if (hash.isEmpty()) {
                    return result(false, "请先设置交易密码");
                }
                if (!hash.equalsIgnoreCase(AccountRoutes.param(req, "payPasswd"))) {
                    return result(false, "交易密码错误");
                }
                String account = AccountRoutes.str(bank, "bankNumber");
                String name = AccountRoutes.str(bank, "accountName");
                if (!debit(b, u, amount, "ZXCJ", account, name)) {
                    return result(false, "可用余额不足");
                }
                LocalDateTime now = LocalDateTime.now();
                JsonObject withdrawal = new JsonObject();
                withdrawal.addProperty("orderNo", "TX" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                        + (list(b, "cashWithdrawals", userId).size() + 1));
                withdrawal.addProperty("createTime", now.format(TIME));
                withdrawal.addProperty("outAmount", money(amount));
                withdrawal.addProperty("outStatus", "提现成功");
                withdrawal.addProperty("receiveAccount", account);
                withdrawal.addProperty("receiveBank", AccountRoutes.str(bank, "bankSubName"));
                withdrawal.addProperty("receiveName", name);
                list(b, "cashWithdrawals", userId).add(withdrawal);
                return result(true, "提现申请已受理");
            }
        });

        // The withdrawals, newest first, a page at a time; tradeTime is their month.
        b.route(Backend.WEB, "GET", "cashFlow/seleceFpOutAmount", new WebCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray all = list(b, "cashWithdrawals", AccountRoutes.str(u, "userId"));
                JsonArray content = new JsonArray();
                for (JsonElement e : newestFirst(all, "createTime", page(req))) {
                    JsonObject w = e.getAsJsonObject().deepCopy();
                    LocalDateTime time = LocalDateTime.parse(w.get("createTime").getAsString(), TIME);
                    w.addProperty("createTime", millis(time));
                    w.addProperty("tradeTime", time.format(DateTimeFormatter.ofPattern("yyyy-MM")));
                    content.add(w);
                }
                JsonObject body = new JsonObject();
                body.add("content", content);
                return Backend.ok(body);
            }
        });

        // The capital flow, newest first, a page at a time, of one type (empty = all) and up
        // to a time (tradeDateEnd in epoch milliseconds; empty = no limit).
        b.route(Backend.WEB, "GET", "cashFlow/seleceCapitalFlow", new WebCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String type = AccountRoutes.param(req, "type");
                String end = AccountRoutes.param(req, "tradeDateEnd");
                JsonArray matching = new JsonArray();
                for (JsonElement e : list(b, "cashFlows", AccountRoutes.str(u, "userId"))) {
                    JsonObject f = e.getAsJsonObject();
                    long time = millis(LocalDateTime.parse(f.get("tradeTime").getAsString(), TIME));
                    if ((type.isEmpty() || type.equals(AccountRoutes.str(f, "type")))
                            && (end.isEmpty() || time <= Long.parseLong(end))) {
                        matching.add(f);
                    }
                }
                JsonArray content = new JsonArray();
                for (JsonElement e : newestFirst(matching, "tradeTime", page(req))) {
                    JsonObject f = e.getAsJsonObject().deepCopy();
                    f.addProperty("tradeTime", millis(LocalDateTime.parse(f.get("tradeTime").getAsString(), TIME)));
                    content.add(f);
                }
                JsonObject list = new JsonObject();
                list.add("content", content);
                JsonObject data = new JsonObject();
                data.add("list", list);
                JsonObject body = new JsonObject();
                body.add("data", data);
                return Backend.ok(body);
            }
        });

        // The bank accounts, the default first.
        b.route(Backend.CK, "GET", "bank/banklist", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray beans = new JsonArray();
                for (JsonElement e : banks(b, AccountRoutes.str(u, "userId"))) {
                    beans.add(bankBean(e.getAsJsonObject()));
                }
                JsonObject body = new JsonObject();
                body.addProperty("bindBankId", beans.size() > 0 ? AccountRoutes.str(beans.get(0).getAsJsonObject(), "bankCardId") : "");
                body.addProperty("zxUser", u.get("existZXAcc").getAsBoolean() ? "1" : "0");
                body.add("banks", beans);
                return Backend.ck(body);
            }
        });

        // Makes an account the default.
        b.route(Backend.CK, "GET", "bank/upbank", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray banks = banks(b, AccountRoutes.str(u, "userId"));
                JsonObject bank = byField(banks, "bankCardId", AccountRoutes.param(req, "bindBankId"));
                if (bank == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "银行账户不存在");
                }
                makeDefault(banks, bank, "flag", "1", "0");
                return Backend.ck(new JsonObject());
            }
        });

        // Deletes an account; the default one stays until another is made the default.
        b.route(Backend.CK, "GET", "bank/delbank", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray banks = banks(b, AccountRoutes.str(u, "userId"));
                JsonObject bank = byField(banks, "bankCardId", AccountRoutes.param(req, "bindBankId"));
                if (bank == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "银行账户不存在");
                }
                if ("1".equals(AccountRoutes.str(bank, "flag"))) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "默认账户不能删除");
                }
                banks.remove(bank);
                return Backend.ck(new JsonObject());
            }
        });

        // Adds an account of the company at a branch of the province list's city; the first
        // account, or one sent with flag 1, becomes the default.
        b.route(Backend.CK, "POST", "bank/addbank", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String userId = AccountRoutes.str(u, "userId");
                String name = AccountRoutes.param(req, "payeeAccountName");
                String number = AccountRoutes.param(req, "payeeAccount");
                if (name.isEmpty()) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "请先完成企业认证");
                }
                JsonObject branch = b.find("subBanks", "id", AccountRoutes.param(req, "payeeSubBankNo"));
                if (branch == null || !AccountRoutes.str(branch, "bankId").equals(AccountRoutes.param(req, "payeeBankNo"))
                        || !AccountRoutes.str(branch, "areaId").equals(AccountRoutes.param(req, "bankCardProvince"))) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "开户省市、银行或支行不正确");
                }
                if (!ACCOUNT_NO.matcher(number).matches()) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "银行账号格式不正确");
                }
                JsonArray banks = banks(b, userId);
                if (byField(banks, "bankNumber", number) != null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "该银行账户已添加");
                }
                JsonObject bank = new JsonObject();
                bank.addProperty("bankCardId", String.valueOf(nextId(b, "userBanks", "bankCardId", 300)));
                bank.addProperty("bankId", AccountRoutes.str(branch, "bankId"));
                bank.addProperty("bankName", AccountRoutes.str(b.find("bankTypes", "id", AccountRoutes.str(branch, "bankId")), "value"));
                bank.addProperty("subBankId", AccountRoutes.str(branch, "id"));
                bank.addProperty("bankSubName", AccountRoutes.str(branch, "value"));
                bank.addProperty("cnaps", AccountRoutes.str(branch, "cnps"));
                bank.addProperty("areaId", branch.get("areaId").getAsInt());
                bank.addProperty("bankNumber", number);
                bank.addProperty("accountName", name);
                bank.addProperty("flag", "0");
                banks.add(bank);
                if (banks.size() == 1 || "1".equals(AccountRoutes.param(req, "flag"))) {
                    makeDefault(banks, bank, "flag", "1", "0");
                }
                return Backend.ckReply("100000", "添加银行账户成功", "{}");
            }
        });

        // The delivery addresses, the default first, a page at a time.
        b.route(Backend.CK, "POST", "address/queryAddress", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray all = addresses(b, AccountRoutes.str(u, "userId"));
                int page = Math.max(1, Integer.parseInt(AccountRoutes.param(req, "pgr_t1_page").isEmpty() ? "1"
                        : AccountRoutes.param(req, "pgr_t1_page")));
                JsonArray content = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                    content.add(addressBean(all.get(i).getAsJsonObject()));
                }
                JsonObject pagination = new JsonObject();
                pagination.addProperty("page", page);
                pagination.addProperty("totalCount", all.size());
                pagination.add("content", content);
                JsonObject body = new JsonObject();
                body.add("pagination", pagination);
                return Backend.ck(body);
            }
        });

        // Adds an address; the first one, or one sent with setDefault 1, is the default.
        b.route(Backend.CK, "POST", "address/addAddress", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject address = new JsonObject();
                address.addProperty("id", String.valueOf(nextId(b, "deliveryAddresses", "id", 500)));
                String refused = fillAddress(b, address, req);
                if (refused != null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, refused);
                }
                JsonArray all = addresses(b, AccountRoutes.str(u, "userId"));
                address.addProperty("defaultId", 0);
                all.add(address);
                if (all.size() == 1 || "1".equals(AccountRoutes.param(req, "setDefault"))) {
                    makeDefault(all, address, "defaultId", 1, 0);
                }
                return Backend.ck(addressBean(address));
            }
        });

        // Changes an address, found by its id alone (the app sends no user).
        b.route(Backend.CK, "POST", "address/updateAddress", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String id = AccountRoutes.param(req, "id");
                for (Map.Entry<String, JsonElement> e : perUser(b, "deliveryAddresses").entrySet()) {
                    JsonArray all = e.getValue().getAsJsonArray();
                    JsonObject address = byField(all, "id", id);
                    if (address == null) {
                        continue;
                    }
                    JsonObject changed = address.deepCopy();
                    String refused = fillAddress(b, changed, req);
                    if (refused != null) {
                        return Backend.ckFail(AccountRoutes.REFUSED, refused);
                    }
                    for (Map.Entry<String, JsonElement> field : changed.entrySet()) {
                        address.add(field.getKey(), field.getValue());
                    }
                    if ("1".equals(AccountRoutes.param(req, "setDefault"))) {
                        makeDefault(all, address, "defaultId", 1, 0);
                    } else {
                        address.addProperty("defaultId", 0);
                    }
                    return Backend.ck(addressBean(address));
                }
                return Backend.ckFail(AccountRoutes.REFUSED, "地址不存在");
            }
        });

        // Makes an address the default.
        b.route(Backend.CK, "POST", "address/updateDefaultAddress", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray all = addresses(b, AccountRoutes.str(u, "userId"));
                JsonObject address = byField(all, "id", AccountRoutes.param(req, "id"));
                if (address == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "地址不存在");
                }
                makeDefault(all, address, "defaultId", 1, 0);
                return Backend.ck(new JsonObject());
            }
        });

        // Deletes an address; when it was the default, the first one left becomes it.
        b.route(Backend.CK, "POST", "address/deleteDefaultAddress", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray all = addresses(b, AccountRoutes.str(u, "userId"));
                JsonObject address = byField(all, "id", AccountRoutes.param(req, "id"));
                if (address == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "地址不存在");
                }
                all.remove(address);
                if (address.get("defaultId").getAsInt() == 1 && all.size() > 0) {
                    all.get(0).getAsJsonObject().addProperty("defaultId", 1);
                }
                return Backend.ck(new JsonObject());
            }
        });
    }

    /** A call of the WEB base by a token parameter: an unknown token is a 401 ErrorBean. */
    abstract static class WebCall implements Backend.Handler {
        private final Backend b;

        WebCall(Backend b) {
            this.b = b;
        }

        @Override
        public Backend.Reply handle(Backend.Req req) throws Exception {
            JsonObject u = AccountRoutes.userByToken(b, req.get("token"));
            return u == null ? Backend.error(401, 401, "登录已失效，请重新登录") : handle(req, u);
        }

        abstract Backend.Reply handle(Backend.Req req, JsonObject u) throws Exception;
    }

    /** The user's own top-up account, or null while the e-account is not open. */
    static JsonObject topUpAccount(Backend b, JsonObject u) {
        if (!u.get("existZXAcc").getAsBoolean()) {
            return null;
        }
        JsonObject bank = b.state.getAsJsonObject("topUpBank");
        JsonObject account = new JsonObject();
        account.addProperty("accountName", AccountRoutes.str(u, "companyName").isEmpty()
                ? AccountRoutes.str(u, "mobile") : AccountRoutes.str(u, "companyName"));
        account.addProperty("accountNo", AccountRoutes.str(bank, "accountPrefix") + AccountRoutes.str(u, "userId"));
        account.addProperty("bankName", AccountRoutes.str(bank, "bankName"));
        account.addProperty("cnaps", AccountRoutes.str(bank, "cnaps"));
        return account;
    }

    /**
     * Fills an address from the form; the error message when a field is empty or wrong. The city
     * must be one of the province list's, and its name is taken from there.
     */
    static String fillAddress(Backend b, JsonObject address, Backend.Req req) {
        String[] fields = {"companyName", "linkman", "telephone", "address"};
        for (String field : fields) {
            if (AccountRoutes.param(req, field).isEmpty()) {
                return "请填写完整的地址信息";
            }
            address.addProperty(field, AccountRoutes.param(req, field));
        }
        if (!PHONE.matcher(AccountRoutes.param(req, "telephone")).matches()) {
            return "联系电话不正确";
        }
        for (JsonElement p : b.list("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("provinces")) {
                JsonObject city = c.getAsJsonObject();
                if (AccountRoutes.str(city, "cityId").equals(AccountRoutes.param(req, "areaId"))) {
                    address.addProperty("areaId", city.get("cityId").getAsInt());
                    address.addProperty("cityName", AccountRoutes.str(p.getAsJsonObject(), "areaName") + "\t"
                            + AccountRoutes.str(city, "areaName"));
                    return null;
                }
            }
        }
        return "请选择所在城市";
    }

    /** Marks one entry of a list as its default, the others not, and moves it to the front. */
    static void makeDefault(JsonArray all, JsonObject chosen, String field, Object on, Object off) {
        for (JsonElement e : all) {
            set(e.getAsJsonObject(), field, e == chosen ? on : off);
        }
        all.remove(chosen);
        JsonArray rest = all.deepCopy();
        while (all.size() > 0) {
            all.remove(0);
        }
        all.add(chosen);
        all.addAll(rest);
    }

    private static void set(JsonObject o, String field, Object value) {
        if (value instanceof Number) {
            o.addProperty(field, (Number) value);
        } else {
            o.addProperty(field, String.valueOf(value));
        }
    }

    /** One past the largest id of this field over every user's list of this key (at least base). */
    static int nextId(Backend b, String key, String field, int base) {
        int max = base;
        for (Map.Entry<String, JsonElement> e : perUser(b, key).entrySet()) {
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                max = Math.max(max, item.getAsJsonObject().get(field).getAsInt());
            }
        }
        return max + 1;
    }

    /** The object of a per-user key ({userId: ...}), made when missing. */
    static JsonObject perUser(Backend b, String key) {
        if (!b.state.has(key)) {
            b.state.add(key, new JsonObject());
        }
        return b.state.getAsJsonObject(key);
    }

    /** A user's list under a per-user key, made when missing. */
    static JsonArray list(Backend b, String key, String userId) {
        JsonObject all = perUser(b, key);
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    static JsonObject byField(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (AccountRoutes.str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The page'th PAGE_SIZE entries of a list ordered by a time field, newest first. */
    static JsonArray newestFirst(JsonArray all, final String timeField, int page) {
        List<JsonElement> sorted = new ArrayList<>();
        for (JsonElement e : all) {
            sorted.add(e);
        }
        Collections.sort(sorted, new Comparator<JsonElement>() {
            @Override
            public int compare(JsonElement x, JsonElement y) {
                return y.getAsJsonObject().get(timeField).getAsString()
                        .compareTo(x.getAsJsonObject().get(timeField).getAsString());
            }
        });
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(sorted.size(), page * PAGE_SIZE); i++) {
            out.add(sorted.get(i));
        }
        return out;
    }

    static int page(Backend.Req req) {
        String page = AccountRoutes.param(req, "page");
        return page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
    }

    static long millis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static Backend.Reply result(boolean success, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("success", success);
        body.addProperty("result", success);
        body.addProperty("msg", msg);
        return Backend.ok(body);
    }
}
