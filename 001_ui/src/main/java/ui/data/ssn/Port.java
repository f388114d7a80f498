/*
 * Wraps a named port handle. getSignal resolves the port to a design's PortSignal by matching this
 * name, and toString prints the name.
 */
package ui.data.ssn;

import ui.data.Design;
import ui.data.common.NativeObject;
import ui.data.signal.PortSignal;

public class Port
        extends NativeObject
{

    public Port( long l ) {
        super(l );
    }

    public String getName() {
        return ssni.SSNPort_getName( nativePtr );
    }

    public PortSignal getSignal(Design design) {
        // The lookup uses the name only, so the same Port can resolve differently in different
        // designs.
        return design.getSignalData().getSignals().findPort( getName() );
    }

    @Override
    public String toString() {
        return getName();
    }
}
