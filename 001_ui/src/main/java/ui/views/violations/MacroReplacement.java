/*
 * Holds one filled group marker of a violation message: the marker text, the template position
 * where the marker was placed, and the list text that replaces it. It also holds the highlight
 * triples, whose first two values are an offset and a length inside that list text and whose third
 * is the linked item. The items list is kept as passed in.
 */
package ui.views.violations;

import java.util.ArrayList;

import ui.data.prefs.DataItem;
import ui.utils.collections.tuple.Triple;

class MacroReplacement {

    private final String macro;
    private final int index;
    private final ArrayList<Triple<Integer, Integer, DataItem>> items;
    private final String replacement;
    
    MacroReplacement(String macro, int index, ArrayList<Triple<Integer, Integer, DataItem>> items,
                     String replacement) {
        this.macro = macro;
        this.index = index;
        this.items = items;
        this.replacement = replacement;
    }
    
    public String getMacro() {
        return macro;
    }
    
    public int getIndex() {
        return index;
    }
    
    public ArrayList<Triple<Integer, Integer, DataItem>> getItems() {
        return items;
    }
    
    public String getReplacement() {
        return replacement;
    }
}
