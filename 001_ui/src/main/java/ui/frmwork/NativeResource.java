/*
 * Holds a native resource address as a long, defaulting to 0; getCPtr maps null to 0.
 */
package ui.frmwork;

public class NativeResource
{
    private transient long swigCPtr;

    public NativeResource(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeResource()
    {
        this(0, false);
    }

    public static long getCPtr(NativeResource obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
