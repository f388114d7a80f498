package ui.views.probes.force;

/**
 * What a signal of a running simulation can be forced through: to a clock, or to a constant
 * value. The path names the signal in the design; forceModel forces the model rather than the
 * signal's drivers.
 */
public interface ForceTarget {

    /** Forces the signal to a clock of the given number of steps. */
    void forceClock(String path, int numSteps, boolean forceModel);

    /** Whether the signal can be forced to a clock. */
    boolean canForceClock(String path, int numSteps, boolean forceModel);

    /** Forces the signal to a constant value given in the radix. */
    void forceConstant(String path, int radix, boolean forceModel);

    /** Whether the signal can be forced to a constant. */
    boolean canForceConstant(String path, int radix, boolean forceModel);
}
