/*
 * Fetches a user's job list from a remote JSON API and turns it into JobVO rows plus per-status
 * counts. getJobList encodes the search criteria as a form query, hands the URL and query to
 * JobTask, and waits for its result. JobTask runs requestJobList on a background thread; that
 * method POSTs the query and returns the response body as text. On success getJobList fills the
 * list and overwrites the four count fields, so the count getters only reflect server data after a
 * successful getJobList call.
 */
package kr.co.pririlix.wicapapp.job;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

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

import kr.co.pririlix.wicapapp.common.JsonResult;
import kr.co.pririlix.wicapapp.common.PririlixApplication;
import kr.co.pririlix.wicapapp.common.util.JsonUtil;
import kr.co.pririlix.wicapapp.job.vo.JobVO;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobManager {

    private static final String LOG_TAG = JobManager.class.getSimpleName();

    /**
     * Per-status count (this and the three fields below) read from the last successful response's
     * data object; null until such a response arrives, and left unchanged by a failed or
     * unsuccessful call.
     */
    private Integer stt02;

    private Integer stt03;

    private Integer stt04;

    private Integer stt05;

    public Integer getStt02() {
        return stt02;
    }

    public Integer getStt03() {
        return stt03;
    }

    public Integer getStt04() {
        return stt04;
    }

    public Integer getStt05() {
        return stt05;
    }

    /**
     * Builds the request from searchVO, then parses the JSON reply into rows numbered from 1; an
     * unsuccessful server result returns an empty list rather than null.
     */
    public List<JobVO> getJobList(JobVO searchVO) {

        List<JobVO> resultList = new ArrayList<JobVO>();

        String url = "http://office.example/api/job/jobList.json";

        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("searchUserId", searchVO.getSearchUserId());

        // With no status code given, the same key is appended four times, giving
        // searchSttusCodeList=STT02&searchSttusCodeList=STT03&... so the server receives all four
        // codes as a list; a given code sends only that one.
        if(TextUtils.isEmpty(searchVO.getSearchSttusCode())) {
            builder.appendQueryParameter("searchSttusCodeList", "STT02")
                    .appendQueryParameter("searchSttusCodeList", "STT03")
                    .appendQueryParameter("searchSttusCodeList", "STT04")
                    .appendQueryParameter("searchSttusCodeList", "STT05");
        }
        else {
            builder.appendQueryParameter("searchSttusCodeList", searchVO.getSearchSttusCode());
        }

        builder.appendQueryParameter("searchType", searchVO.getSearchType())
                .appendQueryParameter("searchCondition", searchVO.getSearchCondition())
                .appendQueryParameter("searchKeyword", searchVO.getSearchKeyword())
                .appendQueryParameter("searchOrder", searchVO.getSearchOrder())
                .appendQueryParameter("searchAreaId", searchVO.getSearchAreaId());

        // getEncodedQuery yields the percent-encoded form body without a leading '?', which
        // requestJobList writes as the POST body.
        String query = builder.build().getEncodedQuery();

        try {

            // get() blocks the caller until doInBackground finishes, so this method is synchronous
            // despite using AsyncTask; the argument order (url, query) must match params[0] and
            // params[1] in JobTask.
            String result = new JobTask().execute(url, query).get();
            // a timeout or a refused connection yields null instead of an empty list
            if("NOT_CONNECT".equals(result)) {
                return null;
            }

            JsonResult jsonResult = new JsonResult();
            jsonResult.setJsonToObject(result);

            if(jsonResult.isSuccess()) {

                JSONArray jList = jsonResult.getResultList();

                for(int i=0; i<jList.length(); i++) {

                    JSONObject obj = jList.getJSONObject(i);

                    JobVO vo = new JobVO();

                    // No is 1-based from the row's position in the response array, e.g. the third
                    // element gets 3.
                    vo.setNo(i+1);
                    vo.setJobId(JsonUtil.getJsonString(obj, "jobId"));
                    vo.setJobType(JsonUtil.getJsonString(obj, "jobType"));
                    vo.setWarning(JsonUtil.getJsonString(obj, "warning"));
                    vo.setSttusCode(JsonUtil.getJsonString(obj, "sttusCode"));
                    vo.setCnsmrNo(JsonUtil.getJsonString(obj, "cnsmrNo"));
                    vo.setCnsmrNm(JsonUtil.getJsonString(obj, "cnsmrNm"));
                    vo.setAreaId(JsonUtil.getJsonString(obj, "areaId"));
                    vo.setAdres(JsonUtil.getJsonString(obj, "adres"));

                    resultList.add(vo);
                }

                // Counts come from the response's data object, not from the list, and all four are
                // replaced together.
                JSONObject countInfo = jsonResult.getData();

                stt02 = JsonUtil.getJsonInteger(countInfo, "stt02");
                stt03 = JsonUtil.getJsonInteger(countInfo, "stt03");
                stt04 = JsonUtil.getJsonInteger(countInfo, "stt04");
                stt05 = JsonUtil.getJsonInteger(countInfo, "stt05");
            }

        } catch (Exception e) {
            // Any parse or task failure is swallowed here, so the caller receives whatever rows
            // were added before it was thrown.
            e.printStackTrace();
        }

        return resultList;
    }

    class JobTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            String url = params[0];
            String query = params[1];

            return requestJobList(url, query);
        }
    }

    /**
     * Returns the response body with each line followed by a newline, an empty string for a
     * non-200 status or for protocol, URL or other I/O errors, and text ending in NOT_CONNECT on a
     * timeout or refused connection.
     */
    private String requestJobList(String urlStr, String query) {

        StringBuilder output = new StringBuilder();

        Log.d(LOG_TAG, query);
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            if (conn != null) {
                // Connect and read waits are each capped at 6000 ms; exceeding either raises
                // SocketTimeoutException, handled below as NOT_CONNECT.
                conn.setConnectTimeout(6000);
                conn.setReadTimeout(6000);
                conn.setRequestMethod("POST");
                // The auth token is read from the application-wide static field at call time and
                // sent with every request.
                conn.setRequestProperty("x-auth-token", PririlixApplication.mAuthToken);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // The body must be written before getResponseCode, because reading the status
                // sends the request and the output stream can no longer be used afterwards.
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();

                Log.d(LOG_TAG, query);


                int resCode = conn.getResponseCode();
                // Only HTTP 200 reads the body; any other status leaves output empty, so
                // getJobList hands an empty string to JsonResult.
                if(resCode == HttpURLConnection.HTTP_OK) {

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
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException | ConnectException e) {
            e.printStackTrace();
            output.append("NOT_CONNECT");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return output.toString();
    }
}
