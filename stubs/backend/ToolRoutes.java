/*
 * Part of the backend stand-in (see Backend): the quote tools. The smart quotes (e-bill and paper)
 * and the discount calculator compute their figures from what is sent (amount, dates, rate or the
 * acceptor's bank type) and the pricing rules in seed/tools.json "quoteRules"; the acceptor bank
 * types and banks ("quoteBankTypes", "acceptingBanks"), the large-value bank numbers
 * ("cnapsBanks"), the stores ("stores") and the refusal-protection cards ("ensureCards") are
 * looked up there. Financing appointments ("appointments", with the SMS code of type 6 issued
 * through AccountRoutes' "codes"), the photos uploaded for a photo quote ("quoteUploads", the files
 * in Backend.files) and each user's photo quote requests ("quoteOrders": orderStatus 0 quoting,
 * 1 or 2 priced, 3 invalid; a priced one holds the bill's amount, acceptor, number and due date as
 * read off the photo, and its prices are computed from them; the seed's dueInDays, the days from
 * the start, becomes the due date "yyyy-MM-dd" at start) join the state as they are made.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class ToolRoutes {
    /** The e-bill quote's answer when the acceptor's bank type has no price. */
    static final String NO_CNAPS = "990029";
    private static final BigDecimal DAYS_OF_YEAR = new BigDecimal(360);
    private static final BigDecimal HUNDRED = new BigDecimal(100);
    private static final BigDecimal TEN_MAN = new BigDecimal(100000);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(final Backend b) {
        for (String list : new String[]{"appointments", "quoteUploads", "quoteOrders"}) {
            if (!b.state.has(list)) {
                b.state.add(list, new JsonArray());
            }
        }
        for (JsonElement e : b.list("quoteOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.has("dueInDays")) {
                order.addProperty("endDate", LocalDate.now().plusDays(order.remove("dueInDays").getAsLong()).toString());
            }
        }

        // The e-bill smart quote: the acceptor's bank type (sent as cnaps) gives the annual
        // rate, each endorsement flag adds its margin, and the days run from today to the due day.
        b.route(Backend.CK, "GET", "financeQuote/ebill", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                BigDecimal amount = number(AccountRoutes.param(req, "amount"));
                LocalDate end = date(AccountRoutes.param(req, "endDay"));
                if (amount == null || amount.signum() <= 0) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "票据金额不正确");
                }
                if (end == null || !end.isAfter(LocalDate.now())) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "票据已到期，无法报价");
                }
                BigDecimal rate = typeRate(b, AccountRoutes.param(req, "cnaps"));
                if (rate == null) {
                    return Backend.ckFail(NO_CNAPS, "暂无该承兑行的报价");
                }
                if ("1".equals(AccountRoutes.param(req, "repentEndorsement"))) {
                    rate = rate.add(rule(b, "repentEndorsementMargin"));
                }
                if ("1".equals(AccountRoutes.param(req, "duplicateEndorsement"))) {
                    rate = rate.add(rule(b, "duplicateEndorsementMargin"));
                }
                long days = interestDays(LocalDate.now(), end, 0);
                BigDecimal interest = interest(amount, rate, days);
                JsonObject data = new JsonObject();
                data.addProperty("discountMoney", money(amount.subtract(interest)));
                data.addProperty("rate", rate.setScale(2, RoundingMode.HALF_UP).toPlainString());
                data.addProperty("interest", money(interest));
                data.addProperty("discountTenThousand", money(interest(TEN_MAN, rate, days)));
                data.addProperty("dayOfInterest", String.valueOf(days));
                JsonObject body = new JsonObject();
                body.add("data", data);
                return Backend.ck(body);
            }
        });

        // The acceptor bank types.
        b.route(Backend.VUE, "GET", "bankTypeList", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonArray types = new JsonArray();
                for (JsonElement e : b.list("quoteBankTypes")) {
                    JsonObject type = new JsonObject();
                    type.add("id", e.getAsJsonObject().get("id"));
                    type.add("bankTypeName", e.getAsJsonObject().get("bankTypeName"));
                    types.add(type);
                }
                JsonObject body = new JsonObject();
                body.add("bankTypeList", types);
                return Backend.ok(body);
            }
        });

        // Accepting banks whose name holds the text, each with its bank type (id = type id);
        // none found is an error, which the picker shows as its empty state.
        b.route(Backend.VUE, "GET", "acceptinghouse/name/{name}", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String name = AccountRoutes.param(req, "name");
                JsonArray found = new JsonArray();
                for (JsonElement e : b.list("acceptingBanks")) {
                    JsonObject bank = e.getAsJsonObject();
                    if (!name.isEmpty() && AccountRoutes.str(bank, "bankName").contains(name)) {
                        JsonObject type = b.find("quoteBankTypes", "id", AccountRoutes.str(bank, "bankTypeId"));
                        JsonObject item = new JsonObject();
                        item.add("id", bank.get("bankTypeId"));
                        item.add("bankName", bank.get("bankName"));
                        item.add("bankTypeName", type.get("bankTypeName"));
                        found.add(item);
                    }
                }
                if (found.size() == 0) {
                    return Backend.error(404, 404, "未查询到该承兑行");
                }
                JsonObject body = new JsonObject();
                body.add("bankTypeList", found);
                return Backend.ok(body);
            }
        });

        // The account manager bound to the user of the token header; a user without one gets
        // a bean without a name.
        b.route(Backend.VUE, "POST", "loadBindingEmployee", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject u = AccountRoutes.userByToken(b, req.header("token"));
                if (u == null) {
                    return Backend.error(401, 401, "登录已失效，请重新登录");
                }
                JsonObject employee = new JsonObject();
                employee.addProperty("roleName", "专属客户经理");
                JsonObject manager = b.find("accountManagers", "employeeName", AccountRoutes.str(u, "manager"));
                if (manager != null) {
                    employee.add("employeeName", manager.get("employeeName"));
                    employee.add("phone", manager.get("cellPhone"));
                }
                return Backend.ok(employee);
            }
        });

        // The paper smart quote: the bank type's rate plus the paper margin, from today to the
        // due date (epoch seconds); the tax is charged on the interest.
        b.route(Backend.VUE, "GET", "smartquoting", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                BigDecimal amount = number(AccountRoutes.param(req, "amount"));
                BigDecimal seconds = number(AccountRoutes.param(req, "expiredDate"));
                if (amount == null || amount.signum() <= 0) {
                    return Backend.error(400, 400, "票据金额不正确");
                }
                String cityId = AccountRoutes.param(req, "cityId");
                if (!cityId.isEmpty() && !"0".equals(cityId) && city(b, cityId) == null) {
                    return Backend.error(400, 400, "暂不支持该城市");
                }
                LocalDate end = seconds == null ? null : Instant.ofEpochSecond(seconds.longValue())
                        .atZone(ZoneId.systemDefault()).toLocalDate();
                if (end == null || ChronoUnit.DAYS.between(LocalDate.now(), end) <= 10) {
                    return Backend.error(400, 400, "很抱歉，该票据即将到期，不能给出报价");
                }
                BigDecimal rate = typeRate(b, AccountRoutes.param(req, "bankType"));
                if (rate == null) {
                    return Backend.error(400, 400, "暂无该承兑行类型的报价");
                }
                long days = interestDays(LocalDate.now(), end, 0);
                BigDecimal interest = interest(amount, rate.add(rule(b, "paperMargin")), days);
                BigDecimal tenInterest = interest(TEN_MAN, rate.add(rule(b, "paperMargin")), days);
                JsonObject quote = new JsonObject();
                quote.addProperty("discountMoney", money(amount.subtract(interest)));
                quote.addProperty("priceContainTax", money(amount.subtract(withTax(b, interest))));
                quote.addProperty("interest", money(interest));
                quote.addProperty("discountTenThousand", money(tenInterest));
                quote.addProperty("returnedMoneyType", "当日到账");
                JsonArray quotes = new JsonArray();
                quotes.add(quote);
                JsonObject body = new JsonObject();
                body.addProperty("dayOfInterest", days);
                body.add("ticketSmartQuotingList", quotes);
                return Backend.ok(body);
            }
        });

        // An SMS code for a phone (type 6: the financing appointment), kept in "codes".
        b.route(Backend.WX, "GET", "smsverifycode/phone/{phone}/type/{type}", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String phone = AccountRoutes.param(req, "phone");
                if (!phone.matches("1\\d{10}")) {
                    return Backend.error(400, 400, "手机号码格式不正确");
                }
                AccountRoutes.issue(b, phone, AccountRoutes.param(req, "type"), "sms", 6);
                return Backend.ok(result(true, "短信已发送"));
            }
        });

        // A financing appointment, with the SMS code of type 6 sent to the phone.
        b.route(Backend.VUE, "POST", "appointment", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String phone = AccountRoutes.param(req, "phone");
                String cityName = AccountRoutes.param(req, "cityName");
                if (cityName.isEmpty() || !phone.matches("1\\d{10}")) {
                    return Backend.error(400, 400, "请填写城市和正确的手机号码");
                }
                if (!AccountRoutes.takeSms(b, phone, "6", AccountRoutes.param(req, "smsVerifyCode"))) {
                    return Backend.error(400, 400, "验证码错误");
                }
                JsonObject appointment = new JsonObject();
                appointment.addProperty("phone", phone);
                appointment.addProperty("cityId", AccountRoutes.param(req, "cityId"));
                appointment.addProperty("cityName", cityName);
                appointment.addProperty("createTime", LocalDateTime.now().format(TIME));
                b.list("appointments").add(appointment);
                return Backend.ok(result(true, "预约成功"));
            }
        });

        // The discount calculator: interest at the annual rate (or the monthly one in per
        // mille) over the days from the discount date to the due date, plus the manual and the
        // weekend adjustment days, and the charge per 100,000.
        b.route(Backend.MICRO, "POST", "export/discountCalculator/quote", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                BigDecimal amount = number(AccountRoutes.param(req, "billAmount"));
                LocalDate start = date(AccountRoutes.param(req, "discountDate"));
                LocalDate end = date(AccountRoutes.param(req, "endDate"));
                BigDecimal rate = number(AccountRoutes.param(req, "rate"));
                BigDecimal monthRate = number(AccountRoutes.param(req, "monthRate"));
                BigDecimal charge = number(AccountRoutes.param(req, "inTenCharge"));
                String adjustText = AccountRoutes.param(req, "adjustDays");
                BigDecimal adjust = adjustText.isEmpty() ? BigDecimal.ZERO : number(adjustText);
                if (amount == null || amount.signum() <= 0 || start == null || end == null || adjust == null) {
                    return Backend.error(400, 400, "请填写完整的计算信息");
                }
                if (!end.isAfter(start)) {
                    return Backend.error(400, 400, "汇票到期日必须大于贴现日期");
                }
                if (rate == null) {
                    rate = monthRate == null ? BigDecimal.ZERO : monthRate.multiply(new BigDecimal(12)).divide(BigDecimal.TEN);
                }
                charge = charge == null ? BigDecimal.ZERO : charge;
                int holiday = holidayDays(end);
                long days = interestDays(start, end, adjust.intValue());
                BigDecimal total = interest(amount, rate, days)
                        .add(charge.multiply(amount).divide(TEN_MAN, 2, RoundingMode.HALF_UP));
                JsonObject result = new JsonObject();
                result.addProperty("billAmount", amount.setScale(2, RoundingMode.HALF_UP));
                result.addProperty("discountDate", start.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                result.addProperty("endDate", end.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                result.addProperty("rate", rate);
                result.addProperty("monthRate", rate.multiply(BigDecimal.TEN).divide(new BigDecimal(12), 4, RoundingMode.HALF_UP));
                result.addProperty("inTenCharge", charge.toPlainString());
                result.addProperty("adjustDays", adjust.intValue());
                result.addProperty("holidayAdjustDays", holiday);
                result.addProperty("interestDays", days);
                result.addProperty("interestInTotal", total);
                result.addProperty("outTenPrice", total.multiply(TEN_MAN).divide(amount, 2, RoundingMode.HALF_UP));
                result.addProperty("discountAmount", amount.subtract(total).setScale(2, RoundingMode.HALF_UP));
                return Backend.ok(result);
            }
        });

        // Large-value bank numbers by part of the bank's name or number, a page at a time.
        b.route(Backend.VUE, "GET", "bank/getBankByName", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String name = AccountRoutes.param(req, "bankName");
                BigDecimal page = number(AccountRoutes.param(req, "page"));
                BigDecimal perPage = number(AccountRoutes.param(req, "perPage"));
                int size = perPage == null || perPage.intValue() < 1 ? 10 : perPage.intValue();
                int from = ((page == null || page.intValue() < 1) ? 0 : page.intValue() - 1) * size;
                JsonArray content = new JsonArray();
                int matched = 0;
                for (JsonElement e : b.list("cnapsBanks")) {
                    JsonObject bank = e.getAsJsonObject();
                    if (!name.isEmpty() && (AccountRoutes.str(bank, "shortName").contains(name)
                            || AccountRoutes.str(bank, "cnaps").startsWith(name))) {
                        if (matched >= from && content.size() < size) {
                            content.add(bank.deepCopy());
                        }
                        matched++;
                    }
                }
                JsonObject body = new JsonObject();
                body.add("content", content);
                return Backend.ok(body);
            }
        });

        // The stores near a position (within quoteRules.storeRadiusKm), nearest first, with
        // their distance in metres; with a cityId, that city's stores only. No position, none.
        b.route(Backend.VUE, "GET", "stores", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                BigDecimal lat = number(AccountRoutes.param(req, "latitude"));
                BigDecimal lng = number(AccountRoutes.param(req, "longitude"));
                String cityId = AccountRoutes.param(req, "cityId");
                List<JsonObject> near = new ArrayList<>();
                double radius = rule(b, "storeRadiusKm").doubleValue() * 1000;
                for (JsonElement e : b.list("stores")) {
                    JsonObject store = e.getAsJsonObject();
                    if (lat == null || lng == null || (!cityId.isEmpty() && !cityId.equals(AccountRoutes.str(store, "cityId")))) {
                        continue;
                    }
                    double metres = distance(lat.doubleValue(), lng.doubleValue(),
                            store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
                    if (metres <= radius) {
                        JsonObject item = store.deepCopy();
                        JsonObject city = city(b, AccountRoutes.str(store, "cityId"));
                        item.add("cityName", city.get("areaName"));
                        item.addProperty("distance", String.valueOf(Math.round(metres)));
                        near.add(item);
                    }
                }
                Collections.sort(near, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return Long.compare(x.get("distance").getAsLong(), y.get("distance").getAsLong());
                    }
                });
                JsonArray stores = new JsonArray();
                for (JsonObject store : near) {
                    stores.add(store);
                }
                JsonObject body = new JsonObject();
                body.add("storeList", stores);
                return Backend.ok(body);
            }
        });

        // A refusal-protection card: valid when known and not past its end date.
        b.route(Backend.VUE, "GET", "querybyensurecard/cardNumber/{cardNumber}", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject card = b.find("ensureCards", "cardNumber", AccountRoutes.param(req, "cardNumber").toUpperCase());
                if (card == null) {
                    return Backend.ok(result(false, "该卡号不存在，请核对后重新输入"));
                }
                String until = AccountRoutes.str(card, "validUntil");
                if (LocalDate.parse(until).isBefore(LocalDate.now())) {
                    return Backend.ok(result(false, "该卡已于" + until + "到期"));
                }
                return Backend.ok(result(true, "持卡企业：" + AccountRoutes.str(card, "company") + "，有效期至" + until));
            }
        });

        // A bill photo for a photo quote (part "upload"), kept as upload/quote_<n>.<ext> for
        // the user of the token.
        b.route(Backend.CK, "POST", "quote/uploadImg", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject u = AccountRoutes.userByToken(b, AccountRoutes.param(req, "token"));
                if (u == null) {
                    return AccountRoutes.expired();
                }
                String[] name = new String[1];
                byte[] data = AccountRoutes.filePart(req, "upload", name);
                if (data == null || data.length == 0) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "上传失败");
                }
                String ext = name[0] != null && name[0].lastIndexOf('.') >= 0
                        ? name[0].substring(name[0].lastIndexOf('.')).toLowerCase() : ".jpg";
                String file = "quote_" + (b.list("quoteUploads").size() + 1) + ext;
                b.files.put(file, data);
                JsonObject upload = new JsonObject();
                upload.addProperty("path", "upload/" + file);
                upload.add("userId", u.get("userId"));
                b.list("quoteUploads").add(upload);
                JsonObject body = new JsonObject();
                body.addProperty("path", "upload/" + file);
                return Backend.ck(body);
            }
        });

        // A photo quote request: one quote order per uploaded photo of this user, in the city
        // (areaId) picked, waiting for its price.
        b.route(Backend.CK, "POST", "quote/addOrder", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                String areaId = AccountRoutes.param(req, "areaId");
                if (city(b, areaId) == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "请选择所在城市");
                }
                List<String> paths = new ArrayList<>();
                for (String path : AccountRoutes.param(req, "billImage").split(",")) {
                    JsonObject upload = b.find("quoteUploads", "path", path.trim());
                    if (upload == null || !upload.get("userId").getAsString().equals(AccountRoutes.str(u, "userId"))) {
                        return Backend.ckFail(AccountRoutes.REFUSED, "请先上传票据照片");
                    }
                    paths.add(path.trim());
                }
                int id = 0;
                for (JsonElement e : b.list("quoteOrders")) {
                    id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
                }
                for (String path : paths) {
                    JsonObject order = new JsonObject();
                    order.addProperty("id", ++id);
                    order.add("userId", u.get("userId"));
                    order.addProperty("areaId", areaId);
                    order.addProperty("billImage", path);
                    order.addProperty("createTime", LocalDateTime.now().format(TIME));
                    order.addProperty("orderStatus", 0);
                    b.list("quoteOrders").add(order);
                }
                return Backend.ckReply("100000", "提交成功，请耐心等待报价", "{}");
            }
        });

        // The user's quote orders, newest first.
        b.route(Backend.CK, "POST", "quote/queryQuoteOrder", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement e : b.list("quoteOrders")) {
                    if (e.getAsJsonObject().get("userId").getAsString().equals(AccountRoutes.str(u, "userId"))) {
                        mine.add(quoteBean(b, req, e.getAsJsonObject()));
                    }
                }
                Collections.sort(mine, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return AccountRoutes.str(y, "createTime").compareTo(AccountRoutes.str(x, "createTime"));
                    }
                });
                JsonArray list = new JsonArray();
                for (JsonObject order : mine) {
                    list.add(order);
                }
                JsonObject body = new JsonObject();
                body.add("quoteList", list);
                return Backend.ck(body);
            }
        });

        // Deletes one of the user's quote orders.
        b.route(Backend.CK, "POST", "quote/delOrder", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject u = AccountRoutes.userByToken(b, AccountRoutes.param(req, "token"));
                if (u == null) {
                    return AccountRoutes.expired();
                }
                JsonObject order = own(b, u, AccountRoutes.param(req, "id"));
                if (order == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "报价单不存在");
                }
                b.list("quoteOrders").remove(order);
                return Backend.ckReply("100000", "删除成功", "{}");
            }
        });

        // One of the user's quote orders, in a one-element list.
        b.route(Backend.CK, "POST", "quote/queryQuoteById", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject u = AccountRoutes.userByToken(b, AccountRoutes.param(req, "token"));
                if (u == null) {
                    return AccountRoutes.expired();
                }
                JsonObject order = own(b, u, AccountRoutes.param(req, "id"));
                if (order == null) {
                    return Backend.ckFail(AccountRoutes.REFUSED, "报价单不存在");
                }
                JsonArray one = new JsonArray();
                one.add(quoteBean(b, req, order));
                JsonObject body = new JsonObject();
                body.add("quoteOrder", one);
                return Backend.ck(body);
            }
        });
    }

    /** QuoteBean: the photo as an address on this server, and for a priced order its prices. */
    static JsonObject quoteBean(Backend b, Backend.Req req, JsonObject order) {
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"id", "orderStatus", "createTime", "billCode", "bankName", "endDate"}) {
            if (order.has(field)) {
                bean.add(field, order.get(field));
            }
        }
        bean.addProperty("billImage", req.base("/app/") + AccountRoutes.str(order, "billImage"));
        int status = order.get("orderStatus").getAsInt();
        if (status == 1 || status == 2) {
            BigDecimal amount = new BigDecimal(AccountRoutes.str(order, "billMoney"));
            LocalDate quoted = LocalDate.parse(AccountRoutes.str(order, "createTime").substring(0, 10));
            long days = interestDays(quoted, LocalDate.parse(AccountRoutes.str(order, "endDate")), 0);
            BigDecimal interest = interest(amount, typeRate(b, AccountRoutes.str(order, "bankTypeId"))
                    .add(rule(b, "paperMargin")), days);
            BigDecimal tax = withTax(b, interest).subtract(interest);
            bean.addProperty("billMoney", money(amount));
            bean.addProperty("dayDuring", days);
            bean.addProperty("disscountMoneyMd", money(amount.subtract(interest).subtract(tax)));
            bean.addProperty("invoiceAmountMd", money(tax));
        }
        return bean;
    }

    static JsonObject own(Backend b, JsonObject u, String id) {
        JsonObject order = b.find("quoteOrders", "id", id);
        return order != null && order.get("userId").getAsString().equals(AccountRoutes.str(u, "userId")) ? order : null;
    }

    /** A city of the province list by its cityId, or null. */
    static JsonObject city(Backend b, String cityId) {
        for (JsonElement p : b.list("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("provinces")) {
                if (AccountRoutes.str(c.getAsJsonObject(), "cityId").equals(cityId)) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The annual rate (percent) of a bank type, or null when the type is unknown or unpriced. */
    static BigDecimal typeRate(Backend b, String typeId) {
        JsonObject type = b.find("quoteBankTypes", "id", typeId);
        return type == null ? null : number(AccountRoutes.str(type, "annualRate"));
    }

    static BigDecimal rule(Backend b, String name) {
        return new BigDecimal(b.state.getAsJsonObject("quoteRules").get(name).getAsString());
    }

    static BigDecimal withTax(Backend b, BigDecimal interest) {
        return interest.multiply(BigDecimal.ONE.add(rule(b, "vatRate"))).setScale(2, RoundingMode.HALF_UP);
    }

    /** Interest at an annual rate in percent over days, on a 360-day year. */
    static BigDecimal interest(BigDecimal amount, BigDecimal rate, long days) {
        return amount.multiply(rate).multiply(new BigDecimal(days))
                .divide(HUNDRED.multiply(DAYS_OF_YEAR), 2, RoundingMode.HALF_UP);
    }

    /** The days from start to end, plus the manual adjustment and the weekend after a due date. */
    static long interestDays(LocalDate start, LocalDate end, int adjust) {
        return ChronoUnit.DAYS.between(start, end) + adjust + holidayDays(end);
    }

    /** A due date on a weekend is paid on the Monday after. */
    static int holidayDays(LocalDate end) {
        return end.getDayOfWeek() == DayOfWeek.SATURDAY ? 2 : end.getDayOfWeek() == DayOfWeek.SUNDAY ? 1 : 0;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static JsonObject result(boolean ok, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("result", ok);
        result.addProperty("success", ok);
        result.addProperty("msg", msg);
        return result;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal number(String text) {
        try {
            return text == null || text.isEmpty() ? null : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
