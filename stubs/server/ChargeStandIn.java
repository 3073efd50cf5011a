package server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stands for the card billing service behind the server, which can't be had. It charges
 * nothing: every charge is declined unless a test's own call has approved charges with
 * setApproving(true). It records each attempt.
 */
public final class ChargeStandIn {
    private boolean approving;
    private final List<String> attempts = new ArrayList<String>();

    public synchronized void setApproving(boolean approving) {
        this.approving = approving;
    }

    /**
     * Returns a gateway transaction id when the charge is approved, else null (declined).
     */
    public synchronized String charge(String userId, String maskedCard, double amount) {
        attempts.add(userId + " " + maskedCard + " " + amount);
        return approving ? UUID.randomUUID().toString() : null;
    }

    /** The attempted charges, as "userId maskedCard amount". */
    public synchronized List<String> getAttempts() {
        return new ArrayList<String>(attempts);
    }
}
