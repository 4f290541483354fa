package com.garlafen.dtdc.riderapp.interfaces

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garlafen.dtdc.riderapp.models.SnackBarAction
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity

/**
 * Fragment navigation and orientation offered by the app's activities.
 */
interface RiderInterface {

    /**
     * fragmentTitle is the fragment's tag and back-stack name; addReplaceFlag says whether it is
     * added over or replaces the current one.
     */
    fun switchFragment(fm: FragmentManager?, fragment: Fragment?, fragmentTitle: String?, addReplaceFlag: String?)

    fun removeFragment(fm: FragmentManager?, fragment: Fragment?)

    fun removeAllFragments(activity: RiderActivity?, item: SnackBarAction?)

    fun switchToPortrait(activity: RiderActivity?)

    fun switchToLandscape(activity: RiderActivity?)
}
