/*
 * Checks the module's two script calls under Robolectric, with a fresh host Activity and module
 * for each test. A select test runs jsmethod_select through select(), which builds the
 * SelectActivity from the Intent the host recorded. pickerType reads the GET_CONTENT request that
 * activity made, answer feeds a picker result back to it, and the test then reads the result
 * stored on the UZModuleContext. FilesProvider serves a _data column so that a content Uri can be
 * resolved to a path.
 */
package com.dorrobex.filedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

// The test and select calls
@RunWith(RobolectricTestRunner.class)
public class FileDetectKTModuleTest {
    /**
     * Set anew by setUp before every test, so a started-activity record never carries over from
     * another test.
     */
    private Activity host;
    private FileDetectKTModule module;

    /** A content provider that answers a query with the _data path of the file it serves. */
    public static class FilesProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{"/sdcard/Download/" + uri.getLastPathSegment()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        module = new FileDetectKTModule(new UZWebView(host));
    }

    /** Runs jsmethod_select and starts the SelectActivity it asked for; returns its picker request. */
    private SelectActivity select(UZModuleContext context) {
        module.jsmethod_select(context);
        // This takes the Intent off the shadow's list, so calling select several times in one test
        // gets the activity just started each time.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SelectActivity.class, started).setup().get();
    }

    /** The picker's answer to the activity's GET_CONTENT request. */
    private static void answer(SelectActivity activity, int resultCode, Intent data) {
        ShadowActivity shadow = shadowOf(activity);
        // The request is matched by the Intent the activity sent, so it is peeked rather than
        // taken; the activity's result handling then runs with the given code and data.
        shadow.receiveResult(shadow.peekNextStartedActivityForResult().intent, resultCode, data);
    }

    private static String pickerType(SelectActivity selectActivity) {
        Intent picker = shadowOf(selectActivity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertTrue(picker.hasCategory(Intent.CATEGORY_OPENABLE));
        return picker.getType();
    }

    @Test
    public void testOpensSelectActivityAndReportsSuccessAtOnce() throws Exception {
        UZModuleContext context = new UZModuleContext(new JSONObject());
        module.jsmethod_test(context);
        assertEquals(SelectActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Compared as whole JSON text, so the result must hold status true and nothing else, and
        // it is there without any picker answer.
        assertEquals("{\"status\":true}", context.getResult().toString());
    }

    @Test
    public void selectAsksThePickerForTheTypeOrAnyFile() throws Exception {
        assertEquals("image/*", pickerType(select(new UZModuleContext(new JSONObject().put("type", "image/*")))));
        assertEquals("*/*", pickerType(select(new UZModuleContext(new JSONObject()))));
        assertEquals("*/*", pickerType(select(new UZModuleContext(new JSONObject().put("type", "")))));
    }

    @Test
    public void aPickedFileComesBackAsItsPath() throws Exception {
        File file = File.createTempFile("picked", ".png");
        UZModuleContext context = new UZModuleContext(new JSONObject().put("type", "image/*"));
        SelectActivity selectActivity = select(context);
        answer(selectActivity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The file Uri is expected back as the plain path, without its file scheme.
        assertEquals(file.getPath(), context.getResult().getString("path"));
        assertTrue(context.getResult().getBoolean("status"));
        // The callback is expected to be released along with this single result.
        assertTrue(context.isDelete());
        assertTrue(selectActivity.isFinishing());
    }

    @Test
    public void aPickedContentUriResolvesThroughItsDataColumn() throws Exception {
        // Binds FilesProvider to the files.test authority, so the Uri below is answered by its
        // query.
        Robolectric.setupContentProvider(FilesProvider.class, "files.test");
        UZModuleContext context = new UZModuleContext(new JSONObject());
        answer(select(context), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files.test/files/report.pdf")));
        assertEquals("/sdcard/Download/report.pdf", context.getResult().getString("path"));
    }

    @Test
    public void aCancelClosesTheActivityAndReportsNoSuccess() throws Exception {
        UZModuleContext context = new UZModuleContext(new JSONObject());
        SelectActivity selectActivity = select(context);
        // A cancel carries no data Intent; a result is still expected, with status false.
        answer(selectActivity, Activity.RESULT_CANCELED, null);
        assertFalse(context.getResult().getBoolean("status"));
        assertTrue(selectActivity.isFinishing());
    }
}
