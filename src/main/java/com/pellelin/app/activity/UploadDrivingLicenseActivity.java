/*
 * Lets the user pick a driving-licence photo from the camera or gallery, shrink it in memory and
 * upload it. onIndexChanged starts the camera (request 1, writing to a fresh MediaStore URI) or
 * the gallery (request 2). onActivityResult resolves the returned URI to a file path and, for .png
 * or .jpg files, starts DrivingLicenseBitmapTask. loadScaledBitmap decodes imagePath to under 2
 * MiB, and uploadLicense sends licenseBitmap with the user id, showing the progress dialog built
 * in onCreate. imagePath, imageUri and licenseBitmap are the state these steps share.
 */
package com.pellelin.app.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.config.ApiConfig;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageUploader;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.widget.ItemSelectedListener;

import java.util.HashMap;
import java.util.Map;

public class UploadDrivingLicenseActivity extends AppActivity implements DialogInterface.OnCancelListener,
        ItemSelectedListener {
    /** 用户id：userId、imagePath：图片路径、licenseBitmap：用户驾驶证图片、 */
    String userId, imagePath;
    /**
     * Stays null until a decoded photo is stored. uploadLicense refuses to upload while it is
     * null, and onDestroy recycles it.
     */
    Bitmap licenseBitmap = null;
    /**
     * Holds the camera target URI between onIndexChanged and onActivityResult for request 1, and
     * the gallery result URI for request 2.
     */
    private Uri imageUri;
    Dialog progressDialog;
    LinearLayout addLicenseLayout, asyncBeginLayout;
    ImageView licenseImage;
    private Button uploadButton;

    /**
     * 上传驾驶证图片,未选择图片时给出提示
     */
    static void uploadLicense(UploadDrivingLicenseActivity activity) {
        if (activity.licenseBitmap == null) {
            AppUtil.showToast((Context) activity,
                    activity.getResources().getString(R.string.upload_word_pic_null).toString());
        } else {
            ImageUploader uploader = ImageUploader.getInstance();
            Map<String, String> params = new HashMap<String, String>();
            // The form fields are a fixed app code and version plus the user id read from
            // preferences in onCreate.
            params.put("app_code", "1004");
            params.put("version", "1.0");
            params.put("userid", activity.userId);
            if (activity.licenseBitmap != null) {
                uploader.upload(activity.licenseBitmap, activity.imagePath, ApiConfig.licenseUploadUrl, params);
            }
            // The dialog is shown after the upload call. The result goes to
            // DrivingLicenseUploadCallback, registered on the shared ImageUploader instance.
            activity.progressDialog.show();
            uploader.setCallback(new DrivingLicenseUploadCallback(activity));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_driving_license);
        userId = PrefsHelper.getString(this, "app_userid");
        licenseImage = (ImageView) findViewById(R.id.license_img);
        asyncBeginLayout = (LinearLayout) findViewById(R.id.layout_async_begin);
        addLicenseLayout = (LinearLayout) findViewById(R.id.layout_license_add);
        uploadButton = (Button) findViewById(R.id.btn_upload);
        licenseImage.setOnClickListener(new DrivingLicensePickerListener(this));
        addLicenseLayout.setOnClickListener(new DrivingLicenseCameraListener(this));
        uploadButton.setOnClickListener(new DrivingLicenseClickListener(this));
        String appName = getResources().getString(R.string.app_name);
        // 创建宽为屏幕一半、高为屏幕三分之一的加载对话框
        Dialog dialog;
        if (this == null) {
            dialog = null;
        } else {
            LinearLayout dialogLayout = (LinearLayout) View.inflate(this, R.layout.progress_dialog_ll, null);
            dialog = new Dialog(this, R.style.progress_dialog);
            dialog.setContentView(dialogLayout);
            ((TextView) dialogLayout.findViewById(R.id.textLoad)).setText(appName);
            // Sizes the loading dialog from the screen size with truncating integer division: on a
            // 1080 x 1920 screen it becomes 1080*3/6 = 540 wide and 1920*2/6 = 640 high.
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            int dialogWidth = screenWidth * 3 / 6;
            int dialogHeight = screenHeight * 2 / 6;
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = dialogWidth;
            attributes.height = dialogHeight;
            dialog.getWindow().setAttributes(attributes);
            // Touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
        }
        progressDialog = dialog;
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        // Only codes 1 (camera) and 2 (gallery) with RESULT_OK are handled. For the camera,
        // imageUri already holds the target set in onIndexChanged, so data is not read.
        if ((request == 1 || request == 2) && result == RESULT_OK) {
            if (request == 2) {
                String noCapture = getResources().getString(R.string.add_to_collect);
                // A gallery result without data or without a URI only shows a toast, then returns
                // early after still passing the result to the superclass.
                if (data == null) {
                    AppUtil.showToast((Context) this, noCapture.toString());
                    super.onActivityResult(request, result, data);
                    return;
                } else {
                    imageUri = data.getData();
                    if (imageUri == null) {
                        AppUtil.showToast((Context) this, noCapture.toString());
                        super.onActivityResult(request, result, data);
                        return;
                    }
                }
            }
            // 1、得到照片URI的数组
            String[] pojo = { MediaStore.Images.Media.DATA };
            // 2、查询数据库
            Cursor cursor = getContentResolver().query(imageUri, pojo, null, null, null);
            // If the query yields no cursor, imagePath keeps its previous value, so the extension
            // check below sees the last picked path.
            if (cursor != null) {
                // 3、获取_data（照片路径）所在的索引ID
                int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
                cursor.moveToFirst();
                imagePath = cursor.getString(columnIndex);
                cursor.close();
            }
            // Only paths ending in .png, .PNG, .jpg or .JPG are decoded; a mixed-case or other
            // suffix such as ".Jpg" or ".jpeg" gets the toast instead.
            if (imagePath != null
                    && (imagePath.endsWith(".png") || imagePath.endsWith(".PNG") || imagePath.endsWith(".jpg") || imagePath
                            .endsWith(".JPG"))) {
                new DrivingLicenseBitmapTask(this).execute();
            } else {
                AppUtil.showToast((Context) this, getResources().getString(R.string.auth_scanning).toString());
            }
        }
        super.onActivityResult(request, result, data);
    }

    /**
     * Decodes imagePath at a quarter of each side with two bytes per pixel (RGB_565); a decode
     * failure or caught exception leaves the result null.
     */
    final Bitmap loadScaledBitmap() {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inSampleSize = 4;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 如果图片大于2M，就开始解析根据比例分析图片
        if (bitmap != null) {
            // Size is estimated as row bytes times height. For example, a 4000 x 3000 photo
            // decodes to 1000 x 750 with about 2000 bytes per row, about 1,500,000 bytes in all.
            // That is under the 2,097,152-byte limit, so it is returned unchanged.
            boolean largeimg = (bitmap.getRowBytes() * bitmap.getHeight()) >= (1024 * 1024 * 2);
            LogUtil.debug("largeimg", "large=" + (bitmap.getRowBytes() * bitmap.getHeight()) / 1024 / 1024);// 1M=1024kb
            int INITSCAL = 5;
            // When over the limit, re-decodes starting from sample size 5 and raises it by 1 until
            // the result is under 2 MiB.
            while (largeimg) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inSampleSize = INITSCAL;
                // The previous bitmap is recycled before each re-decode, and a null decode ends
                // the loop with null returned.
                bitmap.recycle();
                bitmap = BitmapFactory.decodeFile(imagePath, options);
                if (bitmap == null) {
                    break;
                }
                if ((bitmap.getRowBytes() * bitmap.getHeight()) >= (1024 * 1024 * 2)) {
                    // The sample size grows only while the new result is still over the limit; the
                    // second check then decides whether to loop again.
                    INITSCAL++;
                }
                LogUtil.debug("largeimg", "INITSCAL=" + INITSCAL);
                if ((bitmap.getRowBytes() * bitmap.getHeight()) >= (1024 * 1024 * 2)) {
                    largeimg = true;
                } else {
                    largeimg = false;
                }
            }
        }
        return bitmap;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public final void onIndexChanged(int position) {
        switch (position) {
        case 0:// 拍照选取
            // Camera capture needs mounted external storage. Inserting empty ContentValues into
            // MediaStore yields the URI passed as EXTRA_OUTPUT, which is where the camera writes
            // the photo.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 1);
            } else {
                AppUtil.showToast((Context) this, getResources().getString(R.string.upload_word_sd_null));
            }
            break;
        case 1:// 本地选取
            // The gallery pick accepts any image type through ACTION_GET_CONTENT, and its URI
            // comes back in data under request code 2.
            Intent getAlbum = new Intent();
            getAlbum.setType("image/*");// 开启Pictures画面Type设定为image
            getAlbum.setAction(Intent.ACTION_GET_CONTENT); // 使用Intent.ACTION_GET_CONTENT这个Action
            startActivityForResult(getAlbum, 2);
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the bitmap only if it is not already recycled, then drops the reference.
        if (licenseBitmap != null && !licenseBitmap.isRecycled()) {
            licenseBitmap.recycle();
            licenseBitmap = null;
        }
    }
}
