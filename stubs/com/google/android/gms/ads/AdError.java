// Stand-in for the ads library's error (not served here).
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * Takes only a message here; the ads library's AdError also takes a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
