/*
 * Orders MacroReplacement objects by ascending recorded template position, so the message builder
 * fills its markers from left to right. Any other element type makes compare throw
 * ClassCastException.
 */
package ui.views.violations;

import java.util.Comparator;

class MacroIndexComparator implements Comparator {
    
    final ViolationMessageBuilder context;
    
    MacroIndexComparator(ViolationMessageBuilder context) {
        this.context = context;
    }

    public int compareByIndex(MacroReplacement M1, MacroReplacement M2) {
        int idxM1 = M1.getIndex();
        int idxM2 = M2.getIndex();
        if (idxM1 < idxM2) {
            return -1;
        }
        else if (idxM1 == idxM2) {
            return 0;
        }
        return 1;
    }

    @Override
    public int compare(Object m1,Object m2) {
       return compareByIndex((MacroReplacement)m1, (MacroReplacement)m2);

    }
}
