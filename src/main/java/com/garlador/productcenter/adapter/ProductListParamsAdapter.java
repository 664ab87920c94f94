/*
 * Lists a product's parameters as key/value rows. setData takes the params list from the product,
 * and getCount and getView read that list by position. Until a non-null product has been given,
 * the adapter reports no rows.
 */
package com.garlador.productcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlador.productcenter.R;
import com.garlador.productcenter.xml.KeyValue;
import com.garlador.productcenter.xml.Product;

import java.util.List;

public class ProductListParamsAdapter extends BaseAdapter {

    Context context=null;

    Product data=null;
    List<KeyValue>params;
    public ProductListParamsAdapter(Context context)
    {
        this.context=context;

    }

    public void setData(Product p)
    {
        data=p;
        if(p!=null)
        {
            params=p.params;
        }
    }

    @Override
    public int getCount() {
        if(params!=null)return params.size();
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Rows are not exposed as items, so callers always get null.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Each call inflates a fresh row, whose key and value text come straight from the entry at
        // that position.
        KeyValue data = params.get(i);
        View convertView = LayoutInflater.from(context)
                .inflate(R.layout.activity_detials_params_item, null);


        TextView itemKey = (TextView) convertView.findViewById(R.id.itemKey);
        TextView itemValue = (TextView) convertView.findViewById(R.id.itemValue);

        itemKey.setText(data.key);
        itemValue.setText(data.value);

        return convertView;
    }
}
