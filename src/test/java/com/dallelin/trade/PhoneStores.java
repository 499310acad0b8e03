/*
 * Fakes Android's media and contacts providers for tests, each over its own in-memory SQLite
 * database. A subclass creates its tables in its constructor and maps each uri to a table or view
 * through table(uri). The base class routes query, insert, update and delete to that name. Only
 * query reads a trailing number in the uri as a row id.
 */
package com.dallelin.trade;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * The phone's stores that Robolectric lacks, as content providers over an in-memory SQLite, with the
 * tables and columns the app's code uses: the media store (a row a file, its path in _data; a file
 * is opened through its row) and the contacts (raw contacts and their name and phone data rows, read
 * through the contacts and phones views, one contact a raw contact). A uri ending in a number names
 * that row.
 */
public abstract class PhoneStores extends ContentProvider {

    /**
     * Each provider object gets its own database, so it starts empty. The field is set before the
     * subclass constructor bodies run, which lets them create their schema.
     */
    protected final SQLiteDatabase db = SQLiteDatabase.create(null);

    /** The table or view a uri reads and writes. */
    protected abstract String table(Uri uri);

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String id = uri.getLastPathSegment();
        // For example, .../files/7 with selection "mime_type = ?" and args ["image/png"] becomes
        // "(mime_type = ?) AND (_id = ?)" with args ["image/png", "7"]. A last segment that is not
        // a number leaves the selection as given.
        if (id != null && id.matches("\\d+")) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
            args = DatabaseUtils.appendSelectionArgs(args, new String[]{id});
        }
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insertOrThrow throws on a failed insert instead of returning -1. The new row id is
        // appended to the given uri, so .../files becomes .../files/12, which query resolves back
        // to that row.
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Any id at the end of the uri is ignored here, so with a null selection every row of the
        // table is changed.
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // As in update, only the selection narrows the rows, so a null selection deletes them all.
        return db.delete(table(uri), selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** content://media/...: the gallery's files; a row without a path gets one in shared storage, as Android 10+ makes it. */
    public static class Media extends PhoneStores {
        public Media() {
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " relative_path TEXT, width INTEGER, height INTEGER)");
        }

        @Override
        protected String table(Uri uri) {
            return "files";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Builds a path of the form storage/relative_path/_display_name, so "Pictures/Trade"
            // and "a.png" give .../Pictures/Trade/a.png. It also makes the folders so the file can
            // be created when opened.
            if (values.getAsString("_data") == null) {
                File file = new File(Environment.getExternalStorageDirectory(), values.getAsString("relative_path") + "/" + values.getAsString("_display_name"));
                file.getParentFile().mkdirs();
                values.put("_data", file.getPath());
            }
            return super.insert(uri, values);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // openFileHelper looks up the row's _data and opens that path in the given mode, so
            // the row must exist. A missing row throws FileNotFoundException.
            return openFileHelper(uri, mode);
        }
    }

    /** content://com.android.contacts/...: raw_contacts, data, and the contacts and data/phones views. */
    public static class Contacts extends PhoneStores {
        public Contacts() {
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, account_type TEXT, account_name TEXT)");
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT)");
            // A contact's id is its raw contact's id. display_name is the data1 of its name row,
            // or null when it has none.
            db.execSQL("CREATE VIEW contacts AS SELECT r._id AS _id, (SELECT data1 FROM data WHERE raw_contact_id = r._id"
                    + " AND mimetype = 'vnd.android.cursor.item/name') AS display_name FROM raw_contacts r");
            // The view keeps only phone_v2 rows. The join drops any data row whose raw contact is
            // missing.
            db.execSQL("CREATE VIEW phones AS SELECT d._id AS _id, d.raw_contact_id AS contact_id, d.raw_contact_id AS raw_contact_id,"
                    + " d.mimetype AS mimetype, d.data1 AS data1, d.data2 AS data2, c.display_name AS display_name"
                    + " FROM data d JOIN contacts c ON c._id = d.raw_contact_id WHERE d.mimetype = 'vnd.android.cursor.item/phone_v2'");
        }

        @Override
        protected String table(Uri uri) {
            List<String> path = uri.getPathSegments();
            // data/phones and data/phones/5 map to phones, raw_contacts/3 maps to raw_contacts,
            // and contacts maps to contacts. A uri with no path segments throws at get(0).
            return path.size() > 1 && path.get(1).equals("phones") ? "phones" : path.get(0);
        }
    }
}
