/*
 * Shows series as a two-level list in which folder rows unfold to show their children inline.
 * convert flattens data into list, which getCount, getItem and getView read. Both setData and the
 * overridden notifyDataSetChanged rebuild list, so a caller flips a folder's unFold flag and then
 * calls notifyDataSetChanged. Child rows show a picture that ImageTask downloads on a
 * single-thread executor. Each finished file is kept in imgFiles, and if its row is still on show,
 * message 0 goes to the handler given to setHandler.
 */
package com.garlador.productcenter.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.garlador.productcenter.utils.NetUtils;
import com.garlador.productcenter.xml.SmallSerie;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SeriesAdapter extends BaseAdapter {

    static String TAG = "SeriesAdapter";

    /**
     * The top-level series as given; list holds the flattened rows actually displayed.
     */
    List<SmallSerie> data = null;
    List<SmallSerie> list = new ArrayList<SmallSerie>();

    Map<String, File> imgFiles = new HashMap<String, File>();

    Context context = null;
    ExecutorService executor = null;
    Handler handler=null;
    public SeriesAdapter(Context context) {
        // With a single thread, downloads run one after another in the order they were queued.
        executor = Executors.newSingleThreadExecutor();
        this.context = context;

    }

    public void setHandler(Handler h)
    {
        this.handler=h;
    }

    /**
     * For example, A (an unfolded folder with children a1 and a2) followed by B gives A, a1, a2,
     * B. With A folded the result is A, B. Children are added as they are, without expanding any
     * deeper level.
     */
    private void convert() {
        list.clear();
        if (data == null) {
            return;
        }
        for (SmallSerie s : data) {
            list.add(s);
            if (s.isFolder && s.unFold) {
                list.addAll(s.getItems());

            }
        }
    }

    /**
     * A linear scan using equals over the flattened rows, so a child of a folded folder is not
     * found.
     */
    private boolean isShowing(SmallSerie item) {
        for (SmallSerie s : list) {
            if (s.equals(item))
                return true;
        }
        return false;
    }

    /**
     * Rebuilding first keeps the row count and views in step with the current fold states.
     */
    public void notifyDataSetChanged() {
        convert();
        super.notifyDataSetChanged();

    }

    public void setData(List<SmallSerie> data) {
        this.data = data;
        convert();
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public SmallSerie getItem(int i) {
        return (SmallSerie) list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SmallSerie item = list.get(i);
        View convertView = null;
        boolean folder = item.isFolder;
        if (item.isFolder) {

            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.activity_series_item, null);
        } else {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.activity_series_item_child, null);
        }
        ImageView itemImg = (ImageView) convertView.findViewById(R.id.itemImg);
        TextView itemName = (TextView) convertView.findViewById(R.id.itemName);
        TextView itemUrl = (TextView) convertView.findViewById(R.id.itemUrl);


        itemName.setText(item.name);
        itemUrl.setText(item.url);

        // Folder rows show an arrow for their fold state instead of a downloaded picture.
        if (item.isFolder) {
            if (item.unFold)
                itemImg.setImageResource(R.drawable.arrow_down72);
            else
                itemImg.setImageResource(R.drawable.arrow_right72);

        } else {
            File f = imgFiles.get(item.img);

            // A child with no stored file queues a download, and its row stays without a picture
            // until a later redraw.
            if (f == null&&executor!=null) {

                new ImageTask(context, item, item.img).executeOnExecutor(executor);
            } else {

                Uri uri = Uri.fromFile(f);
                itemImg.setImageURI(uri);
                itemImg.setTag(uri);
            }
        }
        return convertView;
    }

    class ImageTask extends AsyncTask<Void, Void, File> {
        Context context = null;
        public String url;
        File file;
        SmallSerie item;

        public ImageTask(Context context, SmallSerie item, String url) {
            this.context = context;
            this.url = url;
            this.item=item;
        }

        @Override
        protected File doInBackground(Void... arg0) {
            file = NetUtils.getNetResourceFile(context, url, true);
            return file;
        }

        @Override
        protected void onPreExecute() {
            imgFiles.put(url, null);
            super.onPreExecute();
        }

        @Override
        protected void onCancelled(File file) {
            super.onCancelled(file);
            // A cancelled download drops its entry, so the address is not left recorded.
            imgFiles.remove(url);
        }

        protected void onPostExecute(File result) {
            if (result != null&&item!=null) {

                imgFiles.put(url, result);


                // Rows no longer in the flattened list, such as children of a folder folded in the
                // meantime, send no redraw message.
                if(isShowing(item))
                {
                    Message msg = new Message();
                    msg.what = 0;
                    // Expects setHandler to have been called, because the handler is used without
                    // a null check.
                    handler.sendMessage(msg);
                }


            }
        }


    }
}
