/*
 * Builds an l7.k_2 from three l7.d_2 values through a fixed chain of calls. The chain includes the
 * privacy policy URL, a copy of i_2.o and a publisher id. openPrivacyPolicy opens that same URL in
 * whatever app handles ACTION_VIEW.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import l7.i_2;
import l7.k_2;
import org.jetbrains.annotations.NotNull;

public final class GdprHelper {

    private GdprHelper() {
    }

    public static final GdprHelper instance = new GdprHelper();

    @NotNull
    public final l7.k_2 buildGdprSetup() {
        l7.k_2 setup = new k_2(
                l7.d_2.a,
                l7.d_2.c,
                l7.d_2.b)
                .L("https://privacy-policy.example/home")
                .I(true)
                .H(Arrays.copyOf(i_2.o, i_2.o.length))
                .G(false)
                .J(true)
                .M(true)
                .K("pub-0000000000000000");
        Intrinsics.checkNotNullExpressionValue(setup, "GDPRSetup(GDPRDefinition\u2026MobNetworks(PUBLISHER_ID)");
        return setup;
    }

    /**
     * Any failure is ignored without a message, for example when no app can handle the URL.
     */
    public final void openPrivacyPolicy(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://privacy-policy.example/home"));
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

}
