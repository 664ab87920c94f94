// Stand-in for the QR scanner module (a camera device): the code is typed in and returned as "result".
package com.garlador.qr_codescan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ActivityScanner extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("QR code");
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("result", code.getText().toString()));
            finish();
        });
        root.addView(code);
        root.addView(ok);
        setContentView(root);
    }
}
