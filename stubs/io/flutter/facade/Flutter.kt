// Stand-in for the Flutter engine's add-to-app entry.
package io.flutter.facade

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import io.flutter.view.FlutterView

object Flutter {
    /**
     * This ignores lifecycle, unlike Flutter, which ties the view to it.
     */
    fun createView(activity: Activity, lifecycle: Lifecycle, initialRoute: String) = FlutterView(activity, initialRoute)
}
