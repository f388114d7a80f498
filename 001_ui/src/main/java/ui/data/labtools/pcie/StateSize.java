package ui.data.labtools.pcie;

import java.awt.Color;

/**
 * Visit state of a PCIe state node, with its display color
 */
public enum StateSize {
	NOT_VISITED(0x0, Color.LIGHT_GRAY),
	VISITED(0x1, Color.GREEN), LAST_VISITED(0x2, Color.ORANGE);
	
	private int m_index;
	private Color color;
	
	StateSize(int index, Color color) {
		m_index = index;
		this.color = color;
	}
	
	/** Whether the given state is any visited state */
	public static boolean isVisitedState(StateSize nodeSize) {
		// The argument must not be null. Both VISITED and LAST_VISITED count as visited.
		return !nodeSize.equals(NOT_VISITED);
	}
	
	/** @return Color depending on state */
	public Color getColor() {
		return this.color;
	}

	/** Returns the state with the given index, NOT_VISITED if none matches */
	public static StateSize fromIndex(int index) {
		// An unmatched index such as 3 yields NOT_VISITED rather than failing.
		for (StateSize nodeSize : values()) {
			if (nodeSize.m_index == index)
				return nodeSize;
		}
		return NOT_VISITED;
	}

	/** Returns the state with the given value, NOT_VISITED if none matches */
	public static StateSize fromValue(int value) {
		return fromIndex(value);
	}
}
