package com.zendetor.job.utils.photo;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zendetor.job.bean.MediaBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Picks one picture with the system picker; the result is copied into the app's cache so it can be read as a File. */
public class SelectPhotoUtils {
    public interface OnSelectPhotoListener {
        void onResult(List<MediaBean> list);
    }

    public static void selectPicture(Context context, OnSelectPhotoListener listener) {
        PictureSelector.create(context).openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setSandboxFileEngine((ctx, src, mimeType, call) -> call.onCallback(src, copyToCache(ctx, src)))
                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        List<MediaBean> list = new ArrayList<>();
                        for (LocalMedia m : result) list.add(new MediaBean(m.getAvailablePath()));
                        listener.onResult(list);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private static String copyToCache(Context context, String src) {
        if (src == null || !src.startsWith("content://")) return src;
        // The millisecond timestamp gives each copy a new file name, and the .jpg suffix is used
        // whatever the image type is.
        File out = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(src)); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            // Any failure to open, read or write falls back to the original content URI string.
            return src;
        }
    }
}
