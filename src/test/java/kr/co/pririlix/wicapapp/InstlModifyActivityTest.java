/*
 * Exercises the installation edit screen for record I001 after logging in as kim. The tests cover
 * how the server record is shown, a saved draft that survives reopening until it is reset, the
 * three product picks and the map pick delivered through activity results, and opening a photo.
 * open() builds a new instance, and the tests use it to observe what a later visit restores.
 */
package kr.co.pririlix.wicapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstlModifyActivityTest {

    private InstlModifyActivity activity;

    @Before
    public void setUp() throws Exception {
        Office.login("kim", "kim1234");
        activity = open();
    }

    private static InstlModifyActivity open() {
        return Robolectric.buildActivity(InstlModifyActivity.class, new Intent().putExtra("instlId", "I001")).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersRecordWithCodeNames() {
        // Labelled fields show a prefix and the code's name rather than the raw code, e.g. "상태 :
        // 배정".
        assertEquals("수용가번호 : 1000-01", text(activity, R.id.text_cnsmr_no));
        assertEquals("상태 : 배정", text(activity, R.id.text_sttus));
        assertEquals("설치환경 : 실내", text(activity, R.id.text_instl_envrn));
        assertEquals("통신상태 : 양호", text(activity, R.id.text_commn_sttus));
        assertEquals("T-0001", text(activity, R.id.edit_trmnl_sn));
        assertEquals("관리실 연락", text(activity, R.id.edit_etc_cn));
        assertTrue(((CheckBox) activity.findViewById(R.id.check_enclbx_instl_at)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.check_extrl_idct_instl_at)).isChecked());
        // The record's coordinates appear as "lat, lon" after the label.
        assertEquals("위치 : 36.3504, 127.3845", text(activity, R.id.text_location));
    }

    @Test
    public void savedDraftComesBackUntilReset() {
        ((EditText) activity.findViewById(R.id.edit_trmnl_lc)).setText("지하 2층");
        ((CheckBox) activity.findViewById(R.id.check_instl_imprty_at)).setChecked(true);
        // Saving sets RESULT_OK and finishes.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // A new instance for the same id restores the typed location and the ticked box, so the
        // draft outlives the activity.
        InstlModifyActivity again = open();
        assertEquals("지하 2층", text(again, R.id.edit_trmnl_lc));
        assertTrue(((CheckBox) again.findViewById(R.id.check_instl_imprty_at)).isChecked());

        // Reset restores the server's "지하 1층". A third new instance shows the same value, so the
        // stored draft was removed as well, not just the field.
        shadowOf(again).clickMenuItem(R.id.action_reset);
        assertEquals("지하 1층", text(again, R.id.edit_trmnl_lc));
        assertEquals("지하 1층", text(open(), R.id.edit_trmnl_lc));
    }

    @Test
    public void eachPickResultFillsItsField() {
        // Each row is a button, the field it fills, and the request code expected as searchCode.
        // For example, the first button must start PrductActivity with searchCode "2001", and a
        // returned prductSn of SN-2001 must land in edit_trmnl_sn.
        int[][] picks = {{R.id.button_trmnl_sn, R.id.edit_trmnl_sn, 2001},
                {R.id.button_tmnbox_sn, R.id.edit_tmnbox_sn, 2002},
                {R.id.button_extrl_idct_sn, R.id.edit_extrl_idct_sn, 2003}};
        for (int[] pick : picks) {
            activity.findViewById(pick[0]).performClick();
            // getNextStartedActivityForResult removes the start it returns, so each loop pass sees
            // only its own button's request.
            Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(PrductActivity.class.getName(), request.getComponent().getClassName());
            assertEquals(Integer.toString(pick[2]), request.getStringExtra("searchCode"));

            // The same extra name comes back for all three picks, so the activity can only tell
            // the target field apart by the request code it gets back.
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("prductSn", "SN-" + pick[2]));
            assertEquals("SN-" + pick[2], text(activity, pick[1]));
        }
    }

    @Test
    public void locationResultIsKeptAndShown() {
        // The map is started with the current location as string extras, here the record's 36.3504
        // and 127.3845.
        activity.findViewById(R.id.button_location).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MapActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("36.3504", request.getStringExtra("lat"));
        assertEquals("127.3845", request.getStringExtra("lon"));

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("lat", "36.5").putExtra("lon", "127.3"));
        assertEquals("위치 : 36.5, 127.3", text(activity, R.id.text_location));
        // A second tap sends the returned 36.5, so the picked location replaces the record's for
        // later picks.
        activity.findViewById(R.id.button_location).performClick();
        assertEquals("36.5", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("lat"));
    }

    @Test
    public void photoTapOpensThePhoto() {
        ListView photos = activity.findViewById(R.id.list_view_photo);
        // The record has two photos. Position 1 passes that photo's id and section code, and a
        // name built from its 1-based number and its name: "사진 2 단자함".
        assertEquals(2, photos.getAdapter().getCount());

        shadowOf(photos).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("P002", intent.getStringExtra("opertId"));
        assertEquals("INSTL", intent.getStringExtra("opertSeCode"));
        assertEquals("사진 2 단자함", intent.getStringExtra("opertNm"));
    }
}
