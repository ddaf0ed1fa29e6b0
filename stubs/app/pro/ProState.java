// Stand-in for the pro/purchase service (not served here): the state it reports, active when the
// pro purchase is paid.
package app.pro;

public final class ProState {
    private final Status status;

    public ProState(boolean active) {
        this.status = new Status(active);
    }

    public Status getStatus() {
        return status;
    }

    public static final class Status {
        public final boolean isActive;

        Status(boolean isActive) {
            this.isActive = isActive;
        }
    }
}
