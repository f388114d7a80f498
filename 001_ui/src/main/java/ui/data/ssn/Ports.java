/*
 * Wraps a port collection handle and exposes its size and an iterator. getPortIterator returns
 * null when ssni gives a zero iterator handle.
 */
package ui.data.ssn;

import ui.data.common.NativeObject;

public class Ports
        extends NativeObject
{

    public Ports( long l ) {
        super(l);

    }

    public int size() {
        return ssni.SSNPorts_size( nativePtr );
    }

    public PortIterator getPortIterator() {
        long l = ssni.SSNPorts_createIter( nativePtr );
        return l == 0L ? null : new PortIterator( l, null );
    }
}
