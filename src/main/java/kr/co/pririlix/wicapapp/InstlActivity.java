/*
 * Lists installation jobs filtered by a status spinner, a search-field spinner and a keyword typed
 * in the toolbar SearchView. Every refresh goes through searchInstlList. It turns the spinner
 * positions into codes through parallel value arrays, queries InstlManager, and rebuilds the
 * adapter rows with a running number, a status label and the consumer address. Choosing a status
 * or submitting a keyword triggers a refresh. Tapping a row opens InstlModifyActivity for that
 * row's id, looked up in the last result list.
 */
package kr.co.pririlix.wicapapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.List;

import kr.co.pririlix.wicapapp.instl.InstlManager;
import kr.co.pririlix.wicapapp.instl.InstlVO;
import kr.co.pririlix.wicapapp.instl.ui.ListViewInstlAdapter;

/**
 * 설치목록 관리
 */
public class InstlActivity extends AppCompatActivity {

    private static final String LOG_TAG = InstlActivity.class.getSimpleName();
    /**
     * Request code passed when opening the edit screen for a row.
     */
    public static final int REQUEST_ITEM = 1;

    /**
     * Rows are added to the adapter in this list's order, so a clicked position indexes straight
     * into it; it must always be replaced together with the adapter's contents.
     */
    private List<InstlVO> instlResultList; // 목록 결과리스트 VO
    private ListViewInstlAdapter adapter;

    /**
     * Null until onCreateOptionsMenu runs; until then searchInstlList searches with an empty
     * keyword.
     */
    SearchView searchView;

    Spinner mSpinnerSeCode;           // 설치상태(분류) SpinnerView
    Spinner mSpinnerSearchType;       // Query search

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instl);

        // instl toolbar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("설치목록");

        // back화살표 출력
        actionBar.setDisplayHomeAsUpEnabled(true);

        adapter = new ListViewInstlAdapter();
        listView = (ListView) findViewById(R.id.listViewInstl);

        // 분류 setting
        String[] ctgry = getResources().getStringArray(R.array.spinnerInstlCtgry);
        ArrayAdapter<String> adapterCtgry =  new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, ctgry);
        mSpinnerSeCode = (Spinner) findViewById(R.id.spinnerCtgry);
        mSpinnerSeCode.setAdapter(adapterCtgry);

        // Query search setting
        String[] searchCtgry = getResources().getStringArray(R.array.spinnerInstlSearchCtgry);
        ArrayAdapter<String> adapterSearchCtgry =  new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, searchCtgry);
        mSpinnerSearchType = (Spinner) findViewById(R.id.spinnerSearchCtgry);
        mSpinnerSearchType.setAdapter(adapterSearchCtgry);

        // ListView item clickListener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // position equals the index in instlResultList because the rows were added in the
                // same order as the results.
                Log.d(LOG_TAG, position + ", " + id + "==> " + instlResultList.get(position).getInstlId());

                Intent modifyIntent = new Intent(InstlActivity.this, InstlModifyActivity.class);
                modifyIntent.putExtra("instlId", instlResultList.get(position).getInstlId());
                startActivityForResult(modifyIntent, REQUEST_ITEM); // 다른화면에 넘어갔다가 와야 할떄 사용해야한다. // 다시화면이 전환되었을 때 OnActivityResult호출됨
            }
        });

        // 설치상태(분류) onItemSelectedListener
        mSpinnerSeCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any status choice, including the first entry, reruns the search with the current
                // keyword and search field.
                searchInstlList(adapter);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Runs before the options menu exists, so the keyword is empty for this first search.
        searchInstlList(adapter); // default 검색

    }

    // toolbar menu 검색 창
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.instl_search_toolbar, menu);
        MenuItem instlItem = menu.findItem(R.id.instl_search);
        searchView = (SearchView) instlItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Position 0 of the search-field spinner means no field is chosen; submitting then
                // only shows a toast and does not search.
                if(mSpinnerSearchType.getSelectedItemPosition() == 0) {

                    Toast toast = Toast.makeText(getApplicationContext(), "분류를 선택하세요", Toast.LENGTH_SHORT);
                    toast.show();

                    // Returning false also lets the SearchView carry out its own default submit
                    // handling.
                    return false;
                }else {
                    searchInstlList(adapter); // 검색
                }
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                // Typing alone never searches; only a submitted query does.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }



    /**
     * 요청한 Activity가 종료되면 호출된다.
     * @param requestCode 액티비티 새로 실행시킨 경우 넘겨준 값
     * @param resultCode 새로 실행시킨 액티비티가 setResult 메소드를 사용하여 값을 넘겨 준 경우 전달받을 값
     * @param intent 새로 실행시킨 액티비티가 값을 넘겨 준 경우 Intent 객체로 전달받을 값
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode != RESULT_OK) {
            searchInstlList(adapter);
        } else {
            return;
        }
    }

    // toolbar 메뉴 선택 처리
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home :
                // Returns to the parent activity declared for this screen in the manifest.
                NavUtils.navigateUpFromSameTask(this); // 이전 activity로 돌아가기
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    // 설치목록
    private void searchInstlList(final ListViewInstlAdapter adapter) {

        String searchKeyword = ""; // query검색
        if(searchView != null) {
            searchKeyword = searchView.getQuery().toString();
        }

        InstlManager instlManager = new InstlManager(InstlActivity.this);
        InstlVO searchVO = new InstlVO();

        // 분류 value
        String[] codeVal = getResources().getStringArray(R.array.spinnerInstlCtgryValue);
        String instlSttusCode = codeVal[mSpinnerSeCode.getSelectedItemPosition()]; // 분류
        searchVO.setInstlSttusCode(instlSttusCode);

        // query검색 value
        String[] searchCnnVal = getResources().getStringArray(R.array.spinnerInstlSearchCtgryValue);
        // The same rule holds for spinnerInstlSearchCtgryValue against spinnerInstlSearchCtgry.
        String searchCondition = searchCnnVal[mSpinnerSearchType.getSelectedItemPosition()]; // query검색
        searchVO.setSearchCondition(searchCondition);

        searchVO.setSearchKeyword(searchKeyword);

        instlResultList = instlManager.getInstlList(searchVO);

        // Cleared after the query so both branches below start from an empty adapter.
        adapter.clearItem();

        String sttusCode = "";

        // Row numbers start at 1 and follow the result order, e.g. three results are numbered 1, 2
        // and 3.
        int position = 1;
        if(instlResultList.size() > 0) {

            for(InstlVO instlVO : instlResultList) {

                sttusCode = instlVO.getInstlSttusCode();
                String sttusCodeNm = "";

                // Maps STT01 to STT06 to display labels; any other code, or null, shows an empty
                // label.
                if("STT01".equals(sttusCode)) {
                    sttusCodeNm = "접수";
                }else if("STT02".equals(sttusCode)) {
                    sttusCodeNm = "배정";
                }else if("STT03".equals(sttusCode)) {
                    sttusCodeNm = "검수대기";
                }else if("STT04".equals(sttusCode)) {
                    sttusCodeNm = "시정조치";
                }else if("STT05".equals(sttusCode)) {
                    sttusCodeNm = "시정완료";
                }else if("STT06".equals(sttusCode)) {
                    sttusCodeNm = "최종완료";
                }
                adapter.addItem(position++, sttusCodeNm, instlVO.getCnsmrAdres());
            }
            // The adapter is attached to the list view here, once a search has returned results.
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }else {
            // Empty result: the cleared adapter is refreshed and a toast reports that no
            // installations are assigned.
            adapter.notifyDataSetChanged();
            Toast toast = Toast.makeText(getApplicationContext(), "배정된 설치목록이 없습니다.", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
