/*
 * Shows a Flutter help screen inside a fragment activity. The store link is resolved first, then
 * Flutter builds a view from a JSON route string of feature flags plus that link, and the view is
 * placed in the layout's container. Back presses go to Flutter's route stack. Flutter closes the
 * activity by sending "exitPage" on a method channel.
 */
package com.mm.android.fluttermodule.me

import android.graphics.PixelFormat
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import com.cloud.nosaas.oem.OEMMoudle
import com.mm.android.provider.ProviderManager
import com.mm.android.fluttermodule.R
import io.flutter.facade.Flutter
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.FlutterMain
import io.flutter.view.FlutterView
import java.util.Locale

class FlutterHelpActivity : FragmentActivity() {


    private var flutterView: FlutterView? = null
    /**
     * Filled by resolveMarketUrl before the view is created; stays empty for EasyViewerPro when
     * the country is CN.
     */
    private var marketUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so Flutter is initialized before Flutter.createView needs it.
        FlutterMain.startInitialization(applicationContext)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_flutter_help)

        // Must come before createView, because the route string reads marketUrl when it is built.
        resolveMarketUrl()

        // isNeedNewFeature is true only when none of EasyViewerPro, EasyViewerLite or DmssLite is
        // set; isNeedFeedback and isPad are fixed.
        flutterView = Flutter.createView(this, lifecycle,
                "{\"isNeedAccount\":${OEMMoudle.instance().isNeedCloudAccount()},"
                        + "\"isNeedCloudStorage\":${OEMMoudle.instance().isNeedCloudStorage()},"
                        + "\"isEnableDoorAlarm\":${OEMMoudle.instance().isEnableDoorAlarm()},"
                        + "\"isEnableAlarmBox\":${OEMMoudle.instance().isEnableAlarmBox()},"
                        + "\"isNeedFeedback\":true,"
                        + "\"isPad\":false,"
                        + "\"isNeedNewFeature\":${!ProviderManager.getDMSSLocalDataProvider().isEasyViewerPro() && !ProviderManager.getDMSSLocalDataProvider().isEasyViewerLite() && !ProviderManager.getDMSSLocalDataProvider().isDmssLite()}," +
                        "\"isEasyView\":${ProviderManager.getDMSSMainProvider().isEasyView()}," +
                        "\"MarketUrl\":" + "\"" + marketUrl + "\"" + "}")

        val container = findViewById<ViewGroup>(R.id.flutter_container)
        // Puts the Flutter surface above the window and makes its pixel format transparent.
        flutterView!!.setZOrderOnTop(true)
        flutterView!!.holder.setFormat(PixelFormat.TRANSPARENT)
        container.addView(flutterView)

        // 接受flutter 关闭页面
        val dmssChannel = MethodChannel(flutterView, "com.dahuatech.dmss.commonAction")
        // Method names other than "exitPage" are ignored, and no result is sent back.
        dmssChannel.setMethodCallHandler { methodCall, _ ->
            if (methodCall.method == "exitPage") {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // Once onCreate has set the view, back only pops a Flutter route and never finishes the
        // activity here.
        if (null != flutterView) {
            flutterView!!.popRoute()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Checks EasyViewerLite, then EasyViewerPro, then DmssLite. For example, country "US" with
     * DmssLite set gives the Play link for gdmssphoneLite.
     */
    private fun resolveMarketUrl() {
        val curLocale = Locale.getDefault()
        if (curLocale.country == "CN") { //中国
            marketUrl = if (ProviderManager.getDMSSLocalDataProvider().isEasyViewerLite()) {
                "http://www.wandoujia.com/apps/com.mm.android.direct.EasyViewerLitephone"
            } else if (ProviderManager.getDMSSLocalDataProvider().isEasyViewerPro()) {
                ""
            } else {
                if (ProviderManager.getDMSSLocalDataProvider().isDmssLite()) {
                    "https://sj.qq.com/myapp/detail.htm?apkName=com.mm.android.direct.gdmssphoneLite"
                } else {
                    "https://sj.qq.com/myapp/detail.htm?apkName=com.mm.android.direct.gdmssphone"
                }
            }
        } else {
            // Used when no variant flag is set.
            var appPkg = "com.mm.android.direct.gdmssphone"
            if (ProviderManager.getDMSSLocalDataProvider().isEasyViewerLite()) {
                appPkg = "com.mm.android.direct.EasyViewerLitephone"
            } else if (ProviderManager.getDMSSLocalDataProvider().isEasyViewerPro()) {
                appPkg = "com.mm.android.direct.EasyViewerPro"
            } else if (ProviderManager.getDMSSLocalDataProvider().isDmssLite()) {
                appPkg = "com.mm.android.direct.gdmssphoneLite"
            }
            marketUrl = "https://play.google.com/store/apps/details?id=$appPkg"
        }
    }
}
