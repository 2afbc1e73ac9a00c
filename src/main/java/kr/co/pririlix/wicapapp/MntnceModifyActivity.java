/*
 * Maintenance counterpart of the installation detail: shows a server maintenance record with
 * read-only reception and pre-replacement info, and lets the worker keep a local draft. Besides
 * the shared fields it edits a memo, a result text, a two-level fault cause chosen with dependent
 * spinners, and result-code check boxes built at run time. Selecting a cause calls showSubCause,
 * which rebuilds the sub-cause spinner and preselects mSubCode, so showMntnce sets mSubCode before
 * choosing the cause. saveDraft maps spinner positions and check-box indexes back through the code
 * lists into a MntnceVO for MntnceDBHelper.
 */
package kr.co.pririlix.wicapapp;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import kr.co.pririlix.wicapapp.common.vo.CommonCodeVO;
import kr.co.pririlix.wicapapp.mntnce.MntnceDBHelper;
import kr.co.pririlix.wicapapp.mntnce.MntnceManager;
import kr.co.pririlix.wicapapp.mntnce.vo.CauseCodeVO;
import kr.co.pririlix.wicapapp.mntnce.vo.MntnceResultVO;
import kr.co.pririlix.wicapapp.mntnce.vo.MntnceVO;

/**
 * 유지보수 상세, 임시저장
 */
public class MntnceModifyActivity extends ModifyActivity {

    /**
     * Never modified after loading; resetDraft redisplays it and saveDraft copies its id, customer
     * and status fields.
     */
    private MntnceVO mMntnce;   // 서버 값

    private EditText mEditMntnceMemo;
    private EditText mEditMntnceResult;
    private Spinner mSpinnerCause;          // 고장내용 분류
    private Spinner mSpinnerSubCause;       // 고장내용 서브 분류

    /**
     * Both lists start empty and are replaced only by non-null server lists, so the loops and size
     * checks below never see null.
     */
    private List<CauseCodeVO> causeCodeList = new ArrayList<CauseCodeVO>();
    private List<CauseCodeVO> causeSubCodeList = new ArrayList<CauseCodeVO>();
    /**
     * Rebuilt by every showSubCause call in the same order as the sub-cause spinner items, so
     * saveDraft maps the spinner position through it.
     */
    private List<CauseCodeVO> subCodeList = new ArrayList<CauseCodeVO>();   // 선택된 분류의 서브 분류

    /* 조치결과 코드별 체크박스 */
    private List<CommonCodeVO> resultCodeList = new ArrayList<CommonCodeVO>();
    /**
     * Box i belongs to resultCodeList element i; showMntnce and saveDraft both rely on this shared
     * index.
     */
    private List<CheckBox> resultCheckList = new ArrayList<CheckBox>();

    /* 서브 분류 목록을 채울 때 선택할 코드 */
    private String mSubCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initModifyView(R.layout.activity_mntnce_modify, "유지보수상세");

        mEditMntnceMemo = (EditText) findViewById(R.id.edit_mntnce_memo);
        mEditMntnceResult = (EditText) findViewById(R.id.edit_mntnce_result);
        mSpinnerCause = (Spinner) findViewById(R.id.spinner_cause);
        mSpinnerSubCause = (Spinner) findViewById(R.id.spinner_sub_cause);

        String mntnceId = getIntent().getStringExtra("mntnceId");

        MntnceManager mntnceManager = new MntnceManager(this);
        mMntnce = mntnceManager.getMntnceDetail(mntnceId);
        if (mMntnce == null) {
            Toast.makeText(getApplicationContext(), "서버에 연결할 수 없습니다.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        if (mntnceManager.getCauseCodeList() != null) {
            // Spinner items are added below in causeCodeList order, so spinner position i always
            // refers to causeCodeList element i.
            causeCodeList = mntnceManager.getCauseCodeList();
        }
        if (mntnceManager.getCauseSubCodeList() != null) {
            causeSubCodeList = mntnceManager.getCauseSubCodeList();
        }

        List<String> causeNm = new ArrayList<String>();
        for (CauseCodeVO cause : causeCodeList) {
            causeNm.add(cause.getCodeNm());
        }
        mSpinnerCause.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, causeNm));
        mSpinnerCause.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each cause selection rebuilds the sub-cause spinner, preselecting mSubCode if
                // that code belongs to the new cause, otherwise the first entry.
                showSubCause(causeCodeList.get(position).getCauseClCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 조치결과 코드 : 상세에 없으면 서버에 따로 요청하므로 한 번만 부른다
        List<CommonCodeVO> codes = mntnceManager.getResultCodeList();
        if (codes != null) {
            resultCodeList = codes;
        }
        LinearLayout layoutResultCode = (LinearLayout) findViewById(R.id.layout_result_code);
        // One box per result code is created here, once, and showMntnce only toggles them
        // afterwards.
        for (CommonCodeVO code : resultCodeList) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(code.getCodeNm());
            layoutResultCode.addView(checkBox);
            resultCheckList.add(checkBox);
        }

        // 읽기 전용
        showCodes(mMntnce.getCnsmrTel(), mMntnce.getMntnceSttusCode(),
                mntnceManager.getInstlEnvrnCodeList(), mMntnce.getInstlEnvrnCode(),
                mntnceManager.getCommnSttusCodeList(), mMntnce.getCommnSttusCode());
        ((TextView) findViewById(R.id.text_mntnce_rcept)).setText("접수일 : " + mMntnce.getMntnceRceptDe()
                + "\n접수내용 : " + mMntnce.getMntnceRceptCn() + "\n처리기한 : " + mMntnce.getMntnceTrede());
        ((TextView) findViewById(R.id.text_before_sn)).setText("교체 전 검침기 : " + mMntnce.getBeforeTrmnlSn()
                + "\n교체 전 단자함 : " + mMntnce.getBeforeTmnboxSn() + "\n교체 전 외부표시기 : " + mMntnce.getBeforeExtrlIdctSn());
        showLocation(mMntnce.getInstlLat(), mMntnce.getInstlLon());
        showPhotoList(mMntnce.getPhotoList());
        showMntnce(mMntnce);

        // 임시저장된 값
        MntnceVO draft = new MntnceDBHelper(this).selectMntnce(mntnceId);
        // A draft, when present, replaces the server values shown just above, including cause,
        // sub-cause and result boxes.
        if (draft.getMntnceId() != null) {
            showMntnce(draft);
        }
    }

    // 임시저장 대상 항목
    private void showMntnce(MntnceVO vo) {
        showCnsmr(vo.getCnsmrNo(), vo.getCnsmrNm(), vo.getCnsmrAdres());
        mEditTrmnlSn.setText(vo.getTrmnlSn());
        mEditTmnboxSn.setText(vo.getTmnboxSn());
        mEditExtrlIdctSn.setText(vo.getExtrlIdctSn());
        mEditTrmnlLc.setText(vo.getTrmnlLc());
        mEditTmnboxLc.setText(vo.getTmnboxLc());
        mEditMrnrNo.setText(vo.getMrnrNo());
        mEditMrnrCalbr.setText(vo.getMrnrCalbr());
        mEditCommnLt.setText(vo.getCommnLt());
        mEditMntnceMemo.setText(vo.getMntnceMemo());
        mEditMntnceResult.setText(vo.getMntnceResult());
        mCheckExtrlIdctInstlAt.setChecked("Y".equals(vo.getExtrlIdctInstlAt()));
        mCheckEnclbxInstlAt.setChecked("Y".equals(vo.getEnclbxInstlAt()));

        // 고장내용 분류, 서브 분류
        mSubCode = vo.getMntnceSubCode();
        for (int i = 0; i < causeCodeList.size(); i++) {
            // When no cause matches, both spinners keep their current selection and items.
            if (causeCodeList.get(i).getCauseClCode().equals(vo.getMntnceCauseCode())) {
                mSpinnerCause.setSelection(i);
                showSubCause(vo.getMntnceCauseCode());
            }
        }

        // 조치결과 코드
        for (int i = 0; i < resultCodeList.size(); i++) {
            boolean checked = false;
            if (vo.getResultCodeList() != null) {
                for (MntnceResultVO result : vo.getResultCodeList()) {
                    // A box is checked when any stored result has its code; "|=" keeps it true
                    // once found, so stored codes A and C against boxes A, B, C check boxes 0 and
                    // 2.
                    checked |= resultCodeList.get(i).getCode().equals(result.getResultCode());
                }
            }
            resultCheckList.get(i).setChecked(checked);
        }
    }

    // 선택된 분류의 서브 분류
    private void showSubCause(String causeClCode) {
        // A new list replaces the old one, so sub-causes of a previously chosen cause never
        // remain.
        subCodeList = new ArrayList<CauseCodeVO>();
        List<String> subNm = new ArrayList<String>();
        int selected = 0;
        for (CauseCodeVO sub : causeSubCodeList) {
            if (sub.getCauseClCode().equals(causeClCode)) {
                // selected is read before the add, so it equals the index this entry gets;
                // matching subs S1, S2, S3 with mSubCode S2 give selected 1, and no match leaves
                // 0.
                if (sub.getSubClCode().equals(mSubCode)) {
                    selected = subCodeList.size();
                }
                subCodeList.add(sub);
                subNm.add(sub.getCodeNm());
            }
        }
        mSpinnerSubCause.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, subNm));
        mSpinnerSubCause.setSelection(selected);
    }

    @Override
    void saveDraft() {
        MntnceVO vo = new MntnceVO();
        vo.setMntnceId(mMntnce.getMntnceId());
        vo.setCnsmrNo(mMntnce.getCnsmrNo());
        vo.setCnsmrNm(mMntnce.getCnsmrNm());
        vo.setCnsmrAdres(mMntnce.getCnsmrAdres());
        // The status is not editable here, so it is copied from the server record.
        vo.setMntnceSttusCode(mMntnce.getMntnceSttusCode());
        vo.setTrmnlSn(mEditTrmnlSn.getText().toString());
        vo.setTmnboxSn(mEditTmnboxSn.getText().toString());
        vo.setExtrlIdctSn(mEditExtrlIdctSn.getText().toString());
        vo.setTrmnlLc(mEditTrmnlLc.getText().toString());
        vo.setTmnboxLc(mEditTmnboxLc.getText().toString());
        vo.setMrnrNo(mEditMrnrNo.getText().toString());
        vo.setMrnrCalbr(mEditMrnrCalbr.getText().toString());
        vo.setCommnLt(mEditCommnLt.getText().toString());
        vo.setMntnceMemo(mEditMntnceMemo.getText().toString());
        vo.setMntnceResult(mEditMntnceResult.getText().toString());
        vo.setExtrlIdctInstlAt(yn(mCheckExtrlIdctInstlAt));
        vo.setEnclbxInstlAt(yn(mCheckEnclbxInstlAt));

        // With no cause codes the cause fields stay unset; otherwise the spinner position indexes
        // causeCodeList directly.
        if (causeCodeList.size() > 0) {
            CauseCodeVO cause = causeCodeList.get(mSpinnerCause.getSelectedItemPosition());
            vo.setMntnceCauseCode(cause.getCauseClCode());
            vo.setMntnceCauseCodeNm(cause.getCodeNm());
        }
        // subCodeList matches the sub-cause spinner's current items, so its position picks the
        // chosen entry.
        if (subCodeList.size() > 0) {
            CauseCodeVO sub = subCodeList.get(mSpinnerSubCause.getSelectedItemPosition());
            vo.setMntnceSubCode(sub.getSubClCode());
            vo.setMntnceSubCodeNm(sub.getCodeNm());
        }

        List<MntnceResultVO> resultList = new ArrayList<MntnceResultVO>();
        for (int i = 0; i < resultCodeList.size(); i++) {
            if (resultCheckList.get(i).isChecked()) {
                MntnceResultVO result = new MntnceResultVO();
                result.setMntnceId(vo.getMntnceId());
                // Numbers count checked boxes only, not box indexes: checking boxes 1 and 3 gives
                // result numbers 0 and 1.
                result.setResultCodeNo(resultList.size());
                result.setResultCode(resultCodeList.get(i).getCode());
                resultList.add(result);
            }
        }
        vo.setResultCodeList(resultList);

        new MntnceDBHelper(this).insertOrUpdateMntnce(vo);
    }

    @Override
    void resetDraft() {
        // Removing the draft and redisplaying mMntnce also resets the cause spinners and result
        // boxes to the server values.
        new MntnceDBHelper(this).deleteMntnce(mMntnce);
        showMntnce(mMntnce);
    }
}
