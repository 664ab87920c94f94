// Stand-in for Umeng share (com.umeng.socialize): shares here report at once, so no activity result is waited for.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    // UMConfigure.init takes a share SDK without this declared field for one too old for its common library, and toasts.
    private static boolean isZyb;

    public static UMShareAPI get(Context context) { return INSTANCE; }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
