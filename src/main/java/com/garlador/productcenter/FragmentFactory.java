/*
 * Maps a tab index to a new fragment: 0 products, 2 contact, 3 FAQs, 4 grid; index 1 and any other
 * index return null.
 */
package com.garlador.productcenter;

import android.app.Fragment;

public class FragmentFactory {
	public static Fragment getInstanceByIndex(int index) {
		Fragment fragment = null;
		switch (index) {
		case 0:
			fragment = new FragmentProducts();
			break;
		case 2:
			fragment = new FragmentContactUs();
			break;
		case 3:
			fragment = new FragmentFAQs();
			break;
		case 4:
			fragment = new FragmentGrid();
			break;

		default:

			break;
		}
		return fragment;
	}
}
