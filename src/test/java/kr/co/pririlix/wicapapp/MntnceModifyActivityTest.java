/*
 * Robolectric tests of MntnceModifyActivity opened on maintenance record M001, each after logging
 * in as kim through Office, which sets PririlixApplication's user id, name and auth token from the
 * local office server's login answer. Every test builds its screen with open(), and then reads the
 * views. The tests cover the record as first shown, the sub-cause list following the chosen cause,
 * a saved draft coming back on reopening until it is reset, an unaccepted token leading to
 * LoginActivity, and a store upgrade dropping the saved draft.
 */
package kr.co.pririlix.wicapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.pririlix.wicapapp.common.PririlixApplication;
import kr.co.pririlix.wicapapp.mntnce.MntnceDBHelper;

@RunWith(RobolectricTestRunner.class)
public class MntnceModifyActivityTest {

    private MntnceModifyActivity activity;

    @Before
    public void setUp() throws Exception {
        // The login has to come before open() because the activity's requests carry the token.
        // Running it in setUp restores a valid token before each test, so the "expired" token set
        // in deadTokenSendsTheUserToLogin does not carry into other tests.
        Office.login("kim", "kim1234");
        activity = open();
    }

    private static MntnceModifyActivity open() {
        // The "mntnceId" extra selects the record, and setup() drives the activity through create,
        // start and resume.
        MntnceModifyActivity activity = Robolectric.buildActivity(MntnceModifyActivity.class,
                new Intent().putExtra("mntnceId", "M001")).setup().get();
        // Runs the work queued on the main looper so views are filled before the caller reads
        // them. Tests repeat this after each spinner change for the same reason.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Casts to TextView, so it also reads EditText fields such as edit_mntnce_result and
     * edit_mntnce_memo.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Spinner spinner(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Takes the child at index from layout_result_code, so every child there must be a CheckBox,
     * one per result code.
     */
    private static CheckBox resultCode(Activity activity, int index) {
        return (CheckBox) ((LinearLayout) activity.findViewById(R.id.layout_result_code)).getChildAt(index);
    }

    @Test
    public void showsTheServersRecordWithItsCauseAndResultCodes() {
        assertEquals("성명 : 최영희", text(activity, R.id.text_cnsmr_nm));
        assertEquals("상태 : 시정조치", text(activity, R.id.text_sttus));
        assertEquals("통신상태 : 불량", text(activity, R.id.text_commn_sttus));
        assertTrue(text(activity, R.id.text_mntnce_rcept).contains("검침값 미수신"));
        assertTrue(text(activity, R.id.text_before_sn).contains("X-0002"));
        assertEquals("점검중", text(activity, R.id.edit_mntnce_result));
        assertEquals("기기고장", spinner(activity, R.id.spinner_cause).getSelectedItem());
        assertEquals("전원불량", spinner(activity, R.id.spinner_sub_cause).getSelectedItem());
        // The record as loaded shows three result codes, with only the one at index 2 checked
        // among those tested.
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.layout_result_code)).getChildCount());
        assertFalse(resultCode(activity, 0).isChecked());
        assertTrue(resultCode(activity, 2).isChecked());
    }

    @Test
    public void subCauseSpinnerFollowsTheCause() {
        assertEquals(3, spinner(activity, R.id.spinner_sub_cause).getAdapter().getCount());

        // Index 0 of the cause spinner is the cause shown as "통신장애" when the draft is reopened in
        // the save test.
        spinner(activity, R.id.spinner_cause).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The view is fetched again after idling, when the rebuilt sub-cause adapter is in place.
        Spinner sub = spinner(activity, R.id.spinner_sub_cause);
        // The sub-cause list shrinks from 3 items to 2 once the cause changes.
        assertEquals(2, sub.getAdapter().getCount());
        assertEquals("신호약함", sub.getAdapter().getItem(0));
        assertEquals("선로단선", sub.getAdapter().getItem(1));
    }

    @Test
    public void savedDraftWithCauseAndResultCodesComesBackUntilReset() {
        spinner(activity, R.id.spinner_cause).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        spinner(activity, R.id.spinner_sub_cause).setSelection(1);
        resultCode(activity, 0).setChecked(true);
        resultCode(activity, 2).setChecked(false);
        ((EditText) activity.findViewById(R.id.edit_mntnce_memo)).setText("선로 재시공");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A fresh activity for the same id shows the saved draft's cause, sub-cause, codes and
        // memo rather than the record's values.
        MntnceModifyActivity again = open();
        assertEquals("통신장애", spinner(again, R.id.spinner_cause).getSelectedItem());
        assertEquals("선로단선", spinner(again, R.id.spinner_sub_cause).getSelectedItem());
        assertTrue(resultCode(again, 0).isChecked());
        assertFalse(resultCode(again, 2).isChecked());
        assertEquals("선로 재시공", text(again, R.id.edit_mntnce_memo));

        // Reset puts the record's values back on the open screen: sub-cause "전원불량" and code 2
        // checked again.
        shadowOf(again).clickMenuItem(R.id.action_reset);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("전원불량", spinner(again, R.id.spinner_sub_cause).getSelectedItem());
        assertTrue(resultCode(again, 2).isChecked());
        // Reopening after reset shows the record's cause and an empty memo, so the reset also
        // dropped the saved draft.
        MntnceModifyActivity reopened = open();
        assertEquals("기기고장", spinner(reopened, R.id.spinner_cause).getSelectedItem());
        assertEquals("", text(reopened, R.id.edit_mntnce_memo));
    }

    @Test
    public void deadTokenSendsTheUserToLogin() {
        // This token was never issued by the server, so the activity's first request is refused.
        PririlixApplication.mAuthToken = "expired";
        MntnceModifyActivity expired = open();

        // The refused request must both start LoginActivity and finish this screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
        assertTrue(expired.isFinishing());
    }

    @Test
    public void upgradeOfTheStoreRebuildsTheDraftTable() {
        ((EditText) activity.findViewById(R.id.edit_mntnce_memo)).setText("선로 재시공");
        shadowOf(activity).clickMenuItem(R.id.action_save);

        // The helper is built on the activity's context, so it opens the database the save just
        // wrote to.
        MntnceDBHelper helper = new MntnceDBHelper(activity);
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        // The assertion calls getMntnceId on the result, so it expects an object without an id
        // rather than null once the draft is gone.
        assertNull(helper.selectMntnce("M001").getMntnceId());
    }
}
