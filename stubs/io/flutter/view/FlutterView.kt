// Stand-in for the Flutter engine: nothing starts or renders; the view keeps what the page gets.
package io.flutter.view

import android.content.Context
import android.view.SurfaceView
import io.flutter.plugin.common.MethodChannel

object FlutterMain {
    /**
     * This is empty here; Flutter loads its engine at this call.
     */
    fun startInitialization(context: Context) {}
}

class FlutterView(context: Context, val initialRoute: String) : SurfaceView(context) {
    val handlers = HashMap<String, MethodChannel.MethodCallHandler>()
    var poppedRoutes = 0

    fun popRoute() {
        poppedRoutes++
    }
}
