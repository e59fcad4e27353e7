package com.jd.vallario.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mesh.FasciaConfig2
import com.jd.vallario.CountryDataSourceImpl
import com.jd.vallario.ui.list.StartUpStoreCountryListAdapter
import com.jd.vallario.ui.settings.country.`CountryListContract$View`
import com.jd.vallario.ui.settings.country.`CountryListContract$Presenter`
import com.jd.vallario.ui.settings.country.CountryListPresenter
import com.jd.vallario.util.CustomButton
import com.scotts.menswear.R

/**
 * The first screen of a fresh install: the shopping countries of the app's stores; once one is chosen, continue
 * saves it and returns RESULT_OK to the start, which then opens that store.
 */
class CountrySelectionActivity : AppCompatActivity(), `CountryListContract$View` {

    private lateinit var presenter: `CountryListContract$Presenter`
    private lateinit var countryList: RecyclerView
    private lateinit var continueButton: CustomButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_country_selection)
        countryList = findViewById(R.id.recyclerview)
        countryList.layoutManager = LinearLayoutManager(this)
        continueButton = findViewById(R.id.next_button)
        val finishWithResult = CountrySelectionFinishAction(this)
        continueButton.setOnClickListener { finishWithResult() }

        FasciaConfig2.getInstance().loadFasciaProperties(this)
        CountryListPresenter(this, FasciaConfig2.getInstance(), CountryDataSourceImpl(this))
        presenter.loadCountries(this)
    }

    override fun setPresenter(presenter: `CountryListContract$Presenter`) {
        this.presenter = presenter
    }

    override fun showCountries(countries: List<String>, selectedCountryCode: String?) {
        continueButton.isEnabled = !selectedCountryCode.isNullOrEmpty()
        countryList.adapter = StartUpStoreCountryListAdapter(selectedCountryCode, this, countries,
            object : StartUpStoreCountryListAdapter.StoreCountryClickedCallback {
                override fun onCountryClicked(position: Int) {
                    presenter.selectCountry(position, this@CountrySelectionActivity)
                }
            })
    }

    override fun onCountryChanged() {
        continueButton.isEnabled = true
    }
}
