// Stand-in for the device's media store.
package standins;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;

/** Lists internal audio: a row per title. */
public final class MediaStandIn extends ContentProvider {
	public final ArrayList<String> titles = new ArrayList<>();
	
	@Override
	public boolean onCreate() {
		return true;
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		String id = uri.getLastPathSegment();
		for (int row = 1; row <= titles.size() && uri.getPath().startsWith("/internal/audio/"); ++row) {
			if (!id.matches("\\d+") || id.equals(String.valueOf(row))) {
				Object[] values = new Object[projection.length];
				for (int column = 0; column < projection.length; ++column) {
					// Every column other than _id gets the title, whereas the device's media store
					// fills each column with its own field.
					values[column] = projection[column].equals("_id") ? (Object) row : titles.get(row - 1);
				}
				cursor.addRow(values);
			}
		}
		return cursor;
	}
	
	@Override
	public String getType(Uri uri) {
		return "audio/ogg";
	}
	
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
