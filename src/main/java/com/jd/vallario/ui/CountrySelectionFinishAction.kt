package com.jd.vallario.ui

import android.app.Activity

internal class CountrySelectionFinishAction(
    private val activity: CountrySelectionActivity
) : () -> Unit {

    override fun invoke() {
        finishWithResult()
    }

    fun finishWithResult() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

}
