package kr.co.pririlix.wicapapp;

import org.json.JSONObject;

import java.io.File;

import kr.co.pririlix.wicapapp.common.PririlixApplication;
import stubs.office.OfficeServer;

/** The office server stand-in, started once, and a session for a user of its data file. */
final class Office {

    private static OfficeServer server;

    static OfficeServer start() throws Exception {
        if (server == null) {
            server = OfficeServer.start(new File("stubs/office/data.json"));
        }
        return server;
    }

    static void login(String mberId, String password) throws Exception {
        JSONObject data = start().login(mberId, password);
        PririlixApplication.mUserId = data.getString("mberId");
        PririlixApplication.mUserNm = data.getString("mberNm");
        PririlixApplication.mAuthToken = data.getString("authToken");
    }
}
