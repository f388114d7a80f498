package ui.project;

/**
 * Wraps a native iterator over the simulator manager's map of simulators by name; the native
 * object is freed only when this wrapper owns it.
 */
public class SimulatorMapIterator {

    /**
     * 0 means no native object, as after delete.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SimulatorMapIterator(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SimulatorMapIterator obj) {
        // Null gives 0.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Clears ownership before the native delete so a second call does not free it twice; the
     * pointer is then 0.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                unifiedsimi.delete_SimulatorMapIter(swigCPtr);
            }
            // Zeroed even when not owned, so getCPtr then returns 0.
            swigCPtr = 0;
        }
    }
}
