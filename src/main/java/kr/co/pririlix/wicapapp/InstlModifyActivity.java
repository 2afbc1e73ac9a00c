/*
 * Shows one installation job fetched from the server and lets the worker keep a local draft of its
 * editable fields. onCreate loads the record through InstlManager and fills the read-only,
 * location and photo sections provided by ModifyActivity. It then fills the editable fields from
 * the server record and overwrites them with a stored draft when one exists. saveDraft and
 * resetDraft are the hooks the parent's options menu calls, and both read mInstl, which keeps the
 * server copy as loaded.
 */
package kr.co.pririlix.wicapapp;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import kr.co.pririlix.wicapapp.instl.InstlDBHelper;
import kr.co.pririlix.wicapapp.instl.InstlManager;
import kr.co.pririlix.wicapapp.instl.InstlVO;

/**
 * 설치 상세, 임시저장
 */
public class InstlModifyActivity extends ModifyActivity {

    /**
     * Never modified after loading, so resetDraft can redisplay it and saveDraft can copy the id
     * and customer fields that the screen does not edit.
     */
    private InstlVO mInstl;     // 서버 값

    private EditText mEditEtcCn;
    private CheckBox mCheckInstlImprtyAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls and show methods below, because it sets the
        // layout and binds the shared fields those methods write to.
        initModifyView(R.layout.activity_instl_modify, "설치상세");

        mEditEtcCn = (EditText) findViewById(R.id.edit_etc_cn);
        mCheckInstlImprtyAt = (CheckBox) findViewById(R.id.check_instl_imprty_at);

        String instlId = getIntent().getStringExtra("instlId");

        InstlManager instlManager = new InstlManager(this);
        // On null the activity finishes and returns early, so the rest of onCreate only runs with
        // a loaded record.
        mInstl = instlManager.getInstlDetail(instlId);
        if (mInstl == null) {
            Toast.makeText(getApplicationContext(), "서버에 연결할 수 없습니다.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        showCodes(mInstl.getCnsmrTel(), mInstl.getInstlSttusCode(),
                instlManager.getInstlEnvrnCodeList(), mInstl.getInstlEnvrnCode(),
                instlManager.getCommnSttusCodeList(), mInstl.getCommnSttusCode());
        showLocation(mInstl.getInstlLat(), mInstl.getInstlLon());
        showPhotoList(mInstl.getPhotoList());
        // Server values are shown first; if a draft exists, the second showInstl call below
        // replaces every one of these fields with the draft's values.
        showInstl(mInstl);

        // 임시저장된 값
        InstlVO draft = new InstlDBHelper(this).selectInstl(instlId);
        // Draft presence is judged by a non-null id rather than by a null object, so getInstlId is
        // called on whatever selectInstl returns.
        if (draft.getInstlId() != null) {
            showInstl(draft);
        }
    }

    // 임시저장 대상 항목
    private void showInstl(InstlVO instl) {
        showCnsmr(instl.getCnsmrNo(), instl.getCnsmrNm(), instl.getCnsmrAdres());
        mEditTrmnlSn.setText(instl.getTrmnlSn());
        mEditTmnboxSn.setText(instl.getTmnboxSn());
        mEditExtrlIdctSn.setText(instl.getExtrlIdctSn());
        mEditTrmnlLc.setText(instl.getTrmnlLc());
        mEditTmnboxLc.setText(instl.getTmnboxLc());
        mEditMrnrNo.setText(instl.getMrnrNo());
        mEditMrnrCalbr.setText(instl.getMrnrCalbr());
        mEditCommnLt.setText(instl.getCommnLt());
        mEditEtcCn.setText(instl.getEtcCn());
        mCheckExtrlIdctInstlAt.setChecked("Y".equals(instl.getExtrlIdctInstlAt()));
        mCheckEnclbxInstlAt.setChecked("Y".equals(instl.getEnclbxInstlAt()));
        // Flags are kept as "Y"/"N" strings; any other value, including null, leaves the box
        // unchecked.
        mCheckInstlImprtyAt.setChecked("Y".equals(instl.getInstlImprtyAt()));
    }

    @Override
    void saveDraft() {
        // Customer number, name and address come from mInstl rather than the screen because
        // showCnsmr shows them only as read-only text.
        InstlVO instl = new InstlVO();
        instl.setInstlId(mInstl.getInstlId());
        instl.setCnsmrNo(mInstl.getCnsmrNo());
        instl.setCnsmrNm(mInstl.getCnsmrNm());
        instl.setCnsmrAdres(mInstl.getCnsmrAdres());
        instl.setTrmnlSn(mEditTrmnlSn.getText().toString());
        instl.setTmnboxSn(mEditTmnboxSn.getText().toString());
        instl.setExtrlIdctSn(mEditExtrlIdctSn.getText().toString());
        instl.setTrmnlLc(mEditTrmnlLc.getText().toString());
        instl.setTmnboxLc(mEditTmnboxLc.getText().toString());
        instl.setMrnrNo(mEditMrnrNo.getText().toString());
        instl.setMrnrCalbr(mEditMrnrCalbr.getText().toString());
        instl.setCommnLt(mEditCommnLt.getText().toString());
        instl.setEtcCn(mEditEtcCn.getText().toString());
        instl.setExtrlIdctInstlAt(yn(mCheckExtrlIdctInstlAt));
        instl.setEnclbxInstlAt(yn(mCheckEnclbxInstlAt));
        instl.setInstlImprtyAt(yn(mCheckInstlImprtyAt));

        // The parent calls this before setting RESULT_OK and finishing, so the draft is stored
        // before the screen closes.
        new InstlDBHelper(this).insertOrUpdateInstl(instl);
    }

    @Override
    void resetDraft() {
        // After the stored draft is removed, the fields are refilled from the server copy,
        // discarding both saved and unsaved edits on screen.
        new InstlDBHelper(this).deleteInstl(mInstl);
        showInstl(mInstl);
    }
}
