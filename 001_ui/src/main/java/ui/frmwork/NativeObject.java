/*
 * Stores a native object's address; getCPtr reads it back and gives 0 when passed null.
 */
package ui.frmwork;

public class NativeObject
{
    private transient long swigCPtr;

    public NativeObject(long cPtr, boolean cMemoryOwn)
    {
        swigCPtr = cPtr;
    }

    public NativeObject()
    {
        this(0, false);
    }

    public static long getCPtr(NativeObject obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
