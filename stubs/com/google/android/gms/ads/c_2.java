// Stand-in for the ads library's request configuration (not served here), under the name that
// AdsController calls: a_2 is its builder, b() takes the test device ids and a() builds it.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    private final List<String> testDeviceIds;

    private c_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static final class a_2 {
        private final List<String> testDeviceIds = new ArrayList<>();

        public a_2 b(List<String> testDeviceIds) {
            this.testDeviceIds.clear();
            this.testDeviceIds.addAll(testDeviceIds);
            return this;
        }

        public c_2 a() {
            return new c_2(new ArrayList<>(testDeviceIds));
        }
    }
}
