/*
 * Home grid of ten tiles that open the app's sections. onCreateView fills listDate with one map
 * per tile, holding a drawable id under "img" and a label under "text". A SimpleAdapter binds
 * those two keys to the image and text views of each grid cell. onItemClick reads the tapped
 * tile's drawable id back from listDate and uses it as the switch key to choose the screen to
 * start, so the order of listDate sets only the layout order, not the routing.
 */
package com.garlador.productcenter;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentGrid extends Fragment implements AdapterView.OnItemClickListener {
	static final String TAG = "FragmentGrid";
	private GridView gview = null;
	/**
	 * One map per tile in display order; onItemClick indexes it by the clicked position.
	 */
	ArrayList<HashMap<String, Object>> listDate = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragement_grid_main,
				null);
		gview = (GridView) root.findViewById(R.id.gview);

		// 生成动态数组，加入数据
		listDate = new ArrayList<HashMap<String, Object>>();
		// Each tile gets a new map; reusing one instance would make every entry share the last
		// values put into it.
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("img", R.drawable.grid_item_cpzx);
		// Labels come from string resources, so they follow the current resource locale.
		item.put("text", getString(R.string.lable_cpzx));
		listDate.add(item);
		item = new HashMap<String, Object>();
		item.put("img", R.drawable.grid_item_zlgl);
		item.put("text", getString(R.string.lable_zlgl));
		listDate.add(item);
		item = new HashMap<String, Object>();
		item.put("img", R.drawable.grid_item_jjfa);
		item.put("text", getString(R.string.lable_jjfa));
		listDate.add(item);
		item = new HashMap<String, Object>();
		item.put("img", R.drawable.grid_item_yyal);
		item.put("text", getString(R.string.lable_yyal));
		listDate.add(item);
		
		item = new HashMap<String, Object>();
		item.put("img", R.drawable.grid_item_xxyc);
		item.put("text", getString(R.string.lable_xxyc));
		listDate.add(item);
		
		item = new HashMap<String, Object>();
		item.put("img", R.drawable.grid_item_faq);
		item.put("text", getString(R.string.lable_faqs));
		listDate.add(item);
		
		item = new HashMap<String, Object>();
		item.put("img", R.drawable.grid_item_ecu);
		item.put("text", getString(R.string.lable_gzdm));
		listDate.add(item);
		
		item = new HashMap<String, Object>();
		item.put("img", R.drawable.grid_item_xw);
		item.put("text", getString(R.string.lable_xw));
		listDate.add(item);
		//此处是添加应用的分享网址
		item = new HashMap<String, Object>();
		item.put("img", R.drawable.grid_item_appfx);
		item.put("text", getString(R.string.lable_appfx));
		listDate.add(item);
		
		item = new HashMap<String, Object>();
		item.put("img", R.drawable.grid_item_about);
		item.put("text", getString(R.string.lable_gyzz));
		listDate.add(item);
		

		// The from keys and to ids pair by position: "img" fills R.id.image and "text" fills
		// R.id.textView.
		SimpleAdapter listAdapter = new SimpleAdapter( getActivity(), 
				listDate,// 数据来源
				R.layout.fragement_grid_item, // 子项的XML实现

				// 动态数组与ImageItem对应的子项
				new String[] { "img", "text" }, 

				// 子项XML文件里面的一个ImageView,一个TextView的ID
				new int[] { R.id.image, R.id.textView });
		// 添加并且显示
		gview.setAdapter(listAdapter);

		// 添加消息处理
		gview.setOnItemClickListener(this);

		return root;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		// The stored Integer is unboxed by the cast and matched against drawable ids. Example:
		// position 5 holds grid_item_faq, which opens ActivityWebView with the FAQ url and title.
		switch ((int) (listDate.get(position).get("img"))) {
		// 产品中心
		case R.drawable.grid_item_cpzx:
			intent = new Intent(getActivity(), ActivityProducts.class);
			startActivity(intent);
			break;
		// 资料管理
		case R.drawable.grid_item_zlgl:
			intent = new Intent(getActivity(), ActivityDocumentTree.class);
			startActivity(intent);
			break;
		// 技术方案
		case R.drawable.grid_item_jjfa:
			intent = new Intent(getActivity(), ActivitySchemeList.class);
			startActivity(intent);
			break;
		// 应用案例
		case R.drawable.grid_item_yyal:
			intent = new Intent(getActivity(), ActivityCaseList.class);
			startActivity(intent);
			break;
		// 型谱样册
		case R.drawable.grid_item_xxyc:
			intent = new Intent(getActivity(), ActivityCatelogueList.class);
			startActivity(intent);
			break;

		// 常见问题
		case R.drawable.grid_item_faq:
			intent = new Intent(getActivity(), ActivityWebView.class);
			// The web-page tiles pass the page address and the screen title as the "url" and
			// "title" extras, both taken from string resources.
			intent.putExtra("url", getString(R.string.paramFAQs));
			intent.putExtra("title", getString(R.string.lable_faqs));
			startActivity(intent);
			break;

		// 故障代码
		case R.drawable.grid_item_ecu:
			intent = new Intent(getActivity(), ActivityECU.class);
			intent.putExtra("url", getString(R.string.paramECU));
			intent.putExtra("title", getString(R.string.lable_gzdm));
			startActivity(intent);
			break;

		// 最新讯息
		case R.drawable.grid_item_xw:
			intent = new Intent(getActivity(), ActivityNewsList.class);
			startActivity(intent);

			break;

		// 关于
		case R.drawable.grid_item_about:
			intent = new Intent(getActivity(), ActivityAbout.class);
			startActivity(intent);
			break;
		// 应用分享
		case R.drawable.grid_item_appfx:
			intent = new Intent(getActivity(), ActivityAPPShare.class);
			intent.putExtra("url", getString(R.string.paramAPPShare));
			intent.putExtra("title", getString(R.string.lable_appfx));
			startActivity(intent);
			
			break;

		default:
			// A drawable id with no case opens nothing.
			break;
		}

	}
}
