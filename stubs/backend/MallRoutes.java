/*
 * Part of the backend stand-in (see Backend): the bill mall. State: seed/mall.json "bills", the
 * mall's bills in the fields the app's CartBean readers read:
 *   id (the commodity id, a string: BillDetailActivity's "shopping" extra), billId, billCode,
 *   billType ("1" paper, "2" e-bill), accepter, acceptanceBankType, bankType, bankTypeName,
 *   billAmount, outTenPrice (the discount per 100,000), payeeAmount (what the buyer pays),
 *   annualizedRaise (a rate in %), endDate (epoch ms, as a string), endorseCount, cityName,
 *   paymentBankName, isFlow (paper: "1" with a flow record), discrepancy ("1" mismatched),
 *   repentEndorsement, duplicateEndorsement, chequeStatus, sourceGateway, commoditySellStatus
 *   (false once sold), isJK, isSalesPromotion, salesPromotionType; and, for a bill in a flash
 *   sale, limitId, limitStatus (RESERVING, RESERVATION, RESERVED, SECKILLING, PAYING, DOWN),
 *   onsaleTime (epoch ms, as a string), limitRemainingTime and payRemainingTime (ms) and
 *   appointmentPopulation. endDays is not stored: each answer computes it from endDate.
 *
 * commodity/list (BillInfoBean): the bills of the billType asked for (every bill when none is
 * given), in stored order, flash-sale bills among them; page "page" (from 1) of "perPage" bills,
 * with totalPage. The other search parameters are not applied.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

class MallRoutes {

    static void register(final Backend b) {
        b.route(Backend.PAY, "GET", "commodity/list", new Backend.Handler() {
            @Override
            public Backend.Reply handle(Backend.Req req) {
                String billType = AccountRoutes.param(req, "billType");
                JsonArray found = new JsonArray();
                for (JsonElement e : b.list("bills")) {
                    JsonObject bill = e.getAsJsonObject();
                    if (billType.isEmpty() || billType.equals(AccountRoutes.str(bill, "billType"))) {
                        found.add(withEndDays(bill));
                    }
                }
                int perPage = HomeRoutes.number(req, "perPage");
                JsonObject body = new JsonObject();
                body.add("content", HomeRoutes.page(found, HomeRoutes.number(req, "page"), perPage));
                body.addProperty("totalPage", (found.size() + perPage - 1) / perPage);
                return Backend.ok(body);
            }
        });
    }

    /** A copy of the bill with endDays, the days from today to its end date. */
    static JsonObject withEndDays(JsonObject bill) {
        JsonObject copy = bill.deepCopy();
        LocalDate end = Instant.ofEpochMilli(Long.parseLong(AccountRoutes.str(bill, "endDate")))
                .atZone(ZoneId.systemDefault()).toLocalDate();
        copy.addProperty("endDays", String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), end)));
        return copy;
    }
}
