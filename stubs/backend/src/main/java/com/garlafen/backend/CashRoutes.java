/*
 * Stands in for the backend's cash and payment endpoints (COD settlement, worker balance and
 * statement, bank deposit and reconciliation, UPI / QR / payment-link payments of payment's
 * PaymentService, whose customer side is a link on this server) and the delivery feedback
 * service (DeliveryFeedbackService).
 */
package com.garlafen.backend;

import static com.garlafen.backend.Routes.API;
import static com.garlafen.backend.Routes.any;
import static com.garlafen.backend.Routes.bad;
import static com.garlafen.backend.Routes.need;
import static com.garlafen.backend.Routes.now;
import static com.garlafen.backend.Routes.obj;
import static com.garlafen.backend.Routes.ok;
import static com.garlafen.backend.Routes.strings;

import com.garlafen.backend.BackendServer.Reply;
import com.garlafen.backend.BackendServer.Req;
import com.garlafen.backend.BackendServer.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

final class CashRoutes {

    private CashRoutes() {
    }

    static void register(Router r, Store s) {
        settlement(r, s);
        payments(r, s);
        feedback(r, s);
    }

    private static List<JsonObject> collections(Store s, JsonObject rider) {
        return Store.where(s.list("cod_collections"), c -> Store.eq(c, "worker_id", Store.str(rider, "id")));
    }

    /** A movement of the rider's cash, kept for the statement and the reconciliation list. */
    static JsonObject movement(Store s, JsonObject rider, String type, double amount, String ref, String remarks) {
        double balance = Store.num(rider, "cash_in_hand");
        JsonObject m = obj("id", s.id("txn"), "worker_id", Store.str(rider, "id"), "type", type, "amount", amount,
                "reference_number", ref, "remarks", remarks, "balance", balance, "created_at", now(), "time", System.currentTimeMillis());
        s.list("cash_movements").add(m);
        return m;
    }

    // region COD settlement, balance, statement, bank deposit

    private static void settlement(Router r, Store s) {
        r.on("GET", API + "getWorkerBalanceCtbs", req -> {
            JsonObject rider = s.auth(req);
            JsonObject o = ok();
            o.addProperty("amount", String.format("%.2f", Store.num(rider, "cash_in_hand")));
            o.addProperty("cdmCode", "CDM-" + Store.str(rider, "worker_code"));
            return o;
        });
        // A deposit reference for paying cash in by UPI (OnlinePaymentFragment).
        r.on("GET", API + "generateTransactionDetails", req -> {
            s.auth(req);
            JsonObject o = ok();
            o.addProperty("transactionId", "TXN" + s.nextNumber() + System.currentTimeMillis() % 100000);
            o.addProperty("currency", "INR");
            o.addProperty("destinationVpa", "garlafen.collections@upi");
            o.addProperty("merchantCode", "5399");
            return o;
        });
        r.on("POST", API + "addWorkerTransaction", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            double amount = Store.num(body, "amount");
            if (amount <= 0) throw bad("Enter an amount");
            if (amount > Store.num(rider, "cash_in_hand")) throw bad("The amount is more than the cash in hand");
            rider.addProperty("cash_in_hand", Store.num(rider, "cash_in_hand") - amount);
            movement(s, rider, "upi_deposit", amount, need(body, "transactionId"), "UPI deposit");
            return ok();
        });
        r.on("POST", API + "getWorkerTransactionsCtbs", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            // The statement screens send epoch seconds, the UPI screen milliseconds.
            long from = millis((long) Store.num(body, "startDate")), to = millis((long) Store.num(body, "endDate"));
            int page = Math.max(1, (int) Store.num(body, "currentPageNumber"));
            List<JsonObject> all = Store.where(s.list("cash_movements"), m -> Store.eq(m, "worker_id", Store.str(rider, "id"))
                    && (from <= 0 || Store.num(m, "time") >= from) && (to <= 0 || Store.num(m, "time") <= to));
            JsonArray statement = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
                JsonObject m = all.get(i);
                boolean credit = Store.eq(m, "type", "cod_collection");
                statement.add(obj("txnId", Store.str(m, "id"), "rrn", Store.str(m, "reference_number"), "txnDt", Store.str(m, "created_at"),
                        "amount", String.format("%.2f", Store.num(m, "amount")), "creditDebitFlag", credit ? "C" : "D",
                        "remarks", Store.str(m, "remarks"), "balance", String.format("%.2f", Store.num(m, "balance")),
                        "txnType", Store.str(m, "type"), "reversedAmount", "0.00", "productType", "COD"));
            }
            JsonObject o = ok();
            o.addProperty("message", "SUCCESS");
            o.addProperty("totalPages", Math.max(1, (all.size() + 9) / 10));
            o.add("statement", statement);
            return o;
        });
        r.on("POST", API + "worker/transaction-report/email", req -> {
            JsonObject rider = s.auth(req);
            List<String> to = strings(req.obj(), "emailList");
            if (to.isEmpty() || !to.stream().allMatch(e -> e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) throw bad("Enter a valid e-mail address");
            JsonObject mail = Routes.copy(req.obj());
            mail.addProperty("worker_id", Store.str(rider, "id"));
            mail.addProperty("sent_at", now());
            s.list("sent_emails").add(mail);
            return ok();
        });

        // COD collected and not yet handed over at the branch.
        r.on("GET", API + "branchCashTracking/fetchOpenConsignments", req -> {
            JsonObject rider = s.auth(req);
            JsonArray details = new JsonArray();
            double total = 0;
            for (JsonObject c : collections(s, rider)) {
                if (c.get("settled").getAsBoolean() || c.has("requested")) continue;
                total += Store.num(c, "amount");
                details.add(obj("consgNumber", Store.str(c, "reference_number"), "vasProduct", "COD", "codAmount", Store.num(c, "amount")));
            }
            return ok(obj("codOutstandingAmt", total, "unsettledCNDetails", details));
        });
        r.on("GET", API + "branchCashTracking/fetchTransactionLog", req -> {
            JsonObject rider = s.auth(req);
            JsonArray pending = new JsonArray();
            for (JsonObject c : collections(s, rider)) {
                if (c.has("requested") && !c.get("settled").getAsBoolean()) {
                    pending.add(obj("amount", Store.num(c, "amount"), "eventTime", Store.str(c, "requested"), "referenceNumber", Store.str(c, "reference_number")));
                }
            }
            return ok(obj("pendingForSettlement", pending));
        });
        // The rider hands cash over at the branch: the listed consignments wait for the branch to accept.
        r.on("POST", API + "branchCashTracking/cashCollectionRequestByWorker", req -> {
            JsonObject rider = s.auth(req);
            JsonArray details = TaskRoutes.arrayOf(req.obj(), "details");
            if (details.size() == 0) throw bad("Select the consignments to settle");
            for (JsonElement e : details) {
                String cn = Store.str(e.getAsJsonObject(), "cn");
                JsonObject c = Store.first(s.list("cod_collections"), x -> Store.eq(x, "reference_number", cn) && Store.eq(x, "worker_id", Store.str(rider, "id")));
                if (c == null) throw bad(cn + " has no open COD amount");
                if (c.has("requested")) throw bad(cn + " is already handed over");
            }
            for (JsonElement e : details) {
                String cn = Store.str(e.getAsJsonObject(), "cn");
                JsonObject c = Store.first(s.list("cod_collections"), x -> Store.eq(x, "reference_number", cn) && Store.eq(x, "worker_id", Store.str(rider, "id")));
                c.addProperty("requested", now());
            }
            return ok();
        });

        r.on("GET", API + "aws/v1/fileUploadUrl", req -> bankSlipUrl(s, req));
        r.on("POST", API + "bank-deposit/transaction/v1/create", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            double amount = Store.num(body, "amount");
            if (amount <= 0) throw bad("Enter the deposited amount");
            if (amount > Store.num(rider, "cash_in_hand") + 0.001) throw bad("The amount is more than the cash in hand");
            if (Store.str(body, "image_url") == null) throw bad("Attach the deposit slip");
            String receipt = any(body, "receipt_id");
            if (receipt != null && Store.first(s.list("cash_movements"), m -> Store.eq(m, "reference_number", receipt)) != null) {
                throw bad("This deposit is already recorded");
            }
            rider.addProperty("cash_in_hand", Store.num(rider, "cash_in_hand") - amount);
            JsonObject m = movement(s, rider, "bank_deposit", amount, receipt, "Bank deposit at " + Store.str(body, "bank_name"));
            m.add("image_url", body.get("image_url"));
            return ok();
        });
        r.on("POST", API + "transactions/v1/fetch", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            int size = Math.max(1, (int) Store.num(body, "resultsPerPage") == 0 ? 10 : (int) Store.num(body, "resultsPerPage"));
            int page = Math.max(1, (int) Store.num(body, "pageNo"));
            List<JsonObject> all = Store.where(s.list("cash_movements"), m -> Store.eq(m, "worker_id", Store.str(rider, "id")));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                JsonObject m = all.get(i);
                out.add(obj("id", Store.str(m, "id"), "amount", String.format("%.2f", Store.num(m, "amount")),
                        "cod_collection_mode", Store.str(m, "mode") == null ? "cash" : Store.str(m, "mode"),
                        "cash_source_display_name", Store.eq(m, "type", "cod_collection") ? "COD collection" : "Bank deposit",
                        "created_at", Store.str(m, "created_at"), "credit_type", Store.eq(m, "type", "cod_collection") ? "credit" : "debit",
                        "currency", "INR", "employee_code", Store.str(rider, "worker_code"), "employee_name", Store.str(rider, "name"),
                        "payment_transaction_id", Store.str(m, "reference_number"), "reference_number", String.valueOf(Store.str(m, "reference_number")),
                        "source", Store.str(m, "type"), "worker_code", Store.str(rider, "worker_code"), "worker_name", Store.str(rider, "name")));
            }
            return ok(obj("reconciliationData", out, "totalPages", Math.max(1, (all.size() + size - 1) / size)));
        });
    }

    /** An epoch time in seconds or milliseconds, as milliseconds. */
    private static long millis(long time) {
        return time > 0 && time < 100_000_000_000L ? time * 1000 : time;
    }

    private static JsonObject bankSlipUrl(Store s, Req req) {
        JsonObject rider = s.auth(req);
        String key = "bank-slips/" + Store.str(rider, "id") + "/" + s.nextNumber() + ".jpg";
        return obj("success", "OK", "status", "OK", "data", obj("imageSignedUrl", s.uploadUrl(key), "imageUrl", s.fileUrl(key)));
    }

    // endregion

    // region online payments (UPI / QR / payment link)

    /** The consignment's open payment, created on first use with its COD amount. */
    private static JsonObject payment(Store s, String ref, double amount) {
        JsonObject p = Store.first(s.list("payments"), x -> Store.eq(x, "reference_number", ref) && !Store.eq(x, "status", "CANCELLED"));
        if (p == null) {
            JsonObject c = s.consignment(ref);
            if (c == null && amount <= 0) throw Routes.notFound("Consignment " + ref + " not found");
            String id = s.id("pay");
            p = obj("id", id, "reference_number", ref, "amount", amount > 0 ? amount : Store.num(c, "cod_amount"),
                    "status", "PENDING", "created_at", System.currentTimeMillis(), "pay_url", s.root + "/pay/" + id,
                    "expires_at", System.currentTimeMillis() + 15 * 60_000L);
            s.list("payments").add(p);
        }
        return p;
    }

    private static JsonObject paymentStatus(JsonObject p, String message) {
        String status = Store.str(p, "status");
        return obj("status", "SUCCESS", "qrImage", Store.str(p, "pay_url") + "/qr.png", "qrData",
                "upi://pay?pa=garlafen.collections@upi&pn=Garlafen%20Logistics&am=" + String.format("%.2f", Store.num(p, "amount"))
                        + "&tr=" + Store.str(p, "id") + "&url=" + Store.str(p, "pay_url"),
                "qrExpiryTimeSeconds", Math.max(0, ((long) Store.num(p, "expires_at") - System.currentTimeMillis()) / 1000),
                "expiryDate", null, "payment_status", status, "qr_expiry_timestamp", (long) Store.num(p, "expires_at"),
                "paymentProcessed", "SUCCESS".equals(status), "message", message, "isOnlinePayment", true);
    }

    private static JsonObject base(JsonObject data) {
        return obj("status", "OK", "success", true, "data", data);
    }

    private static void payments(Router r, Store s) {
        // payment's PaymentService (Koin Retrofit): create the QR / link, poll it, cancel it.
        r.on("POST", API + "payment/getQRCode", req -> {
            s.auth(req);
            JsonObject body = req.obj();
            String ref = any(body, "referenceNumber", "referenceId");
            if (ref == null) throw bad("referenceNumber is required");
            double amount = Store.num(body, "amount");
            JsonObject p = payment(s, ref, amount);
            JsonObject c = s.consignment(ref);
            if (c != null && c.has("location")) {
                s.send(Store.str(c.getAsJsonObject("location"), "phone"), "Pay Rs " + String.format("%.2f", Store.num(p, "amount"))
                        + " for shipment " + ref + ": " + Store.str(p, "pay_url"));
            }
            return base(paymentStatus(p, "Payment created"));
        });
        r.on("POST", API + "payment/getPaymentStatus", req -> {
            s.auth(req);
            String ref = any(req.obj(), "referenceNumber", "referenceId");
            JsonObject p = Store.first(s.list("payments"), x -> Store.eq(x, "reference_number", ref) && !Store.eq(x, "status", "CANCELLED"));
            if (p == null) throw Routes.notFound("No payment for " + ref);
            if (Store.eq(p, "status", "PENDING") && Store.num(p, "expires_at") < System.currentTimeMillis()) p.addProperty("status", "FAILED");
            return base(paymentStatus(p, "Payment " + Store.str(p, "status").toLowerCase()));
        });
        r.on("POST", API + "payment/cancelQRPayment", req -> {
            s.auth(req);
            String ref = any(req.obj(), "referenceNumber", "referenceId");
            JsonObject p = Store.first(s.list("payments"), x -> Store.eq(x, "reference_number", ref) && Store.eq(x, "status", "PENDING"));
            if (p == null) throw bad("No pending payment for " + ref);
            p.addProperty("status", "CANCELLED");
            JsonObject out = paymentStatus(p, "Payment cancelled");
            out.addProperty("payment_status", "FAILED");
            return base(out);
        });

        // The customer's side of a payment: opening the link (or the QR's URL) pays it.
        r.on("GET", "/pay/*", req -> {
            String id = req.path.substring("/pay/".length()).replaceAll("/.*", "");
            JsonObject p = Store.first(s.list("payments"), x -> Store.eq(x, "id", id));
            if (p == null) return Reply.bytes(404, "text/plain", "No such payment".getBytes(StandardCharsets.UTF_8));
            if (req.path.endsWith("/qr.png")) return Reply.bytes(200, "image/png", FileRoutes.PNG);
            if (Store.eq(p, "status", "PENDING")) {
                p.addProperty("status", "SUCCESS");
                p.addProperty("rrn", String.valueOf(100000000000L + s.nextNumber()));
                p.addProperty("paid_at", now());
            }
            return Reply.bytes(200, "text/plain", ("Payment " + Store.str(p, "status") + " for " + Store.str(p, "reference_number")).getBytes(StandardCharsets.UTF_8));
        });

        // The app's own UPI screens (QRPaymentFragment, PaymentFragment).
        r.on("GET", API + "fetchQRCodeInfo", req -> {
            s.auth(req);
            JsonObject p = payment(s, Routes.query(req, "reference_number"), 0);
            JsonObject o = ok();
            o.addProperty("qrcodeUrl", Store.str(paymentStatus(p, null), "qrData"));
            o.addProperty("upiId", "garlafen.collections@upi");
            o.addProperty("merchantName", "Garlafen Logistics");
            return o;
        });
        r.on("GET", API + "payment/upi/status", req -> {
            s.auth(req);
            String ref = Routes.query(req, "reference_number");
            JsonObject p = Store.first(s.list("payments"), x -> Store.eq(x, "reference_number", ref) && Store.eq(x, "status", "SUCCESS"));
            // the app reads the verification from "status": SUCCESS, FAILED, or anything else (pending)
            if (p == null) return obj("status", "PENDING", "message", "Payment not received yet for " + ref);
            double amount = Store.num(obj("amount", req.q("amount")), "amount");
            if (amount > 0 && Math.abs(amount - Store.num(p, "amount")) > 0.01) return obj("status", "FAILED", "message", "Paid amount does not match");
            return obj("status", "SUCCESS");
        });
        r.on("POST", API + "payment/upi/validateUsingRRN", req -> {
            s.auth(req);
            JsonObject body = req.obj();
            String rrn = need(body, "rrn").trim();
            if (!rrn.matches("[0-9]{12}")) throw bad("The RRN has 12 digits");
            String ref = need(body, "reference_number");
            JsonObject p = payment(s, ref, 0);
            if (Store.eq(p, "status", "SUCCESS") && !rrn.equals(Store.str(p, "rrn"))) throw bad("The RRN does not match the payment");
            if (!Store.eq(p, "status", "SUCCESS")) {
                p.addProperty("status", "SUCCESS");
                p.addProperty("rrn", rrn);
                p.addProperty("paid_at", now());
            }
            return obj("status", "SUCCESS");
        });
        r.on("GET", API + "checkOnlinePaymentStatus", req -> {
            s.auth(req);
            String ref = Routes.query(req, "reference_number");
            JsonObject p = Store.first(s.list("payments"), x -> Store.eq(x, "reference_number", ref) && Store.eq(x, "status", "SUCCESS"));
            return obj("status", "OK", "reference_number", ref, "payment_done", p != null);
        });
    }

    // endregion

    // region delivery feedback

    private static void feedback(Router r, Store s) {
        r.on("GET", API + "feedback/getDeliveredFeedbackReasons", req -> {
            s.auth(req);
            int rating = (int) Math.round(Double.parseDouble(req.q("rating") == null || req.q("rating").isEmpty() ? "0" : req.q("rating")));
            JsonArray out = new JsonArray();
            for (JsonObject f : Store.where(s.list("feedback_reasons"), f -> strings(f, "ratings").contains(String.valueOf(rating)))) {
                out.add(obj("id", Store.str(f, "id"), "name", Store.str(f, "name")));
            }
            return ok(out);
        });
        r.on("POST", API + "feedback/submitDeliveredFeedback", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            double rating = Store.num(body, "rating");
            // the app sends 0 when the rider picked a reason without touching the stars
            if (rating < 0 || rating > 5) throw bad("Choose a rating from 0 to 5");
            JsonObject c = s.consignment(need(body, "reference_number"));
            if (c == null) throw Routes.notFound("Consignment not found");
            JsonObject entry = Routes.copy(body);
            entry.addProperty("worker_id", Store.str(rider, "id"));
            entry.addProperty("created_at", now());
            s.list("feedback").add(entry);
            c.addProperty("feedback_rating", rating);
            return ok();
        });
    }

    // endregion
}
