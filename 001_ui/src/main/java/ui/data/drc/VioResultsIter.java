/*
 * Walks the manager's stored result sets through a native iterator, wrapping each next handle as a
 * DrcRuleSet through its handle constructor.
 */
package ui.data.drc;

import ui.data.common.NativeHandle;
import ui.data.common.OwnedNativeHandle;

public class VioResultsIter extends OwnedNativeHandle {
    public VioResultsIter(long handle, NativeHandle owner) {
        super(handle, owner);
    }

    @Override
    public void release() {
        rulechecki.delete_VioResultsIter(this.handle);
    }

    public boolean hasNext()
    {
        return rulechecki.VioResultsIter_hasNext(this.handle);
    }

    public DrcRuleSet nextResults()
    {
        // Advances the native iterator, so call hasNext first.
        long rsHandle = rulechecki.VioResultsIter_next(this.handle);
        return new DrcRuleSet(rsHandle);
    }
}
