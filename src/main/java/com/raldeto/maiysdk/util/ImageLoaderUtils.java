/*
 * Shows images in ImageViews: a URL image is fetched and decoded on a worker thread and handed
 * back to the main thread through View.post, and a gif resource is decoded with ImageDecoder where
 * the platform has it, or set as a plain resource otherwise.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoaderUtils {

    /**
     * Loads the image at url (http or file) off the main thread and shows it with square corners.
     * An empty url leaves the view as it is.
     */
    public static void displayCornersno(Context context, final ImageView imageView, final String url) {
        // url must be non-null; an empty one, as DataUtil gives when no logo is saved, ends here
        // with nothing started.
        if (url.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // URL handles file: as well as http, and try-with-resources closes the stream on
                // both paths.
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // Views may only be touched on the main thread, so the bitmap is posted back
                    // to it.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    Log.w("ImageLoaderUtils", "no image at " + url, e);
                }
            }
        }).start();
    }

    /**
     * Shows the gif resource in the view, animated from Android 9 on.
     */
    public static void displaygif(Context context, ImageView imageView, int resId) {
        // ImageDecoder exists from API 28; older devices go straight to setImageResource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(context.getResources(), resId));
                imageView.setImageDrawable(drawable);
                // An animated gif decodes to an Animatable drawable, which stays on its first
                // frame until start is called.
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
                return;
            } catch (IOException e) {
                Log.w("ImageLoaderUtils", "gif not decoded", e);
            }
        }
        imageView.setImageResource(resId);
    }
}
