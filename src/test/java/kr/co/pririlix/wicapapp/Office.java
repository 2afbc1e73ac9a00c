package kr.co.pririlix.wicapapp;

import org.json.JSONObject;

import java.io.File;

import kr.co.pririlix.wicapapp.common.PririlixApplication;
import stubs.office.OfficeServer;

/**
 * The office server stand-in, started once in each Robolectric sandbox (a sandbox has its own statics), and a
 * session for a user of its data file. The proxy is pointed back at this sandbox's server on each use.
 */
final class Office {

    private static OfficeServer server;
    private static String port;

    static OfficeServer start() throws Exception {
        if (server == null) {
            server = OfficeServer.start(new File("stubs/office/data.json"));
            port = System.getProperty("http.proxyPort");
        }
        System.setProperty("http.proxyPort", port);
        return server;
    }

    static void login(String mberId, String password) throws Exception {
        JSONObject data = start().login(mberId, password);
        PririlixApplication.mUserId = data.getString("mberId");
        PririlixApplication.mUserNm = data.getString("mberNm");
        PririlixApplication.mAuthToken = data.getString("authToken");
    }
}
