/*
 * Shows a list of full-width pictures for one scheme, fetching each address once and drawing it
 * scaled to the screen width. imgFiles tracks each address: no entry means not started, an empty
 * string means a download was started, and a File means the picture is on disk. getView starts an
 * ImageTask for addresses not yet started. When a download succeeds, the file is recorded and the
 * list is told to refresh, so getView can draw it through setImg. Downloads run one at a time on a
 * single-thread executor.
 */
package com.garlador.productcenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SchemeAdapter extends BaseAdapter {
    static final String TAG = "SchemeAdapter";


    List<String> imgUrls;
    List<File> files;



    String title;


    /**
     * Values are either the empty-string placeholder or a File, and getView draws only File
     * values.
     */
    Map<String, Object> imgFiles = new HashMap<String, Object>();

    Executor executor = Executors.newSingleThreadExecutor();
    Context context;

    public SchemeAdapter(Context context, String title, List<String> imgUrls) {
        this.context = context;
        this.title = title;
        this.imgUrls = imgUrls;
    }

    @Override
    public int getCount() {
        return imgUrls.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A tagged view already shows a decoded image. It is returned unchanged when that image
        // is this position's.
        if (convertView != null && convertView.getTag() != null && convertView.getTag().equals(imgFiles.get(imgUrls.get(position)))) {
            Log.d(TAG, "已有的视图");
            return convertView;
        }


        ImageView img = null;
        img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = imgUrls.get(position);
        Object of = imgFiles.get(url);
        // An address still holding the placeholder gets a blank view and no second download.
        if (of != null) {
            if (of instanceof File)
                setImg(img, (File) of);
        } else {
            new ImageTask(context, img, imgUrls.get(position)).executeOnExecutor(executor);
        }


        return img;
    }

    @SuppressWarnings("deprecation")
    private void setImg(ImageView img, File file) {
        Log.d(TAG, "开始绘制" + file.toString());
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        try {
            // Opening the file throws if it can't be read, which jumps to the catch before any
            // decoding; the stream itself is not used.
            FileInputStream fis = new FileInputStream(file);
            FileUtils.closeInputStream(fis);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            // The sample size rounds the width ratio up. A 2000-pixel-wide picture on a 720-pixel
            // screen gives (2000+719)/720 = 3.
            int inSampleSize = (opts.outWidth + width - 1) / width;
            opts.inSampleSize = inSampleSize;
            opts.inJustDecodeBounds = false;
            // The height keeps the aspect ratio at screen width. A picture 2000 wide and 3000 tall
            // gives 3000*720/2000 = 1080.
            int height = opts.outHeight * width / opts.outWidth;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);

            params.width = width;
            params.height = height;
            img.setLayoutParams(params);
            img.setImageBitmap(bitmap);
            // The tag marks the view as finished, so getView reuses it as is for the same file.
            img.setTag(file);
        } catch (Exception e) {
            // Any failure is only printed, and the view is left without a bitmap.
            e.printStackTrace();
        }
    }


    class ImageTask extends AsyncTask<Void, Void, File> {
        Context context = null;
        public String url;
        File file;
        ImageView img;

        public ImageTask(Context context, ImageView img, String url) {
            this.context = context;
            this.url = url;
            this.img = img;
        }

        @Override
        protected File doInBackground(Void... arg0) {
            file = NetUtils.getNetResourceFile(context, url, "scheme_" + title, true);
            return file;
        }

        @Override
        protected void onPreExecute() {
            // This runs on the UI thread before getView returns, so the placeholder is in place
            // before the same address can be asked for again.
            imgFiles.put(url, "");
        }

        @Override
        protected void onPostExecute(File result) {
            // On a null result the placeholder stays, so that address keeps getting a blank view.
            if (result != null && img != null) {

                notifyDataSetChanged();

                imgFiles.put(url, result);

            }
        }


    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        // Ids are simply positions.
        return arg0;
    }
}
