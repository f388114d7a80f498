package ui.utils.swing.kit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * The panels that go around an editor's canvas (a toolbar above, a status bar below, side
 * panels): each is kept under its side of a BorderLayout, and the kit puts them around a panel.
 */
public class PanelKit {

	/**
	 * A linked map, so parts go on the panel in the order their sides were first set; setting a
	 * side again replaces its part.
	 */
	private final Map<String, Component> parts = new LinkedHashMap<String, Component>();

	/** Keeps the component for that side (BorderLayout.NORTH, SOUTH, EAST or WEST); null removes it. */
	public void setPart(String side, Component component) {
		if (component == null) {
			parts.remove(side);
		} else {
			parts.put(side, component);
		}
	}

	public Component getPart(String side) {
		return parts.get(side);
	}

	public boolean isEmpty() {
		return parts.isEmpty();
	}

	/** Puts the parts around the panel, which must have a BorderLayout. */
	public void installOn(JPanel panel) {
		// A panel with another layout is left as it is, without an error.
		if (!(panel.getLayout() instanceof BorderLayout)) {
			return;
		}
		for (Map.Entry<String, Component> part : parts.entrySet()) {
			// The centre is kept for the panel's own content; a part under CENTER is never added.
			if (!BorderLayout.CENTER.equals(part.getKey())) {
				panel.add(part.getValue(), part.getKey());
			}
		}
		panel.revalidate();
	}
}
