/*
 * Shows series as grid cells with a name, an address and a picture. getView decodes pictures that
 * are already cached straight away, and starts an ImageTask for the rest. The task fetches the
 * resource in the background, flags the series as cached and sends message 0 to the public
 * handler, so a later getView for that cell takes the cache path. The tasks map, keyed by image
 * address, lets at most one task per address go on to run.
 */
package com.garlador.productcenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlador.productcenter.R;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.garlador.productcenter.xml.Serie;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridCategoryAdapter extends BaseAdapter {
    Context context=null;
    List<Serie> datas=null;
    /**
     * Must be set before any download finishes, because onPostExecute sends to it without a null
     * check.
     */
    public Handler handler=null;
    /**
     * Holds the image view most recently built for each position.
     */
    public Map<Integer, ImageView> views;
    public Map<String, ImageTask> tasks;


    public GridCategoryAdapter(Context context)
    {
        this.context=context;
        views=new HashMap<>();
        tasks=new HashMap<>();

    }
    public void setData(List<Serie>datas)
    {
        this.datas=datas;
    }

    @Override
    public int getCount() {
        if(datas==null)return 0;
        return datas.size();
    }

    @Override
    public Object getItem(int i) {

        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new cell is inflated on every call, and the recycled view argument is ignored.
        Serie data=datas.get(i);

        View convertView = LayoutInflater.from(context)
                .inflate(R.layout.activity_product_grid_item, null);

        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        TextView textUrl = (TextView) convertView.findViewById(R.id.textUrl);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);

        textView.setText(data.getName());
        textUrl.setText(data.getAddress());

        if(data.cached)
        {
            InputStream is= NetUtils.getCacheResourceInputStream(context,data.image);
            // If the cache gives no stream, the image view keeps whatever the layout gave it.
            if(is!=null){
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                image.setImageBitmap(bitmap);
                FileUtils.closeInputStream(is);
            }
        }
        else{
            ImageTask imageTask=tasks.get(data.image);
            if (imageTask!= null&& imageTask.bitMap != null) {
                image.setImageBitmap(imageTask.bitMap);
            } else {
                // A task for an address already in tasks is cancelled by its own onPreExecute,
                // which runs synchronously inside this call, so it never reaches the network.
                new ImageTask(data.image,i).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        views.put(i,image);
        return convertView;
    }

    class ImageTask extends AsyncTask<Void, Void, Void> {
        public Bitmap bitMap;

        String url;
        int position;
        boolean finished=false;

        public ImageTask(String url,int position) {
            this.url = url;
            this.position=position;
        }

        @Override
        protected void onPreExecute() {

            // This check-and-put runs on the UI thread, so it cannot race with getView.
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

            // Only the task that registered itself gets here. A cancelled task receives
            // onCancelled instead, so a duplicate never sets cached or posts a message.
            Serie data=datas.get(position);
            data.cached=true;

            Message msg = new Message();
            msg.what = 0;

            handler.sendMessage(msg);

        }

        @Override
        protected Void doInBackground(Void... d) {
            // A task cancelled in onPreExecute stops here before any network access.
            if (isCancelled()) return null;

            // The returned stream is closed unread. Only the call itself matters before the entry is
            // marked cached.
            InputStream in = NetUtils.getNetResourceInputStream(context, url,true);
            FileUtils.closeInputStream(in);
            finished=true;
            return null;
        }
    }
}
