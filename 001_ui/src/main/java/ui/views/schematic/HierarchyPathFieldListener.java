/*
 * On Enter in the path field, makes the text start with a slash and looks it up as a block. For
 * example, "top/sub" becomes "/top/sub". A container is opened in its editor and the breadcrumb
 * bar is shown again. Anything else, including no match, raises an error dialog quoting the typed
 * text and keeps the field shown with focus so it can be corrected.
 */
package ui.views.schematic;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import ui.data.addr.BlockContainer;
import ui.data.addr.BlockObject;
import ui.utils.swing.CustomOptionPane;

class HierarchyPathFieldListener implements ActionListener {
	final JTextField textField;
	final CardLayout cards;
	final SchematicView view;

	HierarchyPathFieldListener(SchematicView v, JTextField t, CardLayout c) {
		view = v;
		textField = t;
		cards = c;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		String hierName = textField.getText();
		if (!hierName.startsWith("/")) {
			hierName = "/" + hierName;
		}

		// find container
		BlockObject selection = view.dataModel.findBlock(hierName);
		if (selection instanceof BlockContainer) {
			view.bringEditorToFront(selection);
			cards.show(view.cardPanel, "BreadcrumbBar");
		} else {
			hierName = "'" + textField.getText() + "' hierarchy not found in this design";
			CustomOptionPane.showTextDialog(view, hierName, "Invalid Hierarchy", JOptionPane.ERROR_MESSAGE);
			cards.show(view.cardPanel, "TextField");
			textField.requestFocus();
		}
	}
}
