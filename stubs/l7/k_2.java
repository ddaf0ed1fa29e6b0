// Stand-in for the consent dialog library (not served here), under the names that GdprHelper calls:
// the consent setup, built from the choices offered, with L() the privacy policy link, H() the ad
// networks, K() the publisher id and G(), I(), J(), M() the dialog's switches.
package l7;

import java.util.HashMap;
import java.util.Map;

public final class k_2 {
    private final d_2[] choices;
    private final Map<String, Boolean> switches = new HashMap<>();
    private String privacyPolicyUrl;
    private String publisherId;
    private i_2[] networks = new i_2[0];

    public k_2(d_2... choices) {
        this.choices = choices;
    }

    public k_2 L(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
        return this;
    }

    public k_2 H(i_2... networks) {
        this.networks = networks;
        return this;
    }

    public k_2 K(String publisherId) {
        this.publisherId = publisherId;
        return this;
    }

    public k_2 G(boolean on) {
        return setSwitch("G", on);
    }

    public k_2 I(boolean on) {
        return setSwitch("I", on);
    }

    public k_2 J(boolean on) {
        return setSwitch("J", on);
    }

    public k_2 M(boolean on) {
        return setSwitch("M", on);
    }

    private k_2 setSwitch(String letter, boolean on) {
        switches.put(letter, on);
        return this;
    }
}
