// Stand-in for TakePhoto's TakePhotoImpl (library not served): the system camera writes the photo to the given
// Uri; the crop (centred to aspectX:aspectY, scaled to outputX x outputY) is done in-process, then compression
// scales to maxPixel and lowers the JPEG quality until the file is within maxSize. The compress dialog is not shown.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 1008;
    private static final String KEY_OUTPUT = "takephoto.output";
    private static final String KEY_CROP = "takephoto.crop";
    private static final String KEY_COMPRESS = "takephoto.compress";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUTPUT);
            cropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP);
            compressConfig = (CompressConfig) savedInstanceState.getSerializable(KEY_COMPRESS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUTPUT, outPutUri);
        outState.putSerializable(KEY_CROP, cropOptions);
        outState.putSerializable(KEY_COMPRESS, compressConfig);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        try {
            activity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有可用的相机");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File photo = new File(outPutUri.getPath());
        try {
            // The decode, crop, scale and JPEG encoding all run here, on the thread that delivers
            // onActivityResult (normally the main thread), and takeSuccess is called before this
            // method returns. In TakePhoto, the compression step runs on a worker thread instead
            // and reports its result through a Handler.
            listener.takeSuccess(TResult.of(new TImage(process(photo))));
        } catch (IOException e) {
            listener.takeFail(TResult.of(new TImage(photo.getPath())), e.getMessage());
        }
    }

    /** Crops the photo in place and returns the path of the compressed copy. */
    private String process(File photo) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
        if (bitmap == null) {
            throw new IOException("照片无法读取: " + photo);
        }
        int ax = cropOptions.getAspectX(), ay = cropOptions.getAspectY();
        if (ax > 0 && ay > 0) {
            int w = Math.min(bitmap.getWidth(), bitmap.getHeight() * ax / ay);
            int h = Math.min(bitmap.getHeight(), bitmap.getWidth() * ay / ax);
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        }
        if (cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, cropOptions.getOutputX(), cropOptions.getOutputY(), true);
        }
        write(photo, encode(bitmap, 95));
        if (compressConfig == null) {
            return photo.getPath();
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > compressConfig.getMaxPixel()) {
            float scale = (float) compressConfig.getMaxPixel() / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        byte[] jpeg = encode(bitmap, 90);
        for (int quality = 80; jpeg.length > compressConfig.getMaxSize() && quality >= 10; quality -= 10) {
            jpeg = encode(bitmap, quality);
        }
        File target = compressConfig.isEnableReserveRaw() ? new File(activity.getCacheDir(), "compress_" + photo.getName()) : photo;
        write(target, jpeg);
        return target.getPath();
    }

    private static byte[] encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private static void write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
