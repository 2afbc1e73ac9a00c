/*
 * Exercises the job list after logging in as kim, with area names and codes set directly on the
 * application. The tests cover rows that mix installations and maintenance, the per-status count
 * line, the status and area spinners applied together, the menu, and row taps that open the edit
 * screen for the job's type.
 */
package kr.co.pririlix.wicapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kr.co.pririlix.wicapapp.common.PririlixApplication;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Office.login("kim", "kim1234");
        PririlixApplication app = (PririlixApplication) RuntimeEnvironment.getApplication();
        // Set in the same parallel order a login stores them. Spinner position 2 selects 세종, the
        // second array entry, so position 0 is an extra entry ahead of the array.
        app.setAreaCodeArr(new String[]{"대전", "세종"});
        app.setAreaCodeValue(new String[]{"A01", "A02"});
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.list_view_job);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String row(int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUsersJobsWithCountsPerStatus() {
        // Four jobs are listed: row 0 is an overdue installation and row 3 a maintenance job. The
        // count line totals the same four, 1 + 1 + 2 + 0.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("설치", row(0, R.id.text_view_type));
        assertEquals("경과", row(0, R.id.text_view_warning));
        assertEquals("A/S", row(3, R.id.text_view_type));
        assertEquals("시정조치", row(3, R.id.text_view_sttus));
        assertEquals("배정 1, 검수대기 1, 시정조치 2, 시정완료 0", text(R.id.text_sttus_count));
    }

    @Test
    public void statusAndAreaSpinnersFilterTheList() {
        ((Spinner) activity.findViewById(R.id.spinner_sttus)).setSelection(3); // 시정조치
        shadowOf(Looper.getMainLooper()).idle();
        // Status 시정조치 leaves its two jobs.
        assertEquals(2, list.getAdapter().getCount());

        ((Spinner) activity.findViewById(R.id.spinner_area)).setSelection(2); // 세종
        shadowOf(Looper.getMainLooper()).idle();
        // The area filter applies on top of the status filter, leaving one of the two.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("성명 : 최영희", row(0, R.id.text_view_cnsmrnm));

        ((Spinner) activity.findViewById(R.id.spinner_sttus)).setSelection(4); // 시정완료
        shadowOf(Looper.getMainLooper()).idle();
        // Changing the status keeps the area filter. 시정완료 has no jobs, so the list empties and a
        // toast explains why.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("배정된 작업이 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensTheInstallationListAndTheStock() {
        shadowOf(activity).clickMenuItem(R.id.action_instl_list);
        // Each start is read right after its click, so the two intents are not mixed up.
        assertEquals(InstlActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_cmpny_prduct);
        assertEquals(CmpnyPrductActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowTapOpensTheScreenOfTheJobsType() {
        // Each job type opens its own edit screen for a result, with the id under a key named for
        // the type: instlId I001 for row 0 and mntnceId M001 for row 3.
        shadowOf(list).performItemClick(0);
        Intent instl = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InstlModifyActivity.class.getName(), instl.getComponent().getClassName());
        assertEquals("I001", instl.getStringExtra("instlId"));

        shadowOf(list).performItemClick(3);
        Intent mntnce = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MntnceModifyActivity.class.getName(), mntnce.getComponent().getClassName());
        assertEquals("M001", mntnce.getStringExtra("mntnceId"));
    }
}
