// Stand-in for the pro/purchase service (not served here). It takes no payment and answers unpaid:
// its state is never active unless a test's own call to setState() makes it so. connect() reports
// that the purchases may have changed; purchase() reports the state back.
package app.pro;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.proevents.PurchaseEvent;
import l7.k_2;

public final class ProManager {
    private static final ProManager INSTANCE = new ProManager();
    private final List<Listener> listeners = new ArrayList<>();
    private final Details details = new Details("pro");
    private ProState state = new ProState(false);

    private ProManager() {
    }

    public static ProManager getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void connect(Activity activity, k_2 setup) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPurchasesUpdated(new PurchaseEvent());
        }
    }

    public void purchase(Activity activity, k_2 setup, String sku) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onConsentStatusChanged(state, true);
        }
    }

    public Details getDetails() {
        return details;
    }

    public ProState getState() {
        return state;
    }

    /** For tests only. */
    public void setState(ProState state) {
        this.state = state;
    }

    public interface Listener {
        void onPurchasesUpdated(PurchaseEvent purchaseEvent);

        void onConsentStatusChanged(ProState state, boolean responseNowOrLater);
    }

    public static final class Details {
        public final String sku;

        Details(String sku) {
            this.sku = sku;
        }
    }
}
