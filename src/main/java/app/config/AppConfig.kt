package app.config

import app.pro.ProManager

/**
 * The app's settings and what is recorded while it runs. Kotlin calls it as an object; Java
 * goes through [instance].
 */
object AppConfig {
    @JvmField
    val instance: AppConfig = this

    private var appPackage: String? = null
    private var storePackage: String? = null
    private var recordedCategory: String? = null

    /** Pro is what the purchase service reports as paid. */
    fun isPro(): Boolean = ProManager.getInstance().getState().getStatus().isActive

    /**
     * Ad-free follows the pro status and nothing else.
     */
    fun isAdFree(): Boolean = isPro()

    /** On in this build, as a debug build's flag would be. */
    fun isDebug(): Boolean = true

    /**
     * This is the number of minutes between interstitials. ConsentAdsTest backdates the last ad by
     * exactly this many minutes to cross it.
     */
    fun getAdIntervalMinutes(): Int = 3

    /** True until a category has been opened in this run. */
    fun isFirstRun(): Boolean = recordedCategory == null

    fun recordCategory(category: String) {
        recordedCategory = category
    }

    fun setPackageName(packageName: String) {
        appPackage = packageName
    }

    /**
     * This returns the same field as getAppPackage, and it stays null until setPackageName runs.
     */
    fun getPackageName(): String? = appPackage

    fun getAppPackage(): String? = appPackage

    /** The package of the store that installed the app, or null. */
    fun setInstallerPackage(installerPackage: String?) {
        storePackage = installerPackage
    }

    fun getStorePackage(): String? = storePackage
}
