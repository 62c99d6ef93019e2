package cardserver;

import com.android.internal.util.HexDump;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the card server, which can't be had: a small HTTP server on this machine that
 * answers the card library's requests (JSON posted to /<gramId>) with rspCd, rspMsg and data,
 * computed from its own state: the card it issued, its purse records and balance, the member's
 * auto-charge setting, the postpaid releases, the session keys it handed out, what the app told
 * it (purse lists, APDU logs, push tokens), and the tagless state: on or off, and the boardings
 * and alightings registered.
 * It also serves the premium-bus bookings page (GET /getPremiumBooks.json?user_seq=...).
 * Point the app at it with -Dbustago.cardServer=http://127.0.0.1:<port> and
 * -Dbustago.premiumBusServer=http://127.0.0.1:<port>.
 */
public class CardServer {

    public static final String OK = "0000000000";
    public static final int SESSION_KEY_MAX = 5;
    public static final int TAGLESS_FARE = 1250;

    private static final String ID_CENTER = "14";
    private static final String ID_SAM = "5A00000000000001";
    private static final String NOT_ISSUED = "HCE0403";

    private final HttpServer server;
    private final String masterKey = "0123456789ABCDEFFEDCBA9876543210";
    private final int openingBalance;

    private String cardNo = "";
    private String uiccId = "";
    private int ntSam;
    private int lastNtep;
    private int lastIssuedNtep;
    private final List<JSONObject> purseRecords = new ArrayList<>();
    private final Map<String, String> sessionKeys = new LinkedHashMap<>();
    public boolean taglessOn;
    public boolean autoCharge;
    public final List<JSONObject> taglessTrips = new ArrayList<>();
    private final JSONArray premiumBooks = new JSONArray();
    public final List<JSONObject> postpaidReleases = new ArrayList<>();
    public final List<String> pushTokens = new ArrayList<>();
    public final List<String> gramIds = new ArrayList<>();
    public final List<JSONObject> received = new ArrayList<>();

    /** @param openingBalance the balance a newly issued card starts with */
    public CardServer(int openingBalance) throws IOException {
        this.openingBalance = openingBalance;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String cardNo() {
        return cardNo;
    }

    public synchronized String sessionKey(String ntep) {
        return sessionKeys.get(ntep);
    }

    public synchronized int balance() throws Exception {
        return purseRecords.isEmpty() ? 0 : Integer.parseInt(purseRecords.get(purseRecords.size() - 1).getString("mobLogPurchas").substring(4, 12), 16);
    }

    /** Loads money onto the issued card as a charge at the server would. */
    public synchronized void charge(int amount) throws Exception {
        addPurseRecord("02", balance() + amount, amount);
    }

    /** Books a premium-bus seat for a member: line name, day (yyyyMMdd) and departure (HHmm). */
    public synchronized void bookPremiumBus(String userSeq, String lineName, String day, String time) throws Exception {
        premiumBooks.put(new JSONObject().put("user_seq", userSeq).put("line_name", lineName)
                .put("boarding_day", day).put("dep_time", time));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String gramId = exchange.getRequestURI().getPath().substring(1);
        String answer;
        try {
            if (gramId.equals("getPremiumBooks.json")) {
                synchronized (this) {
                    answer = premiumBooks(exchange.getRequestURI().getQuery().replace("user_seq=", ""));
                }
                reply(exchange, answer);
                return;
            }
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            synchronized (this) {
                gramIds.add(gramId);
                received.add(request);
                Object data = answer(gramId, request, exchange.getRequestHeaders().getFirst("mobUsrUiccNo"));
                String code = data == null ? "HCE0404" : data instanceof String ? (String) data : OK;
                answer = new JSONObject()
                        .put("rspCd", code)
                        .put("rspMsg", code.equals(OK) ? "OK" : data == null ? "unknown service " + gramId : "card not issued here")
                        .put("rspDtti", now())
                        .put("data", data instanceof JSONObject ? data : new JSONObject()).toString();
            }
        } catch (Exception e) {
            answer = "{\"rspCd\":\"HCE0500\",\"rspMsg\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        reply(exchange, answer);
    }

    /** The premium-bus bookings page: the member's bookings, statusCode "0". */
    private String premiumBooks(String userSeq) throws Exception {
        JSONArray books = new JSONArray();
        for (int i = 0; i < premiumBooks.length(); i++) {
            if (premiumBooks.getJSONObject(i).getString("user_seq").equals(userSeq)) {
                books.put(premiumBooks.getJSONObject(i));
            }
        }
        return new JSONObject().put("statusCode", "0").put("statusInfo", books).toString();
    }

    private static void reply(HttpExchange exchange, String answer) throws IOException {
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private Object answer(String gramId, JSONObject request, String uicc) throws Exception {
        switch (gramId) {
            case "inf-hce-04-0110":     // card issue (OTA)
                return issue(uicc);
            case "inf-hce-00-0001":     // server status
                return blockFlags(new JSONObject()
                        .put("fciInfo", fci())
                        .put("mobTrNo", hex(lastNtep)));
            case "inf-hce-00-0101":     // purse list sync
                return sync(request);
            case "inf-hce-00-0102":     // session keys
                return new JSONObject().put("sesKeyList", newSessionKeys(Integer.parseInt(request.optString("sesKeyCnt", "0")), request.optString("mobTrDvCd")));
            case "inf-hce-00-0103":     // session key maximum
                return new JSONObject().put("sesKeyCnt", String.valueOf(SESSION_KEY_MAX));
            case "inf-hce-00-0202":     // APDU log
                return new JSONObject().put("logCnt", request.optJSONArray("mobErrLogList") == null ? 0 : request.getJSONArray("mobErrLogList").length());
            case "inf-hce-00-0011":     // tagless on/off
                taglessOn = "Y".equals(request.optString("tglsExecYn"));
                return new JSONObject().put("tglsExecYn", request.optString("tglsExecYn"));
            case "inf-hce-00-0300":     // tagless boarding / alighting
                return taglessRegist(request);
            case "inf-hce-00-0320":     // tagless boarding / alighting result
                return new JSONObject().put("gonfcDataList", new JSONArray(taglessTrips));
            case "inf-hce-08-0004":     // push token of the device
                pushTokens.add(request.optString("dvcId"));
                return new JSONObject();
            case "inf-hce-00-0321":     // beacon list of a trip, taken as it was sent
                return new JSONObject().put("resultList", request.optJSONArray("gonfcList") == null ? new JSONArray() : request.getJSONArray("gonfcList"));
            case "inf-hce-00-0304":     // alighting bell
                return new JSONObject();
            case "inf-hce-99-0101":     // member lookup of the issued card
                return issued(request) ? new JSONObject().put("cshbCrdno", cardNo).put("autoChargStgupYn", autoCharge ? "Y" : "N") : NOT_ISSUED;
            case "inf-hce-01-0223":     // postpaid release, step 1: the purse record, balance kept
                if (!issued(request)) {
                    return NOT_ISSUED;
                }
                addPurseRecord("02", balance(), 0);
                JSONObject release = purseRecords.get(purseRecords.size() - 1);
                postpaidReleases.add(release);
                return release;
            default:
                return null;
        }
    }

    private JSONObject issue(String uicc) throws Exception {
        if (cardNo.isEmpty()) {
            cardNo = "10" + String.format(Locale.ROOT, "%014d", System.currentTimeMillis() % 100000000000000L);
            uiccId = uicc == null ? "" : uicc;
            addPurseRecord("02", openingBalance, openingBalance);
        }
        return blockFlags(new JSONObject()
                .put("endSts", "Y")
                .put("cshbCrdno", cardNo)
                .put("crdSrlNo", cardNo.substring(8))
                .put("mobUsrUiccNo", uiccId)
                .put("mobCrdPayType", "00")
                .put("mobCrdKeyTrans", des3(cardNo + "0000000000000000", masterKey).substring(0, 32))
                .put("mobCrdKeyUpdate", des3(cardNo + "FFFFFFFFFFFFFFFF", masterKey).substring(0, 32))
                .put("mobStsVersion", "01")
                .put("mobCrdFciInfo", fci())
                .put("mobCrdCfgInfo", "A50488020014")
                .put("mobCrdDfHeader", "6F1A8407A0000004520001")
                .put("mobCrdEfHeader", "738205")
                .put("sesKeyList", newSessionKeys(SESSION_KEY_MAX, "01")));
    }

    private boolean issued(JSONObject request) {
        return !cardNo.isEmpty() && cardNo.equals(request.optString("cshbCrdno"));
    }

    private JSONObject taglessRegist(JSONObject request) throws Exception {
        JSONObject trip = new JSONObject()
                .put("goncGofcDvCd", request.optString("goncGofcDvCd"))
                .put("beaconCd", request.optString("beaconCd"))
                .put("beaconId", request.optString("beaconId"))
                .put("beaconNo", request.optString("beaconNo"))
                .put("rqstDtti", request.optString("rqstDtti"))
                .put("mobTrNo", request.optString("mobTrNo"))
                .put("rspDtlCd", OK)
                .put("rspDtlMsg", "OK");
        taglessTrips.add(trip);
        return new JSONObject().put("gonfcDataList", new JSONArray().put(trip));
    }

    /**
     * The push the server sends when it has settled a tagless trip: the boarding ("00") or
     * alighting ("01") of the registration at {@code index}, with the fare it charged.
     */
    public synchronized Map<String, String> taglessPush(int index) throws Exception {
        JSONObject trip = taglessTrips.get(index);
        boolean in = "0".equals(trip.getString("goncGofcDvCd"));
        JSONObject body = new JSONObject()
                .put("stsCd", "01")
                .put("trDvCd", in ? "00" : "01")
                .put("trNo", trip.getString("mobTrNo"))
                .put("beaconCd", trip.getString("beaconCd"))
                .put("beaconId", trip.getString("beaconId"))
                .put("amt", in ? String.valueOf(TAGLESS_FARE) : "0")
                .put("routNm", URLEncoder.encode("Route " + trip.getString("beaconId"), "EUC-KR"))
                .put("routId", trip.getString("beaconId"))
                .put("vhclId", trip.getString("beaconId"))
                .put("rqstDtti", trip.getString("rqstDtti"))
                .put("msg", URLEncoder.encode(in ? "boarded" : "alighted", "EUC-KR"));
        Map<String, String> data = new LinkedHashMap<>();
        data.put("pushCtt", body.toString());
        return data;
    }

    private JSONObject sync(JSONObject request) throws Exception {
        JSONArray told = request.optJSONArray("purseInfoList");
        for (int i = 0; told != null && i < told.length(); i++) {
            JSONObject record = told.getJSONObject(i);
            int ntep = Integer.parseInt(record.getString("mobTrNo"), 10);
            if (ntep > lastNtep) {
                lastNtep = ntep;
                for (String key : new String[] {"mobTrNo", "mobBalEvt", "mobBalPre", "mobBalPost"}) {
                    record.put(key, hex(Integer.parseInt(record.getString(key), 10)));
                }
                purseRecords.add(record);
            }
        }
        int count = request.optString("sesKeyCnt").isEmpty() ? 0 : Integer.parseInt(request.getString("sesKeyCnt"));
        JSONArray purses = new JSONArray();
        if (!purseRecords.isEmpty()) {
            purses.put(purseRecords.get(purseRecords.size() - 1));
        }
        return new JSONObject()
                .put("mobStsVersion", "01")
                .put("sesKeyList", newSessionKeys(count, request.optString("mobTrDvCd")))
                .put("purseInfoList", purses)
                .put("transList", new JSONArray());
    }

    /** Session keys for the next transaction numbers, for purchases (tag "01") unless another tag is asked. */
    private JSONArray newSessionKeys(int count, String tag) throws Exception {
        JSONArray list = new JSONArray();
        lastIssuedNtep = Math.max(lastIssuedNtep, lastNtep);
        for (int i = 0; i < count; i++) {
            String ntep = hex(++lastIssuedNtep);
            String key = des3(cardNo + ntep + "00000000", masterKey).substring(0, 32);
            sessionKeys.put(ntep, key);
            list.put(new JSONObject().put("mobTrNo", ntep).put("mobTrDvCd", tag.isEmpty() ? "01" : tag).put("mobCrdKeySes", key)
                    .put("useYn", "N").put("syncYn", "N").put("crdnoCrtRnnoVl", ""));
        }
        return list;
    }

    private void addPurseRecord(String tag, int balance, int amount) throws Exception {
        lastNtep = Math.max(lastNtep, lastIssuedNtep) + 1;
        lastIssuedNtep = lastNtep;
        String data = tag + "18" + hex(balance) + hex(lastNtep) + hex(amount) + ID_SAM + hex(++ntSam);
        purseRecords.add(new JSONObject().put("mobTrDvCd", tag).put("mobLogPurchas", data).put("mobTrNo", hex(lastNtep))
                .put("mobBalEvt", hex(0)).put("mobBalPre", hex(balance)).put("mobBalPost", hex(0)).put("crtDate", now()));
    }

    /** The card's FCI as the reader gets it on SELECT: 51 bytes. */
    private String fci() {
        if (cardNo.isEmpty()) {
            return "";
        }
        String issued = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        return "6F31B02F" + "00" + "04" + "01" + ID_CENTER + cardNo + "0000000001" + issued
                + String.valueOf(Integer.parseInt(issued.substring(0, 4)) + 10) + issued.substring(4)
                + "00" + "00" + "00000000" + "0000" + hex(500000) + "0000" + hex(0) + hex(0);
    }

    private static JSONObject blockFlags(JSONObject data) throws Exception {
        for (String flag : new String[] {"isuBlokYn", "payTrBlokYn", "chargTrBlokYn", "otsdgTrBlokYn", "loadBlockYn",
                "unloadBlockYn", "ppmPayBlockYn", "dpmPayBlockYn", "appCtrBlockYn", "distTxyBlockYn"}) {
            data.put(flag, "N");
        }
        return data.put("blRegDvCd", "00");
    }

    private static String des3(String data, String key) throws Exception {
        byte[] k = HexDump.hexStringToByteArray(key + key.substring(0, 16));
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"), new IvParameterSpec(new byte[8]));
        return HexDump.toHexString(cipher.doFinal(HexDump.hexStringToByteArray(data)));
    }


    private static String hex(int value) {
        return String.format(Locale.ROOT, "%08X", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
