package ui.boards.settings;

import com.jidesoft.combobox.ColorComboBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.event.PopupMenuListener;

/**
 * Layout and lookups that the font and text editor settings pages share: the split between the
 * settings and their preview, and the controls found inside the editors they embed.
 */
public final class SettingsLayoutHelper {

	private SettingsLayoutHelper() {
	}

	/**
	 * The settings and their preview in a split pane.
	 * @param orientation JSplitPane.VERTICAL_SPLIT (settings above) or HORIZONTAL_SPLIT
	 * @param weight the share of extra space that the settings take, from 0 to 1
	 */
	public static JPanel createSplitPanel(JComponent settings, JComponent preview, int orientation, double weight) {
		// The settings go first (top or left) and the preview second.
		JSplitPane split = new JSplitPane(orientation, settings, preview);
		// A weight of 0.7 gives the settings 70% of any extra or lost space and the preview 30%.
		split.setResizeWeight(weight);
		// The split pane has no border of its own, so the panel's layout sets the edges.
		split.setBorder(null);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(split, BorderLayout.CENTER);
		return panel;
	}

	@SuppressWarnings("rawtypes")
	public static Collection<JComboBox> findComboBoxes(Container container) {
		return find(container, JComboBox.class);
	}

	public static Collection<ColorComboBox> findColorComboBoxes(Container container) {
		return find(container, ColorComboBox.class);
	}

	public static Collection<JCheckBox> findCheckBoxes(Container container) {
		return find(container, JCheckBox.class);
	}

	public static Collection<JSpinner> findSpinners(Container container) {
		return find(container, JSpinner.class);
	}

	/**
	 * The popup listener that was added last to the combo box, or null when it has none.
	 */
	@SuppressWarnings("rawtypes")
	public static PopupMenuListener findPopupMenuListener(JComboBox comboBox) {
		PopupMenuListener[] listeners = comboBox.getPopupMenuListeners();
		// No listener gives null.
		return listeners.length == 0 ? null : listeners[0];
	}

	/** The components of that class inside the container, at any depth, in layout order. */
	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(container, type, found);
		return found;
	}

	private static <T> void collect(Container container, Class<T> type, List<T> found) {
		// The search goes depth first in component order, and a match is added before anything
		// inside it.
		for (Component child : container.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			// A match that is a container is searched too, so a match nested in another match is
			// listed as well.
			if (child instanceof Container)
				collect((Container) child, type, found);
		}
	}
}
