/*
 * Holds the state of the brands screen and loads it through GetBrandsUseCase and
 * SearchBrandsUseCase. The loading and hasBrands flags are ObservableFields for the data-bound
 * layout; the list is a StateFlow that starts empty; errors go out as string resource ids and
 * connectivity loss goes out as an offline LiveData. fetchBrandsList checks connectivity before it
 * launches anything in viewModelScope, and searchBrandsList replaces the list with the results of
 * each search.
 */
package com.jd.vallario.ui.presentation.brands

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallario.domain.common.Result
import com.vallario.domain.entities.brands.Brand
import com.vallario.domain.usecase.brands.GetBrandsUseCase
import com.vallario.domain.usecase.brands.SearchBrandsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.logging.AppNetworkStatus
import app.util2.AppUtils

class BrandsListViewModel(
    private val getBrandsUseCase: GetBrandsUseCase,
    private val searchBrandsUseCase: SearchBrandsUseCase,
) : ViewModel() {

    /**
     * Both flags start true, before any result has arrived.
     */
    private val _loading = ObservableField(true)
    val loading: ObservableField<Boolean>
        get() = _loading

    private val _hasBrands = ObservableField(true)
    val hasBrands: ObservableField<Boolean>
        get() = _hasBrands

    private val _brands = MutableStateFlow<List<Brand>>(mutableListOf())
    val brands: StateFlow<List<Brand>>
        get() = _brands

    private val _errorMessage = MutableLiveData<Int>()
    val errorMessage: MutableLiveData<Int>
        get() = _errorMessage

    private val _offline = MutableLiveData<Boolean>()
    val offline: MutableLiveData<Boolean>
        get() = _offline

    /**
     * Each call starts its own coroutine and earlier ones are not cancelled, so whichever search
     * finishes last sets the list.
     */
    fun searchBrandsList(searchText: String) {
        viewModelScope.launch {
            val result = searchBrandsUseCase.invoke(searchText) as Result.Success<List<Brand>>
            _hasBrands.set(result.data.isNotEmpty())
            _brands.value = result.data
        }
    }

    /**
     * When offline, no request is made and loading is left unchanged; only offline is posted, with
     * false.
     */
    fun fetchBrandsList(appNetworkStatus: AppNetworkStatus) {
        if (appNetworkStatus.isOnline) {
            _loading.set(true)
            viewModelScope.launch {
                // On Error, hasBrands becomes false, the exception is recorded, and the previous
                // list stays in place.
                when (val result: Result<List<Brand>> = getBrandsUseCase()) {
                    is Result.Success -> {
                        _hasBrands.set(result.data.isNotEmpty())
                        _brands.value = result.data
                    }
                    is Result.Loading -> _loading.set(true)
                    is Result.Error -> {
                        _hasBrands.set(false)
                        AppUtils.recordException(result.exception, true)
                        _errorMessage.value = BrandUtils().getErrorStringRes(result.exception)
                    }
                }
                // Runs after every branch, so a Loading result is also followed by loading being
                // cleared.
                _loading.set(false)
            }
        } else {
            _offline.value = false
        }
    }

}
