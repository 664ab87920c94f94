package com.garlador.productcenter;

/**
 * 常见问题 tab: the FAQ page (paramFAQs), shown like the contact page.
 */
public class FragmentFAQs extends FragmentContactUs {
	{
		url = R.string.paramFAQs;
	}
}
