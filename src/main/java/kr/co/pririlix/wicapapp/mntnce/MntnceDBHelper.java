/*
 * Stores maintenance records in a local SQLite table, one row per mntnceId, using an Android
 * SQLiteOpenHelper. A record goes in through insertOrUpdateMntnce, comes back through selectMntnce
 * and is removed through deleteMntnce; each keys on mntnceId. The list of result codes has no
 * table of its own: it is joined into one comma-separated text column on write and split back into
 * MntnceResultVO objects on read. Each public data method opens the database and closes the helper
 * before returning, so no connection is kept between calls.
 */
package kr.co.pririlix.wicapapp.mntnce;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kr.co.pririlix.wicapapp.mntnce.vo.MntnceResultVO;
import kr.co.pririlix.wicapapp.mntnce.vo.MntnceVO;

public class MntnceDBHelper extends SQLiteOpenHelper {
    private static final String LOG_TAG = MntnceDBHelper.class.getSimpleName();

    /**
     * Opens the file "mntnce.db" at schema version 1, with the default cursor factory; raising the
     * version number triggers onUpgrade.
     */
    public MntnceDBHelper(Context context) {
        super(context, "mntnce.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT and mntnceId is the primary key, which is what lets the insert
        // method replace an existing row instead of adding a duplicate.
        db.execSQL("CREATE TABLE mntnce "
                + "(mntnceId TEXT primary key"
                + ",cnsmrNo TEXT" //고객번호
                + ",cnsmrNm TEXT" //고객명
                + ",cnsmrAdres TEXT" //고객주소
                + ",trmnlSn TEXT" //단말일련번호
                + ",tmnboxSn TEXT" //단자함일련번호
                + ",extrlIdctSn TEXT" //외부지시계 일련번호
                + ",trmnlLc TEXT" //단말위치
                + ",tmnboxLc TEXT" //단자함위치
                + ",mntnceMemo TEXT" //유지보수 메모
                + ",mrnrNo TEXT" //전력계
                + ",mrnrCalbr TEXT" //전력계전류비
                + ",commnLt TEXT" //통신선로
                + ",extrlIdctInstlAt TEXT" //외부지시계 설치여부
                + ",enclbxInstlAt TEXT" //외함 설치여부
                + ",mntnceSttusCode TEXT" //유지보수 상태
                + ",mntnceCauseCode TEXT" //유지보수 원인
                + ",mntnceCauseCodeNm TEXT" //유지보수 원인Nm
                + ",mntnceSubCode TEXT" //유지보수 구분
                + ",mntnceSubCodeNm TEXT" //유지보수 구분Nm
                + ",mntnceResult TEXT" //유지보수 결과
                + ",resultCodeList TEXT" //유지보수 상세결과1, 상세결과2... -> comma delimited
                + ")"
        );
        Log.d(LOG_TAG, "create table mntnce.");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase drops the table and rebuilds it empty, so every stored maintenance
        // record is lost on upgrade.
        if (oldVersion < newVersion) {
            db.execSQL("DROP TABLE IF EXISTS mntnce");
            onCreate(db);
        }
    }

    public void insertOrUpdateMntnce(MntnceVO vo) {

        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        // Each value field of the VO maps to a column of the same name; a column added in onCreate
        // needs a matching put here and a matching read in selectMntnce.
        values.put("mntnceId", vo.getMntnceId());
        values.put("cnsmrNo", vo.getCnsmrNo());
        values.put("cnsmrNm", vo.getCnsmrNm());
        values.put("cnsmrAdres", vo.getCnsmrAdres());
        values.put("trmnlSn", vo.getTrmnlSn());
        values.put("tmnboxSn", vo.getTmnboxSn());
        values.put("extrlIdctSn", vo.getExtrlIdctSn());
        values.put("trmnlLc", vo.getTrmnlLc());
        values.put("tmnboxLc", vo.getTmnboxLc());
        values.put("mntnceMemo", vo.getMntnceMemo());
        values.put("mrnrNo", vo.getMrnrNo());
        values.put("mrnrCalbr", vo.getMrnrCalbr());
        values.put("commnLt", vo.getCommnLt());
        values.put("extrlIdctInstlAt", vo.getExtrlIdctInstlAt());
        values.put("enclbxInstlAt", vo.getEnclbxInstlAt());
        values.put("mntnceSttusCode", vo.getMntnceSttusCode());
        values.put("mntnceCauseCode", vo.getMntnceCauseCode());
        values.put("mntnceCauseCodeNm", vo.getMntnceCauseCodeNm());
        values.put("mntnceSubCode", vo.getMntnceSubCode());
        values.put("mntnceSubCodeNm", vo.getMntnceSubCodeNm());
        values.put("mntnceResult", vo.getMntnceResult());
        // Joins the result codes in list order with commas: codes "A", "B", "C" give "A,B,C". A
        // null or empty list stores "", which selectMntnce treats as no result codes.
        String resultStr = "";
        if (vo.getResultCodeList() != null && vo.getResultCodeList().size() > 0) {
            boolean first = true;
            for (MntnceResultVO resultVO : vo.getResultCodeList()) {
                if (first) {
                    resultStr = resultVO.getResultCode();
                    first = false;
                } else {
                    resultStr += "," + resultVO.getResultCode();
                }
            }
        }
        values.put("resultCodeList", resultStr);

        // CONFLICT_REPLACE makes this an upsert: a row with the same mntnceId is removed and the
        // new values are written in its place, so a column left null in the VO is cleared rather
        // than kept.
        db.insertWithOnConflict("mntnce", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Closes the helper's database after every write, so the next call opens it again.
        close();
    }

    public MntnceVO selectMntnce(String mntnceId) {
        // Returned even when no row matches, so callers get an empty VO rather than null and must
        // check its fields to tell a miss from a hit.
        MntnceVO result = new MntnceVO();

        SQLiteDatabase db = getReadableDatabase();
        String qry = "SELECT "
                + "  mntnceId "
                + "  ,cnsmrNo "
                + "  ,cnsmrNm "
                + "  ,cnsmrAdres "
                + "  ,trmnlSn "
                + "  ,tmnboxSn "
                + "  ,extrlIdctSn "
                + "  ,trmnlLc "
                + "  ,tmnboxLc "
                + "  ,mntnceMemo "
                + "  ,mrnrNo "
                + "  ,mrnrCalbr "
                + "  ,commnLt "
                + "  ,extrlIdctInstlAt "
                + "  ,enclbxInstlAt "
                + "  ,mntnceSttusCode "
                + "  ,mntnceCauseCode "
                + "  ,mntnceCauseCodeNm "
                + "  ,mntnceSubCode "
                + "  ,mntnceSubCodeNm "
                + "  ,mntnceResult "
                + "  ,resultCodeList "
                + "FROM mntnce " +
                " WHERE mntnceId = ?";
        // String.valueOf turns a null id into the text "null", which is then matched as an
        // ordinary value.
        Cursor cursor = db.rawQuery(qry, new String[]{String.valueOf(mntnceId)});

        if (cursor.moveToFirst()) {
            Log.d(LOG_TAG, "cursor ");
            // Reads columns by position, so the setter order below must follow the column order of
            // the SELECT list exactly.
            int index = 0;

            result.setMntnceId(cursor.getString(index++));
            result.setCnsmrNo(cursor.getString(index++));
            result.setCnsmrNm(cursor.getString(index++));
            result.setCnsmrAdres(cursor.getString(index++));
            result.setTrmnlSn(cursor.getString(index++));
            result.setTmnboxSn(cursor.getString(index++));
            result.setExtrlIdctSn(cursor.getString(index++));
            result.setTrmnlLc(cursor.getString(index++));
            result.setTmnboxLc(cursor.getString(index++));
            result.setMntnceMemo(cursor.getString(index++));
            result.setMrnrNo(cursor.getString(index++));
            result.setMrnrCalbr(cursor.getString(index++));
            result.setCommnLt(cursor.getString(index++));
            result.setExtrlIdctInstlAt(cursor.getString(index++));
            result.setEnclbxInstlAt(cursor.getString(index++));
            result.setMntnceSttusCode(cursor.getString(index++));
            result.setMntnceCauseCode(cursor.getString(index++));
            result.setMntnceCauseCodeNm(cursor.getString(index++));
            result.setMntnceSubCode(cursor.getString(index++));
            result.setMntnceSubCodeNm(cursor.getString(index++));
            result.setMntnceResult(cursor.getString(index++));
            String resultStr = cursor.getString(index++);
            if (resultStr.length() > 0) {
                List<MntnceResultVO> resultList = new ArrayList<>();
                // Splits the stored list back into objects numbered from 0: "A,B,C" gives three
                // entries with resultCodeNo 0, 1 and 2, each tagged with this record's mntnceId.
                // Java's split drops trailing empty pieces, so "A,," yields only "A".
                String[] resultStrArr = resultStr.split(",");
                for (int i = 0; i < resultStrArr.length; i++) {
                    MntnceResultVO resultVO = new MntnceResultVO();
                    resultVO.setResultCodeNo(i);
                    resultVO.setResultCode(resultStrArr[i]);
                    resultVO.setMntnceId(result.getMntnceId());
                    resultList.add(resultVO);
                }
                result.setResultCodeList(resultList);
            }

        }
        cursor.close();

        close();
        return result;
    }

    public void deleteMntnce(MntnceVO vo) {
        SQLiteDatabase db = getWritableDatabase();

        // A null or empty id skips the DELETE, but the database is still opened and then closed.
        if (!TextUtils.isEmpty(vo.getMntnceId())) {
            String qry = "DELETE FROM mntnce " +
                    " WHERE mntnceId = ?";
            db.execSQL(qry, new Object[]{vo.getMntnceId()});

        }
        close();
    }
}
