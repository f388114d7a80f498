/*
 * Carries a native pointer as a long, 0 by default; getCPtr returns 0 for a null wrapper.
 */
package ui.frmwork;

public class NativePointer
{
    private transient long swigCPtr;

    public NativePointer(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativePointer()
    {
        this(0, false);
    }

    public static long getCPtr(NativePointer obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
