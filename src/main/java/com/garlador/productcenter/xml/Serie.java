package com.garlador.productcenter.xml;

import android.view.View;

/**
 * 产品系列: 名称, 图片, 地址; cached marks the image as in the local cache, view is the row
 * that shows it in the document tree.
 */
public class Serie {
	public String name, address, image;
	public boolean cached = false;
	public View view;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
