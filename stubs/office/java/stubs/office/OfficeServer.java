/*
 * Stand-in for the office server (http://office.example, http://office.fieldapp.example and
 * http://portal.example): a small HTTP server on 127.0.0.1 that answers the app's requests from the
 * records in stubs/office/data.json. The JVM's http.proxyHost / http.proxyPort point the app's URLs
 * at it. Tokens live only as long as the server.
 */
package stubs.office;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class OfficeServer {

    private final JSONObject db;
    private final HttpServer server;
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> mberId

    private OfficeServer(JSONObject db) throws IOException {
        this.db = db;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server on a free port of this machine and points the JVM's HTTP proxy at it. */
    public static OfficeServer start(File dataFile) throws IOException, JSONException {
        OfficeServer office = new OfficeServer(new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)));
        office.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(office.server.getAddress().getPort()));
        return office;
    }

    public void stop() {
        server.stop(0);
    }

    /** Checks the password and issues a token: the login answer's data, or null. */
    public JSONObject login(String mberId, String password) throws JSONException {
        JSONObject user = find("users", "mberId", mberId);
        if (user == null || !user.getString("password").equals(password)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, mberId);

        JSONArray areaList = new JSONArray();
        JSONArray areaIds = user.getJSONArray("areaIds");
        for (int i = 0; i < areaIds.length(); i++) {
            areaList.put(find("areas", "areaId", areaIds.getString(i)));
        }
        return new JSONObject().put("mberId", mberId).put("mberNm", user.getString("mberNm"))
                .put("authToken", token).put("areaList", areaList);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/portal/opertPhotoImage.do")) {
                Map<String, List<String>> query = parseForm(exchange.getRequestURI().getRawQuery());
                JSONObject photo = null;
                for (JSONObject p : records("photos")) {
                    if (p.getString("opertId").equals(first(query, "opertId"))
                            && p.getString("opertSeCode").equals(first(query, "opertSeCode"))) {
                        photo = p;
                    }
                }
                if (photo == null) {
                    send(exchange, 404, "image/png", new byte[0]);
                    return;
                }
                send(exchange, 200, "image/png", png(Color.decode(photo.getString("color"))));
                return;
            }

            Map<String, List<String>> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject answer;
            if (path.equals("/api/sign/login.do")) {
                JSONObject data = login(first(form, "mberId"), first(form, "password"));
                answer = data == null ? fail(null, "아이디 또는 비밀번호가 올바르지 않습니다.") : ok(data, new JSONArray());
            } else if (!path.startsWith("/api/")) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            } else if (!tokens.containsKey(String.valueOf(exchange.getRequestHeaders().getFirst("x-auth-token")))) {
                answer = fail("LOGIN", "로그인이 필요합니다.");
            } else {
                answer = answer(path, form);
            }
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String path, Map<String, List<String>> form) throws JSONException {
        switch (path) {
            case "/api/job/jobList.json":
                return jobList(form);
            case "/api/instl/instlList.json": {
                JSONArray list = new JSONArray();
                for (JSONObject instl : records("instls")) {
                    if (instl.getString("empUserId").equals(first(form, "searchempUserId"))
                            && form.getOrDefault("searchInstlSttusCodeList", List.of()).contains(instl.getString("instlSttusCode"))
                            && matches(instl, first(form, "searchCondition"), first(form, "searchKeyword"))) {
                        list.put(new JSONObject().put("instlId", instl.get("instlId"))
                                .put("instlSttusCode", instl.get("instlSttusCode")).put("areaId", instl.get("areaId"))
                                .put("cnsmrNo", instl.get("cnsmrNo")).put("cnsmrNm", instl.get("cnsmrNm"))
                                .put("cnsmrAdres", instl.get("cnsmrAdres")));
                    }
                }
                return ok(new JSONObject(), list);
            }
            case "/api/instl/instl.json": {
                JSONObject instl = find("instls", "instlId", first(form, "instlId"));
                if (instl == null) {
                    return fail(null, "설치 정보가 없습니다.");
                }
                JSONObject answer = ok(detail(instl, instl.getString("instlId")), new JSONArray());
                JSONArray empUserList = new JSONArray();
                for (JSONObject user : records("users")) {
                    empUserList.put(new JSONObject().put("mberId", user.get("mberId")).put("mberNm", user.get("mberNm")));
                }
                answer.put("empUserList", empUserList);
                return withCodes(answer, "instlEnvrnCodeList", "commnSttusCodeList");
            }
            case "/api/mntnce/mntnce.json": {
                JSONObject mntnce = find("mntnces", "mntnceId", first(form, "mntnceId"));
                if (mntnce == null) {
                    return fail(null, "유지보수 정보가 없습니다.");
                }
                return withCodes(ok(detail(mntnce, mntnce.getString("mntnceId")), new JSONArray()), "causeCodeList",
                        "causeSubCodeList", "mntnceResultCodeList", "instlEnvrnCodeList", "commnSttusCodeList");
            }
            case "/api/mntnce/getMntnceResultCodeList.json":
                return ok(new JSONObject(), db.getJSONObject("codes").getJSONArray("mntnceResultCodeList"));
            case "/api/prduct/prductList.json": {
                JSONArray list = new JSONArray();
                for (JSONObject prduct : records("products")) {
                    if (prduct.getBoolean("inStock")
                            && matches(prduct, "assetsClCode", first(form, "searchAssetsClCode"))
                            && matches(prduct, "prdlstClCode", first(form, "searchPrdlstClCode"))
                            && matches(prduct, "prductSn", first(form, "searchPrductSn"))) {
                        list.put(new JSONObject().put("prductSn", prduct.get("prductSn")).put("prductNm", prduct.get("prductNm")));
                    }
                }
                return ok(new JSONObject(), list);
            }
            default:
                return fail(null, "알 수 없는 요청입니다.");
        }
    }

    // 사용자의 설치(INSTL)와 유지보수(MNTNCE) 작업, 상태별 건수
    private JSONObject jobList(Map<String, List<String>> form) throws JSONException {
        String userId = first(form, "searchUserId");
        String searchType = first(form, "searchType");
        String areaId = first(form, "searchAreaId");
        JSONObject counts = new JSONObject().put("stt02", 0).put("stt03", 0).put("stt04", 0).put("stt05", 0);
        JSONArray list = new JSONArray();

        for (String jobType : new String[]{"INSTL", "MNTNCE"}) {
            boolean instl = jobType.equals("INSTL");
            for (JSONObject job : records(instl ? "instls" : "mntnces")) {
                if (!job.getString("empUserId").equals(userId)) {
                    continue;
                }
                String sttusCode = job.getString(instl ? "instlSttusCode" : "mntnceSttusCode");
                String countKey = sttusCode.toLowerCase();
                if (counts.has(countKey)) {
                    counts.put(countKey, counts.getInt(countKey) + 1);
                }
                if (form.getOrDefault("searchSttusCodeList", List.of()).contains(sttusCode)
                        && (searchType.isEmpty() || searchType.equals(jobType))
                        && matches(job, "areaId", areaId)
                        && matches(job, first(form, "searchCondition"), first(form, "searchKeyword"))) {
                    list.put(new JSONObject().put("jobId", job.get(instl ? "instlId" : "mntnceId")).put("jobType", jobType)
                            .put("warning", job.optString("warning", "N")).put("sttusCode", sttusCode)
                            .put("cnsmrNo", job.get("cnsmrNo")).put("cnsmrNm", job.get("cnsmrNm"))
                            .put("areaId", job.get("areaId")).put("adres", job.get("cnsmrAdres")));
                }
            }
        }
        return ok(counts, list);
    }

    private JSONObject detail(JSONObject record, String jobId) throws JSONException {
        JSONObject data = new JSONObject(record.toString());
        JSONArray photoList = new JSONArray();
        for (JSONObject photo : records("photos")) {
            if (photo.getString("jobId").equals(jobId)) {
                photoList.put(photo);
            }
        }
        return data.put("photoList", photoList);
    }

    private JSONObject withCodes(JSONObject answer, String... names) throws JSONException {
        for (String name : names) {
            answer.put(name, db.getJSONObject("codes").getJSONArray(name));
        }
        return answer;
    }

    // 검색어가 없으면 모두, 있으면 그 항목에 포함된 것
    private static boolean matches(JSONObject record, String field, String keyword) {
        return keyword.isEmpty() || field.isEmpty() || record.optString(field).contains(keyword);
    }

    private List<JSONObject> records(String name) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = db.getJSONArray(name);
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private JSONObject find(String name, String key, String value) throws JSONException {
        for (JSONObject record : records(name)) {
            if (record.getString(key).equals(value)) {
                return record;
            }
        }
        return null;
    }

    private static JSONObject ok(JSONObject data, JSONArray resultList) throws JSONException {
        return new JSONObject().put("success", true).put("code", "OK").put("message", "")
                .put("data", data).put("resultList", resultList);
    }

    private static JSONObject fail(String code, String message) throws JSONException {
        return new JSONObject().put("success", false).put("code", code == null ? "FAIL" : code).put("message", message)
                .put("data", new JSONObject()).put("resultList", new JSONArray());
    }

    private static String first(Map<String, List<String>> form, String key) {
        List<String> values = form.get(key);
        return values == null ? "" : values.get(0);
    }

    private static Map<String, List<String>> parseForm(String body) {
        Map<String, List<String>> form = new HashMap<>();
        if (body == null || body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return form;
    }

    private static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
