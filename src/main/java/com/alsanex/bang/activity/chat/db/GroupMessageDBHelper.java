/*
 * Keeps a per-user table of group id, name and joined avatar URLs in the message.db file under the
 * app's databases folder. initialize must run before getInstance, which otherwise throws
 * IllegalStateException. Both are synchronized on the class, so initialize builds at most one
 * shared instance. onCreate and onUpgrade build or rebuild the table named from Constant.userid.
 * insertMessage writes one group row in its own transaction on a database the caller passes in.
 */
package com.alsanex.bang.activity.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.alsanex.bang.tools.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GroupMessageDBHelper extends SQLiteOpenHelper {
    /** SQLite的数据库存放的目录 */
    private static String DB_PATH = "/data/data/com.alsanex/databases/";

    private static String DB_NAME = "message.db";

    private static String ASSETS_NAME = "message.db";

    private static final int ASSETS_SUFFIX_BEGIN = 101;

    private static final int ASSETS_SUFFIX_END = 103;

    private SQLiteDatabase myDataBase = null;

    private static SQLiteOpenHelper mDatabaseHelper;

    private static GroupMessageDBHelper instance;

    private final Context myContext;

    private static final int DB_VERSION = 6;

    /**
     * Table name prefix: the real table is this plus Constant.userid, so with a userid of 42 rows
     * go to groupinfo42, one table per signed-in user.
     */
    private static final String names = "groupinfo";

    private static final String GROUPID = "groupid";
    private static final String GROUPNAME = "groupname";
    private static final String GROUPURL = "groupurl";


    /** 数据库创建语句 */
    private final static String DATABASE_CREATE = "create table if not exists "
                                                  + names
                                                  + Constant.userid
                                                  + " ("
                                                  + GROUPID
                                                  + " integer,"
                                                  + GROUPNAME
                                                  + " text ,"
                                                  + GROUPURL
                                                  + " text  );";

    /**
     * Only the first call creates the instance; later calls, even with another Context, keep the
     * first one.
     */
    public synchronized static void initialize(Context parent) {
        if (instance == null) {
            instance = new GroupMessageDBHelper(parent);
        }
    }

    /**
     * Throws instead of creating lazily, so initialize must already have run.
     */
    public synchronized static GroupMessageDBHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException(MessageDBHelper.class.getSimpleName()
                                            + " is not initialized, call initialize(..) method first.");
        }
        return instance;

    }

    public GroupMessageDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
        this.myContext = context;
    }

    public GroupMessageDBHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public GroupMessageDBHelper(Context context, String name) {
        this(context, name, 6);
    }

    /**
     * Opens the full path as the database name at version 6, the same file and version
     * MessageDBHelper opens.
     */
    public GroupMessageDBHelper(Context context) {

        this(context, DB_PATH + DB_NAME);
    }

    /**
     * 创建一个空数据库 
     */
    public synchronized void createDataBase() throws IOException {
        // A file that opens read-only is left alone; otherwise it is replaced by a new empty
        // database.
        boolean mDataBaseExist = checkDataBase();

        if (!mDataBaseExist) {
            File f = new File(DB_PATH);
            if (!f.exists()) {
                f.mkdirs();
            }
            File f1 = new File(DB_PATH + DB_NAME);
            // A file that exists but failed to open read-only is deleted, so openOrCreateDatabase
            // starts from an empty file.
            if (f1.exists()) {
                f1.delete();
            }
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f1, null);
            db.close();
        }
    }

    /**
     * Returns true only if the file opens read-only; a missing or damaged file raises
     * SQLiteException, which is swallowed and reported as false.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        String myPath = DB_PATH + DB_NAME;
        try {
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {

        }
        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null ? true : false;
    }

    /**
     * 从assets中的数据库文件拷贝至手机中。
     */
    private void copyDataBase() throws IOException {
        // Streams the single asset message.db over the database file in 1 KB chunks;
        // FileOutputStream overwrites whatever is at that path.
        InputStream myInput = myContext.getAssets().open(ASSETS_NAME);
        // 路径+文件名
        String outFileName = DB_PATH + DB_NAME;
        // 输出流
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // 将asses中的数据库文件写入到输出流
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //关闭文件流
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * 用于分割的后数据库的拷贝
     */
    private void copyBigDataBase() throws IOException {

        // 路径+文件名
        String outFileName = DB_PATH + DB_NAME;
        // 输出流
        OutputStream myOutput = new FileOutputStream(outFileName);
        // Appends message.db.101, .102 and .103 in that order into one output file; the bound is
        // ASSETS_SUFFIX_END + 1 so that .103 is included.
        for (int i = ASSETS_SUFFIX_BEGIN; i < ASSETS_SUFFIX_END + 1; i++) {
            //打开assets文件
            InputStream myInput = myContext.getAssets().
                    open(ASSETS_NAME + "." + i);
            byte[] buffer = new byte[1024];
            int length;
            // 将asses中的数据库文件写入到输出流
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            //关闭流
            myOutput.flush();
            myInput.close();
        }
        myOutput.close();
    }

    @Override
    public synchronized void close() {

        if (myDataBase != null) {
            myDataBase.close();
        }

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates only the table for the userid that is current when the database is created.
        db.execSQL(getSql(Constant.userid));
    }

    public String getSql(long id) {
        return "create table if not exists "
               + names
               + id
               + "("
               + GROUPID
               + " integer,"
               + GROUPNAME
               + " text ,"
               + GROUPURL
               + " text );";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops and recreates only the current user's table, so its rows are lost on upgrade while
        // other users' tables stay as they are.
        db.execSQL("DROP TABLE IF EXISTS " + names + Constant.userid);
        onCreate(db);

    }

    /**
     *            groupid,groupname, groupurl
     */
    public void insertMessage(GroupBean gb, SQLiteDatabase db) {

        SQLiteStatement sqls = null;
        // began records whether beginTransaction succeeded, so finally ends a transaction only
        // when one was actually opened.
        boolean began = false;
        try {
            db.beginTransaction();
            began = true;
            // Assumes the current user's table exists; if it does not, compileStatement throws
            // inside the try and nothing is written.
            String sql = "insert into " + names + Constant.userid
                         + " (groupid,groupname, groupurl) values(?,?,?)";

            sqls = db.compileStatement(sql);
            sqls.bindLong(1, gb.getGroupid() != 0 ? gb.getGroupid() : 0);
            sqls.bindString(2, gb.getGroupName() == null ? "" : gb.getGroupName());
            String head = "";
            // Joins at most the first five URLs (indices 0 to 4) with commas, writing 1 for an
            // empty entry: {"a","","b"} gives a,1,b, and a sixth entry reaches the break. A null
            // array throws here and is caught below.
            for (int i = 0; i < gb.getGroupUrl().length; i++) {
                if (i == 0) {
                    if (gb.getGroupUrl()[i].equals("")) {
                        head += "1";
                    } else {
                        head += gb.getGroupUrl()[i];
                    }
                } else if (i > 4) {
                    break;
                } else {
                    if (gb.getGroupUrl()[i].equals("")) {
                        head += "," + "1";
                    } else {
                        head += "," + gb.getGroupUrl()[i];
                    }

                }
            }
            if (head == null) {
                head = "";
            }
            sqls.bindString(3, head);
            sqls.execute();
            sqls.clearBindings();
            // Success is marked only after execute, so any exception above skips it,
            // endTransaction rolls back, and the exception is only printed.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqls != null) {
                sqls.close();
            }
            if (began) {
                db.endTransaction();
            }
        }
    }
}
