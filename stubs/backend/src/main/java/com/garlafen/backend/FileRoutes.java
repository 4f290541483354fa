/*
 * Stands in for the backend's pre-signed upload URLs and the S3 bucket behind them
 * (S3FileUploadService PUTs; the stored bytes can be read back), and for two outside hosts: the
 * KYC document OCR service (api.kyckart.com, path /api/{type}/extraction) and Google's
 * Directions API (/maps/api/directions/json, for the google-maps-services client).
 */
package com.garlafen.backend;

import static com.garlafen.backend.Routes.API;
import static com.garlafen.backend.Routes.any;
import static com.garlafen.backend.Routes.bad;
import static com.garlafen.backend.Routes.obj;
import static com.garlafen.backend.Routes.ok;
import static com.garlafen.backend.Routes.strings;

import com.garlafen.backend.BackendServer.Reply;
import com.garlafen.backend.BackendServer.Req;
import com.garlafen.backend.BackendServer.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class FileRoutes {

    /** A 1x1 PNG, the picture behind QR-code and file URLs that hold no upload. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private FileRoutes() {
    }

    static void register(Router r, Store s) {
        // The bucket: PUT to a pre-signed URL stores the body; GET of the file URL reads it back.
        // While the state holds "s3_unavailable", every PUT is refused, as a bucket out of reach.
        r.on("PUT", "/s3/upload/*", req -> {
            if (s.state.has("s3_unavailable")) return Reply.error(503, "The bucket is unavailable");
            String key = req.path.substring("/s3/upload/".length());
            if (key.isEmpty()) throw bad("No key");
            s.files.put(key, req.body);
            System.out.println("[backend] stored " + key + " (" + req.body.length + " bytes)");
            return Reply.bytes(200, "text/plain", new byte[0]);
        });
        r.on("GET", "/s3/files/*", req -> {
            String key = req.path.substring("/s3/files/".length());
            byte[] bytes = s.files.get(key);
            if (bytes == null) return Reply.bytes(404, "text/plain", ("No file " + key).getBytes(StandardCharsets.UTF_8));
            return Reply.bytes(200, key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") ? "image/jpeg"
                    : key.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", bytes);
        });

        r.on("POST", API + "generateEventsUploadUrl", req -> {
            JsonObject rider = s.auth(req);
            long ts = (long) Store.num(req.obj(), "timestamp");
            String key = "events/" + Store.str(rider, "id") + "/" + (ts > 0 ? ts : System.currentTimeMillis()) + ".tar.gz";
            return ok(obj("eventsUploadSignedURL", s.uploadUrl(key), "eventsUploadUrl", s.fileUrl(key)));
        });
        // A proof image that could not be uploaded: logged, so the app may drop it.
        r.on("POST", API + "logS3ErrorDelete", req -> AccountRoutes.record(s, req, "upload_errors"));

        // Signed URLs for a status photo / video (POD, QC, loading).
        r.on("POST", API + "consignment/generateTaskImageUrl", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            String status = any(body, "status");
            String key = "tasks/" + Store.str(rider, "id") + "/" + (status == null ? "image" : status) + "-" + s.nextNumber();
            String video = any(body, "pocVideoContentType");
            String ext = "." + (any(body, "pocContentType") == null ? "jpg" : any(body, "pocContentType").replace("jpeg", "jpg"));
            return obj("status", "OK", "data", obj("pocSignedUrl", s.uploadUrl(key + ext), "pocImageUrl", s.fileUrl(key + ext),
                    "pocSignedVideoUrl", s.uploadUrl(key + "." + (video == null ? "mp4" : video)),
                    "pocVideoUrl", s.fileUrl(key + "." + (video == null ? "mp4" : video))));
        });

        // Shipper KYC images: a URL pair for each image the request names.
        r.on("POST", "/api/Riderapp/consignment/generateKycImageUrl", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            String key = "kyc/" + Store.str(rider, "id") + "/" + s.nextNumber() + "/";
            JsonObject data = new JsonObject();
            List<String> names = new ArrayList<>(List.of("shipperImage"));
            // the shipper photo step names the shipper type: its shipper and open-box photos
            if (any(body, "shipper_type") != null) names.add("openBoxImage");
            if (any(body, "document_type") != null) names.addAll(List.of("kycDocumentImageFront", "kycDocumentImageBack", "kycDocumentImageStiched"));
            if (any(body, "address_proof_type") != null) names.add("addressProofDocumentImage");
            for (String other : strings(body, "other_document_type_list")) {
                String o = other.toLowerCase(Locale.ROOT);
                names.add(o.contains("invoice") || o.contains("gst") ? "invoiceImage" : o.contains("authority") ? "authorityLetterImage"
                        : o.contains("packing") ? "packingListImage" : o.contains("open") ? "openBoxImage" : "kycOtherImage");
            }
            for (String n : names) {
                data.addProperty(n + "Url", s.fileUrl(key + n + ".jpg"));
                data.addProperty(n + "SignedUrl", s.uploadUrl(key + n + ".jpg"));
            }
            return ok(data);
        });

        // Booking paperwork: a URL pair for the named document of the consignment.
        r.on("POST", API + "getPaperworkUrl", req -> {
            s.auth(req);
            JsonObject body = req.obj();
            String cn = any(body, "consignmentNumber");
            String file = any(body, "fileName");
            if (cn == null || file == null) throw bad("consignmentNumber and fileName are required");
            String key = "paperwork/" + cn + "/" + any(body, "type") + "-" + file.replaceAll("[^A-Za-z0-9._-]", "_");
            return ok(obj("url", s.fileUrl(key), "signedUrl", s.uploadUrl(key)));
        });

        ocr(r);
        directions(r);
    }

    // region KYC OCR (api.kyckart.com)

    /**
     * The document's details are read from the QR code printed on it (as PAN and Aadhaar cards carry
     * one), found in the front image: a "DOCNO:...;NAME:..." text, optionally ";EXPIRY:yyyy-MM-dd".
     */
    private static void ocr(Router r) {
        r.on("POST", "/api/*", req -> {
            Matcher m = Pattern.compile("^/api/([A-Za-z]+)/extraction$").matcher(req.path);
            if (!m.matches()) return Reply.error(404, "Not found: " + req.path);
            if (!req.headers.containsKey("x-api-key")) return Reply.error(401, "Missing API key");
            String front = part(req, "front");
            Matcher doc = Pattern.compile("DOCNO:([^;\\s]+);NAME:([^;]+)(?:;EXPIRY:([0-9-]+))?").matcher(qrText(front));
            if (front == null || !doc.find()) {
                return obj("status", obj("statusCode", 200, "statusMessage", "OK"), "response", obj("name", "", "uid", "", "number", "",
                        "fileNumber", "", "epicNumber", "", "message", front == null ? "No front image" : "Could not read the document", "code", "E_READ"));
            }
            String number = doc.group(1);
            return obj("status", obj("statusCode", 200, "statusMessage", "OK"), "response", obj("name", doc.group(2).trim(),
                    "uid", number, "number", number, "fileNumber", number, "epicNumber", number, "message", "Extracted",
                    "expiryDate", doc.group(3), "code", null));
        });
    }

    /** The text of the QR code in an image (the bytes of a JPEG or PNG, as ISO-8859-1 text), or "". */
    private static String qrText(String image) {
        try {
            BufferedImage img = image == null ? null : ImageIO.read(new ByteArrayInputStream(image.getBytes(StandardCharsets.ISO_8859_1)));
            if (img == null) return "";
            int w = img.getWidth(), h = img.getHeight();
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, img.getRGB(0, 0, w, h, null, 0, w))));
            return new QRCodeReader().decode(bitmap, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (IOException | ReaderException e) {
            return "";
        }
    }

    /** The content of a multipart form part, as ISO-8859-1 text (bytes kept one-to-one), or null. */
    private static String part(Req req, String name) {
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) return null;
        int start = body.indexOf("\r\n\r\n", at);
        if (start < 0) return null;
        String type = req.header("content-type");
        String boundary = type == null || !type.contains("boundary=") ? "\r\n--" : "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
        int end = body.indexOf(boundary, start + 4);
        return body.substring(start + 4, end < 0 ? body.length() : end);
    }

    // endregion

    // region Google Directions

    /**
     * Straight legs from origin through the waypoints to the destination: haversine distance, 20 km/h
     * for the duration, and the points as the route's encoded overview polyline.
     */
    private static void directions(Router r) {
        r.on("GET", "/maps/api/directions/json", req -> {
            if (req.q("key") == null) return obj("status", "REQUEST_DENIED", "error_message", "API key missing", "routes", new JsonArray());
            List<double[]> points = new ArrayList<>();
            double[] origin = latLng(req.q("origin")), destination = latLng(req.q("destination"));
            if (origin == null || destination == null) return obj("status", "INVALID_REQUEST", "routes", new JsonArray());
            points.add(origin);
            String wp = req.q("waypoints");
            if (wp != null && !wp.isEmpty()) {
                for (String w : wp.split("\\|")) {
                    double[] p = latLng(w.replace("via:", "").replace("optimize:true", ""));
                    if (p != null) points.add(p);
                }
            }
            points.add(destination);
            JsonArray legs = new JsonArray();
            double north = -90, south = 90, east = -180, west = 180;
            for (int i = 0; i + 1 < points.size(); i++) {
                double[] a = points.get(i), b = points.get(i + 1);
                long metres = Math.round(haversine(a, b));
                long seconds = Math.round(metres / (20000.0 / 3600));
                legs.add(obj("distance", obj("value", metres, "text", String.format(Locale.ROOT, "%.1f km", metres / 1000.0)),
                        "duration", obj("value", seconds, "text", Math.max(1, seconds / 60) + " mins"),
                        "start_location", obj("lat", a[0], "lng", a[1]), "end_location", obj("lat", b[0], "lng", b[1]),
                        "start_address", a[0] + "," + a[1], "end_address", b[0] + "," + b[1], "steps", new JsonArray(), "via_waypoint", new JsonArray()));
            }
            for (double[] p : points) {
                north = Math.max(north, p[0]);
                south = Math.min(south, p[0]);
                east = Math.max(east, p[1]);
                west = Math.min(west, p[1]);
            }
            JsonArray routes = new JsonArray();
            routes.add(obj("summary", "Direct route", "legs", legs, "overview_polyline", obj("points", encode(points)),
                    "bounds", obj("northeast", obj("lat", north, "lng", east), "southwest", obj("lat", south, "lng", west)),
                    "copyrights", "Backend stand-in", "warnings", new JsonArray(), "waypoint_order", new JsonArray()));
            return obj("status", "OK", "geocoded_waypoints", new JsonArray(), "routes", routes);
        });
    }

    private static double[] latLng(String v) {
        if (v == null) return null;
        String[] p = v.trim().split(",");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Google's encoded polyline format. */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    // endregion
}
