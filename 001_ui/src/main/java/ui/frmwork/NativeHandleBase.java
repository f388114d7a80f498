/*
 * Base holder for a native pointer long; protected members restrict it to subclasses and this
 * package.
 */
package ui.frmwork;

public class NativeHandleBase
{
    private transient long swigCPtr;

    protected NativeHandleBase(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    protected NativeHandleBase()
    {
        this(0, false);
    }

    protected static long getCPtr(NativeHandleBase obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
