package app.main

import android.content.Context
import android.os.Bundle
import com.welberio.phototips.misc.AnalyticsApplication

/**
 * Sends an event with one value to Firebase Analytics through the application's instance.
 */
object Analytics {
    /**
     * The application must be an AnalyticsApplication; any other application class makes this cast
     * throw ClassCastException.
     */
    fun logEvent(context: Context, event: String, value: String?) {
        val params = Bundle()
        // ConsentAdsTest reads the value back under the key "value". A null value is stored as
        // null.
        params.putString("value", value)
        (context.applicationContext as AnalyticsApplication).getAnalytics().logEvent(event, params)
    }
}
