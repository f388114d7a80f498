package ui.utils.swing.combo;

import java.awt.Component;

import javax.swing.JComboBox;

import ui.frmwork.str.ActionRunner;
import ui.utils.swing.label.ComponentNames;

/**
 * Registers the items of combo boxes with the action recorder as they are added: an item that
 * records its actions gets its state dumped with the others, and an item that is itself a
 * component is named after its text when it has no name yet, so a recorded script finds it again.
 */
final class IpColumn {

	private IpColumn() {
	}

	static void register(JComboBox combo, Object item) {
		// Null items are not registered.
		if (item == null) {
			return;
		}
		ActionRunner.register(item);
		if (item instanceof Component) {
			// The name uses the text the resource box displays, so it matches what a script sees;
			// other boxes use toString.
			String text = combo instanceof BlockDesignComboBoxBase
					? ((BlockDesignComboBoxBase) combo).itemToString(item) : item.toString();
			ComponentNames.setComponentName((Component) item, text);
		}
	}
}
