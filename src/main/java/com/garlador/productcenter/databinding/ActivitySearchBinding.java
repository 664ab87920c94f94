/*
 * Abstract view holder for the search screen layout. It keeps public references to twelve views
 * and to the current MainViewModel, and offers static factories that either inflate
 * R.layout.activity_search or wrap an existing view. A subclass supplies setViewModel and passes
 * the views in through the constructor.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.main.viewmodel.MainViewModel;

public abstract class ActivitySearchBinding extends ViewDataBinding {

	@NonNull
	 public final ImageView ivSearchBack;

	@NonNull
	 public final AppCompatImageView ivSearchHisDel;

	@NonNull
	 public final LinearLayout llSearch;

	@NonNull
	 public final LinearLayout llSearchHis;

	@NonNull
	 public final LinearLayout llSearchView;

	@NonNull
	 public final RecyclerView recySearchHis;

	@NonNull
	 public final AppCompatEditText searchEditText;

	@NonNull
	 public final Toolbar tbSearch;

	@NonNull
	 public final DslTabLayout tbSearchTab;

	@NonNull
	 public final TextView tvSearch;

	@NonNull
	 public final AppCompatTextView tvSearchHis;

	@NonNull
	 public final ViewPager2 vpSearchPage;

	/**
	 * Written by the subclass's setViewModel. getViewModel returns it as is, so it is null until a
	 * view model is bound.
	 */
	@Bindable
 	protected MainViewModel mViewModel;

	/**
	 * _localFieldCount goes to the base class as the number of observable fields the subclass will
	 * watch. The view arguments are stored as given.
	 */
	public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView ivSearchBack
		, AppCompatImageView ivSearchHisDel
		, LinearLayout llSearch
		, LinearLayout llSearchHis
		, LinearLayout llSearchView
		, RecyclerView recySearchHis
		, AppCompatEditText searchEditText
		, Toolbar tbSearch
		, DslTabLayout tbSearchTab
		, TextView tvSearch
		, AppCompatTextView tvSearchHis
		, ViewPager2 vpSearchPage
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivSearchBack = ivSearchBack;
		this.ivSearchHisDel = ivSearchHisDel;
		this.llSearch = llSearch;
		this.llSearchHis = llSearchHis;
		this.llSearchView = llSearchView;
		this.recySearchHis = recySearchHis;
		this.searchEditText = searchEditText;
		this.tbSearch = tbSearch;
		this.tbSearchTab = tbSearchTab;
		this.tvSearch = tvSearch;
		this.tvSearchHis = tvSearchHis;
		this.vpSearchPage = vpSearchPage;
	}

	public abstract void setViewModel(@Nullable MainViewModel viewModel);

	@Nullable
    public MainViewModel getViewModel() {
		return mViewModel;
	}

    /**
     * Uses the app-wide default component. attachToRoot decides whether the inflated layout is
     * added to root.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate overload ends in this method or the other deprecated variant, both with the
     * fixed layout id.
     */
    @Deprecated
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller has to add the returned root
     * view itself.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
    }
    /**
     * Binds an already-inflated view of this layout instead of inflating a new one.
     */
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
    }
}
