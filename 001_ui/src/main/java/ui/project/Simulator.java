/*
 * Wraps a native simulator pointer together with an ownership flag; getName, getDescription and
 * hasCompiledLibs pass the pointer to unifiedsimi.
 */
package ui.project;

public class Simulator {

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Simulator(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Gives 0 for a null wrapper instead of throwing.
     */
    public static long getCPtr(Simulator obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * A non-owning wrapper only has its pointer zeroed; an owning one has its flag cleared and
     * UnsupportedOperationException thrown, with the pointer left set.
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

    public String getName() {
        return unifiedsimi.HAPUFSimulator_getName(swigCPtr);
    }

    public String getDescription() {
        return unifiedsimi.HAPUFSimulator_getDescription(swigCPtr);
    }

    public boolean hasCompiledLibs() {
        return unifiedsimi.HAPUFSimulator_getCompiledLibs(swigCPtr);
    }
}
