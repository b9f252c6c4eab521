/*
 * Downloads the URL into a folder named by the app_dir string under the public Pictures folder,
 * using the URL's last path segment as the file name. It then shows a toast with the saved path or
 * a failure message; both toasts appear on the main thread, where HttpUtils answers.
 */
package com.galvovex.zhujiangyuantou.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.galvovex.zhujiangyuantou.R;
import com.hjq.toast.ToastUtils;

import java.io.File;

/** Saves an image to the device's pictures and says where. */
public class ImageDownloadUtils {
    public static void saveToPictures(final Context context, String url) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_dir));
        // URLs that end in the same last segment write the same file, and the later download
        // overwrites the earlier one.
        HttpUtils.download(url, new File(dir, Uri.parse(url).getLastPathSegment()), new HttpUtils.Callback<File>() {
            @Override
            public void onSuccess(File file) {
                ToastUtils.show(context.getString(R.string.image_saved, file.getAbsolutePath()));
            }

            @Override
            public void onFailure(Throwable error) {
                ToastUtils.show(context.getString(R.string.image_save_failed));
            }
        });
    }
}
