/*
 * Stands in for the device's media store: ContentProvider calls and the static helpers share one
 * static, lock-guarded row list. addImage and the app's own saves go through insert, which assigns
 * the id and ties the row to a file in the cache directory. Queries, updates and deletes all
 * filter rows through select, by the uri's collection, its trailing id and a simple selection
 * parser. install must run before each use, because it clears the rows and restarts ids at 1.
 */
package com.welvaria.photoeditor;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's media store for the tests (Robolectric has none): a content provider for the "media" authority
 * that keeps the rows the app and the tests insert, answers queries on them (selections of the form
 * "col = ?", "col LIKE ?" joined by AND; other selections return every row of the collection) and keeps each
 * row's bytes in a file, opened by openFile/openOutputStream.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Each row map holds _id, the collection name, the inserted values and the DATA path; every
     * access to the list is synchronized on it.
     */
    private static final List<Map<String, Object>> ROWS = new ArrayList<>();
    /**
     * Handed out under the ROWS lock and reset to 1 by install.
     */
    private static long nextId = 1;
    /**
     * Volatile, so a change made by a test is seen by provider calls on other threads.
     */
    private static volatile boolean refuseWrites;

    /** Registers the store; forgets earlier rows. */
    public static void install() {
        synchronized (ROWS) {
            ROWS.clear();
            nextId = 1;
        }
        refuseWrites = false;
        // Registers this class under MediaStore.AUTHORITY, so resolver calls for media uris reach
        // it.
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Puts a PNG into the store, as a camera or a download would; returns its content uri. */
    public static Uri addImage(String name, Bitmap bitmap) throws IOException {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        v.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
        v.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
        v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        // The bucket id is the hash of the bucket name, so every image added here shares one
        // bucket.
        v.put(MediaStore.Images.Media.BUCKET_ID, "Camera".hashCode());
        v.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/");
        // Inserting through the resolver makes the row go through insert, which gives it its id
        // and its DATA path.
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        try (FileOutputStream out = new FileOutputStream(fileOf(ContentUris.parseId(uri)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // SIZE is set only after the PNG is written, so it equals the file's length.
        update(ContentUris.parseId(uri), MediaStore.Images.Media.SIZE, fileOf(ContentUris.parseId(uri)).length());
        return uri;
    }

    /** A store that takes no new rows (storage full, media provider gone): insert answers null. */
    public static void refuseWrites(boolean refuse) {
        refuseWrites = refuse;
    }

    /** The rows the store holds now (for assertions). */
    public static List<Map<String, Object>> rows() {
        synchronized (ROWS) {
            // The list is a copy, but the row maps in it are the store's own.
            return new ArrayList<>(ROWS);
        }
    }

    /** The file that holds a row's bytes. */
    public static File fileOf(long id) {
        // Each row's bytes live at cache/test-media-store/<id>.bin; the directory is created on
        // demand.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "test-media-store");
        dir.mkdirs();
        return new File(dir, id + ".bin");
    }

    private static void update(long id, String column, Object value) {
        synchronized (ROWS) {
            for (Map<String, Object> row : ROWS) {
                if (((Number) row.get(MediaStore.MediaColumns._ID)).longValue() == id) row.put(column, value);
            }
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A refused write answers null instead of a uri.
        if (refuseWrites) return null;
        Map<String, Object> row = new LinkedHashMap<>();
        long id;
        synchronized (ROWS) {
            // The id is taken inside the lock, so concurrent inserts never share an id or a file.
            id = nextId++;
            row.put(MediaStore.MediaColumns._ID, id);
            row.put("collection", collection(uri));
            for (String key : values.keySet()) row.put(key, values.get(key));
            row.put(MediaStore.MediaColumns.DATA, fileOf(id).getAbsolutePath());
            // Dates are in seconds, not milliseconds, and only fill in when the caller gave none.
            row.putIfAbsent(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            row.putIfAbsent(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            ROWS.add(row);
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<Map<String, Object>> found = select(uri, selection, args);
        String[] columns = projection;
        // With no projection the columns are the union of all found rows' keys, in first-seen
        // order.
        if (columns == null) {
            LinkedHashMap<String, Boolean> all = new LinkedHashMap<>();
            for (Map<String, Object> row : found) for (String k : row.keySet()) all.put(k, true);
            columns = all.keySet().toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : found) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // An aliased column is looked up by the text after its last " as ", ignoring case;
                // for "count(*) AS n" that is "n".
                String c = columns[i].replaceAll("(?i).* as ", "").trim();
                // A missing value falls back to what a media scan would report.
                values[i] = row.get(c) == null ? scanned(row, c) : row.get(c);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /** What the device's media scanner fills in once a row's bytes are written: the size and the image's dimensions. */
    private static Object scanned(Map<String, Object> row, String column) {
        // SIZE comes from the file's length, and WIDTH and HEIGHT from decoding only the image
        // bounds without loading pixels; any other column stays null.
        File file = fileOf(((Number) row.get(MediaStore.MediaColumns._ID)).longValue());
        if (column.equals(MediaStore.MediaColumns.SIZE)) return file.length();
        if (!column.equals(MediaStore.MediaColumns.WIDTH) && !column.equals(MediaStore.MediaColumns.HEIGHT)) return null;
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(file.getPath(), bounds);
        return column.equals(MediaStore.MediaColumns.WIDTH) ? bounds.outWidth : bounds.outHeight;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<Map<String, Object>> found = select(uri, selection, args);
        for (Map<String, Object> row : found) for (String key : values.keySet()) row.put(key, values.get(key));
        return found.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<Map<String, Object>> found = select(uri, selection, args);
        synchronized (ROWS) {
            ROWS.removeAll(found);
        }
        return found.size();
    }

    @Override
    public String getType(Uri uri) {
        // A mime type is returned only when the uri selects exactly one row.
        List<Map<String, Object>> found = select(uri, null, null);
        return found.size() == 1 ? (String) found.get(0).get(MediaStore.MediaColumns.MIME_TYPE) : null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileOf(ContentUris.parseId(uri));
        // Any mode with "w" opens the file read-write and creates it; "w" alone or a mode with "t"
        // also truncates, so "wa" and "rw" keep the existing bytes.
        if (mode.contains("w")) {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE
                    | ParcelFileDescriptor.MODE_CREATE | (mode.contains("t") || mode.equals("w") ? ParcelFileDescriptor.MODE_TRUNCATE : 0));
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /** "images", "video", "audio" or "files": the collection a uri names. */
    private static String collection(Uri uri) {
        List<String> seg = uri.getPathSegments();
        return seg.size() > 1 ? seg.get(1) : "files";
    }

    private static List<Map<String, Object>> select(Uri uri, String selection, String[] args) {
        List<String> seg = uri.getPathSegments();
        String last = seg.isEmpty() ? "" : seg.get(seg.size() - 1);
        // A numeric last segment, as in .../images/media/7, limits the match to that id.
        Long id = last.matches("\\d+") ? Long.valueOf(last) : null;
        String coll = collection(uri);
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (ROWS) {
            for (Map<String, Object> row : ROWS) {
                if (id != null && ((Number) row.get(MediaStore.MediaColumns._ID)).longValue() != id) continue;
                // The "files" collection matches rows of every collection.
                if (!coll.equals("files") && !coll.equals(row.get("collection"))) continue;
                if (matches(row, selection, args)) out.add(row);
            }
        }
        return out;
    }

    private static boolean matches(Map<String, Object> row, String selection, String[] args) {
        if (selection == null || selection.trim().isEmpty()) return true;
        // Parts are split on AND, ignoring case, and each consumes the next argument in order.
        String[] parts = selection.split("(?i)\\s+AND\\s+");
        int arg = 0;
        for (String part : parts) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("(?i)^\\s*\\(?\\s*(\\w+)\\s*(=|LIKE)\\s*\\?\\s*\\)?\\s*$").matcher(part);
            // A part that is neither "col = ?" nor "col LIKE ?", or that has no argument left,
            // ends the check as a match, so only the earlier parts decide.
            if (!m.find() || args == null || arg >= args.length) return true;
            Object value = row.get(m.group(1));
            String want = args[arg++];
            String have = value == null ? null : String.valueOf(value);
            if (m.group(2).equals("=")) {
                // Values are compared as strings, so an _id of 1 matches the argument "1".
                if (!want.equals(have)) return false;
            } else if (have == null || !have.matches(want.replace("%", ".*").replace("_", "."))) {
                return false;
            }
        }
        return true;
    }
}
