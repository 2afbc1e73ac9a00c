/*
 * Shows a searchable product list and returns the chosen product's serial number. A "searchCode"
 * extra selects one of three product kinds and triggers an initial search, and the search button
 * repeats the query with the typed serial added. searchPrductList rebuilds prductResultList and
 * the adapter in the same order, so a row index picks the matching PrductVO. Choosing a row
 * returns RESULT_OK, while the toolbar cancel item finishes without a result.
 */
package kr.co.pririlix.wicapapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import kr.co.pririlix.wicapapp.job.PrductManager;
import kr.co.pririlix.wicapapp.job.ui.PrductListViewAdapter;
import kr.co.pririlix.wicapapp.job.vo.PrductVO;

public class PrductActivity extends AppCompatActivity {

    private static final String LOG_TAG = PrductActivity.class.getSimpleName();

    private PrductListViewAdapter prductListViewAdapter;

    private ListView mPrductList;
    private EditText mEditSearchPrduct;
    private Button mButtonSearchPrduct;

    /* 선택된 업무코드 - 검침기, 단자함, 외부표시기 */
    private String searchCode;

    /**
     * Last query result, in the same order as the adapter rows; null until the first search.
     */
    private List<PrductVO> prductResultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prduct);
        getSupportActionBar().setTitle("제품 선택");

        mPrductList = (ListView) findViewById(R.id.list_view_prduct);
        prductListViewAdapter = new PrductListViewAdapter();
        mPrductList.setAdapter(prductListViewAdapter);

        mEditSearchPrduct = (EditText) findViewById(R.id.text_search_prduct_sn);
        mButtonSearchPrduct = (Button) findViewById(R.id.button_search_prduct_sn);

        Intent it = getIntent();
        // Without this extra no initial search runs, and later searches carry no class codes.
        if(it.hasExtra("searchCode")) {
            searchCode = it.getExtras().getString("searchCode");
            searchPrductList(searchCode, null);
        }

        /* 제품 선택시 */
        mPrductList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row i maps to list index i because searchPrductList adds items in list order
                // right after clearing.
                String prductSn = prductResultList.get(i).getPrductSn();

                // The launching intent is returned with "prductSn" added, so the caller's own
                // extras come back as well.
                Intent intent = getIntent();

                intent.putExtra("prductSn", prductSn);

                setResult(RESULT_OK, intent);
                finish();
            }
        });

        /* 제품 검색 */
        mButtonSearchPrduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchPrductSn = mEditSearchPrduct.getText().toString();
                // Keeps the kind chosen at launch; an empty field searches by kind only.
                searchPrductList(searchCode, searchPrductSn);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.prduct_toolbar, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.action_prduct_cancel) {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void searchPrductList(String searchCode, String searchPrductSn) {
        PrductManager prductManager = new PrductManager();
        PrductVO searchVO = new PrductVO();

        String prductTypeNm = "";

        // Maps the launch code to asset and item class filters; for example "2002" sets "20" and
        // "02" with the label 단자함, while any other code sets neither and leaves the label empty.
        if("2001".equals(searchCode)) {
            searchVO.setSearchAssetsClCode("20");
            searchVO.setSearchPrdlstClCode("01");
            prductTypeNm = "검침기";
        } else if("2002".equals(searchCode)) {
            searchVO.setSearchAssetsClCode("20");
            searchVO.setSearchPrdlstClCode("02");
            prductTypeNm = "단자함";
        } else if("2003".equals(searchCode)) {
            searchVO.setSearchAssetsClCode("20");
            searchVO.setSearchPrdlstClCode("03");
            prductTypeNm = "외부표시기";
        }

        // isEmpty treats null and "" alike, so the first search and a blank field add no serial
        // filter.
        if (!TextUtils.isEmpty(searchPrductSn)) {
            searchVO.setSearchPrductSn(searchPrductSn);
        }

        // Cleared first so each search replaces the rows rather than appending; on an empty result
        // the list stays empty and a toast names the kind.
        prductListViewAdapter.clearItem();

        prductResultList = prductManager.getPrductList(searchVO);

        if(prductResultList.size() > 0) {
            for (PrductVO vo : prductResultList) {
                prductListViewAdapter.addItem(vo);
            }
        } else {
            Toast.makeText(getApplicationContext(), prductTypeNm + " 입고된 제품이 없습니다.", Toast.LENGTH_SHORT).show();
        }

        // Makes the ListView redraw after the clear and additions.
        prductListViewAdapter.notifyDataSetChanged();
    }
}
