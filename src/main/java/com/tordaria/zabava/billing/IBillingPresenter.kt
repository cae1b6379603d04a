/*
 * Callbacks that let billing code switch the processing state and button enablement.
 */
package com.tordaria.zabava.billing

interface IBillingPresenter {

    fun setProcessing(isProcessing: Boolean)

    fun setButtonEnabled(isEnabled: Boolean)

}
