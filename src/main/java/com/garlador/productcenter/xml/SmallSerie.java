/*
 * Holds one node of a two-level tree that is shown as a flat list. A top-level entry may hold
 * child entries, and unFold decides whether those children count as visible rows. The static
 * helpers count the visible rows and map a flat row position back to its node.
 */
package com.garlador.productcenter.xml;

import java.util.ArrayList;
import java.util.List;

public class SmallSerie {
	static final String TAG = "SmallSerie";
	public String name, img, url;
	public boolean isFolder = false;
	public boolean unFold = false;
	private List<SmallSerie> items = new ArrayList<>();

	public SmallSerie() {

	}

	public List<SmallSerie> getItems() {
		return items;
	}

	public void setItems(List<SmallSerie> items) {
		this.items = items;
		// Any entry given a child list becomes a folder, even when that list is empty.
		isFolder = true;
	}

	/**
	 * Each entry counts once, plus its children when unFold is set; for [A unfolded with 2
	 * children, B] the result is 4.
	 */
	public static int getVisibleSize(List<SmallSerie> list) {
		if (list == null) {
			return 0;
		}
		int size = 0;
		for (SmallSerie item : list) {
			size++;
			List<SmallSerie> subItems = item.getItems();
			if (subItems != null && item.unFold) {
				size += subItems.size();
			}
		}
		return size;
	}

	public static SmallSerie getVisibleItem(List<SmallSerie> list, int position) {
		// The bounds check keeps the walk below from reading past the end of the list.
		if (list == null || position < 0 || position >= getVisibleSize(list)) {
			return null;
		}
		int i = 0, itemPos = 0;
		// With A unfolded over a1 and a2, position 2 gives A at i=0, a1 at i=1 and returns a2 at
		// i=2.
		while (i <= position) {
			SmallSerie item = list.get(itemPos++);
			if (i == position) {
				return item;
			}
			i++;
			List<SmallSerie> subItems = item.getItems();
			if (item.unFold && subItems != null) {
				for (int index = 0; index < subItems.size(); index++) {
					SmallSerie subItem = subItems.get(index);
					if (i == position) {
						return subItem;
					}
					i++;
				}
			}
		}
		return null;
	}
}
