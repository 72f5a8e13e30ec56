/*
 * Stores one global variant that each LocalDataProvider check compares against; isEasyView is true
 * for either viewer variant. While variant is null, every check returns false.
 */
package com.mm.android.provider

object ProviderManager {
    enum class Variant { VIEWER_PRO, VIEWER_LITE, LITE }

    var variant: Variant? = null

    fun getDMSSLocalDataProvider() = LocalDataProvider

    fun getDMSSMainProvider() = MainProvider

    object LocalDataProvider {
        fun isEasyViewerPro() = variant == Variant.VIEWER_PRO

        fun isEasyViewerLite() = variant == Variant.VIEWER_LITE

        fun isDmssLite() = variant == Variant.LITE
    }

    object MainProvider {
        fun isEasyView() = LocalDataProvider.isEasyViewerPro() || LocalDataProvider.isEasyViewerLite()
    }
}
