/*
 * Robolectric tests of the product stock screen CmpnyPrductActivity and the product pick screen
 * PrductActivity, each run after logging in as kim. The stock test switches TabHost tabs and
 * checks that each tab's ListView holds only its own product class. The pick tests start
 * PrductActivity with a "searchCode" extra, narrow the list by serial and check the result the
 * screen returns on a pick or a cancel.
 */
package kr.co.pririlix.wicapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Product stock (CmpnyPrductActivity) and product pick (PrductActivity). */
@RunWith(RobolectricTestRunner.class)
public class PrductActivityTest {

    @Before
    public void setUp() throws Exception {
        Office.login("kim", "kim1234");
    }

    /**
     * Builds the row view through the adapter with no view to reuse and reads its serial, so the
     * value comes from the adapter rather than from what is on screen.
     */
    private static String sn(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.text_prduct_sn)).getText().toString();
    }

    @Test
    public void eachStockTabListsItsOwnProductClass() {
        CmpnyPrductActivity activity = Robolectric.buildActivity(CmpnyPrductActivity.class).setup().get();
        ListView trmnl = activity.findViewById(R.id.list_view_trmnl);
        ListView tmnbox = activity.findViewById(R.id.list_view_tmnbox);
        ListView extrlIdct = activity.findViewById(R.id.list_view_extrlIdct);
        assertEquals(3, trmnl.getAdapter().getCount());
        assertEquals("T-1001", sn(trmnl, 0));

        TabHost tabHost = activity.findViewById(R.id.tab_prduct);
        tabHost.setCurrentTabByTag("TAB2");
        assertEquals(1, tmnbox.getAdapter().getCount());
        assertEquals("B-1001", sn(tmnbox, 0));
        // Switching tabs leaves the first tab's list untouched at 3 products.
        assertEquals(3, trmnl.getAdapter().getCount());

        tabHost.setCurrentTabByTag("TAB3"); // its one product is out of stock
        // TAB3's one product is not in stock, so the list is empty and a toast follows. Its text
        // starts with a space where the pick screen puts the class name, as in " 입고된 제품이 없습니다.".
        assertEquals(0, extrlIdct.getAdapter().getCount());
        assertEquals(" 입고된 제품이 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickListsTheClassSearchesBySerialAndReturnsThePick() {
        // The class code 2001 lists 3 products, and serial "T-2" narrows them to 1.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("searchCode", "2001");
        PrductActivity activity = Robolectric.buildActivity(PrductActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_view_prduct);
        assertEquals(3, list.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.text_search_prduct_sn)).setText("T-2");
        activity.findViewById(R.id.button_search_prduct_sn).performClick();
        assertEquals(1, list.getAdapter().getCount());

        // Picking the row ends the screen with RESULT_OK and the serial in the "prductSn" extra.
        shadowOf(list).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("T-2001", shadowOf(activity).getResultIntent().getStringExtra("prductSn"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptySearchShowsTheClassNameAndCancelFinishes() {
        // Class 2003 has nothing in stock, so the list opens empty and the toast starts with the
        // class name.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("searchCode", "2003");
        PrductActivity activity = Robolectric.buildActivity(PrductActivity.class, intent).setup().get();
        assertEquals("외부표시기 입고된 제품이 없습니다.", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.action_prduct_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
