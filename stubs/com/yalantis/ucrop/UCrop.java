// Stand-in for uCrop, PictureSelector's fork (com.yalantis.ucrop): a crop screen is a UI piece, so the picture is kept whole: copied to the destination and handed back as the crop result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    private final Uri source, destination;

    private UCrop(Uri source, Uri destination) { this.source = source; this.destination = destination; }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) { return new UCrop(source, destination); }

    public UCrop withOptions(Options options) { return this; }

    public void setImageEngine(UCropImageEngine engine) {}

    @SuppressWarnings("deprecation")
    public void start(Context context, Fragment fragment, int requestCode) {
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", destination));
    }

    public static class Options {}
}
