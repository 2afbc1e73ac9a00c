/*
 * Exercises the installation list screen against the office server, logged in as kim. Every test
 * gets a freshly built activity whose list is read through adapter views. The tests cover the
 * status filter and empty results, typed search and its required search type, row and up
 * navigation, and a stale session.
 */
package kr.co.pririlix.wicapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.NavUtils;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kr.co.pririlix.wicapapp.common.PririlixApplication;

@RunWith(RobolectricTestRunner.class)
public class InstlActivityTest {

    private InstlActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Office.login("kim", "kim1234");
        activity = Robolectric.buildActivity(InstlActivity.class).setup().get();
        // Idling runs the work the activity posted during startup, so the adapter is filled before
        // the ListView is read.
        idle();
        list = activity.findViewById(R.id.listViewInstl);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String row(int position, int id) {
        // Builds a fresh row view from the adapter instead of reading ListView children, which
        // need not exist without layout, and returns the text of the child with the given id.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUsersInstallationsInOpenStatusesWithRowNumbers() {
        // Three open installations are shown, numbered from 1. Row 0 has status 배정, and row 2,
        // numbered 3, has status 시정조치.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("1", row(0, R.id.textViewNumber));
        assertEquals("배정", row(0, R.id.textViewInstlAt));
        assertEquals("대전 서구 둔산로 1", row(0, R.id.textViewTitle));
        assertEquals("3", row(2, R.id.textViewNumber));
        assertEquals("시정조치", row(2, R.id.textViewInstlAt));
    }

    @Test
    public void statusFilterAndAnEmptyResultLeaveOnlyTheirRows() {
        activity.mSpinnerSeCode.setSelection(2); // 검수대기
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("세종 한누리대로 20", row(0, R.id.textViewTitle));

        // Changing the status replaces the earlier filter. A status with no rows clears the list
        // and shows the empty-list toast.
        activity.mSpinnerSeCode.setSelection(4); // 시정완료: none
        idle();
        assertEquals(0, list.getChildCount());
        assertEquals("배정된 설치목록이 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedSearchNeedsASearchTypeThenFiltersByIt() {
        // Submitting with true fires the submit listener. With no search type chosen, the query is
        // refused with a toast and all three rows stay.
        activity.searchView.setQuery("최영희", true);
        idle();
        assertEquals("분류를 선택하세요", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getCount());

        activity.mSpinnerSearchType.setSelection(2); // 성명
        // After the name type is picked, the same query narrows the list to the one row whose name
        // matches.
        activity.searchView.setQuery("최영희", true);
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("검수대기", row(0, R.id.textViewInstlAt));
    }

    @Test
    public void rowTapOpensTheInstallationAndUpGoesToTheJobList() {
        // Position 1 is the second row, so its id I002 is passed as instlId.
        shadowOf(list).performItemClick(1);
        Intent modify = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstlModifyActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("I002", modify.getStringExtra("instlId"));

        // navigateUpFromSameTask throws without a parent in the manifest
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // getParentActivityIntent reads the parent declared in the manifest, and that declaration
        // is what lets the up click above succeed.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
    }

    @Test
    public void deadTokenSendsTheUserToLogin() {
        // The token is a shared static, so the replacement applies to the next activity's
        // requests. That activity must react by starting LoginActivity and finishing itself.
        PririlixApplication.mAuthToken = "expired";
        InstlActivity expired = Robolectric.buildActivity(InstlActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
        assertTrue(expired.isFinishing());
    }
}
