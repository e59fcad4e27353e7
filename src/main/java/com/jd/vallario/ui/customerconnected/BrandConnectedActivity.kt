/*
 * Sets up the toolbar with an up arrow that simply finishes the screen, and on first creation
 * places one BrandConnectedFragment in the content container. The fragment gets the "params" extra
 * and an authorization code read from the launching intent's data, and it handles everything else.
 */
package com.jd.vallario.ui.customerconnected

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.scotts.menswear.R

/**
 * Hosts [BrandConnectedFragment], the customer's Nike connection. Started by
 * DeepLinkNavigator.openBrandConnected (extra "params") and by Nike's sign-in page
 * returning to the redirect URL (shopapp://auth?code=…), whose code the fragment sends on.
 */
class BrandConnectedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nike_connected_web_view)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.brand_connected_title)

        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it would build a second one carrying the same code again.
        if (savedInstanceState == null) {
            val fragment = BrandConnectedFragment.newInstance(
                intent.getStringExtra(EXTRA_PARAMS),
                authorizationCode()
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_content_nike_connected_web_view, fragment)
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun authorizationCode(): String? {
        val data = intent.data ?: return null
        // Any data not beginning with RETURN_URL gives no code, so the fragment just loads the
        // current state. For example, RETURN_URL followed by "?code=abc" yields "abc".
        if (!data.toString().startsWith(BrandConnectedFragment.RETURN_URL)) return null
        return data.getQueryParameter("code")
    }

    companion object {
        const val EXTRA_PARAMS = "params"
    }
}
