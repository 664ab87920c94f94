// Stand-in for zhpan BannerViewPager (com.zhpan.bannerview): a looping banner over ViewPager2 with a page indicator and page clicks.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.constants.IndicatorGravity;
import com.zhpan.indicator.base.BaseIndicatorView;
import com.zhpan.indicator.base.IIndicator;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements LifecycleEventObserver {
  public interface OnPageClickListener {
    void onPageClick(View clickedView, int position);
  }

  private static final long INTERVAL = 3000;
  private final ViewPager2 viewPager;
  private BaseBannerAdapter<T> adapter;
  private IIndicator indicator;
  private OnPageClickListener pageClickListener;
  private int indicatorGravity = IndicatorGravity.CENTER;
  private int indicatorStyle;
  private int normalWidth = dp(8), checkedWidth = dp(8), indicatorHeight = dp(8), sliderRadius = -1;
  private int normalColor = 0x88FFFFFF, checkedColor = 0xFFFFFFFF;

  private final Runnable loop = new Runnable() {
    @Override
    public void run() {
      int count = adapter == null ? 0 : adapter.getItemCount();
      if (count > 1) {
        // Wraps from the last page back to page 0 without animation, so with 3 pages the pager
        // shows 0, 1, 2 and then jumps straight to 0. The library loops by default, gives the
        // pager a far larger item count and keeps scrolling forward to the next page.
        int next = (viewPager.getCurrentItem() + 1) % count;
        viewPager.setCurrentItem(next, next != 0);
        postDelayed(this, INTERVAL);
      }
    }
  };

  public BannerViewPager(Context context) {
    this(context, null);
  }

  public BannerViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    viewPager = new ViewPager2(context);
    addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        if (indicator != null) indicator.onPageSelected(position);
      }
    });
    final RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
    pages.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
      @Override
      public void onChildViewAttachedToWindow(@NonNull View view) {
        view.setOnClickListener(v -> {
          if (pageClickListener != null) pageClickListener.onPageClick(v, pages.getChildAdapterPosition(v));
        });
      }

      @Override
      public void onChildViewDetachedFromWindow(@NonNull View view) {
      }
    });
  }

  private int dp(int value) {
    return Math.round(value * getResources().getDisplayMetrics().density);
  }

  public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
    this.adapter = adapter;
    return this;
  }

  /** Pauses the looping while the lifecycle's owner is paused, stops it when destroyed. */
  public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
    lifecycle.addObserver(this);
    return this;
  }

  public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
    return registerLifecycleObserver(lifecycle);
  }

  @Override
  public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    if (event == Lifecycle.Event.ON_RESUME) startLoop();
    else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) removeCallbacks(loop);
  }

  /** 0 draws round dots, any other style bars. */
  public BannerViewPager<T> setIndicatorStyle(int style) {
    indicatorStyle = style;
    return this;
  }

  public BannerViewPager<T> setIndicatorSliderWidth(int normal, int checked) {
    normalWidth = normal;
    checkedWidth = checked;
    return this;
  }

  public BannerViewPager<T> setIndicatorHeight(int height) {
    indicatorHeight = height;
    return this;
  }

  public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
    sliderRadius = radius;
    return this;
  }

  public BannerViewPager<T> setIndicatorSliderColor(int normal, int checked) {
    normalColor = normal;
    checkedColor = checked;
    return this;
  }

  public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
    this.indicator = indicator;
    return this;
  }

  public BannerViewPager<T> setIndicatorGravity(int gravity) {
    indicatorGravity = gravity;
    return this;
  }

  public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
    pageClickListener = listener;
    return this;
  }

  /** Puts the adapter and the indicator in place; call after the settings above. */
  public void create() {
    if (indicator == null) indicator = new DotsIndicator(getContext());
    View view = (View) indicator;
    if (view.getParent() == null) {
      LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      params.addRule(ALIGN_PARENT_BOTTOM);
      params.addRule(indicatorGravity == IndicatorGravity.END ? ALIGN_PARENT_END : CENTER_HORIZONTAL);
      params.setMargins(dp(10), 0, dp(10), dp(10));
      addView(view, params);
    }
    viewPager.setAdapter(adapter);
    indicator.setPageSize(adapter.getItemCount());
    startLoop();
  }

  /** Shows [list] from its first page on. */
  public void refreshData(List<T> list) {
    adapter.setData(list);
    viewPager.setCurrentItem(0, false);
    if (indicator != null) {
      indicator.setPageSize(list == null ? 0 : list.size());
      indicator.onPageSelected(0);
    }
    startLoop();
  }

  private void startLoop() {
    removeCallbacks(loop);
    postDelayed(loop, INTERVAL);
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(loop);
    super.onDetachedFromWindow();
  }

  /** The indicator drawn when none is set: one dot or bar a page, the current one wider and brighter. */
  private class DotsIndicator extends BaseIndicatorView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    DotsIndicator(Context context) {
      super(context, null, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int pages = getPageSize();
      int width = pages == 0 ? 0 : (pages - 1) * normalWidth * 2 + checkedWidth;
      setMeasuredDimension(width, indicatorHeight);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
      float x = 0;
      for (int i = 0; i < getPageSize(); i++) {
        boolean current = i == getCurrentPosition();
        int width = current ? checkedWidth : normalWidth;
        paint.setColor(current ? checkedColor : normalColor);
        float radius = indicatorStyle == 0 ? indicatorHeight / 2f : sliderRadius >= 0 ? sliderRadius : 0;
        canvas.drawRoundRect(x, 0, x + width, indicatorHeight, radius, radius, paint);
        x += width + normalWidth;
      }
    }
  }
}
