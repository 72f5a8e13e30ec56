/*
 * Drives FlutterHelpActivity under Robolectric and inspects what it gives the stub FlutterView:
 * the JSON initial route, the registered method-call handler and the count of popped routes. Each
 * test sets the cloud-storage switch, the variant or the default locale before open(), because the
 * route is fixed when setup() builds the view. restore() then puts all three back, so later tests
 * see the plain build.
 */
package com.mm.android.fluttermodule.me

import android.view.ViewGroup
import com.cloud.nosaas.oem.OEMMoudle
import com.mm.android.fluttermodule.R
import com.mm.android.provider.ProviderManager
import com.mm.android.provider.ProviderManager.Variant
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.FlutterView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FlutterHelpActivityTest {
    /**
     * This is captured when the test instance is made, and JUnit makes a fresh one per test, so it
     * holds the locale from before the test changed it.
     */
    private val locale = Locale.getDefault()

    @After
    fun restore() {
        Locale.setDefault(locale)
        ProviderManager.variant = null
        OEMMoudle.needCloudStorage = true
    }

    /**
     * This drives the activity through create, start and resume, then expects the container's
     * first child to be the FlutterView.
     */
    private fun open() = Robolectric.buildActivity(FlutterHelpActivity::class.java).setup().get()
        .findViewById<ViewGroup>(R.id.flutter_container).getChildAt(0) as FlutterView

    private fun marketUrl(country: Locale, variant: Variant?): String {
        Locale.setDefault(country)
        ProviderManager.variant = variant
        return JSONObject(open().initialRoute).getString("MarketUrl")
    }

    @Test
    fun routeCarriesSwitchesAndVariant() {
        OEMMoudle.needCloudStorage = false
        ProviderManager.variant = Variant.VIEWER_LITE
        val route = JSONObject(open().initialRoute)
        assertFalse(route.getBoolean("isNeedCloudStorage"))
        assertFalse(route.getBoolean("isNeedNewFeature"))
        assertTrue(route.getBoolean("isEasyView"))
    }

    @Test
    fun marketUrlByCountryAndVariant() {
        val store = "https://play.google.com/store/apps/details?id="
        assertTrue(marketUrl(Locale.CHINA, null).startsWith("https://sj.qq.com/"))
        // A Chinese locale with the Pro variant yields an empty URL, while the full build in China
        // points at another store.
        assertEquals("", marketUrl(Locale.CHINA, Variant.VIEWER_PRO))
        val full = marketUrl(Locale.US, null)
        val pro = marketUrl(Locale.US, Variant.VIEWER_PRO)
        assertTrue(full.startsWith(store) && pro.startsWith(store) && full != pro)
    }

    @Test
    fun exitPageFinishesOtherMethodsDoNot() {
        val view = open()
        val activity = view.context as FlutterHelpActivity
        // single() fails unless exactly one channel handler was registered.
        val handler = view.handlers.values.single()
        handler.onMethodCall(MethodCall("other"), object : MethodChannel.Result {})
        assertFalse(activity.isFinishing)
        handler.onMethodCall(MethodCall("exitPage"), object : MethodChannel.Result {})
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backPopsRouteInsteadOfFinishing() {
        val view = open()
        val activity = view.context as FlutterHelpActivity
        // Back is expected to go to the view's popRoute, leaving the activity open.
        activity.onBackPressed()
        assertEquals(1, view.poppedRoutes)
        assertFalse(activity.isFinishing)
    }
}
