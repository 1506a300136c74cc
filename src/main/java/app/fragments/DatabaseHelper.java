/*
 * Copies a bundled SQLite database from the app's assets into the databases folder and answers
 * lookups against its tword and tke tables. initDatabase must run before any query, because
 * onCreate creates no tables. Single-entry lookups close the database when done and return a
 * placeholder entry when nothing matches. The search methods instead return an open Cursor, or
 * null on a query error, and leave the database open for that cursor. The random pickers also
 * write row counts into static fields of MainActivity.
 */
package app.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.cytazo.mykoenlite.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper
{
 
    //The Android's default system path of your application database.
    private static String DB_PATH = "";
    private static final String DB_NAME = "koen.db";
    private SQLiteDatabase myDataBase; 
    private final Context myContext;
    /**
     * Last entry returned by findWord or getRandomWord; it starts as a default WordEntry.
     */
    private WordEntry current_word = new WordEntry();
    /**
     * getRandomWords fills slots 0 to 3 and returns this same array on every call, so a caller's
     * array changes on the next call.
     */
    private WordEntry[] words_cache = new WordEntry[5];
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        // DB_PATH is static, so each new helper overwrites it for all instances. Both branches end
        // in /databases/ so DB_NAME can be appended directly. From API 17 the path comes from the
        // app's dataDir; below that it is built from the package name.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        }
        else
        {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.myContext = context;
    }	

    /**
     * Check if the database already exist
     * Torna true se a data base existe, falso se nn existe*/
    private boolean databaseExists() 
    {
        // Checks only that a file exists at that path, not what it holds.
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }
 

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * Copia a data base da pasta local assets para a biblioteca do sistema recem criada.
     * Isto é feito transferindo bytestream.
     */
    private void copyDatabaseFromAssets() throws IOException
    {
    	// DB_NAME serves both as the asset name and as the target file name, and FileOutputStream
    	// truncates any file already there.
    	InputStream myInput = myContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. Each pass writes only the length
        // bytes actually read, so the last partial chunk is not padded with stale buffer contents.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
 
    // Doubles single quotes so the value stays inside an SQL string literal
    private static String escapeSql(String value)
    {
        // Example: O'Neil becomes O''Neil, which SQL reads back as O'Neil; null passes through as
        // null.
        return value == null ? null : value.replace("'", "''");
    }
 
    public void initDatabase() throws IOException {
    	
    	// The asset copy is written whether or not the database already existed
    	boolean dbExist = databaseExists();
     
        // Opening and closing the helper's database first lets SQLiteOpenHelper create the
        // database file and its folder. The copy then has a directory to write into, and close()
        // releases the file before it is overwritten.
        this.getReadableDatabase();
        this.close();
    	
    	if(dbExist) 
    	{
    		// A failed copy is rethrown as an Error, which the catch (Exception) blocks elsewhere
    		// in this class do not catch.
    		try {
    			copyDatabaseFromAssets();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
    	}
    	else
    	{	
    		try {
    			copyDatabaseFromAssets();
            } 
    		catch (IOException e) {
                 throw new Error("Error copying database");
            }
    	}
    	 
    }
            
    /**
     * Creates nothing, because the tables queried here come from the asset file that initDatabase
     * copies.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
         
    }
 
    @Override
    public synchronized void close() 
    {
        // myDataBase is closed only when it is set; super.close() then closes the database opened
        // through getReadableDatabase.
        if(myDataBase != null)
            myDataBase.close(); 
        super.close();
    }
            
            
    
    // Looks up the entry whose word matches the given string exactly
    public WordEntry findWord(String search_str) {

    	WordEntry word_entry;
    	
    	// Exact match on the word column; escapeSql keeps any quote in the input inside the
    	// literal.
    	String search_query = "SELECT * FROM tword WHERE word = '" + escapeSql(search_str) + "'" ;

    	    SQLiteDatabase myDBR;
    	    myDBR = this.getReadableDatabase();
    	    // This first run is closed at once without being read; the entry comes from the second
    	    // run below.
    	    myDBR.rawQuery(search_query, null).close();

    	    try {
    	    		myDBR = this.getReadableDatabase();
    	            Cursor theCursor = myDBR.rawQuery(search_query, null);

    	            // With no matching row the result is a placeholder with id 0 and n/a text. Any
    	            // exception while reading gives the same placeholder.
    	            if (theCursor != null && theCursor.getCount() > 0) {
                      theCursor.moveToFirst();

                        // SELECT * makes these indexes follow the tword column order, from 0 (id)
                        // to 9 (syp).
                        int word_id = theCursor.getInt(0);
                        String word_str = theCursor.getString(1);
                        String word_pro = theCursor.getString(2);
                        String word_han = theCursor.getString(3);
                        String descr = theCursor.getString(4);
                        String sen = theCursor.getString(5);
                        String sko = theCursor.getString(6);
                        String word_cat = theCursor.getString(7);
                        String sys = theCursor.getString(8);
                        String syp = theCursor.getString(9);
                        
                        word_entry = new WordEntry(word_id, word_str, word_pro, word_han, descr, sen, sko, word_cat, sys, syp);


    	              }
                    else
                    {     word_entry = new WordEntry(0,"n/a","n/a","없음","n/a","no sentence","문장 없음","n/a","","n/a");
                	}
    	            theCursor.close();

    	              
    	              
    	           }
    		       catch (Exception s) {	word_entry = new WordEntry(0,"n/a","n/a","없음","n/a","no sentence","문장 없음","n/a","","n/a");	}
    	           finally
                   {
                        // Closing here means each call reopens the database through
                        // getReadableDatabase.
                        myDBR.close();
                    }
    	            current_word = word_entry;
    	return current_word;     
    }
    
    
    
    
    // Counts the entries of the tke table
    public int countTke() {
        SQLiteDatabase myDBR = this.getReadableDatabase();
        try {
            // getCount on SELECT * gives the number of rows. If the query throws, the method
            // returns 1000 instead of a count.
            Cursor theCursor = myDBR.rawQuery("SELECT * FROM tke ", null);
            int result = theCursor.getCount();
            theCursor.close();
            return result;
        }
        catch (Exception e) {
            return 1000;
        }
    }
    
    // Counts the entries of the tword table
    public int countWords() {
        SQLiteDatabase myDBR = this.getReadableDatabase();
        String sql;
        String query;
        sql = "SELECT * FROM tword ";
        query = sql;
        // now execute the search query
        int result = 1000;
        // result starts at 1000 and keeps that value if rawQuery or getCount throws.
        try {
            Cursor theCursor = myDBR.rawQuery(query, null);

            result = theCursor.getCount();
            theCursor.close();
        }
        catch (Exception e) {
        }
        return result;
    }
    
    // Searches for any words in the database with any string search words in
    // it.
    public Cursor searchTkeHanEng(String search_string) {
          search_string = escapeSql(search_string);
          // The string is split on runs of whitespace after escaping, so every term is already
          // quote-safe. A leading space yields an empty first term, for example " cat" gives ""
          // and "cat".
          String[] mywords = search_string.split("\\s+");
         // at most 9 search words are used
         int max_args = 9;
        // max_args is the term count, capped at 9: 3 terms give 3, and 12 terms give 9.
        if(mywords.length < 10 ) { max_args = mywords.length; }
        String sql;       
        String query;
        sql = "SELECT * FROM tke ";         
        query = sql + "WHERE ";
        // now process the words found as individual search words
        for (int i = 0; i < max_args; i++) {
            // Each term gets one parenthesised group of alternatives, and the groups are joined by
            // AND, so a row must match every term. For the term cat, han matches when it starts
            // with "cat ", contains " cat " or " cat, ", or ends in " cat.", " cat?" or " cat!".
            query = query + "( ";
            
            query = query + "han LIKE '" + mywords[i] + " %' OR ";
            query = query + "han LIKE '% " + mywords[i] + " %' OR ";
            query = query + "han LIKE '% " + mywords[i] + ", %' OR ";
            query = query + "han LIKE '% " + mywords[i] + ".' OR ";
            query = query + "han LIKE '% " + mywords[i] + "?' OR ";
            query = query + "han LIKE '% " + mywords[i] + "!' OR ";
            
          	// The eng patterns repeat the han ones, except that the comma case has no space after
          	// the comma.
          	query = query + "eng LIKE '" + mywords[i] + " %' OR ";
            query = query + "eng LIKE '% " + mywords[i] + " %' OR ";
            query = query + "eng LIKE '% " + mywords[i] + ",%' OR ";
            query = query + "eng LIKE '% " + mywords[i] + ".' OR ";
            query = query + "eng LIKE '% " + mywords[i] + "?' OR ";
            query = query + "eng LIKE '% " + mywords[i] + "!' ";  
            
            
            
            query = query + ") ";
            // No AND follows the last group, so two terms give WHERE ( ... )  AND ( ... ).
            if (i < (max_args - 1))
                query = query + " AND ";
        }
         
        
        // let's create a database object
         SQLiteDatabase myDBR;
         // The database is left open because the returned cursor still reads from it; closing that
         // cursor is left to the caller.
         myDBR = this.getReadableDatabase(); // should be only readable.
         // now execute the search query
        Cursor theCursor = null;
        try {
            theCursor = myDBR.rawQuery(query, null);
            return theCursor;
        }
        catch (Exception e) {
             // null means the query failed. A query that finds nothing still returns an open
             // cursor with zero rows.
             return null;
         }
     }

    public Cursor searchTkeEngHan(String search_string) {
        search_string = escapeSql(search_string);
        String[] mywords = search_string.split("\\s+");
        // at most 9 search words are used
        int max_args = 9;
       if(mywords.length < 10 ) { max_args = mywords.length; }
       String sql;       
       String query;
       sql = "SELECT * FROM tke ";         
       // Unlike searchTkeHanEng, each term may appear anywhere inside eng or han, with no spaces
       // required around it. SQLite LIKE also ignores case for ASCII letters.
       query = sql + " WHERE (";
       // now process the words found as individual search words
       for (int i = 0; i < max_args; i++) {
           // An empty search string splits into one empty term, giving LIKE '%%', which matches
           // every row whose eng or han is not null.
           query = query + " ( eng LIKE '%" + mywords[i] +
           "%' OR han like '%" + mywords[i] + "%' ) ";
           if (i < (max_args - 1))
               query = query + " AND ";
       }
       query = query + ")";     
        
       
       SQLiteDatabase myDBR = this.getReadableDatabase();
       // now execute the search query
       try {
           Cursor theCursor = myDBR.rawQuery(query, null);
           return theCursor;
       }
       catch (Exception e) {
           return null;
       }
       
   }
    
    // Searches for any words in the database with any string search words in
    // it.
    public Cursor searchWordsAndHan(String search_string) {
        search_string = escapeSql(search_string);
        String[] mywords = search_string.split("\\s+");
        // at most 9 search words are used
        int max_args = 9;

       if(mywords.length < 10 ) { max_args = mywords.length; }
       String sql;       
       String query;
       // Matches rows whose word equals the whole string, or rows where every term equals word or
       // han. For apple pie this is word = 'apple pie' OR ((word = 'apple' OR han = 'apple') AND
       // (word = 'pie' OR han = 'pie')).
       sql = "SELECT * FROM tword WHERE " + "word = '" + search_string + "' OR (";         
       query = sql;
       // now process the words found as individual search words
       for (int i = 0; i < max_args; i++) {
            query = query + "( word = '" + mywords[i] + "' OR han = '" + mywords[i] + "' ) ";
            if (i < (max_args - 1))
                query = query + "AND ";
       }
       // Closes the parenthesis opened after OR in the first part of the query.
       query = query + ") ";
          
        
        SQLiteDatabase myDBR = this.getReadableDatabase();
        // now execute the search query
        try {
            Cursor theCursor = myDBR.rawQuery(query, null);
            return theCursor;
        }
        catch (Exception e) {
            return null;
        }
        
    }
    
    
    
    
    // Searches for any words in the database with any string search words in
    // it.
    public Cursor searchWordsPartial(String search_string) {
        search_string = escapeSql(search_string);
        String[] mywords = search_string.split("\\s+");
        // at most 9 search words are used
        int max_args = 9;

       if(mywords.length < 10 ) { max_args = mywords.length; }        
       String sql;       
       String query;
       // Matches rows whose word starts with the whole string, or rows where every term occurs
       // anywhere in word or han. For ki ch, the first part is word LIKE 'ki ch%', and the second
       // needs both ki and ch to appear.
       sql = "SELECT * FROM tword WHERE " + "word LIKE '" + search_string + "%' OR (";         
       query = sql;        
       // now process the words found as individual search words
       for (int i = 0; i < max_args; i++) {
         
            query = query + "( word LIKE '%" + mywords[i] + "%' OR han LIKE '%" + mywords[i] + "%' ) ";
            if (i < (max_args - 1))
                query = query + "AND ";
        }
       query = query + ") ";
        
       
        SQLiteDatabase myDBR = this.getReadableDatabase();
        // now execute the search query
        try {
            Cursor theCursor = myDBR.rawQuery(query, null);
            return theCursor;
        }
        catch (Exception e) {
            return null;
        }

    }
    
    
    
    
    
    
    // Searches for any words in the database with any string search words in
    // it.
    public Cursor searchTwordSentences(String search_string) {
         search_string = escapeSql(search_string);
         String[] mywords = search_string.split("\\s+");
         // at most 9 search words are used
         int max_args = 9;
        if(mywords.length < 10 ) { max_args = mywords.length; }
        String sql;       
        String query;
        sql = "SELECT * FROM tword ";         
        query = sql + " WHERE ";
        // now process the words found as individual search words
        for (int i = 0; i < max_args; i++) {
            // Uses the same word-boundary patterns as searchTkeHanEng, applied to the sen and sko
            // columns of tword. Here the comma case keeps a space after the comma in both columns.
            query = query + "( ";
            
            query = query + "sen LIKE '" + mywords[i] + " %' OR ";
            query = query + "sen LIKE '% " + mywords[i] + " %' OR ";
            query = query + "sen LIKE '% " + mywords[i] + ", %' OR ";
            query = query + "sen LIKE '% " + mywords[i] + ".' OR ";
            query = query + "sen LIKE '% " + mywords[i] + "?' OR ";
            query = query + "sen LIKE '% " + mywords[i] + "!' OR ";
            
          	query = query + "sko LIKE '" + mywords[i] + " %' OR ";
            query = query + "sko LIKE '% " + mywords[i] + " %' OR ";
            query = query + "sko LIKE '% " + mywords[i] + ", %' OR ";
            query = query + "sko LIKE '% " + mywords[i] + ".' OR ";
            query = query + "sko LIKE '% " + mywords[i] + "?' OR ";
            query = query + "sko LIKE '% " + mywords[i] + "!' ";       
            
            query = query + ") ";
           if (i < (max_args - 1))
              query = query + " AND ";
        }
        
        // let's create a database object
        SQLiteDatabase myDBR;
        myDBR = this.getReadableDatabase(); // should be only readable.
        // now execute the search query
        Cursor theCursor = null;
        try {
            theCursor = myDBR.rawQuery(query, null);
            return theCursor;
        }
       catch (Exception e) {
            return null;
        }    
    }

    public Cursor searchTwordSenKo(String search_string) {
        search_string = escapeSql(search_string);
        String[] mywords = search_string.split("\\s+");
        // at most 9 search words are used
        int max_args = 9;
       if(mywords.length < 10 ) { max_args = mywords.length; }
       String sql;       
       String query;
       sql = "SELECT * FROM tword ";         
       // Substring form of searchTwordSentences: every term must occur somewhere in sen or sko.
       query = sql + " WHERE (";
       // now process the words found as individual search words
       for (int i = 0; i < max_args; i++) {
           query = query + " ( sen LIKE '%" + mywords[i] +
           "%' OR sko like '%" + mywords[i] + "%' ) ";
           if (i < (max_args - 1))
               query = query + " AND ";
       }
       query = query + ")";     
        
       
       SQLiteDatabase myDBR = this.getReadableDatabase();
       // now execute the search query
       try {
           Cursor theCursor = myDBR.rawQuery(query, null);
           return theCursor;
       }
       catch (Exception e) {
           return null;
       }
        
    }
    
    
    
    // Picks four random words, from the given category unless it is "0"
    public WordEntry[] getRandomWords(String category)
    { 
    	String search_query = "SELECT * FROM tword ";
    	// A category of "0" means no filter. Any other category must appear as a substring of cat,
    	// so food also matches seafood.
    	if(!"0".equals(category)) { search_query = "SELECT * FROM tword  WHERE cat LIKE '%" + escapeSql(category) + "%' " ;}             
    	// RANDOM() order with LIMIT 4 gives up to four distinct rows, shuffled anew on each run.
    	search_query = search_query + " ORDER BY RANDOM() LIMIT 4" ;    

    	    SQLiteDatabase myDBR;
    	    myDBR = this.getReadableDatabase();
    	    // This query already carries LIMIT 4, so totalWords is at most 4 here.
    	    Cursor theCursor0 = myDBR.rawQuery(search_query, null);

    	    try {
    	    		MainActivity.totalWords = theCursor0.getCount();
    	    		theCursor0.close();
    	    		// The second run reshuffles, so its rows need not be the ones counted above;
    	    		// only the count carries over.
    	    		myDBR = this.getReadableDatabase();
    	            Cursor theCursor = myDBR.rawQuery(search_query, null);
                    theCursor.moveToFirst();
    	        
    	            // Only a full set of four rows is used. With 0 to 3 matches, all four slots
    	            // get the "no word" placeholder instead of a partial set.
    	            if (theCursor.getCount() > 3 ) {
                        int indx = 0;
                        do {
                            int word_id = theCursor.getInt(0);
                            String word_str = theCursor.getString(1);
                            String word_pro = theCursor.getString(2);
                            String word_han = theCursor.getString(3);
                            String descr = theCursor.getString(4);
                            String sen = theCursor.getString(5);
                            String sko = theCursor.getString(6);
                            String word_cat = theCursor.getString(7);
                            String sys = theCursor.getString(8);
                            String syp = theCursor.getString(9);

                            words_cache[indx] = new WordEntry(word_id, word_str, word_pro, word_han, descr, sen, sko, word_cat, sys, syp);


                            // indx reaches at most 4, because the query returns at most four rows,
                            // and that fits the five-slot array.
                            indx++;

                        } while (theCursor.moveToNext());
    	              }
                    else
                    { for (int c_i = 0; c_i < 4; c_i++) {
                             words_cache[c_i] =  new WordEntry(0,"no word","","항목 없음","","","","","","");
    		                  } 

    	             }
    	            theCursor.close();
    	           }
    		
    	           catch (Exception s) {	return null; }
                   finally
                   {
                       // The finally block runs in every case, including after the null return in
                       // the catch block.
                       myDBR.close();
                   }

    return words_cache;     
    }

    
   
    
    // Picks one random tke entry, filtered by topic and by the word-count band
    public TopicEntry getRandomTke(String subject, int word_count)
    {
    	String search_query = "SELECT * FROM tke ";
    	TopicEntry tke_entry;
    	
    	// A subject of "0" means any topic; any other subject must appear as a substring of topic.
    	if(!subject.equals("0"))
    	{ search_query = "SELECT * FROM tke  WHERE topic LIKE '%" + escapeSql(subject) + "%' " ; }
    	
    	// A band condition needs WHERE when no topic filter was added, and AND when one was. A
    	// word_count of 0 or less adds neither.
    	if(word_count > 0 ) { if(subject.equals("0")){ search_query = search_query + " WHERE ";}
    	                     else { search_query = search_query + " AND "; } }
    	
    	// Bands on the word column: 1 means 1–5, 2 means 6–10, 3 means 11–15, 4 means 16–20, 5
    	// means 21–25 and 6 means 26 and up. Example: subject "0" with 3 gives SELECT * FROM tke
    	// WHERE  word > 10 and word < 16.
    	if(word_count == 6) { search_query = search_query + " word > 25 "; }
    	else if(word_count == 5) { search_query = search_query + " word > 20 and word < 26 "; }
    	else if(word_count == 4) { search_query = search_query + " word > 15 and word < 21 "; }
    	else if(word_count == 3) { search_query = search_query + " word > 10 and word < 16 "; }
        else if(word_count == 2) { search_query = search_query + " word > 5 and word < 11 "; }
        else if(word_count == 1) { search_query = search_query + " word > 0 and word < 6 "; }
    	       
    	    SQLiteDatabase myDBR;
    	    myDBR = this.getReadableDatabase();
    	    Cursor theCursor0 = myDBR.rawQuery(search_query, null);
    	    
    	    // Counted before LIMIT is appended, so this is the size of the pool the random row is
    	    // drawn from.
    	    MainActivity.matchingSentences = theCursor0.getCount();
    	    theCursor0.close();
    	    
    	    search_query = search_query + " ORDER BY RANDOM() LIMIT 1 ";
    	    
    	    
    	    myDBR = this.getReadableDatabase();
	        Cursor theCursor = myDBR.rawQuery(search_query, null);
        
    	    tke_entry = new TopicEntry();

		     // Columns 0 to 5 are read in table order and passed in the constructor's order: id,
		     // topic, level, han, eng, hint.
		     if (theCursor != null && theCursor.getCount() > 0) {
		              theCursor.moveToFirst();
			          
		              int id = theCursor.getInt(0);
		              String topic = theCursor.getString(1);
		              int tlevel = theCursor.getInt(2);
		              String han = theCursor.getString(3);
		              String eng = theCursor.getString(4);
		              String hint = theCursor.getString(5);
		    	      
		    	      tke_entry = new TopicEntry(id,topic,tlevel,han,eng,hint);
		   }
		
		      else {
		    	  
		    	  tke_entry = new TopicEntry(0,"0",0,"문장 없음","no hint","no sentence");
		      }
		      theCursor.close();
		     
		      // No try block surrounds these queries, so a query error here propagates to the
		      // caller.
		      myDBR.close();
		      return tke_entry;

    }
    
    
    
    // Picks a random word, from the given category unless it is "0"
    public WordEntry getRandomWord(String category, int compare_count) {
    	
    	boolean allQuery = false;
    	
    	if(category.equals("0")) { allQuery = true; }
    	WordEntry word_entry;
    	
    	String search_query = "SELECT * FROM tword ";
    	if(allQuery == false) { search_query = "SELECT * FROM tword  WHERE cat LIKE '%" + escapeSql(category) + "%' " ;}       
    	
    
    	    SQLiteDatabase myDBR;
    	    myDBR = this.getReadableDatabase();
    	    Cursor theCursor0 = myDBR.rawQuery(search_query, null);

    	           try {
    	    	        // This is the full matching count, since LIMIT is appended only afterward;
    	    	        // getRandomWords sets the same field to at most 4.
    	    	        MainActivity.totalWords = theCursor0.getCount();
    	    	        theCursor0.close();
    	    	        // compare_count only sets how many random rows are fetched, and just the
    	    	        // first one is read. A compare_count of 0 gives LIMIT 0, no rows, and so
    	    	        // the n/a placeholder.
    	    	        search_query = search_query + " ORDER BY RANDOM() LIMIT " + compare_count ;
    	    	        
    	    	        myDBR = this.getReadableDatabase();
    	    	        Cursor theCursor = myDBR.rawQuery(search_query, null);
    		        
    		            if (theCursor != null && theCursor.getCount() > 0) {
    		    	        theCursor.moveToFirst();
    		                int word_id = theCursor.getInt(0);
    		                String word_str = theCursor.getString(1);
    		                String word_pro = theCursor.getString(2);
    		                String word_han = theCursor.getString(3);
    		                String descr = theCursor.getString(4);
    		                String sen = theCursor.getString(5);
    		                String sko = theCursor.getString(6);
    		                String word_cat = theCursor.getString(7);
    		                String sys = theCursor.getString(8);
                            String syp = theCursor.getString(9);
    		                word_entry = new WordEntry(word_id, word_str, word_pro, word_han, descr,sen,sko,word_cat,sys,syp);

    		            }
    		            else
    		            	{ word_entry =  new WordEntry(0,"n/a","n/a","없음","n/a","no sentence","문장 없음","n/a","","n/a");

    		              	}
    		            theCursor.close();
    	              
    	              
    	           }
    		
    	           catch (Exception s) { word_entry =  new WordEntry(0,"n/a","n/a","없음","n/a","no sentence","문장 없음","n/a","","n/a"); }
    	           finally
                    {
                        myDBR.close();
                    }
        // Kept in current_word, as findWord also does.
        current_word = word_entry;
        return current_word;
    }
    
    

}
