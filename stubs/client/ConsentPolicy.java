// Stand-in for the analytics SDK (not available here): whether the user agreed to send diagnostic data (set by the device's settings: a test or the launcher).
package client;

public class ConsentPolicy {
    private boolean agreed;

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public boolean isAgreed() {
        return agreed;
    }
}
