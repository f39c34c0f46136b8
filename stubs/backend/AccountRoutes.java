/*
 * Part of the backend stand-in (see Backend): login, registration, the login, gesture and trade
 * passwords, the SMS and image-captcha codes, company certification with the reference data it
 * uses (provinces, banks, branches, account managers, uploads), and the account centre (cash
 * summary, e-account, daily sign-in, order counts, contact). State: seed.json "users", "codes"
 * ({"<mobile>:<type>": {"image", "sms"}}, what a user would read off the captcha and the SMS),
 * "provinces", "bankTypes", "subBanks", "accountManagers", "serviceContact", "signPoints".
 *
 * Trade password: updatePayPwd sends SHA-1 hex (StringUtils.encryptSHA), while companyauth/auth and
 * forgetpw/two/v2 send it plain. Every user's "payPwdHash" holds the SHA-1 hex form: the plain ones
 * are hashed here with the same digest, so a later check (which the app sends hashed) compares like
 * with like.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class AccountRoutes {
    static final String TOKEN_EXPIRE = "err992000";
    /** The code the login screen answers with its captcha dialog; the other screens toast it. */
    static final String IMAGE_CODE_ERROR = "999999";
    static final String REFUSED = "999998";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    /** Segments a..g of a seven-segment digit, bit 0 = a (top) ... bit 6 = g (middle). */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    static void register(final Backend b) {
        if (!b.state.has("codes")) {
            b.state.add("codes", new JsonObject());
        }
        // mobile -> the find-login-password SMS code that was accepted, until the reset uses it
        // (the reset call itself carries only the userId).
        final Map<String, String> resetGrants = new HashMap<>();
        // userId -> the trade-password SMS code that forgetpw/one accepted; forgetpw/two/v2 sends
        // the same code again, so step one checks it and step two uses it up.
        final Map<String, String> tradeGrants = new HashMap<>();

        // Is this mobile registered? bodyData is always a LoginUserBean (two callers parse it
        // without checking the code).
        b.route(Backend.CK, "GET", "index/checkuser", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject bean = new JsonObject();
                bean.addProperty("mobile", param(req, "mobile"));
                bean.addProperty("status", userByMobile(b, param(req, "mobile")) != null ? "1" : "0");
                return Backend.ck(bean);
            }
        });

        // SMS code for login (0), registration (1) and finding the login password (5). Each
        // needs the image code issued for the same mobile and type; without it the answer is
        // 999999, which makes the login screen open its captcha dialog.
        Backend.Handler getcode = new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String mobile = param(req, "mobile");
                String type = param(req, "type");
                if (!MOBILE.matcher(mobile).matches()) {
                    return Backend.ckFail(REFUSED, "手机号码不正确");
                }
                boolean registered = userByMobile(b, mobile) != null;
                if ("1".equals(type) && registered) {
                    return Backend.ckFail(REFUSED, "该用户已存在");
                }
                if (!"1".equals(type) && !registered) {
                    return Backend.ckFail(REFUSED, "该用户不存在");
                }
                if (!takeImageCode(b, mobile, type, param(req, "imageCode"))) {
                    return Backend.ckFail(IMAGE_CODE_ERROR, "图形验证码不正确");
                }
                issue(b, mobile, type, "sms", 6);
                return Backend.ck(new JsonObject());
            }
        };
        b.route(Backend.CK, "GET", "common/getcode", getcode);
        b.route(Backend.CK, "POST", "common/getcode", getcode);

        // The image captcha, a PNG of fresh digits, remembered per mobile and type.
        b.route(Backend.CK, "GET", "common/getVerifyImgCodeForSms", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) throws IOException {
                String code = issue(b, param(req, "mobile"), param(req, "type"), "image", 4);
                return Backend.file(captchaPng(code), "image/png");
            }
        });

        // SMS code for a logged-in user's own mobile (2 = find the trade password).
        Backend.Handler userGetcode = new UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String mobile = str(u, "mobile");
                String type = param(req, "type");
                if (!takeImageCode(b, mobile, type, param(req, "imageCode"))) {
                    return Backend.ckFail(IMAGE_CODE_ERROR, "图形验证码不正确");
                }
                issue(b, mobile, type, "sms", 6);
                return Backend.ck(new JsonObject());
            }
        };
        b.route(Backend.CK, "GET", "common/user/getcode", userGetcode);
        b.route(Backend.CK, "POST", "common/user/getcode", userGetcode);

        // Login with the SMS code of type 0; a new token each login.
        b.route(Backend.CK, "GET", "index/quicklogin", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String mobile = param(req, "mobile");
                JsonObject u = userByMobile(b, mobile);
                if (u == null) {
                    return Backend.ckFail(REFUSED, "该用户不存在");
                }
                if (!takeSms(b, mobile, "0", param(req, "verifyCode"))) {
                    return Backend.ckFail(REFUSED, "验证码错误");
                }
                return loggedIn(u);
            }
        });

        // Login with the password's SHA-1 hex, compared with the stored hash.
        b.route(Backend.CK, "GET", "index/passwdlogin/v2", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject u = userByMobile(b, param(req, "userName"));
                if (u == null || !str(u, "passwordHash").equalsIgnoreCase(param(req, "passwd"))) {
                    return Backend.ckFail(REFUSED, "用户名或密码错误");
                }
                return loggedIn(u);
            }
        });

        // Registration with the SMS code of type 1; the new user is logged in.
        b.route(Backend.CK, "POST", "index/register/v2", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String mobile = param(req, "mobile");
                if (!MOBILE.matcher(mobile).matches()) {
                    return Backend.ckFail(REFUSED, "手机号码不正确");
                }
                if (userByMobile(b, mobile) != null) {
                    return Backend.ckFail(REFUSED, "该用户已存在");
                }
                if (param(req, "passwd").isEmpty()) {
                    return Backend.ckFail(REFUSED, "密码不能为空");
                }
                if (!takeSms(b, mobile, "1", param(req, "verifycode"))) {
                    return Backend.ckFail(REFUSED, "验证码错误");
                }
                return loggedIn(newUser(b, mobile, param(req, "passwd").toLowerCase()));
            }
        });

        // Step one of finding the login password: the SMS code of type 5. The same code is
        // accepted again until the reset, because the screen asks to press "next" again when the
        // new password is too short.
        b.route(Backend.CK, "GET", "index/user/findLoginPasswd", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String mobile = param(req, "userName");
                String code = param(req, "verifyCode");
                JsonObject u = userByMobile(b, mobile);
                if (u == null) {
                    return Backend.ckFail(REFUSED, "该用户不存在");
                }
                boolean granted = !code.isEmpty() && code.equals(resetGrants.get(mobile));
                if (!granted && !takeSms(b, mobile, "5", code)) {
                    return Backend.ckFail(REFUSED, "验证码错误");
                }
                resetGrants.put(mobile, code);
                return Backend.ck(loginBean(u, false));
            }
        });

        // Step two, for the userId whose code step one accepted. bodyData is parsed whatever
        // the code, so every answer carries a JSON object.
        b.route(Backend.CK, "GET", "index/user/reSetLoginPasswd/v2", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject u = b.find("users", "userId", param(req, "userId"));
                String hash = param(req, "newLoginPassed");
                if (u == null || !resetGrants.containsKey(str(u, "mobile"))) {
                    return envelope(REFUSED, "请先验证手机号码", new JsonObject());
                }
                if (hash.isEmpty() || !hash.equals(param(req, "confirmNewLoginPassed"))) {
                    return envelope(REFUSED, "两次输入的密码不一致", new JsonObject());
                }
                resetGrants.remove(str(u, "mobile"));
                u.addProperty("passwordHash", hash.toLowerCase());
                return envelope("100000", "密码重置成功", loginBean(u, false));
            }
        });

        // Change the login password of a logged-in user (old, new and confirmation hashes).
        b.route(Backend.CK, "POST", "index/user/updateLoginPasswd/v2", new UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String hash = param(req, "newLoginPassed");
                if (!str(u, "passwordHash").equalsIgnoreCase(param(req, "oldLoginPassed"))) {
                    return Backend.ckFail(REFUSED, "原密码错误");
                }
                if (hash.isEmpty() || !hash.equals(param(req, "confirmNewLoginPassed"))) {
                    return Backend.ckFail(REFUSED, "两次输入的密码不一致");
                }
                u.addProperty("passwordHash", hash.toLowerCase());
                return Backend.ck(loginBean(u, false));
            }
        });

        // The gesture password was set or verified; the app sends only the userId.
        b.route(Backend.CK, "GET", "index/user/expandHandPasswdTokenTime", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject u = b.find("users", "userId", param(req, "userId"));
                if (u == null) {
                    return expired();
                }
                u.addProperty("handLoginFlag", param(req, "handLoginFlag"));
                u.addProperty("handTokenTime", LocalDateTime.now().toString());
                return Backend.ck(new JsonObject());
            }
        });

        // Turns notices on or off.
        b.route(Backend.CK, "GET", "message/openNotice", new UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                u.addProperty("noticeFlag", param(req, "flag"));
                return Backend.ck(new JsonObject());
            }
        });

        // First setting of the trade password (SHA-1 hex twice); the app sends only the token.
        b.route(Backend.CK, "POST", "updatePayPwd", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject u = userByToken(b, param(req, "token"));
                if (u == null) {
                    return expired();
                }
                String hash = param(req, "payPwd");
                if (!str(u, "payPwdHash").isEmpty()) {
                    return Backend.ckFail(REFUSED, "交易密码已设置");
                }
                if (hash.isEmpty() || !hash.equals(param(req, "rePayPwd"))) {
                    return Backend.ckFail(REFUSED, "两次输入密码不一致");
                }
                u.addProperty("payPwdHash", hash.toLowerCase());
                return Backend.ck(new JsonObject());
            }
        });

        // Finding the trade password, step one: the SMS code of type 2 and the business
        // licence number (checked when the user has one on record).
        b.route(Backend.CK, "POST", "forgetpw/one", new UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String code = param(req, "virifyCode");
                if (!checkSms(b, str(u, "mobile"), "2", code)) {
                    return Backend.ckFail(REFUSED, "验证码错误");
                }
                String license = str(u, "licenseNo");
                if (!license.isEmpty() && !license.equalsIgnoreCase(param(req, "certificatesCode"))) {
                    return Backend.ckFail(REFUSED, "营业执照号不正确");
                }
                tradeGrants.put(str(u, "userId"), code);
                return Backend.ck(new JsonObject());
            }
        });

        // Step two: the same SMS code and the new trade password in plain text.
        b.route(Backend.CK, "POST", "forgetpw/two/v2", new UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String code = param(req, "virifyCode");
                String password = param(req, "tradePassword");
                if (!code.equals(tradeGrants.get(str(u, "userId"))) || !takeSms(b, str(u, "mobile"), "2", code)) {
                    return Backend.ckFail(REFUSED, "验证码错误");
                }
                if (password.isEmpty()) {
                    return Backend.ckFail(REFUSED, "请输入交易密码");
                }
                tradeGrants.remove(str(u, "userId"));
                u.addProperty("payPwdHash", sha1(password));
                return Backend.ck(new JsonObject());
            }
        });

        // Opens the e-account (CITIC sub-account).
        b.route(Backend.CK, "GET", "account/open", new UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                if (u.get("existZXAcc").getAsBoolean()) {
                    return Backend.ckFail(REFUSED, "账户已开通");
                }
                u.addProperty("existZXAcc", true);
                return Backend.ck(new JsonObject());
            }
        });

        // Company certification: stores what was sent and puts the user in review ("2", as the
        // account centre reads it; "3" is a refused certification). The
        // company is the account name (payeeAccountName); neither screen sends another.
        b.route(Backend.CK, "POST", "companyauth/auth", new UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String state = str(u, "useState");
                if ("0".equals(state) || "2".equals(state)) {
                    return Backend.ckFail(REFUSED, "0".equals(state) ? "企业已认证" : "认证信息正在审核中");
                }
                String[] required = {"payeeAccountName", "bankCardProvince", "payeeBankNo", "payeeSubBankNo",
                        "payeeAccount", "paypasswd"};
                for (String name : required) {
                    if (param(req, name).isEmpty()) {
                        return Backend.ckFail(REFUSED, "请填写完整的认证信息");
                    }
                }
                JsonObject branch = b.find("subBanks", "id", param(req, "payeeSubBankNo"));
                if (branch == null || !str(branch, "bankId").equals(param(req, "payeeBankNo"))) {
                    return Backend.ckFail(REFUSED, "开户银行或支行不正确");
                }
                String company = param(req, "payeeAccountName");
                if (companyTaken(b, company, u)) {
                    return Backend.ckFail(REFUSED, "该企业已被认证");
                }
                String[] kept = {"certificates", "juristicLeft", "juristicRight", "cardLeft", "cardRight", "legalFlag",
                        "payeeAccountName", "bankCardProvince", "payeeBankNo", "payeeSubBankNo", "payeeAccount",
                        "manager", "setInvitationCode", "contactName", "contactEmail"};
                JsonObject cert = new JsonObject();
                for (String name : kept) {
                    if (req.get(name) != null) {
                        cert.addProperty(name, param(req, name));
                    }
                }
                cert.addProperty("submitTime", LocalDateTime.now().toString());
                u.add("certification", cert);
                u.addProperty("companyName", company);
                u.addProperty("useState", "2");
                u.addProperty("payPwdHash", sha1(param(req, "paypasswd")));
                if (!param(req, "manager").isEmpty()) {
                    u.addProperty("manager", param(req, "manager"));
                }
                if (!param(req, "contactName").isEmpty()) {
                    u.addProperty("name", param(req, "contactName"));
                }
                if (!param(req, "contactEmail").isEmpty()) {
                    u.addProperty("email", param(req, "contactEmail"));
                }
                return Backend.ck(new JsonObject());
            }
        });

        // Is the company name free? regCode false = taken by another user (certified or in
        // review). The app finds the value with the regex regCode":(.*?), so a field follows it.
        b.route(Backend.CK, "GET", "companyauth/selectCompanyName", new UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                // The app encodes the name once itself and once more as a query parameter.
                String company = decodeAgain(param(req, "companyName"));
                JsonObject body = new JsonObject();
                body.addProperty("regCode", !companyTaken(b, company, u));
                body.addProperty("companyName", company);
                return Backend.ck(body);
            }
        });

        // Is this one of the account managers? The app tests for exactly {"regCode":false}.
        b.route(Backend.CK, "POST", "woOrder/checkEmployeeName", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                if (user(b, req) == null) {
                    return expired();
                }
                JsonObject body = new JsonObject();
                body.addProperty("regCode", b.find("accountManagers", "employeeName", param(req, "employeeName")) != null);
                return Backend.ck(body);
            }
        });

        // Provinces with their cities, a top-level array.
        b.route(Backend.CK, "GET", "common/provinces", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                return Backend.ck(b.list("provinces"));
            }
        });

        // The cities the platform serves, one entry per city of the province list.
        b.route(Backend.CK, "GET", "query/chooseArea", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonArray stores = new JsonArray();
                for (JsonElement p : b.list("provinces")) {
                    for (JsonElement c : p.getAsJsonObject().getAsJsonArray("provinces")) {
                        JsonObject city = c.getAsJsonObject();
                        JsonObject store = new JsonObject();
                        store.add("cityId", city.get("cityId"));
                        store.add("cityName", city.get("areaName"));
                        store.add("provinceName", p.getAsJsonObject().get("areaName"));
                        store.add("latitude", city.get("latitude"));
                        store.add("longitude", city.get("longitude"));
                        stores.add(store);
                    }
                }
                JsonObject body = new JsonObject();
                body.add("storeList", stores);
                return Backend.ck(body);
            }
        });

        // A multipart upload, part "upload", kept in Backend.files and served at upload/<name>;
        // the path is relative to CK (LoadImageUtil.imagePathConfig).
        b.route(Backend.CK, "POST", "common/upload", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String[] name = new String[1];
                byte[] data = filePart(req, "upload", name);
                if (data == null || data.length == 0) {
                    return Backend.ckFail(REFUSED, "上传失败");
                }
                String ext = name[0] != null && name[0].lastIndexOf('.') >= 0
                        ? name[0].substring(name[0].lastIndexOf('.')).toLowerCase() : ".bin";
                int seq = b.files.size() + 1;
                while (b.files.containsKey("upload_" + seq + ext)) {
                    seq++;
                }
                b.files.put("upload_" + seq + ext, data);
                JsonArray paths = new JsonArray();
                paths.add("upload/upload_" + seq + ext);
                JsonObject body = new JsonObject();
                body.add("path", paths);
                return Backend.ck(body);
            }
        });

        // The banks.
        b.route(Backend.CK, "GET", "common/banktypes", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject body = new JsonObject();
                body.add("banktypes", b.list("bankTypes"));
                return Backend.ck(body);
            }
        });

        // The branches of a bank (payBankType) in a city (areaId), optionally by name.
        b.route(Backend.CK, "GET", "common/getsubbanks/subname", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String name = param(req, "subname").isEmpty() ? param(req, "name") : param(req, "subname");
                JsonArray found = new JsonArray();
                for (JsonElement e : b.list("subBanks")) {
                    JsonObject s = e.getAsJsonObject();
                    if (str(s, "bankId").equals(param(req, "payBankType")) && str(s, "areaId").equals(param(req, "areaId"))
                            && str(s, "value").contains(name)) {
                        JsonObject bank = new JsonObject();
                        bank.addProperty("id", str(s, "id"));
                        bank.addProperty("value", str(s, "value"));
                        bank.addProperty("cnps", str(s, "cnps"));
                        found.add(bank);
                    }
                }
                JsonObject body = new JsonObject();
                body.add("subBanks", found);
                return Backend.ck(body);
            }
        });

        // The account centre's summary (AccountInfoBean).
        b.route(Backend.CK, "GET", "account/ownercash", new UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                BigDecimal cash = new BigDecimal(str(u, "cashAccount")).setScale(2, RoundingMode.HALF_UP);
                BigDecimal ebill = FinanceRoutes.ebillTotal(CashRoutes.list(b, "ebills", str(u, "userId")))
                        .setScale(2, RoundingMode.HALF_UP);
                JsonObject owner = new JsonObject();
                owner.addProperty("name", str(u, "name").isEmpty() ? str(u, "mobile") : str(u, "name"));
                owner.addProperty("mobile", str(u, "mobile"));
                owner.addProperty("userPhone", str(u, "cellPhone"));
                owner.addProperty("email", str(u, "email"));
                owner.addProperty("manager", str(u, "manager"));
                owner.addProperty("companyName", str(u, "companyName"));
                owner.addProperty("useState", str(u, "useState"));
                owner.addProperty("zxUser", u.get("existZXAcc").getAsBoolean() ? "1" : "0");
                owner.addProperty("cashAcconut", cash.toPlainString());
                owner.addProperty("currentAmount", cash.toPlainString());
                owner.addProperty("ebillTotal", ebill.toPlainString());
                owner.addProperty("billTotal", ebill.toPlainString());
                owner.addProperty("totalFinance", cash.add(ebill).toPlainString());
                owner.addProperty("transFinance", "0.00");
                owner.addProperty("integral", String.valueOf(u.get("points").getAsInt()));
                owner.addProperty("invitationCode", str(u, "invitationCode"));
                owner.addProperty("code", str(u, "invitationCode"));
                owner.addProperty("signFlag", LocalDate.now().toString().equals(str(u, "lastSignDate")) ? 1 : 0);
                JsonObject info = new JsonObject();
                info.addProperty("existZXAcc", u.get("existZXAcc").getAsBoolean());
                info.addProperty("payPwdFlag", !str(u, "payPwdHash").isEmpty());
                info.addProperty("thirdCreditAmount", "0.00");
                info.addProperty("totalCreditAmount", "0.00");
                info.add("ownerCash", owner);
                return Backend.ck(info);
            }
        });

        // The order badges (to pay, pending, to sign), counted from the user's orders (PayRoutes).
        b.route(Backend.CK, "GET", "woOrder/countData", new UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject body = new JsonObject();
                body.add("countDto", PayRoutes.counts(b, str(u, "userId")));
                return Backend.ck(body);
            }
        });

        // The contact shown by the account centre: the user's account manager, or the
        // service line when the user has none.
        b.route(Backend.CK, "GET", "user/info", new UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject contact = b.find("accountManagers", "employeeName", str(u, "manager"));
                if (contact == null) {
                    contact = b.state.getAsJsonObject("serviceContact");
                }
                JsonObject message = new JsonObject();
                message.addProperty("mobile", str(u, "mobile"));
                message.addProperty("companyName", str(u, "companyName"));
                message.addProperty("cellPhone", str(contact, "cellPhone"));
                message.addProperty("mail", str(contact, "mail"));
                message.addProperty("weixin", str(contact, "weixin"));
                message.addProperty("mailFlag", str(u, "email").isEmpty() ? "0" : "1");
                message.addProperty("noticeFlag", str(u, "noticeFlag"));
                message.addProperty("authFlag", "0".equals(str(u, "useState")) ? "1" : "0");
                message.addProperty("bindFlag", u.get("existZXAcc").getAsBoolean() ? "1" : "0");
                JsonObject body = new JsonObject();
                body.add("infoMessage", message);
                return Backend.ck(body);
            }
        });

        // One sign-in per day, worth state.signPoints points, logged in the user's pointLog.
        b.route(Backend.CK, "GET", "integral/sign", new UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String today = LocalDate.now().toString();
                if (today.equals(str(u, "lastSignDate"))) {
                    return Backend.ckFail(REFUSED, "今天已经签到过了");
                }
                int points = b.state.get("signPoints").getAsInt();
                u.addProperty("lastSignDate", today);
                u.addProperty("points", u.get("points").getAsInt() + points);
                JsonObject log = new JsonObject();
                log.addProperty("behaviorName", "签到");
                log.addProperty("addAvailableIntegral", points);
                log.addProperty("subAvailableIntegral", 0);
                log.addProperty("createTimeString", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                u.getAsJsonArray("pointLog").add(log);
                JsonObject body = new JsonObject();
                body.addProperty("signPoints", points);
                return Backend.ck(body);
            }
        });

        // The pay server's user, a bare LoginUserBean found by the user_token header. Its
        // userState is on that server's scale: "4" certified, "3" in review, "1" to certify
        // (a rejected user too: the app reads "2" there as in review and "0" as certified when
        // it stores the state).
        b.route(Backend.PAY, "GET", "user/info", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject u = userByToken(b, req.header("user_token"));
                if (u == null) {
                    return Backend.error(401, 401, "登录已失效，请重新登录");
                }
                JsonObject bean = loginBean(u, true);
                String state = str(u, "useState");
                bean.addProperty("userState", "0".equals(state) ? "4" : "2".equals(state) ? "3" : "1");
                return Backend.ok(bean);
            }
        });
    }

    /** A parameter's value, trimmed, or "" when absent. */
    static String param(Backend.Req req, String name) {
        String value = req.get(name);
        return value == null ? "" : value.trim();
    }

    /** A field's text, or "" when absent or null. */
    static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** A call only a logged-in user makes: an unknown user or token gets the token expiry. */
    abstract static class UserCall implements Backend.Handler {
        private final Backend b;

        UserCall(Backend b) {
            this.b = b;
        }

        @Override
        public Backend.Reply handle(Backend.Req req) throws Exception {
            JsonObject u = user(b, req);
            return u == null ? expired() : handle(req, u);
        }

        abstract Backend.Reply handle(Backend.Req req, JsonObject u) throws Exception;
    }

    /** The user this call is from by its userId and token parameters, or null. */
    static JsonObject user(Backend b, Backend.Req req) {
        JsonObject u = b.find("users", "userId", param(req, "userId"));
        return u != null && !str(u, "token").isEmpty() && str(u, "token").equals(param(req, "token")) ? u : null;
    }

    /** The user holding this token (a token parameter or the user_token header), or null. */
    static JsonObject userByToken(Backend b, String token) {
        return token == null || token.trim().isEmpty() ? null : b.find("users", "token", token.trim());
    }

    static JsonObject userByMobile(Backend b, String mobile) {
        return mobile.isEmpty() ? null : b.find("users", "mobile", mobile);
    }

    static Backend.Reply expired() {
        return Backend.ckFail(TOKEN_EXPIRE, "登录已失效，请重新登录");
    }

    /** The CK envelope with a bodyData also on a refusal, for callers that parse it regardless. */
    static Backend.Reply envelope(String code, String msg, JsonObject body) {
        return Backend.ckReply(code, msg, Backend.GSON.toJson(body));
    }

    /** The user as the login calls carry it: {"responseBody": LoginUserBean}, with a new token. */
    static Backend.Reply loggedIn(JsonObject u) {
        u.addProperty("token", randomHex(16));
        JsonObject body = new JsonObject();
        body.add("responseBody", loginBean(u, true));
        return Backend.ck(body);
    }

    /**
     * LoginUserBean. The app takes a non-empty companyName for "certified", so it goes out only
     * for a certified user; userState is the account centre's useState.
     */
    static JsonObject loginBean(JsonObject u, boolean withToken) {
        JsonObject bean = new JsonObject();
        bean.addProperty("userId", str(u, "userId"));
        if (withToken) {
            bean.addProperty("token", str(u, "token"));
        }
        bean.addProperty("userName", str(u, "userName"));
        bean.addProperty("cellPhone", str(u, "cellPhone"));
        bean.addProperty("mobile", str(u, "mobile"));
        if ("0".equals(str(u, "useState"))) {
            bean.addProperty("companyName", str(u, "companyName"));
        }
        bean.addProperty("userState", str(u, "useState"));
        bean.addProperty("status", "1");
        return bean;
    }

    static JsonObject newUser(Backend b, String mobile, String passwordHash) {
        int max = 10000;
        for (JsonElement e : b.list("users")) {
            max = Math.max(max, e.getAsJsonObject().get("userId").getAsInt());
        }
        JsonObject u = new JsonObject();
        u.addProperty("userId", max + 1);
        u.addProperty("mobile", mobile);
        u.addProperty("userName", mobile);
        u.addProperty("cellPhone", mobile);
        u.addProperty("passwordHash", passwordHash);
        u.addProperty("token", "");
        String[][] texts = {{"name", ""}, {"email", ""}, {"useState", "1"}, {"companyName", ""}, {"licenseNo", ""},
                {"payPwdHash", ""}, {"noticeFlag", "1"}, {"handLoginFlag", ""}, {"manager", ""},
                {"invitationCode", ""}, {"cashAccount", "0.00"}, {"lastSignDate", ""}};
        for (String[] t : texts) {
            u.addProperty(t[0], t[1]);
        }
        u.addProperty("existZXAcc", false);
        u.addProperty("points", 0);
        u.addProperty("frozenPoints", 0);
        u.add("pointLog", new JsonArray());
        b.list("users").add(u);
        return u;
    }

    /** Whether another user holds this company name, certified or in review. */
    static boolean companyTaken(Backend b, String company, JsonObject self) {
        for (JsonElement e : b.list("users")) {
            JsonObject other = e.getAsJsonObject();
            String state = str(other, "useState");
            if (other != self && str(other, "companyName").equals(company) && ("0".equals(state) || "2".equals(state))) {
                return true;
            }
        }
        return false;
    }

    /** The codes issued for this mobile and type: {"image": ..., "sms": ...}. */
    static JsonObject codes(Backend b, String mobile, String type) {
        JsonObject all = b.state.getAsJsonObject("codes");
        String key = mobile + ":" + type;
        if (!all.has(key)) {
            all.add(key, new JsonObject());
        }
        return all.getAsJsonObject(key);
    }

    /** Issues fresh random digits of this kind ("image" or "sms") and returns them. */
    static String issue(Backend b, String mobile, String type, String kind, int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(RANDOM.nextInt(10));
        }
        codes(b, mobile, type).addProperty(kind, code.toString());
        return code.toString();
    }

    /** Checks an image code; the right one is used up, a wrong one stays until a new image. */
    static boolean takeImageCode(Backend b, String mobile, String type, String given) {
        JsonObject c = codes(b, mobile, type);
        if (given.isEmpty() || !given.equalsIgnoreCase(str(c, "image"))) {
            return false;
        }
        c.remove("image");
        return true;
    }

    static boolean checkSms(Backend b, String mobile, String type, String given) {
        return !given.isEmpty() && given.equals(str(codes(b, mobile, type), "sms"));
    }

    /** Checks an SMS code and uses it up. */
    static boolean takeSms(Backend b, String mobile, String type, String given) {
        if (!checkSms(b, mobile, type, given)) {
            return false;
        }
        codes(b, mobile, type).remove("sms");
        return true;
    }

    /** SHA-1 of the UTF-8 bytes as lowercase hex, as StringUtils.encryptSHA computes it. */
    static String sha1(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte x : hash) {
                hex.append(String.format("%02x", x & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return hex.toString();
    }

    /** Decodes a value that was URL-encoded once more than the transport undoes. */
    static String decodeAgain(String value) {
        if (!value.contains("%")) {
            return value;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /** The digits drawn as seven-segment bars (no fonts needed), as a PNG. */
    static byte[] captchaPng(String code) throws IOException {
        int w = 16, h = 30, t = 3, gap = 10, x0 = 12, y0 = 7;
        BufferedImage image = new BufferedImage(x0 * 2 + code.length() * (w + gap) - gap, y0 * 2 + h,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEE, 0xF2, 0xF7));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1F, 0x4E, 0x9A));
        for (int i = 0; i < code.length(); i++) {
            int mask = SEGMENTS[code.charAt(i) - '0'];
            int x = x0 + i * (w + gap);
            int[][] bars = {{x, y0, w, t}, {x + w - t, y0, t, h / 2}, {x + w - t, y0 + h / 2, t, h / 2},
                    {x, y0 + h - t, w, t}, {x, y0 + h / 2, t, h / 2}, {x, y0, t, h / 2}, {x, y0 + (h - t) / 2, w, t}};
            for (int s = 0; s < 7; s++) {
                if ((mask & (1 << s)) != 0) {
                    g.fillRect(bars[s][0], bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The bytes of the file part of this name in a multipart/form-data body; name[0] = its filename. */
    static byte[] filePart(Backend.Req req, String field, String[] name) {
        String type = req.header("content-type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern fieldName = Pattern.compile(";\\s*name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
        int pos = indexOf(req.body, delimiter, 0);
        while (pos >= 0) {
            int headStart = pos + delimiter.length + 2;
            int headEnd = indexOf(req.body, blank, headStart);
            int next = headEnd < 0 ? -1 : indexOf(req.body, delimiter, headEnd + blank.length);
            if (next < 0) {
                return null;
            }
            String head = new String(req.body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            Matcher m = fieldName.matcher(head);
            if (m.find() && m.group(1).equals(field)) {
                Matcher f = fileName.matcher(head);
                name[0] = f.find() ? f.group(1) : null;
                return Arrays.copyOfRange(req.body, headEnd + blank.length, next - 2);
            }
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
