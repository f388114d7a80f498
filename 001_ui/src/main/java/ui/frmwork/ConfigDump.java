package ui.frmwork;

/**
 * Wraps a dump of the configuration of a component (see Component2.dump); the wrapper owns
 * the native object only when swigCMemOwn is true.
 */
public class ConfigDump {
    /**
     * Transient, so the native pointer is left out of Java serialization. 0 stands for no native
     * object.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ConfigDump(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to pointer 0.
     */
    public static long getCPtr(ConfigDump obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
