// Stand-in for the pro/purchase service (not served here): the event that tells its listeners that
// the purchases may have changed.
package app.proevents;

public final class PurchaseEvent {
}
