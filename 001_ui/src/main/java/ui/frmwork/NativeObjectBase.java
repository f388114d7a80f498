/*
 * Protected base holding a native object address; getCPtr, also protected, returns the stored long
 * or 0 for null.
 */
package ui.frmwork;

public class NativeObjectBase
{
    private transient long swigCPtr;

    protected NativeObjectBase(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    protected NativeObjectBase()
    {
        this(0, false);
    }

    protected static long getCPtr(NativeObjectBase obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
