/*
 * Read-only view of a native rule deck, giving its name and whether it is a factory deck.
 */
package ui.data.drc;

import ui.data.common.NativeObject;

public class RuleDeck extends NativeObject {
    public RuleDeck(long handle) {
        super(handle);
    }

    public String getName() {
        return rulechecki.RuleDeck_getName(this.handle);
    }

    public boolean isFactoryRuleDeck(){
        return rulechecki.RuleDeck_isFactoryRuleDeck(this.handle);
    }
}
