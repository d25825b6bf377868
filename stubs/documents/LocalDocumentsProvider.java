// Stand-in for the device's external storage documents provider, which Robolectric lacks: the
// folders and files under external storage as documents "primary:<path>", with what the Storage
// Access Framework calls of the app need (query, create, open). The run or test registers it for
// the picked tree's authority. It is a plain ContentProvider because Robolectric's resolver calls
// the query form that DocumentsProvider refuses.
package documents;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;

public class LocalDocumentsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE};

    static File file(Uri uri) {
        String documentId = DocumentsContract.getDocumentId(uri);
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** One row for the document, none when its file is gone. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        File file = file(uri);
        if (file.exists()) {
            cursor.newRow()
                    .add(Document.COLUMN_DOCUMENT_ID, DocumentsContract.getDocumentId(uri))
                    .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                    .add(Document.COLUMN_MIME_TYPE, getType(uri))
                    .add(Document.COLUMN_FLAGS, file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE
                            : Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE)
                    .add(Document.COLUMN_SIZE, file.length());
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        File file = file(uri);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return file.isDirectory() ? Document.MIME_TYPE_DIR : type != null ? type : "application/octet-stream";
    }

    /** DocumentsContract.createDocument: a new empty file in the parent folder. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!method.equals("android:createDocument")) return super.call(method, arg, extras);
        Uri parent = extras.getParcelable(DocumentsContract.EXTRA_URI);
        // The MIME type in extras is ignored, so a folder request makes a plain file; the platform
        // provider creates a directory.
        String documentId = DocumentsContract.getDocumentId(parent) + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME);
        Uri created = DocumentsContract.buildDocumentUriUsingTree(parent, documentId);
        try {
            // An existing name gives null here, while the platform provider picks a unique name.
            if (!file(created).createNewFile()) return null;
        } catch (IOException e) {
            return null;
        }
        Bundle out = new Bundle();
        out.putParcelable(DocumentsContract.EXTRA_URI, created);
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("documents are created through call()");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app deletes no documents");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app updates no documents");
    }
}
