// Stand-in for XPopup (com.lxj.xpopup): loads the image viewer's pictures with Glide.
package com.lxj.xpopup.util;

import android.widget.ImageView;
import com.bumptech.glide.Glide;

public class SmartGlideImageLoader {
    public void loadImage(int position, Object url, ImageView imageView) { Glide.with(imageView).load(url).into(imageView); }
}
