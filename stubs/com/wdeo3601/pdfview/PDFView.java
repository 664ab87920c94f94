// Stand-in for wdeo3601 PDFView (com.wdeo3601.pdfview): pages drawn by Android's PdfRenderer in a vertical pager; where PdfRenderer can't run, the file's name shows instead.
package com.wdeo3601.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class PDFView extends FrameLayout {
    private final ViewPager2 pager;
    private boolean canZoom;
    private PdfRenderer renderer;
    private final ScaleGestureDetector zoom = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override public boolean onScale(ScaleGestureDetector d) {
            float s = Math.max(1f, Math.min(3f, pager.getScaleX() * d.getScaleFactor()));
            pager.setScaleX(s);
            pager.setScaleY(s);
            return true;
        }
    });

    public PDFView(Context context) { this(context, null); }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOffscreenPageLimit(int limit) { pager.setOffscreenPageLimit(limit); }

    public void isCanZoom(boolean canZoom) { this.canZoom = canZoom; }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (canZoom) zoom.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public void showPdfFromPath(String path) {
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (Throwable e) { // a missing file, or no PdfRenderer where this runs
            TextView name = new TextView(getContext());
            name.setText(new File(path).getName());
            name.setGravity(Gravity.CENTER);
            addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return;
        }
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                ImageView page = new ImageView(parent.getContext());
                page.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) {};
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                try (PdfRenderer.Page page = renderer.openPage(position)) {
                    int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
                    Bitmap b = Bitmap.createBitmap(w, w * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    b.eraseColor(Color.WHITE);
                    page.render(b, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ((ImageView) holder.itemView).setImageBitmap(b);
                }
            }
            @Override public int getItemCount() { return renderer.getPageCount(); }
        });
    }

    /** Downloads the file into the cache, then shows it as from a path. */
    public void showPdfFromUrl(String url) {
        File file = new File(getContext().getCacheDir(), "pdfview_" + Integer.toHexString(url.hashCode()) + ".pdf");
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } catch (Exception e) {
                file.delete();
            }
            post(() -> showPdfFromPath(file.getPath()));
        }).start();
    }
}
