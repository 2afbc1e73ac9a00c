/*
 * Abstract base for the installation and maintenance detail screens, holding the fields both share
 * and the flows around them. A subclass's onCreate must call initModifyView to set the layout,
 * bind the shared views and wire the product, location and photo handlers; the show methods then
 * fill them. Product and map pickers are started for a result, and onActivityResult writes the
 * returned serial number or coordinates into the form. The options menu either calls the
 * subclass's saveDraft, sets RESULT_OK and finishes, or calls resetDraft and stays open.
 */
package kr.co.pririlix.wicapapp;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.pririlix.wicapapp.common.vo.CommonCodeVO;
import kr.co.pririlix.wicapapp.instl.OpertPhotoVO;

/**
 * 설치 / 유지보수 상세 공통 : 제품 선택, 위치 선택, 현장사진, 임시저장 메뉴
 */
public abstract class ModifyActivity extends AppCompatActivity {

    /* 위치 선택 */
    public static final int REQUEST_MAP = 999;

    /* 제품 선택은 searchCode(2001 검침기, 2002 단자함, 2003 외부표시기)를 요청코드로 쓴다 */

    EditText mEditTrmnlSn;
    /**
     * These shared fields are package-private so subclasses read and write them directly, and they
     * stay null until initModifyView binds them.
     */
    EditText mEditTmnboxSn;
    EditText mEditExtrlIdctSn;
    EditText mEditTrmnlLc;
    EditText mEditTmnboxLc;
    EditText mEditMrnrNo;
    EditText mEditMrnrCalbr;
    EditText mEditCommnLt;
    CheckBox mCheckExtrlIdctInstlAt;
    CheckBox mCheckEnclbxInstlAt;

    /**
     * Location text and photo list are private; subclasses reach them only through showLocation
     * and showPhotoList.
     */
    private TextView mTextLocation;
    private ListView mPhotoListView;

    /* 위도, 경도 */
    String mLat;
    /**
     * Set only by showLocation and passed to the map screen so it opens at the currently shown
     * point.
     */
    String mLon;

    /**
     * Parallel lists: row i of the photo list view shows mPhotoNm element i, which describes
     * mPhotoList element i.
     */
    private List<OpertPhotoVO> mPhotoList = new ArrayList<OpertPhotoVO>();
    private List<String> mPhotoNm = new ArrayList<String>();

    // 임시저장, 끝나면 RESULT_OK
    abstract void saveDraft();

    // 임시저장 삭제 후 서버 값 표시
    abstract void resetDraft();

    // 화면 구성 : layout, 제목, 공통 항목
    void initModifyView(int layoutResID, String title) {
        // Must run first, because every findViewById call below depends on this layout.
        setContentView(layoutResID);
        getSupportActionBar().setTitle(title);

        mEditTrmnlSn = (EditText) findViewById(R.id.edit_trmnl_sn);
        mEditTmnboxSn = (EditText) findViewById(R.id.edit_tmnbox_sn);
        mEditExtrlIdctSn = (EditText) findViewById(R.id.edit_extrl_idct_sn);
        mEditTrmnlLc = (EditText) findViewById(R.id.edit_trmnl_lc);
        mEditTmnboxLc = (EditText) findViewById(R.id.edit_tmnbox_lc);
        mEditMrnrNo = (EditText) findViewById(R.id.edit_mrnr_no);
        mEditMrnrCalbr = (EditText) findViewById(R.id.edit_mrnr_calbr);
        mEditCommnLt = (EditText) findViewById(R.id.edit_commn_lt);
        mCheckExtrlIdctInstlAt = (CheckBox) findViewById(R.id.check_extrl_idct_instl_at);
        mCheckEnclbxInstlAt = (CheckBox) findViewById(R.id.check_enclbx_instl_at);
        mTextLocation = (TextView) findViewById(R.id.text_location);

        // The request code for each button is its searchCode as an int, so the serial returned for
        // 2001 lands in the terminal serial field; these codes must stay distinct from
        // REQUEST_MAP.
        setPrductButton(R.id.button_trmnl_sn, "2001");
        setPrductButton(R.id.button_tmnbox_sn, "2002");
        setPrductButton(R.id.button_extrl_idct_sn, "2003");

        /* 위치 선택 */
        findViewById(R.id.button_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ModifyActivity.this, MapActivity.class);
                intent.putExtra("lat", mLat);
                intent.putExtra("lon", mLon);
                startActivityForResult(intent, REQUEST_MAP);
            }
        });

        /* 현장사진 */
        mPhotoListView = (ListView) findViewById(R.id.list_view_photo);
        mPhotoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                OpertPhotoVO photo = mPhotoList.get(position);

                Intent intent = new Intent(ModifyActivity.this, ImageViewActivity.class);
                intent.putExtra("opertId", photo.getOpertId());
                intent.putExtra("opertSeCode", photo.getOpertSeCode());
                intent.putExtra("opertNm", mPhotoNm.get(position));
                startActivity(intent);
            }
        });
    }

    private void setPrductButton(int buttonId, final String searchCode) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ModifyActivity.this, PrductActivity.class);
                intent.putExtra("searchCode", searchCode);
                // Integer.parseInt("2001") gives 2001, the value onActivityResult switches on.
                startActivityForResult(intent, Integer.parseInt(searchCode));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK, such as backing out of a picker, returns before the
        // intent is read.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request codes other than the three product codes and REQUEST_MAP are ignored.
        switch (requestCode) {
            case 2001:
                mEditTrmnlSn.setText(intent.getStringExtra("prductSn"));
                break;
            case 2002:
                mEditTmnboxSn.setText(intent.getStringExtra("prductSn"));
                break;
            case 2003:
                mEditExtrlIdctSn.setText(intent.getStringExtra("prductSn"));
                break;
            case REQUEST_MAP:
                // showLocation also updates mLat and mLon, so reopening the map starts from the
                // newly picked point.
                showLocation(intent.getStringExtra("lat"), intent.getStringExtra("lon"));
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.modify_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // The draft is saved before RESULT_OK is set and the screen finishes, so the
                // caller sees the result only after saving.
                saveDraft();
                setResult(RESULT_OK);
                finish();
                return true;
            case R.id.action_reset:
                // Reset keeps the screen open with the server values redisplayed.
                resetDraft();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void showLocation(String lat, String lon) {
        mLat = lat;
        mLon = lon;
        // Only lat is tested: an empty or null lat shows "위치 : 없음" whatever lon is, while lat
        // "37.5" and lon "127.0" show "위치 : 37.5, 127.0".
        mTextLocation.setText(TextUtils.isEmpty(lat) ? "위치 : 없음" : "위치 : " + lat + ", " + lon);
    }

    void showPhotoList(List<OpertPhotoVO> photoList) {
        // A null list becomes empty, so the loop and the click handler never see null.
        mPhotoList = photoList != null ? photoList : new ArrayList<OpertPhotoVO>();
        mPhotoNm = new ArrayList<String>();
        for (int i = 0; i < mPhotoList.size(); i++) {
            String memo = mPhotoList.get(i).getCorecMemo();
            // Labels count from 1: the second photo with memo "front" reads "사진 2 front", and with
            // an empty memo just "사진 2".
            mPhotoNm.add("사진 " + (i + 1) + (TextUtils.isEmpty(memo) ? "" : " " + memo));
        }
        mPhotoListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mPhotoNm));
    }

    // 수용가, 상태, 설치환경, 통신상태 (읽기 전용)
    void showCnsmr(String cnsmrNo, String cnsmrNm, String cnsmrAdres) {
        ((TextView) findViewById(R.id.text_cnsmr_no)).setText("수용가번호 : " + cnsmrNo);
        ((TextView) findViewById(R.id.text_cnsmr_nm)).setText("성명 : " + cnsmrNm);
        ((TextView) findViewById(R.id.text_cnsmr_adres)).setText("주소 : " + cnsmrAdres);
    }

    void showCodes(String cnsmrTel, String sttusCode, List<CommonCodeVO> instlEnvrnCodeList, String instlEnvrnCode,
                   List<CommonCodeVO> commnSttusCodeList, String commnSttusCode) {
        String[] codes = getResources().getStringArray(R.array.sttusCode);
        String[] names = getResources().getStringArray(R.array.sttusCodeNm);
        // sttusCode and sttusCodeNm are parallel arrays; indexOf gives -1 for an unknown or null
        // code, which shows an empty status.
        int sttus = Arrays.asList(codes).indexOf(sttusCode);

        ((TextView) findViewById(R.id.text_cnsmr_tel)).setText("전화번호 : " + cnsmrTel);
        ((TextView) findViewById(R.id.text_sttus)).setText("상태 : " + (sttus < 0 ? "" : names[sttus]));
        ((TextView) findViewById(R.id.text_instl_envrn)).setText("설치환경 : " + codeNm(instlEnvrnCodeList, instlEnvrnCode));
        ((TextView) findViewById(R.id.text_commn_sttus)).setText("통신상태 : " + codeNm(commnSttusCodeList, commnSttusCode));
    }

    /**
     * Returns the name of the first entry whose code equals code, or "" when the list is null or
     * nothing matches.
     */
    private static String codeNm(List<CommonCodeVO> codeList, String code) {
        if (codeList != null) {
            for (CommonCodeVO cc : codeList) {
                if (cc.getCode().equals(code)) {
                    return cc.getCodeNm();
                }
            }
        }
        return "";
    }

    /**
     * Converts a check box to the "Y"/"N" form that the show methods read back with "Y".equals.
     */
    static String yn(CheckBox checkBox) {
        return checkBox.isChecked() ? "Y" : "N";
    }
}
