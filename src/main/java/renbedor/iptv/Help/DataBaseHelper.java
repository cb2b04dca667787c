/*
 * Stores IPTV data in a local SQLite database with two tables: stream_list for sources (type, url,
 * user, password) and stream_list_details for the playlist items of each source. The two tables
 * are linked only by equal stream_url text, and each detail row carries a favourite flag.
 * streamEkle adds a source, and streamDetailsAdd copies a parsed M3UPlaylist's items under that
 * url. getStreamList(url, favorite, yetiskin) reads them back as M3UItem rows with header items
 * inserted. Each write method opens the writable database and closes it when done.
 */
package renbedor.iptv.Help;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import renbedor.iptv.LeftMenuModel;
import renbedor.iptv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "sqllite_database";
    /**
     * Passed to SQLiteOpenHelper; onCreate runs only when no database file exists, and onUpgrade
     * is called when this number is higher than the file's stored version.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String TABLE_NAME = "stream_list";
    private static final String TABLE_NAME_DETAILS = "stream_list_details";
    private static final String TABLE_NAME_FAVORITE = "stream_list_favorite";

    /**
     * Column names shared by the CREATE statements, inserts, queries and addList; ID and
     * stream_url exist in both tables.
     */
    private static String id="ID";
    private static String stream_type="stream_type";
    private static String stream_url="stream_url";
    private static String stream_password="stream_password";
    private static String stream_user="stream_user";
    private static String itemDuration="itemDuration";
    private static String itemName="itemName";
    private static String itemUrl="itemUrl";
    private static String itemIcon="itemIcon";
    private static String stream_favorite="favorite";



    /**
     * Kept to resolve the header string resources in getStreamList(String, int, boolean).
     */
    private Context context;
    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String createTableQuery = "CREATE TABLE " + TABLE_NAME + "(" +
                id + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                stream_type + " TEXT," +
                stream_url + " TEXT," +
                stream_user + " TEXT," +
                stream_password + " TEXT)";
        sqLiteDatabase.execSQL(createTableQuery);
        // favorite defaults to 0, so rows inserted by streamDetailsAdd start as non-favourites.
        String detailsTable = "CREATE TABLE " + TABLE_NAME_DETAILS + "(" +
                id + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                itemDuration + " TEXT," +
                itemName + " TEXT," +
                itemUrl + " TEXT," +
                itemIcon + " TEXT," +
                stream_url + " TEXT," +
                stream_favorite + " INTEGER DEFAULT 0)";
        sqLiteDatabase.execSQL(detailsTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
    /**
     * Removes only the stream_list row with that ID; detail rows with the same stream_url stay in
     * their table.
     */
    public void streamDelete(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "ID = ?";
        String[] whereArgs = {String.valueOf(id)};
        db.delete(TABLE_NAME, whereClause, whereArgs);
        db.close();

    }
    /**
     * Inserts one source row; nothing stops two rows with the same url.
     */
    public void streamEkle(String type,String url,String user,String password){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(stream_type,type);
        values.put(stream_url, url);
        values.put(stream_user, user);
        values.put(stream_password, password);

        db.insert(TABLE_NAME, null, values);
        db.close();
    }
    /**
     * Builds one menu entry per source from its stream_url and a fixed icon; an empty table gives
     * an empty list.
     */
    public List<LeftMenuModel> getStreamList() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<LeftMenuModel> streamMenuList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                LeftMenuModel streamMenuModel = new LeftMenuModel(
                        cursor.getString(cursor.getColumnIndex(stream_url)),
                        R.drawable.ic_fire
                );
                streamMenuList.add(streamMenuModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return streamMenuList;
    }
    /**
     * Inserts one details row per playlist item, each tagged with url so getStreamList can select
     * them; calling it twice for one url stores every item twice.
     */
    public void streamDetailsAdd(M3UPlaylist item,String url){
        SQLiteDatabase db = this.getWritableDatabase();

        for (M3UItem mo:item.getPlaylistItems()) {
            ContentValues values = new ContentValues();
            values.put(itemDuration,mo.getItemDuration());
            values.put(itemName, mo.getItemName());
            values.put(itemIcon, mo.getItemIcon());
            values.put(itemUrl, mo.getItemUrl());
            values.put(stream_url, url);
            db.insert(TABLE_NAME_DETAILS, null, values);

        }

        db.close();
    }
    /**
     * Sets the favorite flag of one details row by ID; getStreamList filters on the values 1 and
     * 0.
     */
    public void setFavoriteList(int id, int favorite) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(stream_favorite, favorite);
        database.update(TABLE_NAME_DETAILS,contentValues,"ID="+id,null);
        database.close();
    }

    /**
     * Returns one source's rows with header items (setTitle(true)) inserted: favorite 1 gives a
     * favourites header and only favourite rows, 2 gives a channel header and only non-favourites,
     * and any other value gives both headers with favourites sorted first.
     */
    public List<M3UItem> getStreamList(String url, int favorite, boolean yetiskin) {
        List<M3UItem> streamList = new ArrayList<>();
        M3UItem favoriteTitle= new M3UItem();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery="SELECT * FROM " + TABLE_NAME_DETAILS + " where " + stream_url + "=?";
        // yetiskin (parental control) hides names containing "XXX" or "+18" in every mode; SQLite
        // LIKE ignores ASCII case.
        if(favorite==1){
            selectQuery+=" and  "+stream_favorite+"=1 ";
            if(yetiskin){
                selectQuery+=" and "+itemName+" not like '%XXX%' and "+itemName+" not like '%+18%'";
            }
            favoriteTitle.setTitle(true);
            favoriteTitle.setItemName(context.getString(R.string.favorilistesi));
            favoriteTitle.setFavorite(1);
            streamList.add(favoriteTitle);
        }else if(favorite==2){
            selectQuery+=" and  "+stream_favorite+"=0 ";
            if(yetiskin){
                selectQuery+=" and "+itemName+" not like '%XXX%' and "+itemName+" not like '%+18%'";
            }

        }else{
            // Favourites come first whatever the flag, so the header's preview below holds them.
            if(yetiskin&&favorite==0){
                selectQuery+=" and "+itemName+" not like '%XXX%' and "+itemName+" not like '%+18%'";
            }
            selectQuery+=" order by "+stream_favorite+" desc";
            favoriteTitle.setTitle(true);
            favoriteTitle.setItemName(context.getString(R.string.favorilistesi));
            favoriteTitle.setFavorite(1);
            streamList.add(favoriteTitle);

        }
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(url)});


        if (cursor.moveToFirst()) {
            // a channel list header is inserted once, before the first row that is not shown as a favourite
            boolean bas=true;
            do {
                // Example for mode 0 with favourites A, B, C, D and channel E: the list starts at
                // size 1, and A, B and C bring it to 4. D then fails this test and falls to the
                // else branch, giving [favourites, A, B, C, channels, D, E]. In mode 1 every row
                // passes here.
                if ( cursor.getInt(cursor.getColumnIndex(stream_favorite)) == 1&&(streamList.size()<4||favorite==1)){
                        streamList.add(addList(cursor));
                } else if ((cursor.getInt(cursor.getColumnIndex(stream_favorite)) != 0&&streamList.size()!= 4)||!bas||favorite==1) {
                    streamList.add(addList(cursor));
                }else{
                    // Reached once, for the first row not taken above; with no favourites in mode
                    // 0 the channel header directly follows the favourites header.
                    M3UItem m3UItem=new M3UItem();
                    m3UItem.setTitle(true);
                    m3UItem.setItemName(context.getString(R.string.kanallistesi));
                    streamList.add(m3UItem);
                    streamList.add(addList(cursor));
                    bas=false;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return streamList;
    }
    /**
     * Reads the row the cursor currently points at, as set by the caller's moveToFirst/moveToNext
     * loop; stream_url becomes baseUrl.
     */
    private M3UItem addList(Cursor cursor){
        M3UItem streamItem = new M3UItem();
        streamItem.setItemDuration(cursor.getString(cursor.getColumnIndex(itemDuration)));
        streamItem.setItemName(cursor.getString(cursor.getColumnIndex(itemName)));
        streamItem.setItemUrl(cursor.getString(cursor.getColumnIndex(itemUrl)));
        streamItem.setItemIcon(cursor.getString(cursor.getColumnIndex(itemIcon)));
        streamItem.setBaseUrl(cursor.getString(cursor.getColumnIndex(stream_url)));
        streamItem.setId(cursor.getInt(cursor.getColumnIndex(id)));
        streamItem.setFavorite(cursor.getInt(cursor.getColumnIndex(stream_favorite)));
        return streamItem;
    }



    /**
     * Returns each stream_list row, ID included, as a map from column name to its value as text.
     */
    public ArrayList<HashMap<String, String>> streams() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<HashMap<String, String>> streamRows = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                streamRows.add(row);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return streamRows;
    }
}
