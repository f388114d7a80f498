package ui.utils.graph.highlight;

import java.awt.Color;
import java.util.Objects;

/**
 * An object of a graph to be shown highlighted, in a color. Two highlights of the same object in
 * the same color are equal, so a view keeps each once.
 */
public class HighlightItem {

	private final Object object;
	private final Color color;

	public HighlightItem(Object object, Color color) {
		this.object = object;
		this.color = color;
	}

	/** The object of the graph (a state, a node's data object) to highlight. */
	public Object getObject() {
		return object;
	}

	public Color getColor() {
		return color;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof HighlightItem)) {
			return false;
		}
		HighlightItem item = (HighlightItem) other;
		return Objects.equals(object, item.object) && Objects.equals(color, item.color);
	}

	@Override
	public int hashCode() {
		return Objects.hash(object, color);
	}

	@Override
	public String toString() {
		return "HighlightItem[" + object + ", " + color + "]";
	}
}
