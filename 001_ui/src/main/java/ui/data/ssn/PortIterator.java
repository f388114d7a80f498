/*
 * Steps through ports by asking ssni for hasNext and for the next port handle. next() returns the
 * same Port as nextPort, which fits the NativeIterator contract, and deleteNative releases the
 * iterator handle.
 */
package ui.data.ssn;

import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;

public class PortIterator
        extends NativeIterator
{

    public PortIterator( long l, NativeHandle nativeobject )
    {
        super(l, nativeobject);

    }

    public void deleteNative()
    {
        ssni.delete_SSNPortIter( nativePtr );
    }

    public boolean hasNext()
    {
        return ssni.SSNPortIter_hasNext( nativePtr );
    }

    public Port nextPort()
    {
        long l = ssni.SSNPortIter_next( nativePtr );
        return new Port( l );
    }

    @Override
    public Object next() {
        return nextPort();
    }
}
