/*
 * Shows product stock in three tabs, each with its own ListView and PrductListViewAdapter.
 * Switching tabs maps the tab tag to a four-digit search code. searchPrductList splits that code
 * into an asset class ("20") and a product class ("01" to "03"), queries PrductManager, and
 * refills only that tab's adapter. The first tab is loaded once by a direct call at the end of
 * onCreate. A tab is queried again on every switch to it, so its list shows the latest query
 * rather than earlier rows.
 */
package kr.co.pririlix.wicapapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.Toast;

import java.util.List;

import kr.co.pririlix.wicapapp.job.PrductManager;
import kr.co.pririlix.wicapapp.job.ui.PrductListViewAdapter;
import kr.co.pririlix.wicapapp.job.vo.PrductVO;

public class CmpnyPrductActivity extends AppCompatActivity {

    // 제품재고 탭뷰, 탭리스트
    TabHost mTabHost;
    private ListView mTrmnlList;
    private ListView mTmnboxList;
    private ListView mExtrlIdctList;

    private PrductListViewAdapter prductListViewAdapter1;
    private PrductListViewAdapter prductListViewAdapter2;
    private PrductListViewAdapter prductListViewAdapter3;

    /**
     * Shared by all three tabs; each search overwrites it, so it holds only the most recently
     * searched tab's results.
     */
    private List<PrductVO> prductResultList; // 제품 결과리스트 VO


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmpny_prduct);
        setTitle("제품재고");

        // 제품 재고 TabHost
        mTabHost = (TabHost) findViewById(R.id.tab_prduct); //activity_cmpny_prduct.xml를 참조한다
        mTabHost.setup();                                //TabHost 외관을 만들어준다

        // The tags "TAB1" to "TAB3" are matched literally in the tab change listener below, so
        // renaming one here stops its tab from searching.
        TabHost.TabSpec tabSpec = mTabHost.newTabSpec("TAB1");
        tabSpec.setContent(R.id.tab_trmnl);
        tabSpec.setIndicator("검침기");
        mTabHost.addTab(tabSpec);

        tabSpec = mTabHost.newTabSpec("TAB2");
        tabSpec.setContent(R.id.tab_tmnbox);
        tabSpec.setIndicator("단자함");
        mTabHost.addTab(tabSpec);

        tabSpec = mTabHost.newTabSpec("TAB3");
        tabSpec.setContent(R.id.tab_extrlIdct);
        tabSpec.setIndicator("외부표시기");
        mTabHost.addTab(tabSpec);


        // Each tab gets its own adapter, so refilling one list leaves the other two tabs' rows
        // untouched.
        prductListViewAdapter1 = new PrductListViewAdapter();
        prductListViewAdapter2 = new PrductListViewAdapter();
        prductListViewAdapter3 = new PrductListViewAdapter();

        mTrmnlList = (ListView) findViewById(R.id.list_view_trmnl);
        mTrmnlList.setAdapter(prductListViewAdapter1);

        mTmnboxList = (ListView) findViewById(R.id.list_view_tmnbox);
        mTmnboxList.setAdapter(prductListViewAdapter2);

        mExtrlIdctList = (ListView) findViewById(R.id.list_view_extrlIdct);
        mExtrlIdctList.setAdapter(prductListViewAdapter3);

        // 탭 변경시 해당 탭의 제품목록 검색
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String curTab) {

                // Tag to code: TAB1 gives "2001", TAB2 gives "2002", TAB3 gives "2003"; any other
                // tag triggers no search.
                if ("TAB1".equals(curTab)) {

                    searchPrductList("2001");

                } else if("TAB2".equals(curTab)) {

                    searchPrductList("2002");

                } else if("TAB3".equals(curTab)) {
                    searchPrductList("2003");
                }
            }
        });

        // The listener is attached only after the tabs are added, so the first tab, already
        // current, gets no change event; this call loads it.
        searchPrductList("2001"); // default 검색

    }

    // 제품재고 목록
    private void searchPrductList(String searchCode) {

        PrductManager prductManager = new PrductManager();
        PrductVO searchVO = new PrductVO();

        // The code's first two digits become the asset class and the last two the product class,
        // e.g. "2002" gives "20" and "02". A code other than these three changes nothing.
        if("2001".equals(searchCode)) {

            searchVO.setSearchAssetsClCode("20");
            searchVO.setSearchPrdlstClCode("01");

            // Cleared before the query so that an empty result leaves a blank list instead of the
            // previous rows.
            prductListViewAdapter1.clearItem();
            prductResultList = prductManager.getPrductList(searchVO);

            // An empty result shows a short toast; notifyDataSetChanged still runs afterwards, so
            // the cleared list is redrawn either way.
            if(prductResultList.size() > 0) {

                for(PrductVO prductResultVO : prductResultList) {
                    prductListViewAdapter1.addItem(prductResultVO);
                }

            }else {
                Toast toast = Toast.makeText(getApplicationContext(), " 입고된 제품이 없습니다.", Toast.LENGTH_SHORT);
                toast.show();
            }

            prductListViewAdapter1.notifyDataSetChanged();

        }else if("2002".equals(searchCode)) {

            // Same steps as the first branch, but filling the second tab's adapter.
            searchVO.setSearchAssetsClCode("20");
            searchVO.setSearchPrdlstClCode("02");

            prductListViewAdapter2.clearItem();
            prductResultList = prductManager.getPrductList(searchVO);

            if(prductResultList.size() > 0) {

                for(PrductVO prductResultVO : prductResultList) {
                    prductListViewAdapter2.addItem(prductResultVO);
                }
            }else {
                Toast toast = Toast.makeText(getApplicationContext(), " 입고된 제품이 없습니다.", Toast.LENGTH_SHORT);
                toast.show();
            }

            prductListViewAdapter2.notifyDataSetChanged();

        }else if("2003".equals(searchCode)) {

            // Same steps again for the third tab's adapter.
            searchVO.setSearchAssetsClCode("20");
            searchVO.setSearchPrdlstClCode("03");

            prductListViewAdapter3.clearItem();
            prductResultList = prductManager.getPrductList(searchVO);

            if(prductResultList.size() > 0) {

                for(PrductVO prductResultVO : prductResultList) {
                    prductListViewAdapter3.addItem(prductResultVO);
                }
            }else {
                Toast toast = Toast.makeText(getApplicationContext(), " 입고된 제품이 없습니다.", Toast.LENGTH_SHORT);
                toast.show();
            }

            prductListViewAdapter3.notifyDataSetChanged();
        }
    }
}
