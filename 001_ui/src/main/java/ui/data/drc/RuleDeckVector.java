/*
 * Owns a native list of rule decks. The manager fills it through the raw handle, and callers read
 * it through iterators or a linear membership test.
 */
package ui.data.drc;

import ui.data.common.NativeHandle;

public class RuleDeckVector extends NativeHandle {
    public RuleDeckVector() {
        super(rulechecki.new_RuleDeckVector(), true);
    }

    public RuleDeckIter createRuleDeckIter() {
        long handle = rulechecki.RuleDeckVector_createIter(this.handle);
        // The vector is set as the iterator's owner, and each call starts a new pass.
        return new RuleDeckIter(handle, this);
    }

    /** The handle of the native vector, for the calls that fill it. */
    public long getRawHandle() {
        return this.handle;
    }

    public int size() {
        return rulechecki.RuleDeckVector_size(this.handle);
    }

    public void pushRuleDeck(RuleDeck ruleDeck) {
        rulechecki.RuleDeckVector_push_back(this.handle, ruleDeck.getHandle());
    }

    @Override
    public void release() {
        rulechecki.delete_RuleDeckVector(this.handle);
    }

    /**
     * Compares decks one by one with RuleDeck.equals, so the cost grows with the vector's size.
     */
    public boolean containsRuleDeck(RuleDeck ruleDeck) {
        RuleDeckIter it = createRuleDeckIter();
        while (it.hasNext()) {
            RuleDeck rd = it.nextRuleDeck();
            if (rd.equals(ruleDeck)) {
                return true;
            }
        }
        return false;
    }
}
