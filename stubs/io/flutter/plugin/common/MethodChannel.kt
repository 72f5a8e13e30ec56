// Stand-in for the Flutter engine's method channel: the view keeps each channel's handler.
package io.flutter.plugin.common

import io.flutter.view.FlutterView

class MethodCall(val method: String)

class MethodChannel(private val messenger: FlutterView?, private val name: String) {
    fun setMethodCallHandler(handler: MethodCallHandler) {
        messenger!!.handlers[name] = handler
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    /**
     * Flutter's Result declares success, error and notImplemented; this has none.
     */
    interface Result
}
