/*
 * Walks the rule decks of a native deck vector and wraps each next handle as a RuleDeck. It is
 * tied to the owner it is given, which RuleDeckVector sets to itself.
 */
package ui.data.drc;

import ui.data.common.NativeHandle;
import ui.data.common.OwnedNativeHandle;

public class RuleDeckIter extends OwnedNativeHandle {
    public RuleDeckIter(long handle, NativeHandle owner) {
        super(handle, owner);
    }

    @Override
    public void release() {
        rulechecki.delete_RuleDeckIter(this.handle);
    }

    public boolean hasNext() {
        return rulechecki.RuleDeckIter_hasNext(this.handle);
    }

    public RuleDeck nextRuleDeck() {
        // Advances the native iterator, so call hasNext first.
        long rdHandle = rulechecki.RuleDeckIter_next(this.handle);
        return new RuleDeck(rdHandle);
    }
}
