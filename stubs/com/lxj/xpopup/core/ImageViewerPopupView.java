// Stand-in for XPopup (com.lxj.xpopup): a full-screen pager of pictures; the layout may hold a FrameLayout "container" and a TextView "tv_pager_indicator".
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    protected TextView tv_pager_indicator;
    protected FrameLayout container;
    protected int bgColor = Color.BLACK;
    private List<?> urls = new ArrayList<>();
    private int position;
    private boolean infinite;
    private SmartGlideImageLoader loader;

    public ImageViewerPopupView(Context context) { super(context); }

    /**
     * srcView is ignored, so the viewer opens without XPopup's zoom from the thumbnail; only
     * position is kept.
     */
    public ImageViewerPopupView setSrcView(ImageView srcView, int position) { this.position = position; return this; }
    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) { urls = Collections.singletonList(url); position = 0; return this; }
    public ImageViewerPopupView setImageUrls(List<?> urls) { this.urls = urls; return this; }
    public ImageViewerPopupView isInfinite(boolean infinite) { this.infinite = infinite; return this; }
    public ImageViewerPopupView isShowPlaceholder(boolean show) { return this; } // no placeholder in this stand-in
    public ImageViewerPopupView isShowSaveButton(boolean show) { return this; } // no save button in this stand-in
    public ImageViewerPopupView setXPopupImageLoader(SmartGlideImageLoader loader) { this.loader = loader; return this; }

    @Override
    protected void place(LayoutParams lp) { lp.width = lp.height = LayoutParams.MATCH_PARENT; }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        container = byName("container");
        if (container == null) addView(container = new FrameLayout(getContext()));
        tv_pager_indicator = byName("tv_pager_indicator");
        if (tv_pager_indicator == null) {
            addView(tv_pager_indicator = new TextView(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            tv_pager_indicator.setTextColor(Color.WHITE);
        }
        int n = urls.size();
        tv_pager_indicator.setVisibility(n > 1 ? VISIBLE : GONE);
        ViewPager2 pager = new ViewPager2(getContext());
        container.addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                // A plain ImageView, so a picture cannot be pinched to zoom or dragged away to
                // close, as it can in XPopup's viewer.
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                image.setOnClickListener(v -> dismiss());
                return new RecyclerView.ViewHolder(image) {};
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
                if (loader != null) loader.loadImage(p % n, urls.get(p % n), (ImageView) holder.itemView);
            }
            @Override public int getItemCount() { return infinite && n > 1 ? n * 1000 : n; }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageSelected(int p) { tv_pager_indicator.setText((p % n + 1) + "/" + n); }
        });
        if (n > 0) pager.setCurrentItem(infinite && n > 1 ? n * 500 + position : position, false);
    }

    @Override
    protected void onCreate() { setBackgroundColor(bgColor); }
}
