// Stand-in for the consent dialog library (not served here), under the name that GdprHelper uses:
// the consent choices that the dialog offers.
package l7;

public final class d_2 {
    public static final d_2 a = new d_2();
    public static final d_2 b = new d_2();
    public static final d_2 c = new d_2();

    private d_2() {
    }
}
