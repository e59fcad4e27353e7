package com.jd.vallario.ui.brands;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jd.vallario.ui.presentation.brands.BrandsListActivity;

/**
 * The brands screen under its older name (still an entry point of the Hilt graph): opens {@link BrandsListActivity}
 * with the same extras and closes.
 */
public class BrandListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent brands = new Intent(this, BrandsListActivity.class);
        // The extras are passed on unchanged, so the new screen opens as this entry point would
        // have.
        if (getIntent().getExtras() != null) {
            brands.putExtras(getIntent().getExtras());
        }
        startActivity(brands);
        // Closes so back doesn't land on this empty screen.
        finish();
    }
}
