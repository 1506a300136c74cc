/*
 * Copies a prebuilt SQLite file, koen.db, from the app's assets into its databases folder and runs
 * the app's queries against it: random sentence picks from table tke, random and exact word
 * lookups in table tword, and keyword searches over both tables. createDataBase must run before
 * any query, because onCreate and onUpgrade make no tables. The random-pick methods write row
 * counts into static fields of MainActivity as a side effect. The search methods return an open
 * Cursor that the caller must close, or null if the query throws. showRow, showWord, findWord and
 * showFourWord close the helper's database before they return.
 */
package com.cytazo.mykoenlite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import app.fragments.TopicEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper{
    /**
     * Static, so every constructor call overwrites it for all instances; checkDataBase,
     * copyDataBase and openDataBase all build the file path from it.
     */
    private static String DB_PATH = "";

    private static String DB_NAME ="koen.db";

    /**
     * Set only by openDataBase and released in close(); the query methods use getReadableDatabase
     * instead.
     */
    private SQLiteDatabase myDataBase;
    /**
     * Reassigned by showWord and findWord, so each call returns a new object rather than changing
     * the one returned earlier.
     */
    private Vocab vocab = new Vocab();
    /**
     * showFourWord writes only indexes 0 to 3 and returns this same array each time, so a later
     * call overwrites the contents an earlier caller still holds.
     */
    private Vocab vocabL[] = new Vocab[5];
    private final Context myContext;

    public DataBaseHelper(Context context) {
        // The version stays at 1 and onUpgrade is empty, so the helper never migrates a schema;
        // the contents come entirely from the copied asset.
        super(context, DB_NAME, null, 1);
        // API 17 and later take the data directory from ApplicationInfo; older builds assemble the
        // conventional /data/data/<package> path by hand.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        }else
        {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }

        this.myContext = context;

    }

    /**
     * assets 내 Db 파일을 복사
     */
    public void createDataBase() throws IOException {
        // Both branches do the same work, so the asset is copied over the file on every call
        // whether or not the file already exists.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            // Opening through the helper creates the databases directory and file first, so
            // FileOutputStream has a folder to write into; close() then releases the handle before
            // the file is overwritten.
            this.getReadableDatabase();
            this.close();

            try {

                copyDataBase();

            } catch (IOException e) {

                // A copy failure is rethrown as an Error, which is unchecked, so a caller's catch
                // of IOException will not catch it.
                throw new Error("Error copying database");

            }
        }else{
            this.getReadableDatabase();
            this.close();
            try {

                copyDataBase();

            } catch (IOException e) {
                throw new Error("Error copying database");

            }
        }

    }

    //database가 존재하는지 체크
    private boolean checkDataBase() {
        // The result only chooses a branch in createDataBase, and both branches behave the same.
        File dbFile = new File(DB_PATH + DB_NAME); //application 데이터 영역의 db 파일 지정

        return dbFile.exists(); //db 파일 존재 여부 체크(true / false)

    }

    //assets에 미리 만들어둔 database를 휴대폰에 생성된 데이터베이스로 복사한다
    private void copyDataBase() throws IOException {

        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME); // assets 폴더 밑에 있는 DB_NAME 파일 불러오기
        // myContext.getAssets 함수는 프로젝트 assets  "\assets\" 밑에 폴더/파일을 보여준다.
        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;  // 앱 데이터 영역의 databases/koen.db 파일 경로
        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName); // assets 파일을 읽어서 outFileName 파일을 생성함.

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
        // actually read, up to 1024.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public boolean openDataBase() throws SQLException {

        String myPath = DB_PATH + DB_NAME;
        // CREATE_IF_NECESSARY makes an empty database if the file is missing, so queries on tke or
        // tword would then fail rather than this call. A failed open throws instead of returning
        // false.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return myDataBase != null;
    }

    //close database
    @Override
    public synchronized void close() {
        // Closes the handle from openDataBase as well as the one the helper manages, so both are
        // released.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * Deliberately empty: the tables come from the copied asset, not from code here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {}
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Counts every row of tke by fetching them all. If the query throws, for example because the
     * table is missing, it returns 1000 instead.
     */
    public int findRowSize() {
        SQLiteDatabase db = this.getReadableDatabase();
        String strFRowSize = "SELECT * FROM tke ";

        Cursor cursor;
        int insertCount;

        try {
            cursor = db.rawQuery(strFRowSize, null);
            insertCount = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            insertCount = 1000;
        }

        return insertCount;
    }

    /**
     * Topic "0" means no topic filter. Levels 1 to 6 each add a range on the word column: 1 to 5,
     * 6 to 10, 11 to 15, 16 to 20, 21 to 25, and above 25 for level 6. Level 0 adds no range. For
     * example, topic "food" with level 2 gives SELECT * FROM tke WHERE topic LIKE '%food%' AND
     * word > 5 and word < 11.
     */
    public TopicEntry showRow(String topic, int level) {
        String strSRow = "SELECT * FROM tke ";

        if (!"0".equals(topic)) {
            strSRow = strSRow + " WHERE topic LIKE '%" + topic + "%' ";
        }

        // The range must be joined with WHERE when there is no topic clause, and with AND when
        // there is one.
        if ( level > 0 ) {
            if ( "0".equals(topic) ) {
                strSRow = strSRow + " WHERE ";
            } else {
                strSRow = strSRow + " AND ";
            }
        }

        if ( level == 6 ) {
            strSRow = strSRow + " word > 25 ";
        } else if ( level == 5 ) {
            strSRow = strSRow + " word > 20 and word < 26 ";
        } else if ( level == 4 ) {
            strSRow = strSRow + " word > 15 and word < 21 ";
        } else if ( level == 3 ) {
            strSRow = strSRow + " word > 10 and word < 16 ";
        } else if ( level == 2 ) {
            strSRow = strSRow + " word > 5 and word < 11 ";
        } else if ( level == 1 ) {
            strSRow = strSRow + " word > 0 and word < 6 ";
        }

        SQLiteDatabase db0 = this.getReadableDatabase();
        // The same filter runs twice: this pass only counts the rows, and the second pass appends
        // the random pick.
        Cursor cursor0 = db0.rawQuery(strSRow, null);
        // The count is taken before ORDER BY and LIMIT, so matchingSentences is the size of the whole
        // filtered set, not 1.
        MainActivity.matchingSentences = cursor0.getCount();
        cursor0.close();

        // Sorts the filtered rows in random order and keeps the first, so each call can return a
        // different sentence.
        strSRow = strSRow + " ORDER BY RANDOM() LIMIT 1 ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        cursor = db.rawQuery(strSRow, null);
        TopicEntry rRow = new TopicEntry();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Reads by position from SELECT *: id, topic, word, han, eng, hint. The tke column
            // order must match.
            int nid = cursor.getInt(0);
            String sTopic = cursor.getString(1);
            int nWord = cursor.getInt(2);
            String sHan = cursor.getString(3);
            String sEng = cursor.getString(4);
            String sHint = cursor.getString(5);
            rRow = new TopicEntry(nid, sTopic, nWord, sHan, sEng, sHint);
        } else {
            // Placeholder returned when no row matches the filter, with id 0 and topic "0".
            rRow = new TopicEntry(0, "0", 0, "문장 없음", "no hint", "no sentence");
        }
        cursor.close();
        // Closes the helper's shared database; the next getReadableDatabase call opens it again.
        db.close();
        return rRow;
    }

    // Find Result (ENG/KOR Sentence)
    public Cursor showFindResult(String strFind) {
        int        nSize = 0;
        String     strSREr = "";
        Cursor     cursor;
        // escape quotes for the SQL string literals
        strFind = strFind.replace("'", "''");
        String[]   strKwd = strFind.split("\\s+");
        int        strKwdLength = strKwd.length;

        // Caps the number of groups at 9; any words after the ninth are ignored.
        if ( strKwdLength < 10 ) {
            nSize =  strKwdLength;
        } else {
            nSize = 9;
        }

        SQLiteDatabase dbF = this.getReadableDatabase();

        try {
            strSREr = "SELECT * FROM tke WHERE ";

            for ( int i=0; i < nSize; i++ ) {

                strSREr = strSREr + "( ";

                strSREr = strSREr + "han LIKE '" + strKwd[i] + " %' OR ";
                strSREr = strSREr + "han LIKE '% " + strKwd[i] + " %' OR ";
                // Here the comma must be followed by a space; the eng pattern below does not
                // require one.
                strSREr = strSREr + "han LIKE '% " + strKwd[i] + ", %' OR ";
                strSREr = strSREr + "han LIKE '% " + strKwd[i] + ".' OR ";
                strSREr = strSREr + "han LIKE '% " + strKwd[i] + "?' OR ";
                strSREr = strSREr + "han LIKE '% " + strKwd[i] + "!' OR ";

                strSREr = strSREr + "eng LIKE '" + strKwd[i] + " %' OR ";
                strSREr = strSREr + "eng LIKE '% " + strKwd[i] + " %' OR ";
                strSREr = strSREr + "eng LIKE '% " + strKwd[i] + ",%' OR ";
                strSREr = strSREr + "eng LIKE '% " + strKwd[i] + ".' OR ";
                strSREr = strSREr + "eng LIKE '% " + strKwd[i] + "?' OR ";
                strSREr = strSREr + "eng LIKE '% " + strKwd[i] + "!' ";

                strSREr = strSREr + ") ";

                if( i < nSize-1 ) {
                    strSREr = strSREr + " AND ";
                }
            }

            // The database is left open because the returned cursor still reads from it.
            cursor = dbF.rawQuery(strSREr, null);
        } catch (Exception e) {
            cursor = null;
        }

        return cursor;
    }

    // Find Result (ENG/KOR Sentence)
    public Cursor showFindResult2(String strFind) {
        int        nSize = 0;
        String     strSREr = "";
        Cursor     cursor;
        // escape quotes for the SQL string literals
        strFind = strFind.replace("'", "''");
        String[]   strKwd = strFind.split("\\s+");
        int        strKwdLength = strKwd.length;

        if ( strKwdLength < 10 ) {
            nSize =  strKwdLength;
        } else {
            nSize = 9;
        }

        SQLiteDatabase dbFf = this.getReadableDatabase();

        try{
            strSREr = "SELECT * FROM tke ";
            strSREr = strSREr + "WHERE " ;

            for( int i=0; i < nSize; i++ ) {

                strSREr = strSREr + "( han LIKE '%" + strKwd[i] + "%' OR eng LIKE '%" + strKwd[i] + "%' ) ";

                if( i < nSize-1 ) {
                    strSREr = strSREr + " AND ";
                }

            }

            cursor = dbFf.rawQuery(strSREr, null);

        } catch( Exception e ) {

            cursor = null;

        }

        return cursor;
    }

    // Find Result (ENG Word) for exact match
    public Cursor showFindWordResult(String strFind) {

        int        nSize = 0;
        String     strSREr = "";
        Cursor     cursor;
        // escape quotes for the SQL string literals
        strFind = strFind.replace("'", "''");
        String[]   strKwd = strFind.split("\\s+");
        int        strKwdLength = strKwd.length;

        if ( strKwdLength < 10 ) {
            nSize =  strKwdLength;
        } else {
            nSize = 9;
        }

        SQLiteDatabase dbFf = this.getReadableDatabase();

        try{

            // The full phrase, spaces included, is compared before the input is split into words.
            strSREr = "SELECT * FROM tword WHERE word = '" + strFind + "'";
            strSREr = strSREr + " OR (";

            for( int i=0; i < nSize; i++ ) {

                strSREr = strSREr + "( word = '" + strKwd[i] + "' OR han = '" + strKwd[i] + "' ) ";

                if( i < nSize-1 ) {
                    strSREr = strSREr + "AND ";
                }

            }

            strSREr = strSREr + ") ";

            cursor = dbFf.rawQuery(strSREr, null);
        } catch (Exception e) {
            cursor = null;
        }

        return cursor;

    }

    // Find Result (ENG Word)
    public Cursor showFindWordResult2(String strFind) {
        int        nSize = 0;
        String     strSREr = "";
        Cursor     cursor;
        // escape quotes for the SQL string literals
        strFind = strFind.replace("'", "''");
        String[]   strKwd = strFind.split("\\s+");
        int        strKwdLength = strKwd.length;

        if ( strKwdLength < 10 ) {
            nSize =  strKwdLength;
        } else {
            nSize = 9;
        }

        SQLiteDatabase dbFf = this.getReadableDatabase();

        try{

            strSREr = "SELECT * FROM tword WHERE word LIKE '" + strFind + "%'";
            strSREr = strSREr + " OR (";

            for( int i=0; i < nSize; i++ ) {

                strSREr = strSREr + "( word LIKE '%" + strKwd[i] + "%' OR han LIKE '%" + strKwd[i] + "%' ) ";

                if( i < nSize-1 ) {
                    strSREr = strSREr + "AND ";
                }

            }

            strSREr = strSREr + ") ";

            cursor = dbFf.rawQuery(strSREr, null);
        } catch (Exception e) {
            cursor = null;
        }

        return cursor;

    }

    // Find Result (ENG/KOR Sentence)
    public Cursor showFindWordSentenceResult( String strFind ) {

        int        nSize = 0;
        String     strSREr = "";
        Cursor     cursor;

        // escape quotes for the SQL string literals
        strFind = strFind.replace("'", "''");
        String[]   strKwd = strFind.split("\\s+");
        int        strKwdLength = strKwd.length;

        if ( strKwdLength < 10 ) {
            nSize =  strKwdLength;
        } else {
            nSize = 9;
        }

        SQLiteDatabase dbF = this.getReadableDatabase();

        try{

            strSREr = "SELECT * FROM tword ";
            strSREr = strSREr + " WHERE " ;

            for ( int i=0; i < nSize; i++ ) {

                strSREr = strSREr + "( ";

                strSREr = strSREr + "sen LIKE '" + strKwd[i] + " %' OR ";
                strSREr = strSREr + "sen LIKE '% " + strKwd[i] + " %' OR ";
                strSREr = strSREr + "sen LIKE '% " + strKwd[i] + ", %' OR ";
                strSREr = strSREr + "sen LIKE '% " + strKwd[i] + ".' OR ";
                strSREr = strSREr + "sen LIKE '% " + strKwd[i] + "?' OR ";
                strSREr = strSREr + "sen LIKE '% " + strKwd[i] + "!' OR ";

                strSREr = strSREr + "sko LIKE '" + strKwd[i] + " %' OR ";
                strSREr = strSREr + "sko LIKE '% " + strKwd[i] + " %' OR ";
                strSREr = strSREr + "sko LIKE '% " + strKwd[i] + ", %' OR ";
                strSREr = strSREr + "sko LIKE '% " + strKwd[i] + ".' OR ";
                strSREr = strSREr + "sko LIKE '% " + strKwd[i] + "?' OR ";
                strSREr = strSREr + "sko LIKE '% " + strKwd[i] + "!' ";

                strSREr = strSREr + ") ";

                if( i < nSize-1 ) {
                    strSREr = strSREr + " AND ";
                }

            }

            cursor = dbF.rawQuery(strSREr, null);

        } catch (Exception e) {

            cursor = null;

        }

        return cursor;

    }

    // Find Result (ENG/KOR Sentence)
    public Cursor showFindWordSentenceResult2(String strFind) {

        int        nSize = 0;
        String     strSREr = "";
        Cursor     cursor;
        // escape quotes for the SQL string literals
        strFind = strFind.replace("'", "''");
        String[]   strKwd = strFind.split("\\s+");
        int        strKwdLength = strKwd.length;

        if ( strKwdLength < 10 ) {
            nSize =  strKwdLength;
        } else {
            nSize = 9;
        }

        SQLiteDatabase dbFff = this.getReadableDatabase();

        try {

            strSREr = "SELECT * FROM tword ";
            strSREr = strSREr + " WHERE " ;
            strSREr = strSREr + " (";

            for (int i=0; i < nSize; i++) {

                strSREr = strSREr + " ( sen LIKE '%" + strKwd[i] + "%' ) ";

                if( i < nSize-1 ) {
                    strSREr = strSREr + " AND ";
                }

            }

            // Closes the sen group and opens the sko group; the two groups are joined by OR.
            strSREr = strSREr + ") OR (";

            for (int i=0; i < nSize; i++) {

                strSREr = strSREr + " ( sko LIKE '%" + strKwd[i] + "%' ) ";

                if( i < nSize-1 ) {
                    strSREr = strSREr + " AND ";
                }

            }

            strSREr = strSREr + ")";

            cursor = dbFff.rawQuery(strSREr, null);
        } catch (Exception e) {
            cursor = null;
        }

        return cursor;

    }

    /**
     * Counts all rows of tword by fetching them, and returns 1000 if the query throws.
     */
    public int findWordRowSize() {

        SQLiteDatabase dbW = this.getReadableDatabase();

        String strFRowSize = "SELECT * FROM tword ";

        Cursor cursor;
        int insertCount;

        try{
            cursor=dbW.rawQuery(strFRowSize,null);
            insertCount=cursor.getCount();
            cursor.close();
        }catch(Exception e){
            insertCount=1000;}

        return insertCount;

    }

    /**
     * Category "0" means every category. nRowId is used only as the LIMIT and only the first row
     * is read, so any value of 1 or more gives one random word. LIMIT 0 returns no rows, so the
     * placeholder is returned instead. The count of the whole category goes to
     * MainActivity.totalWords.
     */
    public Vocab showWord(String cKwd, int nRowId) {

        String strSRow = "SELECT * FROM tword ";

        if (!"0".equals(cKwd)) {
            strSRow = strSRow + " WHERE cat LIKE '%" + cKwd + "%' ";
        }

        SQLiteDatabase dbW = this.getReadableDatabase();
        // This query sits outside the try, so if it fails the exception reaches the caller, and no
        // placeholder is returned and the database is not closed.
        Cursor cursor = dbW.rawQuery(strSRow,null);

        try {
            // Counted before LIMIT is appended, so totalWords is the size of the whole category.
            MainActivity.totalWords = cursor.getCount();
            cursor.close();

            strSRow = strSRow + " ORDER BY RANDOM() LIMIT " + nRowId;
            dbW = this.getReadableDatabase();
            cursor = dbW.rawQuery(strSRow,null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                // Positions 0 to 9 of SELECT * are passed to Vocab in the same order, so the
                // column order of tword must match.
                int   mId      = cursor.getInt(0);
                String sWord   = cursor.getString(1);
                String sAccent = cursor.getString(2);
                String sHan    = cursor.getString(3);
                String sPOS    = cursor.getString(4);
                String sSen    = cursor.getString(5);
                String sSko    = cursor.getString(6);
                String sCat    = cursor.getString(7);
                String sSys    = cursor.getString(8);
                String sSyp    = cursor.getString(9);

                vocab = new Vocab(mId, sWord, sAccent, sHan, sPOS, sSen, sSko, sCat, sSys, sSyp);

            } else {

                // Placeholder returned when the category has no rows or the LIMIT is 0; the catch
                // below returns the same one.
                vocab = new Vocab(0, "n/a", "n/a", "없음", "n/a", "no sentence", "문장 없음", "n/a", "", "n/a");

            }
            cursor.close();
        } catch (Exception e) {

            vocab = new Vocab(0, "n/a", "n/a", "없음", "n/a", "no sentence", "문장 없음", "n/a", "", "n/a");

        } finally {

            // Runs on both the success and the failure path, so the database is closed before
            // returning either way.
            dbW.close();

        }

        return vocab;

    }

    /**
     * Looks up the row whose word equals the input exactly, with single quotes doubled. Only the
     * first matching row is used, and if none matches the placeholder is returned.
     */
    public Vocab findWord(String strRow) {

        // escape quotes for the SQL string literal
        String strSWord = "SELECT * FROM tword WHERE word = '" + strRow.replace("'", "''") + "'";

        SQLiteDatabase dbZZ = this.getReadableDatabase();
        dbZZ.rawQuery(strSWord,null).close();

        Cursor cursor;

        try {
            dbZZ = this.getReadableDatabase();
            cursor = dbZZ.rawQuery(strSWord, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                int   mId      = cursor.getInt(0);
                String sWord   = cursor.getString(1);
                String sAccent = cursor.getString(2);
                String sHan    = cursor.getString(3);
                String sPOS    = cursor.getString(4);
                String sSen    = cursor.getString(5);
                String sSko    = cursor.getString(6);
                String sCat    = cursor.getString(7);
                String sSys    = cursor.getString(8);
                String sSyp    = cursor.getString(9);

                vocab = new Vocab(mId, sWord, sAccent, sHan, sPOS, sSen, sSko, sCat, sSys, sSyp);

            } else {

                vocab = new Vocab(0, "n/a", "n/a", "없음", "n/a", "no sentence", "문장 없음", "n/a", "", "n/a");

            }
            cursor.close();
        } catch (Exception e) {

            vocab = new Vocab(0, "n/a", "n/a", "없음", "n/a", "no sentence", "문장 없음", "n/a", "", "n/a");

        } finally {

            dbZZ.close();

        }

        return vocab;

    }

    /**
     * Picks 4 random rows, filtered by category unless cKwd is "0", and fills vocabL[0] to
     * vocabL[3]. If the query returns fewer than 4 rows, all four slots get "no word" placeholders
     * instead. Returns null if reading fails, though the database is still closed.
     */
    public Vocab[] showFourWord(String cKwd) {

        String strSRow = "SELECT * FROM tword ";

        if ( !"0".equals(cKwd) ) {
            strSRow = strSRow + " WHERE cat LIKE '%" + cKwd + "%' ";
        }

        int nId = 1;
        int mId;
        strSRow = strSRow + " ORDER BY RANDOM() LIMIT 4";

        String sSko;
        String sWord;
        String sAccent;
        String sHan;
        String sPOS;
        String sSen;
        String sCat;
        String sSys;
        String sSyp;

        SQLiteDatabase dbW = this.getReadableDatabase();
        Cursor cursor = dbW.rawQuery(strSRow, null);

        try {
            // strSRow already ends in LIMIT 4, so totalWords here is at most 4, not the category
            // size.
            MainActivity.totalWords = cursor.getCount();
            cursor.close();
            int nCSize = 0;

            dbW = this.getReadableDatabase();
            cursor = dbW.rawQuery(strSRow, null);
            // The do-while reads the current row before advancing, so moveToFirst must come first
            // or the first row would be skipped.
            cursor.moveToFirst();
            nCSize = cursor.getCount();

            // Because of LIMIT 4, the count can be at most 4, so this branch runs only when
            // exactly 4 rows came back and nId stays within 0 to 3.
            if (nCSize > 3) { // 4 items
                nId = 0;

                do {

                    mId = cursor.getInt(0);
                    sWord = cursor.getString(1);
                    sAccent = cursor.getString(2);
                    sHan    = cursor.getString(3);
                    sPOS    = cursor.getString(4);
                    sSen    = cursor.getString(5);
                    sSko    = cursor.getString(6);
                    sCat    = cursor.getString(7);
                    sSys    = cursor.getString(8);
                    sSyp    = cursor.getString(9);

                    vocabL[nId] = new Vocab(mId, sWord, sAccent, sHan, sPOS, sSen, sSko, sCat, sSys, sSyp);

                    nId = nId + 1;

                } while ( cursor.moveToNext() );

            } else {

                vocabL[0] = new Vocab(0, "no word", "", "항목 없음", "", "", "", "", "", "");
                vocabL[1] = new Vocab(0, "no word", "", "항목 없음", "", "", "", "", "", "");
                vocabL[2] = new Vocab(0, "no word", "", "항목 없음", "", "", "", "", "", "");
                vocabL[3] = new Vocab(0, "no word", "", "항목 없음", "", "", "", "", "", "");

            }
            cursor.close();

        } catch (Exception e) {

            // Callers must handle null here; the finally block still closes the database.
            return null;

        } finally {

            dbW.close();

        }

        return vocabL;

    }

}
