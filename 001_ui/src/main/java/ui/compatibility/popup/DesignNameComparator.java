/*
 * Orders block designs by name when the out-of-context dialog sorts its list.
 */
package ui.compatibility.popup;

import java.util.Comparator;

import ui.data.design.BlockDesign;

class DesignNameComparator implements Comparator {
	
   final OutOfContextSettingsDialog owner;

   DesignNameComparator(OutOfContextSettingsDialog owner) {
      super();
		this.owner = owner;
   }

   public int compareByName(BlockDesign d1, BlockDesign d2) {
		// String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
		return d1.getName().compareTo(d2.getName());
	}

	public int compare(Object d1, Object d2) {
		return compareByName((BlockDesign)d1, (BlockDesign)d2);
	}
}
