/*
 * Keeps a native session address in a long; getCPtr returns it, or 0 when the wrapper is null.
 */
package ui.frmwork;

public class NativeSession
{
    private transient long swigCPtr;

    public NativeSession(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeSession()
    {
        this(0, false);
    }

    public static long getCPtr(NativeSession obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
