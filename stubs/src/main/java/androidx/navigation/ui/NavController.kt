/* Stand-in for androidx.navigation:navigation-ui(-ktx) (refused by the registry here): Up as the
 * AppBarConfiguration asks (open the drawer on a top-level destination, else go up, else the
 * fallback listener). */
@file:JvmName("NavControllerKt")

package androidx.navigation.ui

import androidx.navigation.NavController

fun NavController.navigateUp(appBarConfiguration: AppBarConfiguration): Boolean {
    val openableLayout = appBarConfiguration.openableLayout
    val currentDestination = currentDestination
    return if (openableLayout != null && currentDestination != null &&
        appBarConfiguration.isTopLevelDestination(currentDestination)
    ) {
        openableLayout.open()
        true
    } else {
        navigateUp() || appBarConfiguration.fallbackOnNavigateUpListener?.onNavigateUp() == true
    }
}
