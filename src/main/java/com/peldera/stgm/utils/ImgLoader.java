/*
 * Loads images from URLs into ImageViews and keeps each downloaded image as a file under
 * Constant.publicResourceDir, named by the MD5 of its URL. loadImg decodes a cached file at once
 * on the caller's thread. Otherwise a LoadImageThread downloads the bytes, decodes them, writes
 * them to the disk cache and hands the bitmap to the main thread through a Handler. cacheImg fills
 * the same cache in the background without touching any view, and exists and getCache query it.
 * All paths share one DiskCache, so they agree on file names.
 */
package com.peldera.stgm.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.peldera.stgm.plugin.Constant;
import com.peldera.stgm.utils.http.Callback;
import com.peldera.stgm.utils.http.HttpClient;
import com.peldera.stgm.utils.http.Request;
import com.peldera.stgm.utils.http.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgLoader {
    private static ImgLoader instance = new ImgLoader();
    DiskCache diskCache = new DiskCache();

    /**
     * One thread per download; it keeps the target view and URL so the result can be checked
     * against the view's tag when it arrives.
     */
    class LoadImageThread extends Thread {

        ImageView imageView;
        String url;
        private Bitmap bitmap;

        LoadImageThread(ImageView imageView, String url) {
            this.imageView = imageView;
            this.url = url;
            // The tag records which URL the view is waiting for; a later LoadImageThread for the
            // same view overwrites it, so an older download that finishes late is not shown.
            this.imageView.setTag(url);
        }

        /**
         * Bound to the main looper, so handleMessage runs on the UI thread whatever thread built
         * this handler, and views may only be touched there.
         */
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Drops the bitmap if the view has since been tagged with another URL, e.g. a
                // recycled list row now showing a different image.
                if (imageView != null && !TextUtils.isEmpty(url) && imageView.getTag().equals(url)) {
                    imageView.setImageBitmap((Bitmap) msg.obj);
                }
            }
        };

        @Override
        public void run() {
            super.run();
            try {
                // A blocking download on this worker thread; a failure or a missing response body
                // ends in the catch below and leaves the view unchanged.
                Response response = HttpClient.get(new Request(url));
                byte[] resData = response.responseContent;
                bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                // Saving before posting means a later loadImg for this URL finds the file and
                // skips the network.
                diskCache.saveBitmap(url, resData);
                Message message = Message.obtain();
                message.obj = bitmap;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static ImgLoader getInstance() {
        return instance;
    }

    class DiskCache {
        /**
         * Returns null when the file is absent or cannot be decoded.
         */
        Bitmap loadBitmap(String url) {
            if (!exists2(url)) {
                return null;
            }
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel instead of 4, which halves memory but drops
            // transparency.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            try {
                bitmap = BitmapFactory.decodeFile(Constant.publicResourceDir + MD5Utils.GetMD5Code(url), options);
            } catch (Exception e) {
                DLog.e("get image error", e);
            }
            return bitmap;
        }

        void saveBitmap(String url, byte[] data) {
            // The name must match the one in loadBitmap and exists2, directory plus MD5 of the
            // URL, or cached files are never found.
            String cachePath = Constant.publicResourceDir + MD5Utils.GetMD5Code(url);
            if (DLog.isDebug()) {
                DLog.d("put image url=" + cachePath);
            }
            // Writing to a side file and renaming it afterwards means exists2 never reports a
            // half-written image as cached.
            String tempPath = cachePath + "_temp";
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(tempPath);
                fos.write(data);
                fos.flush();
            } catch (Exception e) {
                DLog.e("put image error", e);
                // A partly written file is not kept, so it is never renamed into the cache.
                new File(tempPath).delete();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                }
            }
            // rename to normal name.
            File file = new File(tempPath);
            if (file.exists() && file.isFile()) file.renameTo(new File(cachePath));
        }

        boolean exists2(String url) {
            File file = new File(Constant.publicResourceDir + MD5Utils.GetMD5Code(url));
            return file.exists();
        }
    }

    /**
     * Downloads in the background only when the URL is not yet on disk, and stores the raw bytes
     * without decoding them.
     */
    public void cacheImg(final String url) {
        if (!diskCache.exists2(url)) {
            HttpClient.get(new Request(url), new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    DLog.e("download failed" + url, e);
                }

                @Override
                public void onResponse(Response response) {
                    if (response == null) return;
                    byte[] resData = response.responseContent;
                    if (resData == null) return;
                    diskCache.saveBitmap(url, resData);
                }
            });
        }
    }

    public boolean exists(String url) {
        return !TextUtils.isEmpty(url) && diskCache.exists2(url);
    }

    public Bitmap getCache(String url) {
        if (TextUtils.isEmpty(url)) return null;
        return diskCache.loadBitmap(url);
    }

    /**
     * A cached image is decoded on the calling thread; otherwise each call starts its own thread,
     * so repeated calls for an uncached URL download it again until one of them has saved it.
     */
    public void loadImg(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null || diskCache == null) {
            return;
        }
        if (diskCache.exists2(url)) {
            imageView.setImageBitmap(diskCache.loadBitmap(url));
        } else {
            new LoadImageThread(imageView, url).start();
        }
    }
}
