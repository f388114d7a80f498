/*
 * Orders nets so that those belonging to flagOwner come first. Two nets on the same side compare
 * equal, so a stable sort keeps their existing order. Arguments that are not HierNet raise
 * ClassCastException.
 */
package ui.data.prefs;

import java.util.Comparator;

import ui.data.ahier.HierNet;

class FlagComparator implements Comparator {
    final Netlist flagOwner;
    final Netlist owner;

    FlagComparator(Netlist netlist, Netlist flagOwner) {
        this.owner = netlist;
        this.flagOwner = flagOwner;
    }

    public int compareFlags(HierNet first, HierNet second) {
        boolean firstFlag = first.belongsTo(this.flagOwner);
        boolean secondFlag = second.belongsTo(this.flagOwner);
        return firstFlag && !secondFlag ? -1 : (secondFlag && !firstFlag ? 1 : 0);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareFlags((HierNet) first, (HierNet) second);
    }
}
