/*
 * Part of the backend stand-in (see Backend): the home page (banners), the update check, the
 * user's messages, the platform notices, the promotions, the spring kickback campaign and the
 * points. State (seed/home.json unless named): "banners" (seed.json, shared with the splash),
 * "appVersion" (the latest release: version, forceUpdate, release notes, and the name of its
 * apk under upload/, where no such file is kept: a download of it fails),
 * "messages" ({"<userId>": [message, newest first]}), "notices" (newest first), "gifts"
 * (promotions, newest first), "springKickback" ({"records": purchases of the campaign, newest
 * first, "visits": the campaign page's burying-point log}), and the users' "points",
 * "frozenPoints" and "pointLog" (seed.json; integral/sign adds to them).
 * Lists without a page size of their own come in pages of PAGE.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

class HomeRoutes {
    static final int PAGE = 10;

    static void register(final Backend b) {
        // The home carousel, every banner as parallel lists, images on this server.
        b.route(Backend.CK, "GET", "homePage/omsbanner", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String[] fields = {"image", "bannerUrl", "title", "myContent"};
                JsonObject bean = new JsonObject();
                for (String field : fields) {
                    bean.add(field, new JsonArray());
                }
                for (JsonElement e : b.list("banners")) {
                    JsonObject banner = e.getAsJsonObject();
                    for (String field : fields) {
                        String value = AccountRoutes.str(banner, field);
                        bean.getAsJsonArray(field).add("image".equals(field) ? upload(req, value) : value);
                    }
                }
                return Backend.ck(bean);
            }
        });

        // The latest release when it is newer than the app's; otherwise forceUpdate "2", which
        // the app reads as "no newer version".
        b.route(Backend.CK, "GET", "about/androidVersionV2", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject latest = b.state.getAsJsonObject("appVersion");
                JsonObject version = new JsonObject();
                version.addProperty("version", AccountRoutes.str(latest, "version"));
                if (newer(AccountRoutes.str(latest, "version"), AccountRoutes.param(req, "appVersion"))) {
                    version.addProperty("downloadUrl", upload(req, AccountRoutes.str(latest, "apk")));
                    version.addProperty("forceUpdate", AccountRoutes.str(latest, "forceUpdate"));
                    version.addProperty("context", AccountRoutes.str(latest, "context"));
                } else {
                    version.addProperty("forceUpdate", "2");
                }
                JsonObject body = new JsonObject();
                body.add("version", version);
                return Backend.ck(body);
            }
        });

        // The number of the user's unread messages.
        b.route(Backend.CK, "GET", "message/num", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                int unread = 0;
                for (JsonElement e : messages(b, u)) {
                    if ("0".equals(AccountRoutes.str(e.getAsJsonObject(), "readFlag"))) {
                        unread++;
                    }
                }
                JsonObject body = new JsonObject();
                body.addProperty("num", unread);
                return Backend.ck(body);
            }
        });

        // One page of the user's messages (the list leaves out each message's text). The app
        // sends status "0" (system notifications), the only kind of message kept here.
        b.route(Backend.CK, "GET", "message/index", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray list = new JsonArray();
                for (JsonElement e : page(messages(b, u), number(req, "pageNum"), PAGE)) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.remove("message");
                    list.add(row);
                }
                JsonObject body = new JsonObject();
                body.add("msgList", list);
                return Backend.ck(body);
            }
        });

        // One message, which is read from now on.
        b.route(Backend.CK, "GET", "message/edit", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                for (JsonElement e : messages(b, u)) {
                    JsonObject message = e.getAsJsonObject();
                    if (AccountRoutes.str(message, "messageId").equals(AccountRoutes.param(req, "id"))) {
                        message.addProperty("readFlag", "1");
                        JsonArray found = new JsonArray();
                        found.add(message.deepCopy());
                        JsonObject body = new JsonObject();
                        body.add("message", found);
                        return Backend.ck(body);
                    }
                }
                return Backend.ckFail(AccountRoutes.REFUSED, "消息不存在");
            }
        });

        // Every message of the user read.
        b.route(Backend.CK, "GET", "message/readAll", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                for (JsonElement e : messages(b, u)) {
                    e.getAsJsonObject().addProperty("readFlag", "1");
                }
                return Backend.ck(new JsonObject());
            }
        });

        // One page of the channel's notices, without their text.
        b.route(Backend.OMS, "GET", "notice/list", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonArray channel = new JsonArray();
                for (JsonElement e : b.list("notices")) {
                    if (AccountRoutes.str(e.getAsJsonObject(), "channel").equals(AccountRoutes.param(req, "channel"))) {
                        JsonObject row = e.getAsJsonObject().deepCopy();
                        row.remove("content");
                        channel.add(row);
                    }
                }
                int perPage = number(req, "perPage");
                JsonObject body = new JsonObject();
                body.add("content", page(channel, number(req, "page"), perPage));
                body.addProperty("totalPage", (channel.size() + perPage - 1) / perPage);
                return Backend.ok(body);
            }
        });

        // One notice with its text.
        b.route(Backend.OMS, "GET", "notice/get/{id}", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject notice = b.find("notices", "id", req.get("id"));
                return notice == null ? Backend.error(404, 404, "公告不存在") : Backend.ok(notice);
            }
        });

        // One page of the promotions; each one's image (on this server) is also its page.
        b.route(Backend.CK, "GET", "activity/queryActivity", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonArray list = new JsonArray();
                for (JsonElement e : page(b.list("gifts"), number(req, "pgr_t1_page"), PAGE)) {
                    JsonObject gift = e.getAsJsonObject().deepCopy();
                    gift.addProperty("filePath", upload(req, AccountRoutes.str(gift, "image")));
                    gift.remove("image");
                    list.add(gift);
                }
                JsonObject body = new JsonObject();
                body.add("activityList", list);
                return Backend.ck(body);
            }
        });

        // A visit of the campaign page, logged with the visitor (none for a guest).
        b.route(Backend.PAY, "GET", "springKickback/buryingPoint", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject u = AccountRoutes.userByToken(b, req.header("user_token"));
                JsonObject visit = new JsonObject();
                visit.addProperty("userId", u == null ? "" : AccountRoutes.str(u, "userId"));
                visit.addProperty("type", AccountRoutes.param(req, "type"));
                visit.addProperty("category", AccountRoutes.param(req, "category"));
                visit.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                spring(b).getAsJsonArray("visits").add(visit);
                JsonObject result = new JsonObject();
                result.addProperty("result", true);
                result.addProperty("success", true);
                return Backend.ok(result);
            }
        });

        // One page of the campaign's purchases, all companies.
        b.route(Backend.PAY, "GET", "springKickback/list", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonArray records = spring(b).getAsJsonArray("records");
                int perPage = number(req, "perPage");
                JsonArray content = new JsonArray();
                for (JsonElement e : page(records, number(req, "page"), perPage)) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.remove("userId");
                    content.add(row);
                }
                JsonObject body = new JsonObject();
                body.add("content", content);
                body.addProperty("totalPage", (records.size() + perPage - 1) / perPage);
                return Backend.ok(body);
            }
        });

        // The user's figures: today's bills, amount paid and kickback, the kickback up to
        // yesterday, and the user's place by today's amount paid (0 without a purchase today).
        b.route(Backend.PAY, "GET", "springKickback/springKickbackInfos", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject u = AccountRoutes.userByToken(b, req.header("user_token"));
                if (u == null) {
                    return Backend.error(401, 401, "登录已失效，请重新登录");
                }
                String userId = AccountRoutes.str(u, "userId");
                String today = LocalDate.now().toString();
                Map<String, BigDecimal> paidToday = new HashMap<>();
                int billsToday = 0;
                BigDecimal kickbackToday = BigDecimal.ZERO;
                BigDecimal kickbackBefore = BigDecimal.ZERO;
                for (JsonElement e : spring(b).getAsJsonArray("records")) {
                    JsonObject r = e.getAsJsonObject();
                    boolean mine = userId.equals(AccountRoutes.str(r, "userId"));
                    BigDecimal kickback = new BigDecimal(AccountRoutes.str(r, "kicBackAmount"));
                    if (AccountRoutes.str(r, "createTime").startsWith(today)) {
                        BigDecimal paid = paidToday.get(AccountRoutes.str(r, "userId"));
                        paidToday.put(AccountRoutes.str(r, "userId"), new BigDecimal(AccountRoutes.str(r, "payedAmount"))
                                .add(paid == null ? BigDecimal.ZERO : paid));
                        if (mine) {
                            billsToday++;
                            kickbackToday = kickbackToday.add(kickback);
                        }
                    } else if (mine) {
                        kickbackBefore = kickbackBefore.add(kickback);
                    }
                }
                BigDecimal myPaid = paidToday.get(userId);
                int sort = 0;
                if (myPaid != null) {
                    sort = 1;
                    for (BigDecimal paid : paidToday.values()) {
                        if (paid.compareTo(myPaid) > 0) {
                            sort++;
                        }
                    }
                }
                JsonObject info = new JsonObject();
                info.addProperty("userId", Integer.parseInt(userId));
                info.addProperty("todayBillCount", billsToday);
                info.addProperty("sort", sort);
                info.addProperty("todayPayedAmount", myPaid == null ? BigDecimal.ZERO : myPaid);
                info.addProperty("todayKicBackAmount", kickbackToday);
                info.addProperty("totalKicBackAmount", kickbackBefore);
                return Backend.ok(info);
            }
        });

        // The user's available and frozen points.
        b.route(Backend.CK, "GET", "integral/myIgIntegrals", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonObject points = new JsonObject();
                points.addProperty("availableIntegral", u.get("points").getAsInt());
                points.addProperty("freezeIntegral", u.get("frozenPoints").getAsInt());
                JsonObject body = new JsonObject();
                body.add("igIntegralResponse", points);
                return Backend.ck(body);
            }
        });

        // One page of the user's points history, newest first.
        b.route(Backend.CK, "GET", "integral/detail", new AccountRoutes.UserCall(b) {
            @Override
            Backend.Reply handle(Backend.Req req, JsonObject u) {
                JsonArray log = u.getAsJsonArray("pointLog");
                JsonArray newestFirst = new JsonArray();
                for (int i = log.size() - 1; i >= 0; i--) {
                    newestFirst.add(log.get(i));
                }
                JsonObject body = new JsonObject();
                body.addProperty("pageNum", AccountRoutes.param(req, "pageNum"));
                body.addProperty("pageSize", PAGE);
                body.add("igIntegralDetailResponses", page(newestFirst, number(req, "pageNum"), PAGE));
                return Backend.ck(body);
            }
        });
    }

    /** The user's messages, newest first (an empty list for a user who has none). */
    static JsonArray messages(Backend b, JsonObject u) {
        JsonObject all = b.state.getAsJsonObject("messages");
        String userId = AccountRoutes.str(u, "userId");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    static JsonObject spring(Backend b) {
        return b.state.getAsJsonObject("springKickback");
    }

    /** Page n (from 1) of a list, size items a page; empty past the end. */
    static JsonArray page(JsonArray all, int n, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(n - 1, 0) * size; i < all.size() && i < Math.max(n, 1) * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** A whole-number parameter; 1 when absent or not a number. */
    static int number(Backend.Req req, String name) {
        try {
            return Math.max(Integer.parseInt(AccountRoutes.param(req, name)), 1);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The address of a stored file, on the CK server this call came to. */
    static String upload(Backend.Req req, String name) {
        return req.base("/app/") + "upload/" + name;
    }

    /** Whether dotted version a is newer than b ("4.10.0" is newer than "4.9.1"). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }
}
