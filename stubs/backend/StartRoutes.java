/*
 * Part of the backend stand-in (see Backend): the calls the splash makes, the web pages the app
 * shows (seed "pages") and the stored files.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class StartRoutes {

    static void register(final Backend b) {
        // The launch ad: the banner the state marks as the splash, with its image on this server.
        b.route(Backend.CK, "GET", "homePage/active", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject banner = b.find("banners", "bannerId", b.state.get("splashBannerId").getAsString());
                if (banner == null) {
                    return Backend.ckFail("999999", "暂无活动");
                }
                JsonObject active = banner.deepCopy();
                active.remove("hits");
                active.addProperty("active", req.base("/app/") + "upload/" + banner.get("image").getAsString());
                active.remove("image");
                return Backend.ck(active);
            }
        });
        // Counts a tap on a banner.
        b.route(Backend.OMS, "GET", "activityHit/{id}", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonObject banner = b.find("banners", "bannerId", req.get("id"));
                if (banner == null) {
                    return Backend.error(404, 404, "活动不存在");
                }
                banner.addProperty("hits", banner.get("hits").getAsInt() + 1);
                JsonObject result = new JsonObject();
                result.addProperty("result", true);
                result.addProperty("success", true);
                result.addProperty("count", banner.get("hits").getAsInt());
                return Backend.ok(result);
            }
        });
        // The web pages the app shows: agreements and event pages.
        Backend.Handler page = new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                JsonElement html = b.state.getAsJsonObject("pages").get(req.path);
                if (html == null) {
                    return Backend.error(404, 404, "页面不存在");
                }
                return Backend.file(html.getAsString().getBytes(StandardCharsets.UTF_8),
                        "text/html; charset=utf-8");
            }
        };
        b.route(Backend.WEB, "GET", "{page}", page);
        b.route(Backend.WEB, "GET", "event/{page}", page);
        // Uploaded and seeded files.
        b.route(Backend.CK, "GET", "upload/{name}", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                byte[] data = b.files.get(req.get("name"));
                if (data == null) {
                    return Backend.error(404, 404, "文件不存在");
                }
                return Backend.file(data, req.get("name").endsWith(".png") ? "image/png" : "application/octet-stream");
            }
        });
    }
}
