/*
 * Home screen listing the jobs assigned to the logged-in user, filtered by a status spinner and an
 * area spinner. Both spinners share one listener that reruns searchJobList, which builds a JobVO
 * filter from PririlixApplication.mUserId and the selected positions, fetches through JobManager,
 * and refills the adapter and the status-count line. Tapping a row opens the maintenance or
 * installation detail screen for a result, and every return reruns the search so the list reflects
 * what happened there. The options menu opens the installation list and product screens.
 */
package kr.co.pririlix.wicapapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import kr.co.pririlix.wicapapp.common.PririlixApplication;
import kr.co.pririlix.wicapapp.job.JobManager;
import kr.co.pririlix.wicapapp.job.ui.JobListViewAdapter;
import kr.co.pririlix.wicapapp.job.vo.JobVO;

/**
 * 작업목록 (홈)
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code for the detail screens; onActivityResult here refreshes without checking it.
     */
    public static final int REQUEST_JOB = 1;

    private JobListViewAdapter adapter;
    /**
     * The last fetched list, in the same order as the adapter rows, so a clicked position indexes
     * both; it is null after a failed fetch.
     */
    private List<JobVO> jobResultList;

    private Spinner mSpinnerSttus;      // 상태
    private Spinner mSpinnerArea;       // 지역
    private TextView mTextSttusCount;   // 상태별 건수

    /**
     * Index 0 is "" for the "all" choice, and index i + 1 holds the id of the i-th area received
     * at login.
     */
    private String[] areaValue;         // 지역 value, mSpinnerArea의 위치와 같은 순서

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setTitle("작업목록");

        adapter = new JobListViewAdapter();
        ListView listView = (ListView) findViewById(R.id.list_view_job);
        listView.setAdapter(adapter);

        mTextSttusCount = (TextView) findViewById(R.id.text_sttus_count);

        mSpinnerSttus = (Spinner) findViewById(R.id.spinner_sttus);
        mSpinnerSttus.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,
                getResources().getStringArray(R.array.spinnerInstlCtgry)));

        // 지역 : 전체 + 로그인시 받은 지역코드
        PririlixApplication app = (PririlixApplication) getApplication();
        // Missing area arrays become empty ones, so the area spinner still offers "전체" alone.
        String[] areaCodeArr = app.getAreaCodeArr() != null ? app.getAreaCodeArr() : new String[0];
        String[] areaCodeValue = app.getAreaCodeValue() != null ? app.getAreaCodeValue() : new String[0];
        String[] areaNm = new String[areaCodeArr.length + 1];
        areaValue = new String[areaCodeValue.length + 1];
        // With two areas from login the spinner has three items, and choosing position 2 sends
        // areaValue[2], the second area's id.
        areaNm[0] = "전체";
        areaValue[0] = "";
        System.arraycopy(areaCodeArr, 0, areaNm, 1, areaCodeArr.length);
        System.arraycopy(areaCodeValue, 0, areaValue, 1, areaCodeValue.length);

        mSpinnerArea = (Spinner) findViewById(R.id.spinner_area);
        mSpinnerArea.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, areaNm));

        AdapterView.OnItemSelectedListener searchListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                searchJobList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        // The same listener serves both spinners, so changing either filter reruns the search with
        // both current selections.
        mSpinnerSttus.setOnItemSelectedListener(searchListener);
        mSpinnerArea.setOnItemSelectedListener(searchListener);

        // 작업 선택 : 설치 또는 유지보수 상세
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                JobVO job = jobResultList.get(position);

                Intent intent;
                // Any job type other than "MNTNCE", including null, opens the installation screen.
                if ("MNTNCE".equals(job.getJobType())) {
                    intent = new Intent(MainActivity.this, MntnceModifyActivity.class);
                    intent.putExtra("mntnceId", job.getJobId());
                } else {
                    intent = new Intent(MainActivity.this, InstlModifyActivity.class);
                    intent.putExtra("instlId", job.getJobId());
                }
                // Started for a result so that returning from the detail screen triggers
                // onActivityResult and a fresh search.
                startActivityForResult(intent, REQUEST_JOB);
            }
        });

        searchJobList(); // default 검색
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_instl_list:
                startActivity(new Intent(this, InstlActivity.class));
                return true;
            case R.id.action_cmpny_prduct:
                startActivity(new Intent(this, CmpnyPrductActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The search reruns for any request and result code, so cancelling a detail screen
        // refreshes the list too.
        searchJobList();
    }

    // 작업목록
    private void searchJobList() {
        // This value array is indexed by the status spinner position, so it must list its values
        // in the same order as spinnerInstlCtgry lists its names.
        String[] sttusValue = getResources().getStringArray(R.array.spinnerInstlCtgryValue);

        JobVO searchVO = new JobVO();
        searchVO.setSearchUserId(PririlixApplication.mUserId);
        searchVO.setSearchSttusCode(sttusValue[mSpinnerSttus.getSelectedItemPosition()]);
        searchVO.setSearchAreaId(areaValue[mSpinnerArea.getSelectedItemPosition()]);
        searchVO.setSearchType("");
        searchVO.setSearchCondition("");
        searchVO.setSearchKeyword("");
        searchVO.setSearchOrder("");

        JobManager jobManager = new JobManager();
        // A null list means the fetch failed; an empty list means no jobs matched.
        jobResultList = jobManager.getJobList(searchVO);

        // The adapter is cleared before the outcome is checked, so a failed fetch leaves an empty
        // list rather than the previous results.
        adapter.clearItem();
        if (jobResultList == null) {
            Toast.makeText(getApplicationContext(), "서버에 연결할 수 없습니다.", Toast.LENGTH_SHORT).show();
        } else if (jobResultList.size() > 0) {
            for (JobVO job : jobResultList) {
                adapter.addItem(job);
            }
        } else {
            Toast.makeText(getApplicationContext(), "배정된 작업이 없습니다.", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();

        // The count line is rewritten only when the manager has status counts; otherwise the
        // previous text stays.
        if (jobManager.getStt02() != null) {
            mTextSttusCount.setText("배정 " + jobManager.getStt02() + ", 검수대기 " + jobManager.getStt03()
                    + ", 시정조치 " + jobManager.getStt04() + ", 시정완료 " + jobManager.getStt05());
        }
    }
}
