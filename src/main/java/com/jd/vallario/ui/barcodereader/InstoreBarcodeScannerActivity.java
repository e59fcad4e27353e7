package com.jd.vallario.ui.barcodereader;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.scotts.menswear.R;

/**
 * The in-store barcode reader, started for a result (request 5) from in-store mode: it hands back the barcode of a
 * shelf label or product (extra {@link #EXTRA_BARCODE}) with RESULT_OK, or RESULT_CANCELED. No camera scanner library
 * is available here, so the barcode printed under the bars is typed in; an empty entry is refused.
 */
public class InstoreBarcodeScannerActivity extends AppCompatActivity {

    public static final String EXTRA_BARCODE = "barcode";

    private EditText barcodeInput;
    private TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instore_barcode_scanner);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.instore_scanner_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The arrow, the back key and the cancel button all report RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(v -> cancel());

        messageText = findViewById(R.id.permission_description);
        // 0 is PackageManager.PERMISSION_GRANTED. The permission only picks the message; typing
        // works either way.
        boolean cameraAllowed = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0;
        messageText.setText(cameraAllowed ? R.string.instore_scanner_enter_barcode : R.string.instore_scanner_no_camera);
        barcodeInput = findViewById(R.id.instore_scanner_barcode_input);
        Button findButton = findViewById(R.id.next_button);
        findButton.setOnClickListener(v -> submit());
        findViewById(R.id.cancel_button).setOnClickListener(v -> cancel());
    }

    /** Hands the barcode back to the screen that asked for it. */
    void submit() {
        // Trimmed so spaces around the number don't fail the digit check.
        String barcode = barcodeInput.getText().toString().trim();
        // Only digits pass: "5012345678900" is returned, while "" or "50-12" shows the error and
        // the screen stays open.
        if (TextUtils.isEmpty(barcode) || !TextUtils.isDigitsOnly(barcode)) {
            barcodeInput.setError(getString(R.string.instore_scanner_invalid_barcode));
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_BARCODE, barcode);
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK, result);
        finish();
    }

    void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }
}
