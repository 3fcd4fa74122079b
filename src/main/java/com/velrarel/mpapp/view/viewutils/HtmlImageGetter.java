/*
 * Supplies the images for HTML text shown in a TextView. Each image source gets a placeholder
 * drawable at once, while the real picture downloads in the background and is swapped in later.
 * The returned LevelListDrawable is shared with the download task. The task adds the bitmap as
 * level 1, resizes the bounds to the screen width while keeping the aspect ratio, and sets the
 * TextView's text again so the span is laid out anew.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;

import com.velrarel.mpapp.R;

import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * 富文本中的图片按屏幕宽度等比缩放显示
 */
public class HtmlImageGetter implements Html.ImageGetter{

    private Context context;
    private TextView textView;
    /**
     * Screen width in pixels, read once at construction; every image is drawn at this width.
     */
    private final int screenWidth;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Level 0 holds the placeholder. The bounds are the screen width by the placeholder's own
        // height, so the text reserves that space until the download finishes.
        LevelListDrawable levelDrawable = new LevelListDrawable();
        Resources resources = context.getResources();
        Drawable empty = resources.getDrawable(R.drawable.icon_news_poster);
        levelDrawable.addLevel(0, 0, empty);
        levelDrawable.setBounds(0, 0, screenWidth, empty.getIntrinsicHeight());

        // One AsyncTask runs per image, so getDrawable returns before the download completes.
        new ImageDownloadTask().execute(source, levelDrawable);

        return levelDrawable;
    }

    /**
     * 异步加载图片
     */
    class ImageDownloadTask extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable drawable;

        @Override
        protected Bitmap doInBackground(Object... params) {
            // The parameters are positional: index 0 is the image URL string and index 1 is the
            // drawable to update.
            String imageUrl = (String) params[0];
            drawable = (LevelListDrawable) params[1];
            //注意URL必须为https（如果是http将无法加载）
            try {
                URL url = new URL(imageUrl);
                // For a non-https URL the cast throws. The catch below turns that into a null
                // result, and the placeholder stays.
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
                InputStream inputStream = httpsURLConnection.getInputStream();
                // decodeStream returns null when the bytes cannot be decoded as an image.
                return BitmapFactory.decodeStream(inputStream);
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap, from a failed download or a failed decode, leaves level 0 showing.
            if(bitmap != null){
                try {
                    BitmapDrawable drawable1 = new BitmapDrawable(bitmap);
                    drawable.addLevel(1, 1, drawable1);
                    drawable = resize(context, drawable, bitmap.getWidth(), bitmap.getHeight());
                    drawable.setLevel(1);
                    // invalidate alone only redraws. Setting the same text again makes the
                    // TextView measure the image span again with its new bounds.
                    textView.invalidate();
                    CharSequence t = textView.getText();
                    textView.setText(t);
                } catch (Exception e) {
                    Log.e("onPostExecute",  "onPostExecute: "+ e.toString());
                }
            }
        }

        /**
         * Scales the height by screenWidth divided by the bitmap width, sets those bounds on the
         * given drawable, and returns that same instance.
         */
        public LevelListDrawable resize(Context context, LevelListDrawable image, int with, int height) {
            // Example: on a screen 1080 px wide, a 540x300 bitmap gives 1080*300/540 = 600 px of
            // height.
            long minishHeight = (screenWidth * height / with);//等比缩放图
            image.setBounds(0, 0, screenWidth, (int) minishHeight);
            return image;
        }
    }
}
