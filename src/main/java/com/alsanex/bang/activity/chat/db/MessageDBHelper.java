/*
 * Stores chat messages for the signed-in user in a per-user table inside message.db, the same file
 * and version 6 that GroupMessageDBHelper opens. initialize must run before getInstance.
 * insertMessage flattens a MessageBean, including its optional GroupBean, into one row of 23 bound
 * values plus an autoincrement id. It does this inside a transaction on a database the caller
 * supplies. createDataBase and checkDataBase manage the raw file, and the copy methods can fill it
 * from packaged assets.
 */
package com.alsanex.bang.activity.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MessageDBHelper extends SQLiteOpenHelper {
    /** SQLite的数据库存放的目录 */
    private static String DB_PATH = "/data/data/com.alsanex/databases/";
    private static String      DB_NAME       = "message.db";
    private static String      ASSETS_NAME   = "message.db";
    private static final int   ASSETS_SUFFIX_BEGIN = 101;
    private static final int   ASSETS_SUFFIX_END   = 103;
    private SQLiteDatabase     myDataBase = null;
    private static SQLiteOpenHelper mDatabaseHelper;
    private static MessageDBHelper instance;
    private final Context      myContext;
    private static final int   DB_VERSION    = 6;
    /**
     * Table prefix; with Constant.userid 42 the table is message42.
     */
    private static final String names        = "message";
    private static final String KEY_ID      = "id";
    private static final String USERID      = "userid";
    private static final String TIME        = "time";
    private static final String ATOB        = "aTob";
    private static final String MSGTYPE     = "msgtype";
    private static final String MSGBODY     = "msgbody";
    private static final String MSGSTATE    = "msgstate";
    private static final String VOICELENGTH = "voicelength";
    private static final String LOCALURL = "localurl";
    private static final String THUMBURL = "thumbUrl";
    private static final String THUMBLOCALURL = "thumblocalUrl";
    private static final String GROUPID = "groupid";
    private static final String GROUPNAME = "groupname";
    private static final String GROUPURL = "groupurl";
    private static final String HEADURL = "headurl";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String UID = "uid";
    private static final String USERNAME = "username";
    private static final String BANGBANGID = "bangbangid";
    private static final String REV0 = "rev0";
    private static final String REV2 = "rev2";
    private static final String REV3 = "rev3";
    private static final String BOUNID = "bounid";
    /**
     * Only the first call creates the instance; synchronizing on the class keeps concurrent first
     * calls from building two.
     */
    public synchronized static void initialize(Context parent) {
        if (instance == null) {
            instance = new MessageDBHelper(parent);
        }
    }

    /**
     * Fails fast if initialize has not run, rather than creating an instance without a Context.
     */
    public synchronized static MessageDBHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException(MessageDBHelper.class.getSimpleName()
                                            + " is not initialized, call initialize(..) method first.");
        }
        return instance;

    }
    public MessageDBHelper(Context context,String name,SQLiteDatabase.CursorFactory factory,int version) {  
        super(context,name,null,version);  
        this.myContext = context;  
    } 
    public MessageDBHelper(Context context, String name, int version) {
         this(context, name, null, version);
    }
    public MessageDBHelper(Context context, String name) {
        // Uses DB_VERSION; raising it makes existing files go through onUpgrade, which drops the
        // current user's table.
        this(context, name, DB_VERSION);
    }
    public MessageDBHelper(Context context) {
        this(context, DB_PATH + DB_NAME);
    }
    /**
     * 创建一个空数据库 
     */
    public void createDataBase() throws IOException {
        // Leaves a file that opens read-only untouched; otherwise creates the folder and an empty
        // database at DB_PATH + DB_NAME.
        boolean mDataBaseExist = checkDataBase();
        if (!mDataBaseExist) {
            File f = new File(DB_PATH);
            if (!f.exists()) {
                f.mkdirs();
            }
            File f1 = new File(DB_PATH + DB_NAME);
            // Removes a file that exists but could not be opened, so openOrCreateDatabase starts
            // from an empty file.
            if (f1.exists()) {
                f1.delete();
            }
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f1, null);
            db.close();
        }
    }
    /**
     * true only when the file opens read-only; SQLiteException from a missing or damaged file is
     * swallowed and means false.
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
        // Copies the message.db asset byte for byte over the database file, 1 KB at a time, until
        // read reports the end.
        InputStream myInput = null;
            myInput = myContext.getAssets().open(ASSETS_NAME);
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
        // Concatenates message.db.101, .102 and .103 in order into one output file; the bound
        // ASSETS_SUFFIX_END + 1 makes .103 included.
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
        // Closes a separately held database, if set, before SQLiteOpenHelper closes its own
        // connection.
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
      // Creates only the table for the userid current when the database is first created; tables
      // for users who sign in later come from the create statement in insertMessage.
      db.execSQL(getSql(Constant.userid));
    }
    /**
     * Column order here need not match the insert, because the insert names its columns; id is the
     * sole primary key and fills itself.
     */
    public String getSql(long id){
        return "create table if not exists "
               + names
               + id
               + "("
               + KEY_ID
               + " integer primary key autoincrement,"
               + USERID
               + " integer ,"
               + TIME
               + " integer ,"
               + ATOB
               + " text ,"
               + MSGBODY
               + " text ,"
               + MSGTYPE
               + " integer ,"
               + MSGSTATE
               + " integer,"
               + VOICELENGTH
               + " text ,"
               + LOCALURL
               + " text , "
               + THUMBURL
               + " text ,"
               + THUMBLOCALURL
               + " text ,"
               + GROUPID
               + " integer, "
               + GROUPNAME
               + " text, "
               + GROUPURL
               + " text, "
               + BOUNID
               + " integer, "
               + HEADURL
               + " text, "
               + WIDTH
               + " integer, "
               + HEIGHT
               + " integer, "
               + UID
               + " integer, "
               + BANGBANGID
               + " text, "
               + USERNAME
               + " text, "
               + REV0
               + " integer, "
               + REV2
               + " text, "
               + REV3
               + " text );";
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops only the current user's table on upgrade, so its messages are lost; tables named
        // for other userids stay.
        db.execSQL("DROP TABLE IF EXISTS " + names + Constant.userid);
        onCreate(db);
    }
    /**
     * Synchronized on this helper, so two inserts through one instance do not interleave their
     * transactions; the caller owns db and must keep it open for the call.
     */
    public synchronized void insertMessage(MessageBean mb, SQLiteDatabase db) {
        LogUtils.e("插入数据库数据为："+mb.getMsgbody());
        // The create below runs inside this transaction; since finally always marks success, the
        // table is committed even if the insert itself fails.
        db.beginTransaction();
        // Needed because onCreate runs only when the database is first created, so a user signing
        // in later would otherwise have no message table.
        db.execSQL(getSql(Constant.userid));
        String sql = "insert into " + names + Constant.userid
                     + " (" + USERID
                     + "," + TIME
                     + ", " + ATOB
                     + "," + MSGBODY
                     + "," + MSGTYPE
                     + "," + MSGSTATE
                     + "," + VOICELENGTH
                     + "," + LOCALURL
                     + "," + THUMBURL
                     + "," + THUMBLOCALURL
                     + "," + GROUPID
                     + "," + GROUPNAME
                     + "," + GROUPURL
                     + "," + BOUNID
                     + "," + HEADURL
                     + "," + WIDTH
                     + "," + HEIGHT
                     + "," + UID
                     + "," + BANGBANGID
                     + "," + USERNAME
                     + "," + REV0
                     + "," + REV2
                     + "," + REV3
                     + ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // Placeholder n binds the nth column named in the list above; any placeholder left unbound
        // is stored as NULL.
        SQLiteStatement sqls = db.compileStatement(sql);
        try {
            sqls.bindLong(1, mb.getUserid());
            sqls.bindLong(2, mb.getTime());
            // Null Strings are bound as empty strings, so readers see an empty value rather than
            // NULL in these columns.
            sqls.bindString(3, mb.getaTob() == null ? "" : mb.getaTob());
            sqls.bindString(4, mb.getMsgbody() == null ? "" : mb.getMsgbody());
            sqls.bindLong(5, mb.getMsgtype());
            sqls.bindLong(6, mb.getMsgstate() == 0 ? 0 : mb.getMsgstate());
            sqls.bindString(7, mb.getVoiceLength() == null ? "" : mb.getVoiceLength());
            sqls.bindString(8, mb.getLocalUrl() == null ? "" : mb.getLocalUrl());
            sqls.bindString(9, mb.getThumbUrl() == null ? "" : mb.getThumbUrl());
            sqls.bindString(10, mb.getThumblocalUrl() == null ? "" : mb.getThumblocalUrl());
            // Without a group, placeholders 11 to 13 stay unbound and groupid, groupname and
            // groupurl are stored as NULL.
            if(mb.getGroupBean()!=null){
                sqls.bindLong(11, mb.getGroupBean().getGroupid() != 0 ? mb.getGroupBean().getGroupid() : 0);
                sqls.bindString(12, mb.getGroupBean().getGroupName() == null ? "" : mb.getGroupBean().getGroupName());
                String head = "";
                try {
                    // Joins up to five URLs (indices 0 to 4) with commas, turning an empty entry
                    // into 1: {"","x"} becomes 1,x, and the break stops at a sixth entry.
                    for (int i = 0; i < mb.getGroupBean().getGroupUrl().length; i++) {
                        if (i == 0) {
                            if (mb.getGroupBean().getGroupUrl()[i].equals("")) {
                                head += "1";
                            }
                            else {
                                head += mb.getGroupBean().getGroupUrl()[i];
                            }
                        }
                        else
                            if (i > 4) {
                                break;
                            }
                            else {
                                if (mb.getGroupBean().getGroupUrl()[i].equals("")) {
                                    head += "," + "1";
                                }
                                else {
                                    head += "," + mb.getGroupBean().getGroupUrl()[i];
                                }
                            }
                    }
                } catch (Exception e) {
                    // A null URL array or null entry throws inside the loop; head is reset to
                    // empty so the rest of the row is still inserted.
                    head = "";
                }
                if (head == null) {
                    head = "";
                }
                sqls.bindString(13, head);
            }
            // These are bound whether or not a group is present, so the message row is written
            // either way.
            sqls.bindLong(14, mb.getBounid());
            sqls.bindString(15, mb.getHeadurl() == null ? "" : mb.getHeadurl());
            sqls.bindLong(16, mb.getWidth());
            sqls.bindLong(17, mb.getHeight());
            sqls.bindLong(18, mb.getUid());
            sqls.bindString(19, mb.getBangbangid() == null ? "" : mb.getBangbangid());
            sqls.bindString(20, mb.getUserName() == null ? "" : mb.getUserName());
            sqls.bindLong(21, mb.getRev0());
            sqls.bindString(22, mb.getRev2() == null ? "" : mb.getRev2());
            sqls.bindString(23, mb.getRev3() == null ? "" : mb.getRev3());
            sqls.execute();
            LogUtils.e("插入数据库成功,数据为："+mb.getMsgbody());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("插入数据库异常："+e.toString()+",数据为："+mb.getMsgbody());
        } finally {
            // Runs whether or not execute succeeded: the statement is closed and the transaction
            // committed, so a failed insert is only logged and the row is simply absent.
            sqls.clearBindings();
            sqls.close();
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }
}
