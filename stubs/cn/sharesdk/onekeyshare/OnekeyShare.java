// Stand-in for ShareSDK's OnekeyShare (not served): hands title, text and link to Android's share chooser.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    private String title, titleUrl, text, imagePath, url, comment, site, siteUrl;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) { this.title = title; }

    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }

    public void setText(String text) { this.text = text; }

    public void setImagePath(String imagePath) { this.imagePath = imagePath; }

    public void setUrl(String url) { this.url = url; }

    public void setComment(String comment) { this.comment = comment; }

    public void setSite(String site) { this.site = site; }

    public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // The image path, comment and site are stored but never sent here, while ShareSDK's own
        // panel also shares the image.
        send.putExtra(Intent.EXTRA_TEXT, text + "\n" + (url != null ? url : titleUrl));
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
