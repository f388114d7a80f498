/*
 * Keeps a raw native handle value; the no-argument constructor stores 0, and getCPtr returns 0 for
 * null.
 */
package ui.frmwork;

public class NativeHandle
{
    private transient long swigCPtr;

    public NativeHandle(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeHandle()
    {
        this(0, false);
    }

    public static long getCPtr(NativeHandle obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
