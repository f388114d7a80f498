/*
 * Wraps a native reference address; getCPtr yields the stored long, or 0 for null.
 */
package ui.frmwork;

public class NativeRef
{
    private transient long swigCPtr;

    public NativeRef(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeRef()
    {
        this(0, false);
    }

    public static long getCPtr(NativeRef obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
