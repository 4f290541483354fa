/* Stand-in for androidx.navigation:navigation-ui(-ktx) (refused by the registry here): keeps the
 * support action bar in step with the NavController (title from the destination's label, Up arrow
 * on destinations that are not top level). */
@file:JvmName("ActivityKt")

package androidx.navigation.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController

fun AppCompatActivity.setupActionBarWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration
) {
    navController.addOnDestinationChangedListener { _, destination, arguments ->
        if (destination is FloatingWindow) return@addOnDestinationChangedListener
        val actionBar = supportActionBar
            ?: throw IllegalStateException(
                "Activity $this does not have an action bar set via setSupportActionBar()"
            )
        destination.label?.let { actionBar.title = fillInLabel(it, arguments) }
        val isTopLevel = configuration.isTopLevelDestination(destination)
        actionBar.setDisplayHomeAsUpEnabled(!isTopLevel || configuration.openableLayout != null)
    }
}

/** Replaces each {argName} in the label with that argument's value. */
private fun fillInLabel(label: CharSequence, arguments: Bundle?): CharSequence {
    val placeholder = Regex("\\{(.+?)\\}")
    return placeholder.replace(label) { match ->
        val name = match.groupValues[1]
        if (arguments == null || !arguments.containsKey(name)) {
            throw IllegalArgumentException("Could not find \"$name\" in $arguments to fill label \"$label\"")
        }
        @Suppress("DEPRECATION")
        arguments.get(name).toString()
    }
}
