// Stand-in for Umeng share (com.umeng.socialize): a picture to share, by address or file.
package com.umeng.socialize.media;

import android.content.Context;
import java.io.File;

public class UMImage {
    public final Object source;

    public UMImage(Context context, String url) { source = url; }
    public UMImage(Context context, File file) { source = file; }
}
