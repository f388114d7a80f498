/*
 * Holds a native address as a long; getCPtr returns it, or 0 for a null wrapper.
 */
package ui.frmwork;

public class NativeBuffer
{
    private transient long swigCPtr;

    public NativeBuffer(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeBuffer()
    {
        this(0, false);
    }

    public static long getCPtr(NativeBuffer obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
