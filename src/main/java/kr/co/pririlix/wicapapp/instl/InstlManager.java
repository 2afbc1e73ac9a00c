/*
 * Fetches installation records from a server for an Activity: a filtered list and the full detail
 * of one record. Each request builds a form-encoded query and POSTs it through InstlTask on a
 * background thread. The calling thread then waits on get() for the response string, which
 * JsonResult parses. When the server reports failure, its message is shown as a toast, and the
 * code "LOGIN" sends the user to LoginActivity and finishes the current activity. getInstlDetail
 * also fills the two code-list fields, so their getters return null until a detail response
 * carrying those arrays has been parsed.
 */
package kr.co.pririlix.wicapapp.instl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import kr.co.pririlix.wicapapp.LoginActivity;
import kr.co.pririlix.wicapapp.common.JsonResult;
import kr.co.pririlix.wicapapp.common.PririlixApplication;
import kr.co.pririlix.wicapapp.common.util.JsonUtil;
import kr.co.pririlix.wicapapp.common.vo.CommonCodeVO;
import kr.co.pririlix.wicapapp.member.login.UserVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstlManager {

    private static final String LOG_TAG = InstlManager.class.getSimpleName();

    /**
     * Set only by getInstlDetail when the response carries the matching array; a later response
     * without that array leaves the previous list in place.
     */
    List<CommonCodeVO> instlEnvrnCodeList;
    List<CommonCodeVO> commnSttusCodeList;

    /**
     * Used as the context for toasts and login redirects; on a LOGIN code this activity is
     * finished.
     */
    private Activity activity;

    public InstlManager(Activity activity) {
        this.activity = activity;
    }

    public List<CommonCodeVO> getInstlEnvrnCodeList() {
        return this.instlEnvrnCodeList;
    }

    public List<CommonCodeVO> getCommnSttusCodeList() {
        return this.commnSttusCodeList;
    }

    /**
     * Returns an empty or partly filled list on any failure and never returns null.
     */
    public List<InstlVO> getInstlList(InstlVO search) {
        List<InstlVO> list = new ArrayList<InstlVO>();

        String targetUrl = "http://office.fieldapp.example/api/instl/instlList.json";

        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("searchempUserId", PririlixApplication.mUserId);
        // With no status filter, four default codes are sent as repeated parameters with the same
        // name, e.g. searchInstlSttusCodeList=STT02&searchInstlSttusCodeList=STT03 and so on
        // through STT05.
        if (TextUtils.isEmpty(search.getInstlSttusCode())) {
            builder.appendQueryParameter("searchInstlSttusCodeList", "STT02")
                    .appendQueryParameter("searchInstlSttusCodeList", "STT03")
                    .appendQueryParameter("searchInstlSttusCodeList", "STT04")
                    .appendQueryParameter("searchInstlSttusCodeList", "STT05")
            ;
        } else {
            builder.appendQueryParameter("searchInstlSttusCodeList", search.getInstlSttusCode());
        }
        builder.appendQueryParameter("searchCondition", search.getSearchCondition());
        builder.appendQueryParameter("searchKeyword", search.getSearchKeyword());
        // The encoded query becomes the POST body that requestList writes.
        String query = builder.build().getEncodedQuery();

        Boolean isSuccess = false;

        JSONObject obj;
        try {
            // execute runs requestList off the calling thread, and get() blocks here until it
            // returns.
            String result = new InstlTask().execute(targetUrl, query).get();

            JsonResult jsonObj = new JsonResult();
            jsonObj.setJsonToObject(result);
            isSuccess = jsonObj.isSuccess();

            if (isSuccess) {
                JSONArray jList = jsonObj.getResultList();

                // getString throws when any of the six keys is missing, which jumps to the catch
                // below and returns the items added before that element.
                for(int i=0; i<jList.length(); i++) {
                    obj = jList.getJSONObject(i);
                    InstlVO item = new InstlVO();
                    item.setInstlId(obj.getString("instlId"));
                    item.setInstlSttusCode(obj.getString("instlSttusCode"));
                    item.setAreaId(obj.getString("areaId"));
                    item.setCnsmrNo(obj.getString("cnsmrNo"));
                    item.setCnsmrNm(obj.getString("cnsmrNm"));
                    item.setCnsmrAdres(obj.getString("cnsmrAdres"));

                    list.add(item);
                }
            } else {
                if (!TextUtils.isEmpty(jsonObj.getMessage())) {
                    Toast.makeText(activity, jsonObj.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // The list is still returned, empty, after the redirect is started.
                if ("LOGIN".equals(jsonObj.getCode())) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns null only when the connection timed out or was refused; otherwise always an InstlVO,
     * left empty when the server reports failure.
     */
    public InstlVO getInstlDetail(String instlId) {

        String targetUrl = "http://office.fieldapp.example/api/instl/instl.json";
        InstlVO instl = new InstlVO();

        Uri.Builder builder = new Uri.Builder().appendQueryParameter("instlId", instlId);
        String query = builder.build().getEncodedQuery();

        Boolean isSuccess = false;
        try {
            String result = new InstlTask().execute(targetUrl, query).get();
            // Matches the marker that requestList returns for a timeout or refused connection.
            if ("NOT_CONNECT".equals(result)) {
                return null;
            }

            JsonResult jsonObj = new JsonResult();
            jsonObj.setJsonToObject(result);
            isSuccess = jsonObj.isSuccess();

            if (!isSuccess) {
                if (!TextUtils.isEmpty(jsonObj.getMessage())) {
                    Toast.makeText(activity, jsonObj.getMessage(), Toast.LENGTH_SHORT).show();
                }

                if ("LOGIN".equals(jsonObj.getCode())) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }

                // On failure the empty object is returned instead of null, so callers cannot tell
                // it apart from a record with no fields by the null check alone.
                return instl;
            }

            // The record fields come from the object JsonResult exposes as data, while the lists
            // further down are read from the top level of the raw response.
            JSONObject obj = jsonObj.getData();

            // JsonUtil turns missing or null keys into null, so absent fields leave the setter
            // receiving null instead of aborting the parse.
            instl.setInstlId(JsonUtil.getJsonString(obj, "instlId"));
            instl.setCnsmrNo(JsonUtil.getJsonString(obj, "cnsmrNo"));
            instl.setCnsmrNm(JsonUtil.getJsonString(obj, "cnsmrNm"));
            instl.setCnsmrAdres(JsonUtil.getJsonString(obj, "cnsmrAdres"));
            instl.setCnsmrTel(JsonUtil.getJsonString(obj, "cnsmrTel"));
            instl.setTrmnlSn(JsonUtil.getJsonString(obj, "trmnlSn"));
            instl.setTmnboxSn(JsonUtil.getJsonString(obj, "tmnboxSn"));
            instl.setExtrlIdctSn(JsonUtil.getJsonString(obj, "extrlIdctSn"));
            instl.setTrmnlLc(JsonUtil.getJsonString(obj, "trmnlLc"));
            instl.setTmnboxLc(JsonUtil.getJsonString(obj, "tmnboxLc"));
            instl.setMrnrNo(JsonUtil.getJsonString(obj, "mrnrNo"));
            instl.setMrnrCalbr(JsonUtil.getJsonString(obj, "mrnrCalbr"));
            instl.setExtrlIdctInstlAt(JsonUtil.getJsonString(obj, "extrlIdctInstlAt"));
            instl.setEnclbxInstlAt(JsonUtil.getJsonString(obj, "enclbxInstlAt"));
            instl.setInstlImprtyAt(JsonUtil.getJsonString(obj, "instlImprtyAt"));
            instl.setInstlImprtyDe(JsonUtil.getJsonString(obj, "instlImprtyDe"));
            instl.setInstlImprtySeCode(JsonUtil.getJsonString(obj, "instlImprtySeCode"));
            instl.setInstlImprtyCn(JsonUtil.getJsonString(obj, "instlImprtyCn"));
            instl.setInstlLat(JsonUtil.getJsonString(obj, "instlLat"));
            instl.setInstlLon(JsonUtil.getJsonString(obj, "instlLon"));
            instl.setInstlEnvrnCode(JsonUtil.getJsonString(obj, "instlEnvrnCode"));
            instl.setCommnSttusCode(JsonUtil.getJsonString(obj, "commnSttusCode"));
            instl.setCommnLt(JsonUtil.getJsonString(obj, "commnLt"));
            instl.setEtcCn(JsonUtil.getJsonString(obj, "etcCn"));
            instl.setEmpUserId(JsonUtil.getJsonString(obj, "empUserId"));
            instl.setEmpUserNm(JsonUtil.getJsonString(obj, "empUserNm"));
            instl.setInstlSttusCode(JsonUtil.getJsonString(obj, "instlSttusCode"));
            instl.setChckrNm(JsonUtil.getJsonString(obj, "chckrNm"));
            instl.setChckrTelno(JsonUtil.getJsonString(obj, "chckrTelno"));

            instl.setImageSignPath(JsonUtil.getJsonString(obj, "imageSignPath"));
            instl.setImageInstl01Path(JsonUtil.getJsonString(obj, "imageInstl01Path"));
            instl.setImageInstl02Path(JsonUtil.getJsonString(obj, "imageInstl02Path"));
            instl.setImageInstl03Path(JsonUtil.getJsonString(obj, "imageInstl03Path"));
            instl.setImageInstl04Path(JsonUtil.getJsonString(obj, "imageInstl04Path"));
            instl.setImageInstl05Path(JsonUtil.getJsonString(obj, "imageInstl05Path"));
            instl.setImageInstl06Path(JsonUtil.getJsonString(obj, "imageInstl06Path"));
            instl.setImageInstl07Path(JsonUtil.getJsonString(obj, "imageInstl07Path"));

            // optJSONArray gives null when the key is absent or not an array, in which case
            // photoList is never set on the record.
            JSONArray jList = obj.optJSONArray("photoList");
            List<OpertPhotoVO> opertPhotoList = new ArrayList<>();

            if (jList != null) {
                for (int i = 0 ; i < jList.length(); i++) {
                    JSONObject jo = jList.getJSONObject(i);
                    OpertPhotoVO pvo = new OpertPhotoVO();
                    pvo.setOpertId(JsonUtil.getJsonString(jo, "opertId"));
                    pvo.setOpertSeCode(JsonUtil.getJsonString(jo, "opertSeCode"));
                    pvo.setCorecAt(JsonUtil.getJsonString(jo, "corecAt"));
                    pvo.setCorecMemo(JsonUtil.getJsonString(jo, "corecMemo"));
                    pvo.setThumbCours(JsonUtil.getJsonString(jo, "thumbCours"));
                    opertPhotoList.add(pvo);
                }
                instl.setPhotoList(opertPhotoList);
            }

            // Re-parses the raw response because empUserList and the code lists sit beside the
            // data object, not inside it.
            JSONObject jObject = new JSONObject(result);
            JSONArray jEmpUserList = jObject.optJSONArray("empUserList");

            List<UserVO> empUserList = new ArrayList<>();

            if (jEmpUserList != null) {
                for (int i = 0 ; i < jEmpUserList.length(); i++) {
                    JSONObject jo = jEmpUserList.getJSONObject(i);
                    UserVO userItem = new UserVO();
                    userItem.setMberId(JsonUtil.getJsonString(jo, "mberId"));
                    userItem.setMberNm(JsonUtil.getJsonString(jo, "mberNm"));
                    empUserList.add(userItem);
                }
                instl.setEmpUserList(empUserList);
            }

            JSONArray jCode;
            // Each code list field is replaced with a new list only when its key is present.
            if (jObject.has("instlEnvrnCodeList")) {
                jCode = (JSONArray) jObject.get("instlEnvrnCodeList");
                instlEnvrnCodeList = new ArrayList<>();

                for (int i = 0; i < jCode.length(); i++) {
                    JSONObject jo = jCode.getJSONObject(i);
                    CommonCodeVO cc = new CommonCodeVO();
                    cc.setCode(JsonUtil.getJsonString(jo, "code"));
                    cc.setCodeNm(JsonUtil.getJsonString(jo, "codeNm"));
                    instlEnvrnCodeList.add(cc);
                }
                Log.d(LOG_TAG, jCode.toString());
            }

            if (jObject.has("commnSttusCodeList")) {
                jCode = (JSONArray) jObject.get("commnSttusCodeList");
                commnSttusCodeList = new ArrayList<>();

                for (int i = 0; i < jCode.length(); i++) {
                    JSONObject jo = jCode.getJSONObject(i);
                    CommonCodeVO cc = new CommonCodeVO();
                    cc.setCode(JsonUtil.getJsonString(jo, "code"));
                    cc.setCodeNm(JsonUtil.getJsonString(jo, "codeNm"));
                    commnSttusCodeList.add(cc);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return instl;
    }

    /**
     * params[0] is the URL and params[1] the encoded query; the string from requestList comes back
     * to the caller through get().
     */
    class InstlTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String url = params[0];
            String query = params[1];

            return requestList(url, query);
        }
    }

    /**
     * Returns the response body with each line followed by a newline when the status is 200,
     * "NOT_CONNECT" on a timeout or refused connection, and otherwise what was appended so far,
     * normally an empty string.
     */
    private String requestList(String reqURL, String query) {
        URL url;
        StringBuilder output = new StringBuilder();

        try {
            url = new URL(reqURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            if (conn != null) {
                // Connecting and reading are each limited to 6000 ms; exceeding either raises
                // SocketTimeoutException, handled below.
                conn.setConnectTimeout(6000);
                conn.setReadTimeout(6000);
                conn.setRequestMethod("POST");

                // The auth token is read from a static application field on every request.
                conn.setRequestProperty("x-auth-token", PririlixApplication.mAuthToken);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));

                // The query is written as the UTF-8 request body; closing the writer also closes
                // the connection's output stream.
                writer.write(query);
                writer.flush();
                writer.close();

                Log.d(LOG_TAG, query);

                // getResponseCode completes the request and waits for the status line.
                int code = conn.getResponseCode();
                // Any status other than 200 leaves the output empty, and callers then parse an
                // empty string.
                if (code == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // A newline is added after every line, so a one-line body {"a":1} comes
                        // back as {"a":1} followed by a newline.
                        output.append(line + "\n");
                    }

                    Log.d(LOG_TAG, output.toString());
                    reader.close();
                    conn.disconnect();
                }
            }
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException | ConnectException e) {
            e.printStackTrace();
            // Callers check for this marker to detect a timeout or a refused connection
            output.append("NOT_CONNECT");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return output.toString();
    }
}
