/*
 * Wraps a native set of address networks as a NativeVector, over either a handle supplied by the
 * caller or a new native set created here. Size, insertion and iteration each go through rsbi on
 * that one handle.
 */
package ui.data.addr;

import ui.data.metrics.AddrNetwork;

import ui.data.common.ElementIterable;
import ui.data.common.vector.NativeVector;
import ui.data.prefs.rsbi;

public class AddrNetworkSet extends NativeVector<AddrNetwork> {
    public AddrNetworkSet(long native_handle, boolean disposable) {
        super(native_handle, disposable);
    }
    public AddrNetworkSet() {
        super(rsbi.new_RSBAddrNetworkSet(), true);
    }
    @Override
    public void dispose () {
        rsbi.delete_RSBAddrNetworkSet(handle);
    }

    public int size() {
        return rsbi.RSBAddrNetworkSet_size(handle);
    }

    /**
     * A zero iterator handle from the native layer gives null rather than an iterator, so a caller
     * has to check the result before calling hasNext.
     */
    public AddrNetworkIter createIter() {
        long iterHandle = rsbi.RSBAddrNetworkSet_createIter(handle);
        if (iterHandle == 0L) {
            return null;
        }
        // the iterator keeps this set as its parent
        return new AddrNetworkIter(iterHandle, this);
    }

    public void add(AddrNetwork addrNet) {
        rsbi.RSBAddrNetworkSet_insert(handle, addrNet.getHandle());
    }
    @Override
    public ElementIterable elementIterator() {return createIter();}
}
