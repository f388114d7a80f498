package ui.data.labtools.pcie;

import org.apache.commons.lang.WordUtils;

/**
 * All states in PCIe, each one with its grid position
 */
public enum StateKind {

	 DETECT(0, 1),
	 POLLING(1, 1),
	 CONFIGURATION(2, 1),
	 DISABLED(1, 3),
	 HOTRESET(2, 3),
	 LOOPBACK(3, 3),
	 L0(4, 1),
	 L1(5, 0),
	 L0S(6, 1),
	 R_LOCK(6, 2),
	 R_CFG(6, 4),
	 R_IDLE(6, 5),
	 R_SPEED(7, 2),
	 R_EQ(8, 4),
	 LINK_DOWN(-1, -1),
	 UNKNOWN(-1, -1);
	 
	 // Grid position
	 private int gridX;
	 private int gridY;
	 
	 StateKind(int x, int y) {
		 this.gridX = x;
		 this.gridY = y;
	 }

	public String getName() {
		// Example: R_LOCK becomes "r lock", then "R Lock", then "R.Lock". LINK_DOWN keeps its
		// space and becomes "Link Down".
		String name = WordUtils.capitalizeFully(this.toString().toLowerCase()
				.replace("_", " "));
		if (!name.equalsIgnoreCase("LINK DOWN")) {
			name = name.replace(" ", ".");
		}
		return name;
	}

	public String getStateKey() {
		// Example: R_LOCK gives "STATE.R.LOCK".
		return "STATE" + "." + this.toString().replace("_", ".");
	}

	/** The key of the state's visit count in the debug core's resources */
	public String getResourceKey() {
		return getStateKey();
	}

	public int getX() {
		return gridX;
	}

	public int getY() {
		return gridY;
	}

	/** Returns the state with the given constant name, UNKNOWN if none matches */
	public static StateKind fromString(String stateName) {
		for (StateKind stateKind : values()) {
			// Case-sensitive match on the constant name, so "l0" gives UNKNOWN.
			if (stateKind.toString().equals(stateName)) {
				return stateKind;
			}
		}
		return UNKNOWN;
	}
		 
}
