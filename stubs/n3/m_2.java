// Stand-in for the ads library's entry point (not served here), under the name that AdsController
// calls: b() sets the request configuration, a() initialises. It serves no ad.
package n3;

import android.content.Context;

import com.google.android.gms.ads.c_2;

public final class m_2 {
    private static c_2 requestConfiguration;
    private static boolean initialized;

    private m_2() {
    }

    public static void a(Context context) {
        initialized = true;
    }

    public static void b(c_2 configuration) {
        requestConfiguration = configuration;
    }
}
