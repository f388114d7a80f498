/*
 * Groups the editor's port-to-clock map by clock and joins each clock's ports with ':'. It then
 * writes that string as the ASSOCIATED_BUSIF param of every clock in associatedBusifs whose stored
 * set joins to a different string, compared ignoring case. It does nothing unless the change goes
 * to the expansion file.
 */
package ui.data.coregen.axinoc.qos;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ui.data.coregen.config.AssociationCallback;

class AssociatedBusifSync implements AssociationCallback {
    final ParamEditor owner;

    AssociatedBusifSync(ParamEditor owner) {
        this.owner = owner;
    }

    // Writes the ASSOCIATED_BUSIF param of each clock whose ports differ from the stored value
    @Override
    public void associationChanged(boolean toExpansionFile, boolean writeParams) {
        if(!toExpansionFile) return;
        // Inverts portClocks, which maps port to clock, into clock to ports: {a=clk1, b=clk1,
        // c=clk2} becomes {clk1=[a, b], clk2=[c]}.
        HashMap<String, Set<String>> clockBusifs = new HashMap<>();
        for(Map.Entry<String, String> entry : owner.portClocks.entrySet()) {
            if(!clockBusifs.containsKey(entry.getValue())) {
                clockBusifs.put(entry.getValue(), new HashSet<String>());
            }
            clockBusifs.get(entry.getValue()).add(entry.getKey());
        }
        // Only clocks already in associatedBusifs are written. A listed clock with no ports left
        // gets the empty string.
        for(Map.Entry<String, Set<String>> entry : owner.associatedBusifs.entrySet()) {
            String busifs = "";
            if(clockBusifs.containsKey(entry.getKey())) {
                busifs = String.join(":", clockBusifs.get(entry.getKey()));
            }
            if(!(String.join(":", entry.getValue())).equalsIgnoreCase(busifs)) {
                owner.setBusifParam(entry.getKey(), "ASSOCIATED_BUSIF", busifs);
            }
        }
    }
}
