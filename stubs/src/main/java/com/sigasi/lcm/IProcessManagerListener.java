package com.sigasi.lcm;

/**
 * Stand-in for the HDL language service's process manager (Sigasi, not served): told when the
 * language server's Java process starts or ends.
 */
public interface IProcessManagerListener {

    /**
     * Called after the process has started and after it has ended; its state says which.
     */
    default void processStateChanged(JavaProcess process) {
    }
}
