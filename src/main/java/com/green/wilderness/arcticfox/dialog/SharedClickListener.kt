/*
 * Provides one click listener type for several screens. Each public constructor pins the target's
 * type to an actionId from 0 to 4, and onClick branches on that id and casts target back. Because
 * the primary constructor is private, the id always matches the target's class, so each cast
 * holds. Cases 0 and 3 repeat the copy action of SettingDialog and the cancel path of
 * SSLValidationDialog.
 */
package com.green.wilderness.arcticfox.dialog

import android.os.Bundle
import android.view.View

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.activity.MainActivity
import com.green.wilderness.arcticfox.activity.TransFailActivity
import com.green.wilderness.arcticfox.data.DataManager
import com.green.wilderness.arcticfox.fragment.WebFragment

// Click handler shared by several screens; actionId selects what a click does on target
class SharedClickListener private constructor(val target: Any, val actionId: Int) : View.OnClickListener {

    constructor(dialog: SettingDialog) : this(dialog, 0)
    constructor(activity: MainActivity) : this(activity, 1)
    constructor(activity: TransFailActivity) : this(activity, 2)
    constructor(dialog: SSLValidationDialog) : this(dialog, 3)
    constructor(fragment: WebFragment) : this(fragment, 4)

    override fun onClick(view: View?) {
        when(actionId){
            0->{
                Firebase.analytics.logEvent("se_p", Bundle())
                (target as SettingDialog).viewModel.eventLiveData.postValue(
                    "copy_url"
                )
                SettingDialog.dismissDialog()
            }
            1->{
                (target as MainActivity).tabViewHidden(true)
                // Example: if selectedIndex is 2, the tab at tabList[2] is looked up in fragments
                // and the pager jumps there without animation. The selection then resets to -1.
                val tabPosIndex=DataManager.fragments.indexOf(DataManager.tabList[target.tabAdapter.selectedIndex])
                target.binding.viewPage.setCurrentItem(tabPosIndex, false)
                target.tabAdapter.selectedIndex=-1
                target.viewModel.tabNumChanged()
                target.refreshHomeAd()
            }
            2->{
                (target as TransFailActivity).onBackPressedDispatcher.onBackPressed()
            }
            3->{
                (target as SSLValidationDialog).onDialogClickListener?.onCancel()
                // Closes whichever dialog the static holds, then clears it.
                SSLValidationDialog.instance?.dismissAllowingStateLoss()
                SSLValidationDialog.instance = null
            }
            else->{
                (target as WebFragment).shortCut()
                target.viewModel.eventLiveData.postValue("click_tab")
            }
        }
    }
}
