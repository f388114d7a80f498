/*
 * Wraps a bank handle and forwards size, iteration and device-bank lookups to ssni. When ssni
 * returns a zero handle, the caller gets null rather than a wrapper.
 */
package ui.data.ssn;

import ui.data.common.NativeObject;
import ui.data.device.iobank.ConstraintHolder;

public class Bank
    extends NativeObject
{
    public Bank(long l)
    {
        super(l);



    }

    public ConstraintHolder getDeviceBank()
    {
        long l = ssni.SSNBank_getNative(nativePtr);
        return l == 0L ? null : new ConstraintHolder(l);
    }

    public int size()
    {
        return ssni.SSNBank_size(nativePtr);
    }

    public PortIterator getPortIterator()
    {
        long l = ssni.SSNBank_createIter(nativePtr);
        // The iterator is built with null as its second argument, so no owning handle is passed
        // along with it.
        return l == 0L ? null : new PortIterator(l, null);
    }

    public String toString()
    {
       return getDeviceBank().toString();
    }

}
