/*
 * Fetches one maintenance record and its lookup code lists from the server by HTTP POST and turns
 * the JSON replies into value objects. Each fetch runs requestData inside an AsyncTask and then
 * blocks on get(), so the caller waits for the reply. getMntnceDetail fills a MntnceVO and also
 * refreshes the cached code lists held in fields, which the plain getters return. Those getters
 * give null until a detail reply carrying the matching list has been parsed; only
 * getResultCodeList fetches its own list when its cache is empty. A connect or timeout failure
 * arrives as the marker string NOT_CONNECT, which both fetch methods turn into a null return.
 */
package kr.co.pririlix.wicapapp.mntnce;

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
import kr.co.pririlix.wicapapp.instl.OpertPhotoVO;
import kr.co.pririlix.wicapapp.mntnce.vo.CauseCodeVO;
import kr.co.pririlix.wicapapp.mntnce.vo.MntnceResultVO;
import kr.co.pririlix.wicapapp.mntnce.vo.MntnceVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MntnceManager {

    /**
     * Tag for the Log.d calls that print request queries, response bodies and parsed code arrays.
     */
    private static final String LOG_TAG = MntnceManager.class.getSimpleName();

    // 설치환경코드 리스트
    List<CommonCodeVO> instlEnvrnCodeList;

    // 통신상태코드 리스트
    List<CommonCodeVO> commnSttusCodeList;

    // 고장내용 분류
    List<CauseCodeVO> causeCodeList;

    // 고장내용 서브 분류
    List<CauseCodeVO> causeSubCodeList;

    // 유지보수조치결과 코드
    List<CommonCodeVO> mntnceResultCodeList;

    /**
     * Used to show server messages as toasts and to start LoginActivity; on the LOGIN reply this
     * activity is finished, so it is closing when getMntnceDetail returns.
     */
    private Activity activity;

    public MntnceManager(Activity activity) {
        this.activity = activity;
    }

    // get method

    public List<CommonCodeVO> getInstlEnvrnCodeList() {
        return instlEnvrnCodeList;
    }

    public List<CommonCodeVO> getCommnSttusCodeList() {
        return commnSttusCodeList;
    }

    public List<CauseCodeVO> getCauseCodeList() {
        return causeCodeList;
    }

    /**
     * Entries keep causeClCode alongside subClCode, so a caller can match sub-causes to a cause
     * class from getCauseCodeList.
     */
    public List<CauseCodeVO> getCauseSubCodeList() {
        return causeSubCodeList;
    }

    /**
     * Returns the cache at once when it has entries, including one filled by getMntnceDetail;
     * otherwise it requests the list. Returns null on NOT_CONNECT; when the server reports
     * failure, the field is left as it was, so the result is null or the earlier empty list.
     */
    public List<CommonCodeVO> getResultCodeList() {
        if(mntnceResultCodeList == null || mntnceResultCodeList.size() == 0) {
            String targetUrl = "http://office.example/api/mntnce/getMntnceResultCodeList.json";

            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("mntnceId", "");

            String query = builder.build().getEncodedQuery();
            try {
                // execute passes the URL and query to doInBackground as params[0] and params[1];
                // get() blocks this thread until requestData returns, which can take up to the
                // connect and read timeouts.
                String result = new MntnceResultCodeTask().execute(targetUrl, query).get();

                if("NOT_CONNECT".equals(result)) {
                    return null;
                }

                JsonResult jsonResult = new JsonResult();
                jsonResult.setJsonToObject(result);

                if (jsonResult.isSuccess()) {
                    JSONArray jCause = jsonResult.getResultList();

                    // The cache is rebuilt only on a successful reply, so a failed call does not
                    // clear it.
                    mntnceResultCodeList = new ArrayList<CommonCodeVO>();

                    for (int i = 0; i < jCause.length(); i++) {
                        JSONObject jo = jCause.getJSONObject(i);

                        CommonCodeVO code = new CommonCodeVO();

                        code.setCode(JsonUtil.getJsonString(jo, "code"));
                        code.setCodeNm(JsonUtil.getJsonString(jo, "codeNm"));

                        mntnceResultCodeList.add(code);
                    }

                }
            } catch (InterruptedException e) {
                // Exceptions are printed and swallowed and the method falls through to return the
                // field. If getJSONObject threw partway through the loop, the field holds only the
                // entries added before that point.
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return mntnceResultCodeList;
    }


    // 유지보수 상세
    public MntnceVO getMntnceDetail(final String mntnceId) {

        // This object is returned even when the server reports failure or parsing throws. In those
        // cases the caller gets an empty or partly filled MntnceVO, and null means only
        // NOT_CONNECT.
        MntnceVO vo = new MntnceVO();

        String targetUrl = "http://office.example/api/mntnce/mntnce.json";

        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("mntnceId", mntnceId);

        String query = builder.build().getEncodedQuery();

        Boolean dataStatus = false;
        try {
            String result = new MntnceTask().execute(targetUrl, query).get();
            if("NOT_CONNECT".equals(result)) {
                return null;
            }

            JsonResult jsonResult = new JsonResult();
            jsonResult.setJsonToObject(result);

            dataStatus = jsonResult.isSuccess();

            if (dataStatus) {

                // The record's own fields come from the data object of the reply; the code lists
                // further down are read from the top level.
                JSONObject jRes  = jsonResult.getData();
                vo.setMntnceId(JsonUtil.getJsonString(jRes, "mntnceId"));
                vo.setInstlId(JsonUtil.getJsonString(jRes, "instlId"));
                vo.setCnsmrNo(JsonUtil.getJsonString(jRes, "cnsmrNo"));
                vo.setCnsmrNm(JsonUtil.getJsonString(jRes, "cnsmrNm"));
                vo.setCnsmrAdres(JsonUtil.getJsonString(jRes, "cnsmrAdres"));
                vo.setCnsmrTel(JsonUtil.getJsonString(jRes, "cnsmrTel"));
                vo.setTrmnlSn(JsonUtil.getJsonString(jRes, "trmnlSn"));
                vo.setTmnboxSn(JsonUtil.getJsonString(jRes, "tmnboxSn"));
                vo.setExtrlIdctSn(JsonUtil.getJsonString(jRes, "extrlIdctSn"));
                vo.setTrmnlLc(JsonUtil.getJsonString(jRes, "trmnlLc"));
                vo.setTmnboxLc(JsonUtil.getJsonString(jRes, "tmnboxLc"));
                vo.setMntnceMemo(JsonUtil.getJsonString(jRes, "mntnceMemo"));
                vo.setMrnrNo(JsonUtil.getJsonString(jRes, "mrnrNo"));
                vo.setMrnrCalbr(JsonUtil.getJsonString(jRes, "mrnrCalbr"));
                vo.setInstlEnvrnCode(JsonUtil.getJsonString(jRes, "instlEnvrnCode"));
                vo.setCommnSttusCode(JsonUtil.getJsonString(jRes, "commnSttusCode"));
                vo.setCommnLt(JsonUtil.getJsonString(jRes, "commnLt"));
                vo.setMntnceUserNm(JsonUtil.getJsonString(jRes, "mntnceUserNm"));
                vo.setExtrlIdctInstlAt(JsonUtil.getJsonString(jRes, "extrlIdctInstlAt"));
                vo.setEnclbxInstlAt(JsonUtil.getJsonString(jRes, "enclbxInstlAt"));
                vo.setMntnceSttusCode(JsonUtil.getJsonString(jRes, "mntnceSttusCode"));

                vo.setMntnceRceptDe(JsonUtil.getJsonString(jRes, "mntnceRceptDe"));
                vo.setMntnceTrede(JsonUtil.getJsonString(jRes, "mntnceTrede"));
                vo.setMntnceRceptCn(JsonUtil.getJsonString(jRes, "mntnceRceptCn"));
                vo.setMntnceCauseCode(JsonUtil.getJsonString(jRes, "mntnceCauseCode"));
                vo.setMntnceSubCode(JsonUtil.getJsonString(jRes, "mntnceSubCode"));
                vo.setMntnceResult(JsonUtil.getJsonString(jRes, "mntnceResult"));
                vo.setMntnceEtc(JsonUtil.getJsonString(jRes, "mntnceEtc"));
                vo.setWarning(JsonUtil.getJsonString(jRes, "warning"));
                vo.setBeforeTrmnlSn(JsonUtil.getJsonString(jRes, "beforeTrmnlSn"));
                vo.setBeforeTmnboxSn(JsonUtil.getJsonString(jRes, "beforeTmnboxSn"));
                vo.setBeforeExtrlIdctSn(JsonUtil.getJsonString(jRes, "beforeExtrlIdctSn"));

                vo.setInstlLat(JsonUtil.getJsonString(jRes, "instlLat"));
                vo.setInstlLon(JsonUtil.getJsonString(jRes, "instlLon"));

                // 운영사진 목록
                JSONArray photoArray = jRes.optJSONArray("photoList");

                List<OpertPhotoVO> opertPhotoList = new ArrayList<OpertPhotoVO>();

                if(photoArray != null) {

                    for(int i = 0;i < photoArray.length();i++) {
                        JSONObject jPhoto = photoArray.getJSONObject(i);
                        OpertPhotoVO pvo = new OpertPhotoVO();

                        pvo.setOpertId(JsonUtil.getJsonString(jPhoto, "opertId"));
                        pvo.setOpertSeCode(JsonUtil.getJsonString(jPhoto, "opertSeCode"));
                        pvo.setCorecAt(JsonUtil.getJsonString(jPhoto, "corecAt"));
                        pvo.setCorecMemo(JsonUtil.getJsonString(jPhoto, "corecMemo"));
                        pvo.setThumbCours(JsonUtil.getJsonString(jPhoto, "thumbCours"));

                        opertPhotoList.add(pvo);
                    }

                    vo.setPhotoList(opertPhotoList);
                }

                JSONArray codeList = jRes.optJSONArray("resultCodeList");

                List<MntnceResultVO> resultCodeList = new ArrayList<MntnceResultVO>();
                if(codeList != null) {

                    for(int i = 0; i < codeList.length(); i++) {
                        JSONObject jCode = codeList.getJSONObject(i);
                        MntnceResultVO cvo = new MntnceResultVO();

                        cvo.setMntnceId(JsonUtil.getJsonString(jCode, "mntnceId"));
                        cvo.setResultCode(JsonUtil.getJsonString(jCode, "resultCode"));
                        // resultCodeNo is the only field in this method read with getJsonInteger
                        // rather than as a string.
                        cvo.setResultCodeNo(JsonUtil.getJsonInteger(jCode, "resultCodeNo"));

                        resultCodeList.add(cvo);
                    }

                    vo.setResultCodeList(resultCodeList);
                }

                // The raw reply text is parsed a second time because the code lists sit beside
                // data at the top level of the JSON, not inside it.
                JSONObject jObj = new JSONObject(result);

                // Each list below replaces its cached field only when its key is present, so a
                // reply without the key keeps the previous list. The cast expects the value to be
                // a JSON array.
                if(jObj.has("causeCodeList")) {
                    JSONArray jCause = (JSONArray) jObj.get("causeCodeList");

                    causeCodeList = new ArrayList<CauseCodeVO>();

                    for(int i = 0; i < jCause.length(); i++) {
                        JSONObject jo = jCause.getJSONObject(i);

                        CauseCodeVO cc = new CauseCodeVO();

                        cc.setCauseClCode(JsonUtil.getJsonString(jo, "causeClCode"));
                        cc.setCodeNm(JsonUtil.getJsonString(jo, "codeNm"));

                        causeCodeList.add(cc);
                    }

                    Log.d(LOG_TAG, jCause.toString());
                }

                if(jObj.has("causeSubCodeList")) {

                    JSONArray jCause = (JSONArray) jObj.get("causeSubCodeList");

                    causeSubCodeList = new ArrayList<CauseCodeVO>();

                    for(int i = 0; i < jCause.length(); i++) {
                        JSONObject jo = jCause.getJSONObject(i);

                        CauseCodeVO cc = new CauseCodeVO();

                        cc.setCauseClCode(JsonUtil.getJsonString(jo, "causeClCode"));
                        cc.setSubClCode(JsonUtil.getJsonString(jo, "subClCode"));
                        cc.setCodeNm(JsonUtil.getJsonString(jo, "codeNm"));

                        causeSubCodeList.add(cc);
                    }

                    Log.d(LOG_TAG, jCause.toString());
                }

                if(jObj.has("mntnceResultCodeList")) {
                    JSONArray jCause = (JSONArray) jObj.get("mntnceResultCodeList");

                    // This overwrites the cache that getResultCodeList checks. After a detail
                    // fetch that contains this key, that getter returns these codes without making
                    // its own request.
                    mntnceResultCodeList = new ArrayList<CommonCodeVO>();

                    for(int i = 0; i < jCause.length(); i++) {
                        JSONObject jo = jCause.getJSONObject(i);

                        CommonCodeVO code = new CommonCodeVO();

                        code.setCode(JsonUtil.getJsonString(jo, "code"));
                        code.setCodeNm(JsonUtil.getJsonString(jo, "codeNm"));

                        mntnceResultCodeList.add(code);
                    }

                    Log.d(LOG_TAG, jCause.toString());
                }

                if(jObj.has("instlEnvrnCodeList")) {
                    JSONArray jCode = (JSONArray) jObj.get("instlEnvrnCodeList");

                    instlEnvrnCodeList = new ArrayList<CommonCodeVO>();

                    for(int i = 0; i < jCode.length(); i++) {
                        JSONObject jo = jCode.getJSONObject(i);

                        CommonCodeVO cc = new CommonCodeVO();

                        cc.setCode(JsonUtil.getJsonString(jo, "code"));
                        cc.setCodeNm(JsonUtil.getJsonString(jo, "codeNm"));

                        instlEnvrnCodeList.add(cc);
                    }
                }

                if(jObj.has("commnSttusCodeList")) {
                    JSONArray jCode = (JSONArray) jObj.get("commnSttusCodeList");

                    commnSttusCodeList = new ArrayList<CommonCodeVO>();

                    for(int i = 0; i < jCode.length(); i++) {
                        JSONObject jo = jCode.getJSONObject(i);

                        CommonCodeVO cc = new CommonCodeVO();

                        cc.setCode(JsonUtil.getJsonString(jo, "code"));
                        cc.setCodeNm(JsonUtil.getJsonString(jo, "codeNm"));

                        commnSttusCodeList.add(cc);
                    }
                }

            } else {
                // On failure the server's message, if any, is shown as a short toast, and the
                // record stays empty.
                if(!TextUtils.isEmpty(jsonResult.getMessage())) {
                    Toast.makeText(activity, jsonResult.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // The LOGIN code sends the user to LoginActivity and finishes the current
                // activity, but the method still goes on to return the empty vo.
                if("LOGIN".equals(jsonResult.getCode())) {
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

        return vo;
    }


    /**
     * This is a non-static inner class so that doInBackground can call the enclosing requestData.
     * It is identical to MntnceTask apart from its name.
     */
    class MntnceResultCodeTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String url = params[0];
            String query = params[1];

            return requestData(url, query);
        }
    }

    class MntnceTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String url = params[0];
            String query = params[1];

            return requestData(url, query);
        }
    }

    /**
     * Posts query as a UTF-8 form body to requestUrl, with the application's auth token in the
     * x-auth-token header. It returns the response body with a newline after each line. Non-200
     * status and protocol, URL or other IO errors all give an empty string; only timeouts and
     * refused connections append NOT_CONNECT.
     */
    private String requestData(String requestUrl, String query) {
        StringBuilder output = new StringBuilder();

        try {
            URL url = new URL(requestUrl);

            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            if (conn != null) {
                // 6000 ms each: connecting may take up to 6 s, and each blocking read may wait up
                // to 6 s.
                conn.setConnectTimeout(6000);
                conn.setReadTimeout(6000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("x-auth-token", PririlixApplication.mAuthToken);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);

                writer.flush();
                // Closing the writer flushes and closes the request body before getResponseCode
                // sends the request and waits for the status.
                writer.close();

                Log.d(LOG_TAG, query);
                int resCode = conn.getResponseCode();
                if (resCode == HttpURLConnection.HTTP_OK) {
                    // No charset is given, so the reply is decoded with the platform default,
                    // which is UTF-8 on Android.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line + "\n");
                    }

                    Log.d(LOG_TAG, output.toString());

                    reader.close();
                    conn.disconnect();
                }
            }

        } catch(ProtocolException e) {
            e.printStackTrace();
        } catch(MalformedURLException e) {
            e.printStackTrace();
        } catch(SocketTimeoutException | ConnectException e) {
            e.printStackTrace();
            output.append("NOT_CONNECT");
        } catch(IOException e) {
            e.printStackTrace();
        }

        return output.toString();
    }

}
