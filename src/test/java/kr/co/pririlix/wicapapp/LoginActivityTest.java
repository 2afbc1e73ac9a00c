/*
 * Exercises the login screen against the office server. Each test first clears the static session
 * fields. The tests check that empty fields are refused locally, that a wrong password or an
 * unreachable server leaves the user on the screen with a toast, and that a good login fills the
 * session and the application's area lists, opens the job list and prefills the id next time.
 */
package kr.co.pririlix.wicapapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kr.co.pririlix.wicapapp.common.PririlixApplication;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        Office.start();
        // The session fields are static and last for the whole process, so a login in one test
        // would otherwise be seen by the next.
        PririlixApplication.mUserId = "";
        PririlixApplication.mAuthToken = "";
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void login(String mberId, String password) {
        ((EditText) activity.findViewById(R.id.edit_user_id)).setText(mberId);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        activity.findViewById(R.id.button_login).performClick();
    }

    @Test
    public void emptyFieldsAreRefusedWithoutARequest() {
        // The id is checked before the password, and neither empty case sends a request or leaves
        // the screen.
        login("", "kim1234");
        assertEquals("아이디를 입력하세요", ShadowToast.getTextOfLatestToast());
        login("kim", "");
        assertEquals("비밀번호를 입력하세요", ShadowToast.getTextOfLatestToast());

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordOrNoAnswerShowsWhyAndStays() throws Exception {
        login("kim", "wrong");
        assertEquals("아이디 또는 비밀번호가 올바르지 않습니다.", ShadowToast.getTextOfLatestToast());

        // Port 0 makes the OS choose a free port, and the socket is closed when the try block
        // ends. Pointing http.proxyPort there leaves nothing listening, so the next login gets no
        // answer.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", Integer.toString(closed.getLocalPort()));
        }
        login("kim", "kim1234");
        assertEquals("서버에 연결할 수 없습니다.", ShadowToast.getTextOfLatestToast());

        // Neither failure stores a token or starts another screen.
        assertEquals("", PririlixApplication.mAuthToken);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginSetsTheSessionAndOpensTheJobList() {
        login("kim", "kim1234");

        assertEquals("kim", PririlixApplication.mUserId);
        assertEquals("김설치", PririlixApplication.mUserNm);
        assertFalse(PririlixApplication.mAuthToken.isEmpty());
        PririlixApplication app = (PririlixApplication) activity.getApplication();
        // The area names and codes are parallel arrays: 대전 pairs with A01 and 세종 with A02.
        assertArrayEquals(new String[]{"대전", "세종"}, app.getAreaCodeArr());
        assertArrayEquals(new String[]{"A01", "A02"}, app.getAreaCodeValue());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the id is filled in next time
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("kim", ((EditText) next.findViewById(R.id.edit_user_id)).getText().toString());
    }
}
