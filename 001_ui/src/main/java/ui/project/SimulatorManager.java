/*
 * Wraps a native simulator manager. The no-argument constructor creates a new native manager and
 * marks it owned, while the other constructor takes an existing pointer. The iterator getters
 * return non-owning wrappers, or null for a zero pointer, and simulatorIterator and
 * getSimulatorIterator both delegate to getSimulators.
 */
package ui.project;

public class SimulatorManager {

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SimulatorManager(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SimulatorManager obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * A non-owning wrapper only has its pointer zeroed; an owning one has its flag cleared and
     * UnsupportedOperationException thrown.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }
            swigCPtr = 0;
        }
    }

    public SimulatorManager() {
        this(unifiedsimi.new_HAPUFSimMgr(), true);
    }

    public SimulatorMapIterator getSimulatorMapIterator() {
        long cPtr = unifiedsimi.HAPUFSimMgr_getSimulatorMapIter(swigCPtr);
        return (cPtr == 0) ? null : new SimulatorMapIterator(cPtr, false);
    }

    public SimulatorIterator getSimulators() {
        long cPtr = unifiedsimi.HAPUFSimMgr_getSimulators(swigCPtr);
        // The iterator is created non-owning, so its finalize only zeroes its pointer and does not
        // free the native iterator.
        return (cPtr == 0) ? null : new SimulatorIterator(cPtr, false);
    }

    /** The simulators of the project (same as getSimulators). */
    public SimulatorIterator simulatorIterator() {
        return getSimulators();
    }

    /** Same as getSimulators. */
    public SimulatorIterator getSimulatorIterator() {
        return getSimulators();
    }

    public int getNumSimulators() {
        return unifiedsimi.HAPUFSimMgr_getNumSimulators(swigCPtr);
    }
}
