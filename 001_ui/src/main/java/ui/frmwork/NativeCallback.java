/*
 * Wraps a native callback address in a long, readable through getCPtr, which maps null to 0.
 */
package ui.frmwork;

public class NativeCallback
{
    private transient long swigCPtr;

    public NativeCallback(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeCallback()
    {
        this(0, false);
    }

    public static long getCPtr(NativeCallback obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
