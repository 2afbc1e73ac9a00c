/*
 * Collects an id and password, posts them to the login endpoint and, on success, stores the
 * returned session data before opening MainActivity. The click handler checks the inputs, then
 * calls login, which builds a form-encoded query, runs LoginTask and waits for its body, and
 * parses it with JsonResult. A successful response sets the user id, name and auth token as static
 * fields of PririlixApplication and puts the area name and id arrays on the application object for
 * MainActivity. The last successful id is kept in shared preferences and prefilled on the next
 * start.
 */
package kr.co.pririlix.wicapapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.co.pririlix.wicapapp.common.JsonResult;
import kr.co.pririlix.wicapapp.common.PririlixApplication;
import kr.co.pririlix.wicapapp.common.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 로그인
 */
public class LoginActivity extends AppCompatActivity {

    private static final String LOG_TAG = LoginActivity.class.getSimpleName();

    private EditText mEditUserId;
    private EditText mEditPassword;
    private Button mButtonLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().setTitle("로그인");

        mEditUserId = (EditText) findViewById(R.id.edit_user_id);
        mEditPassword = (EditText) findViewById(R.id.edit_password);
        mButtonLogin = (Button) findViewById(R.id.button_login);

        // 지난번 로그인한 아이디
        final SharedPreferences pref = getSharedPreferences(PririlixApplication.PRIRILIX_PREF, MODE_PRIVATE);
        // With no remembered id the default "" leaves the field blank.
        mEditUserId.setText(pref.getString("mberId", ""));

        mButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mberId = mEditUserId.getText().toString();
                String password = mEditPassword.getText().toString();

                // Both checks run before any request, so a blank id or password never reaches the
                // server.
                if (TextUtils.isEmpty(mberId)) {
                    Toast.makeText(getApplicationContext(), "아이디를 입력하세요", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(getApplicationContext(), "비밀번호를 입력하세요", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The id is remembered only after a successful login, so a failed attempt does not
                // replace the stored one.
                if (login(mberId, password)) {
                    pref.edit().putString("mberId", mberId).apply();

                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing removes the login screen, so pressing back on the job list does
                    // not return here.
                    finish();
                }
            }
        });
    }

    // 로그인 요청, 성공시 로그인 정보와 지역코드 설정
    private boolean login(String mberId, String password) {
        // Uri.Builder percent-encodes each value, so "&" or "=" inside a password cannot split the
        // form body; for example "a&b" is sent as "a%26b".
        String query = new Uri.Builder()
                .appendQueryParameter("mberId", mberId)
                .appendQueryParameter("password", password)
                .build().getEncodedQuery();

        try {
            // get() waits for the background task to finish, so login can return its answer
            // directly; an exception thrown while waiting falls into the catch below.
            String result = new LoginTask().execute(PririlixApplication.PRIRILIX_DOMAIN + PririlixApplication.PRIRILIX_LOGIN, query).get();

            // 응답이 없으면(빈 문자열) JSONException
            JsonResult jsonResult = new JsonResult();
            // requestLogin returns "" for a non-200 status or an IOException, which ends up in the
            // catch block with the connection message.
            jsonResult.setJsonToObject(result);

            // A parsed but unsuccessful reply shows the server's own message instead of the
            // generic connection message.
            if (!jsonResult.isSuccess()) {
                Toast.makeText(getApplicationContext(), jsonResult.getMessage(), Toast.LENGTH_SHORT).show();
                return false;
            }

            JSONObject data = jsonResult.getData();
            PririlixApplication.mUserId = JsonUtil.getJsonString(data, "mberId");
            PririlixApplication.mUserNm = JsonUtil.getJsonString(data, "mberNm");
            PririlixApplication.mAuthToken = JsonUtil.getJsonString(data, "authToken");

            // 지역코드 : 이름, 아이디
            JSONArray areaList = data.getJSONArray("areaList");
            // Two parallel arrays share one index: element i of areaCodeArr is the display name
            // and element i of areaCodeValue the id, e.g. area 0 with name "X" and id "10" gives
            // areaCodeArr[0] = "X" and areaCodeValue[0] = "10".
            String[] areaCodeArr = new String[areaList.length()];
            String[] areaCodeValue = new String[areaList.length()];
            for (int i = 0; i < areaList.length(); i++) {
                JSONObject area = areaList.getJSONObject(i);
                areaCodeArr[i] = JsonUtil.getJsonString(area, "areaNm");
                areaCodeValue[i] = JsonUtil.getJsonString(area, "areaId");
            }
            PririlixApplication app = (PririlixApplication) getApplication();
            app.setAreaCodeArr(areaCodeArr);
            app.setAreaCodeValue(areaCodeValue);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "서버에 연결할 수 없습니다.", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    class LoginTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // Parameters arrive in the order passed to execute: URL first, then the encoded query.
            return requestLogin(params[0], params[1]);
        }
    }

    /**
     * Returns the response body with a newline after each line, or "" when the status is not 200
     * or an IOException occurs; callers cannot tell those two cases apart.
     */
    private String requestLogin(String reqURL, String query) {
        StringBuilder output = new StringBuilder();

        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqURL).openConnection();
            // Connecting and each read are separately limited to 6000 ms.
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(6000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setDoInput(true);
            // setDoOutput is needed before getOutputStream can be used to send the POST body.
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(query);
            writer.flush();
            // The body is fully written and closed before getResponseCode, which completes the
            // request and reads the status.
            writer.close();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line terminators, so "\n" is added back; a non-empty result
                    // therefore always ends with a newline.
                    output.append(line + "\n");
                }
                reader.close();
            }
            conn.disconnect();
        } catch (IOException e) {
            Log.d(LOG_TAG, "login request failed", e);
        }
        return output.toString();
    }
}
