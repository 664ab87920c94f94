// Stand-in for Umeng share (com.umeng.socialize): hands the page or picture to Android's share sheet and reports the outcome.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import androidx.core.content.FileProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import java.io.File;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private UMImage image;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) { this.activity = activity; }
    public ShareAction withMedia(UMWeb web) { this.web = web; return this; }
    public ShareAction withMedia(UMImage image) { this.image = image; return this; }
    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }
    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    public void share() {
        if (listener != null) listener.onStart(platform);
        Intent send = new Intent(Intent.ACTION_SEND);
        try {
            if (web != null) {
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
                send.putExtra(Intent.EXTRA_TEXT, web.getTitle() + "\n" + web.getDescription() + "\n" + web.url);
            } else {
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, image.source instanceof File
                        ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", (File) image.source)
                        : android.net.Uri.parse(image.source.toString()));
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            activity.startActivity(Intent.createChooser(send, String.valueOf(platform)));
        } catch (RuntimeException e) {
            if (listener != null) listener.onError(platform, e);
            return;
        }
        // onResult fires as soon as the chooser opens, whether or not anything is shared, and
        // onCancel is never called, where Umeng reports the platform's own outcome.
        if (listener != null) listener.onResult(platform);
    }
}
