// Stand-in for Architectury's EventResult: pass, or interrupt with an optional value.
package dev.architectury.event;

/**
 * Lacks Architectury's interruptTrue, interruptFalse, isTrue and isFalse helpers.
 */
public final class EventResult {
    private static final EventResult PASS = new EventResult(false, null);
    private final boolean interrupts;
    private final Boolean value;

    private EventResult(boolean interrupts, Boolean value) {
        this.interrupts = interrupts;
        this.value = value;
    }

    public static EventResult pass() { return PASS; }

    public static EventResult interrupt(Boolean value) { return new EventResult(true, value); }

    public boolean interruptsFurtherEvaluation() { return interrupts; }

    public Boolean value() { return value; }
}
