// Stand-in for the consent dialog library (not served here), under the name that GdprHelper uses:
// an ad network that the consent covers; o lists the networks of the ads library.
package l7;

public final class i_2 {
    public static final i_2[] o = {new i_2("AdMob")};

    private final String name;

    private i_2(String name) {
        this.name = name;
    }
}
