/*
 * Shows search results as grid cells with a product's name, address and main image. getView shows
 * the image once its ImageTask has decoded it, and otherwise starts a task. The tasks map, keyed
 * by image address, holds the first task for each address, and later tasks for the same address
 * cancel themselves before running. A finished download sends message 0 to the search screen's
 * handler rather than redrawing the cell itself.
 */
package com.garlador.productcenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlador.productcenter.ActivitySearch;
import com.garlador.productcenter.R;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.garlador.productcenter.xml.Product;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchProductAdapter extends BaseAdapter {
    static final String TAG="SearchProductAdapter";
    Context context = null;
    List<Product> products = null;


    /**
     * Must be set before a download finishes, because onPostExecute sends to it without a null
     * check.
     */
    public ActivitySearch.MyHandler handler = null;

    public Map<Integer,ImageView>views;
    public Map<String,ImageTask>tasks;

    public SearchProductAdapter(Context context) {
        this.context = context;
        views=new HashMap<Integer,ImageView>();
        tasks=new HashMap<String, ImageTask>();

    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public int getCount() {

        if(products==null)return 0;
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        Product p=products.get(position);
        View convertView = LayoutInflater.from(context)
                .inflate(R.layout.activity_search_grid_item, null);
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        TextView textUrl = (TextView) convertView.findViewById(R.id.textUrl);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);

        textView.setText(p.name);
        textUrl.setText(p.url);

        ImageTask imgTask=tasks.get(p.mainImg);
        // finished is set only after bitMap is assigned, so a finished task's bitmap is ready to
        // use. If decoding failed, bitMap is null and the image is cleared.
        if (imgTask!= null&& imgTask.finished) {
            image.setImageBitmap(imgTask.bitMap);
        } else {

            new ImageTask(p.mainImg, image).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }



        // Holds the latest image view per position.
        views.put(position,image);

        return convertView;
    }

    class ImageTask extends AsyncTask<Void, Void, Void> {
        public Bitmap bitMap;

        String url;
        ImageView imgView;
        public boolean finished=false;

        public ImageTask(String url, ImageView imgView) {
            this.url = url;
            this.imgView = imgView;

        }

        @Override
        protected void onPreExecute() {

            // This runs on the UI thread inside executeOnExecutor, so the check cannot race with
            // getView.
            if(tasks.get(url)==null)
            {
                tasks.put(url,this);
            }
            else{
                this.cancel(true);
            }
        }

        @Override
        protected void onPostExecute(Void avoid) {

            // Only the registered task reaches this point, because cancelled duplicates receive
            // onCancelled instead.
            if (imgView != null) {

                Message msg = new Message();
                msg.what = 0;

                handler.sendMessage(msg);

            }
        }

        @Override
        protected Void doInBackground(Void... d) {
            // A duplicate cancelled in onPreExecute stops here before touching the network.
            if (isCancelled()) return null;
            InputStream is = NetUtils.getNetResourceInputStream(context, url,true);
            bitMap = BitmapFactory.decodeStream(is);
            FileUtils.closeInputStream(is);

            finished=true;
            return null;
        }
    }
}
