package com.pellelin.app.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.pellelin.app.R;
import com.pellelin.app.activity.UploadDrivingLicenseActivity;
import com.pellelin.app.discover.AppTestBase;
import com.pellelin.app.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The driving-licence picture from the camera or the gallery to the upload service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
public class LicenseUploadTest extends AppTestBase {

    /** The device's gallery and media store: any picture they hand out is the file at {@link #path}. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
            cursor.addRow(new Object[] { path });
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The user taps the picture, chooses the camera or the gallery, and that app hands the
     * picture at the path back to the screen (the camera into the row the screen made for it).
     */
    private void choosePicture(Activity screen, String row, String path) {
        Gallery.path = path;
        driver.tap("@id/license_img");
        driver.tap(row);
        boolean camera = row.equals("拍照");
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, driver.outside.get(driver.outside.size() - 1).getAction());
        }
        shadowOf(screen).callOnActivityResult(camera ? 1 : 2, Activity.RESULT_OK,
                camera ? null : new Intent().setData(Uri.parse("content://device.gallery/images/1")));
        driver.settle();
    }

    @Test
    public void licencePictureIsCheckedAndUploadedForTheUser() throws Exception {
        PrefsHelper.saveString(app, "app_userid", "U20");
        PrefsHelper.saveString(app, "app_ticket", "T20");
        Robolectric.setupContentProvider(Gallery.class, "device.gallery");
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        File png = new File(app.getCacheDir(), "licence.png");
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity screen = driver.open(new Intent(app, UploadDrivingLicenseActivity.class));
        driver.tap("上传");
        assertEquals(app.getString(R.string.upload_word_pic_null), toast());

        choosePicture(screen, "从相册选择", new File(app.getCacheDir(), "licence.gif").getPath());
        assertEquals(app.getString(R.string.auth_scanning), toast());

        choosePicture(screen, "拍照", png.getPath());
        driver.tap("上传");
        for (int i = 0; i < 50 && !driver.texts().contains(app.getString(R.string.base_dialog_sure_button)); i++) {
            Thread.sleep(100);
            driver.settle();
        }
        assertTrue(driver.texts().toString(), driver.texts().contains(app.getString(R.string.base_dialog_sure_button)));
    }
}
