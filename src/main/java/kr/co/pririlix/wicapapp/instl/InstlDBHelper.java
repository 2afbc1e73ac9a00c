/*
 * Keeps a local SQLite copy of installation records in a single table, instl, keyed by instlId.
 * insertOrUpdateInstl writes a whole record, and an existing row with the same id is replaced.
 * selectInstl reads one record back by id, and deleteInstl removes one. Each of these three opens
 * the database through SQLiteOpenHelper and closes the helper when done, so the next call reopens
 * it. A schema version change drops the table and rebuilds it empty.
 */
package kr.co.pririlix.wicapapp.instl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

public class InstlDBHelper extends SQLiteOpenHelper {

    private static final String LOG_TAG = InstlDBHelper.class.getSimpleName();

    public InstlDBHelper(Context context) {
        // Schema version 4; raising this number makes onUpgrade run on existing databases, which
        // wipes the stored rows.
        super(context, "instl.db", null, 4);
        Log.d(LOG_TAG, "InstlDBHeler Constructor ..");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(LOG_TAG, "Create Table Execute instl ..1");

        // Column order here does not need to match anything, because selectInstl names its columns
        // explicitly and reads them in its own order.
        db.execSQL("CREATE TABLE instl ("
                + "instlId TEXT primary key, "
                + "cnsmrNo TEXT, "
                + "cnsmrNm TEXT, "
                + "cnsmrAdres TEXT, "
                + "trmnlSn TEXT, "
                + "tmnboxSn TEXT, "
                + "trmnlLc TEXT, "
                + "tmnboxLc TEXT, "
                + "etcCn TEXT, "
                + "mrnrNo TEXT, "
                + "mrnrCalbr TEXT, "
                + "commnLt TEXT, "
                + "extrlIdctSn TEXT, "
                + "extrlIdctInstlAt TEXT, "
                + "enclbxInstlAt TEXT,"
                + "instlImprtyAt TEXT)");

        Log.d(LOG_TAG, "Create Table Execute instl ..2");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase drops the table and recreates it, so locally saved records are
        // discarded rather than migrated.
        if(oldVersion<newVersion){
            db.execSQL("DROP TABLE IF EXISTS instl");
            onCreate(db);
        }
    }

    public void truncateInstlTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM instl");
        // VACUUM rebuilds the file to release the space freed by deleting every row; this method
        // leaves the database open, unlike the other writers.
        db.execSQL("VACUUM");
    }

    public void insertOrUpdateInstl(InstlVO instl) {
        Log.d(LOG_TAG, "insertOrUpdateInstl .." + instl.getTrmnlLc() + "]");
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("instlId", instl.getInstlId());
        values.put("cnsmrNo", instl.getCnsmrNo());
        values.put("cnsmrNm", instl.getCnsmrNm());
        values.put("cnsmrAdres", instl.getCnsmrAdres());
        values.put("trmnlSn", instl.getTrmnlSn());
        values.put("tmnboxSn", instl.getTmnboxSn());
        values.put("trmnlLc", instl.getTrmnlLc());
        values.put("tmnboxLc", instl.getTmnboxLc());
        values.put("etcCn", instl.getEtcCn());
        values.put("mrnrNo", instl.getMrnrNo());
        values.put("mrnrCalbr", instl.getMrnrCalbr());
        values.put("commnLt", instl.getCommnLt());
        values.put("extrlIdctSn", instl.getExtrlIdctSn());
        values.put("extrlIdctInstlAt", instl.getExtrlIdctInstlAt());
        values.put("enclbxInstlAt", instl.getEnclbxInstlAt());
        values.put("instlImprtyAt", instl.getInstlImprtyAt());

        // With CONFLICT_REPLACE, an existing row with the same instlId is deleted and this one
        // inserted in its place. Every column is put above, so the new row fully overwrites the
        // old one.
        db.insertWithOnConflict("instl", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        close();
    }

    public InstlVO selectInstl(String instlId) {
        // The caller always gets an object, never null; when no row matches, its fields stay as a
        // new InstlVO leaves them.
        InstlVO instl = new InstlVO();

        SQLiteDatabase db = getReadableDatabase();
        // The order of this column list must match the order of the setter calls below, because
        // values are read by position.
        String sql = "SELECT instlId, "
                        + "cnsmrNo, "
                        + "cnsmrNm, "
                        + "cnsmrAdres, "
                        + "trmnlSn, "
                        + "tmnboxSn, "
                        + "trmnlLc, "
                        + "tmnboxLc, "
                        + "etcCn, "
                        + "mrnrNo, "
                        + "mrnrCalbr, "
                        + "commnLt, "
                        + "extrlIdctSn, "
                        + "extrlIdctInstlAt, "
                        + "enclbxInstlAt, "
                        + "instlImprtyAt "
                        + "FROM instl WHERE instlId = ?";

        // A null id is bound as the text "null", as plain concatenation would produce
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(instlId)});
        if (cursor.moveToFirst()) {
            Log.d(LOG_TAG, "cursor ");
            // i is incremented after each read, so positions run from 0 for instlId to 15 for
            // instlImprtyAt; the last read uses i without incrementing.
            int i = 0;
            instl.setInstlId(cursor.getString(i++));
            instl.setCnsmrNo(cursor.getString(i++));
            instl.setCnsmrNm(cursor.getString(i++));
            instl.setCnsmrAdres(cursor.getString(i++));
            instl.setTrmnlSn(cursor.getString(i++));
            instl.setTmnboxSn(cursor.getString(i++));
            instl.setTrmnlLc(cursor.getString(i++));
            instl.setTmnboxLc(cursor.getString(i++));
            instl.setEtcCn(cursor.getString(i++));
            instl.setMrnrNo(cursor.getString(i++));
            instl.setMrnrCalbr(cursor.getString(i++));
            instl.setCommnLt(cursor.getString(i++));
            instl.setExtrlIdctSn(cursor.getString(i++));
            instl.setExtrlIdctInstlAt(cursor.getString(i++));
            instl.setEnclbxInstlAt(cursor.getString(i++));
            instl.setInstlImprtyAt(cursor.getString(i));
        };
        Log.d(LOG_TAG, instl.toString());
        cursor.close();
        close();

        return instl;
    }

    public void deleteInstl(InstlVO instl) {
        Log.d(LOG_TAG, "deleteInstl ..1 ");
        SQLiteDatabase db = getWritableDatabase();

        // A null or empty id skips the delete, but the helper is still closed below.
        if (!TextUtils.isEmpty(instl.getInstlId())) {
            String sql = "DELETE FROM instl WHERE instlId = ?";
            Log.d(LOG_TAG, "deleteInstl .. 2 : " + sql);
            db.execSQL(sql, new Object[]{instl.getInstlId()});
        }
        close();
    }
}
