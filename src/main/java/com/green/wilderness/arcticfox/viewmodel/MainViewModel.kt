/*
 * Relays UI events as string keys through a single LiveData. Each method posts one companion
 * constant, and observers compare the received string against these constants. Because postValue
 * is used, repeated posts before the main thread dispatches may reach observers only as the last
 * value.
 */
package com.green.wilderness.arcticfox.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {

    val eventLiveData = MutableLiveData<String>()

    companion object {
        const val EVENT_REFRESH_HOME_AD = "refresh_home_ad"
        const val EVENT_TAB_NUM_CHANGED = "tab_num_changed"
        const val EVENT_RATE_US = "rate_us"
        const val EVENT_TERMS_OF_USERS = "terms_of_users"
        const val EVENT_PRIVACY_POLICY = "privacy_policy"
    }

    fun refreshHomeAd() {
        eventLiveData.postValue(EVENT_REFRESH_HOME_AD)
    }

    fun tabNumChanged() {
        eventLiveData.postValue(EVENT_TAB_NUM_CHANGED)
    }

    /**
     * * 1:rate us
     * * 2:terms of users
     * * 3:privacy policy
     */
    fun settingAction(action: Int) {
        // Codes other than 1, 2 or 3 post nothing, so observers see no change.
        when (action) {
            1 -> eventLiveData.postValue(EVENT_RATE_US)
            2 -> eventLiveData.postValue(EVENT_TERMS_OF_USERS)
            3 -> eventLiveData.postValue(EVENT_PRIVACY_POLICY)
            else -> {}
        }
    }
}
