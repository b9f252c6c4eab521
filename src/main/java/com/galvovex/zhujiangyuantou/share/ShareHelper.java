/*
 * Writes a bitmap to a JPEG in the app cache and hands it, with title, text and link, to Android's
 * share chooser through a FileProvider URI. It then reports the outcome on the default EventBus as
 * a ShareEvent.
 */
package com.galvovex.zhujiangyuantou.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.galvovex.zhujiangyuantou.bean.Column;
import com.galvovex.zhujiangyuantou.common.CommonEvents;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareHelper {
    /**
     * Hands the image with the title and link to Android's share sheet, then posts a ShareEvent.
     */
    public static void shareImage(Context context, String title, String content, String link, String imageUrl, String qrcodeUrl, Bitmap bitmap, String extraImg, String miniProgramHandler, Column column, String columnId) {
        // Every share uses the same cache path, so each one overwrites the image of the one
        // before.
        File file = new File(context.getCacheDir(), "share/share.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A write failure posts a failed ShareEvent with the exception message and opens no
            // chooser.
            EventBus.getDefault().post(new CommonEvents.ShareEvent(false, e.getMessage()));
            return;
        }
        // The authority is the package name plus ".fileprovider"; getUriForFile throws unless a
        // FileProvider with that authority covers the cache folder.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + link);
        // Lets the app the user picks read the cached file through the content URI.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(send, title));
        // Success is posted as soon as the chooser starts, not when the user finishes sharing.
        EventBus.getDefault().post(new CommonEvents.ShareEvent(true, ""));
    }
}
