/*
 * Stands in for Android's media store as a content provider. insert creates an empty file under
 * external storage and returns a content Uri that ends in a new numeric id. The id-to-file map
 * then lets query, update, delete and openFile find that file again. Rows live only in this
 * instance's memory, so only Uris it made resolve. insert, file and delete lock on the provider,
 * and query, update and openFile reach the map through file().
 */
package com.hl.ltyzb.support;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's media store (authority "media"), which Robolectric lacks: a row is a file at
 * external storage / RELATIVE_PATH / DISPLAY_NAME, as on a device.
 */
public class HostMediaStore extends ContentProvider {
    /**
     * Keyed by the id that insert appends to the Uri; ids start at 1 and are never reused, since
     * nextId only grows.
     */
    private final Map<Long, File> files = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String dir = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        // With no RELATIVE_PATH the file lands in Download; for example, "DCIM/Camera" with
        // DISPLAY_NAME "a.mp4" gives <external storage>/DCIM/Camera/a.mp4.
        File file = new File(new File(Environment.getExternalStorageDirectory(), dir == null ? "Download" : dir),
                values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        file.getParentFile().mkdirs();
        try {
            // An existing file of that name is kept with its content, since createNewFile then
            // just returns false.
            file.createNewFile();
        } catch (IOException e) {
            // A failed create adds no row and uses up no id.
            return null;
        }
        long id = nextId++;
        files.put(id, file);
        return ContentUris.withAppendedId(uri, id);
    }

    /** The file behind a row this store made. */
    public synchronized File file(Uri uri) {
        return files.get(ContentUris.parseId(uri));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        File file = file(uri);
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        if (file != null) {
            cursor.addRow(new Object[]{file.getAbsolutePath()});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // The values are not stored anywhere; a known row reports one updated row and an unknown
        // one reports zero.
        return file(uri) == null ? 0 : 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        File file = files.remove(ContentUris.parseId(uri));
        // The row is forgotten even when the file can't be deleted, and that case reports 0.
        return file != null && file.delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
