/*
 * Handles a click on the breadcrumb bar by putting the selected container's full name into the
 * path text field, or an empty string for the top level. When the navigator has any entries, it
 * swaps the card panel to the text field, shows a hint tooltip and gives the field focus.
 */
package ui.views.schematic;

import java.awt.CardLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.ToolTipManager;

import ui.data.addr.BlockContainer;

class BreadcrumbClickAdapter extends MouseAdapter {
	final JTextField textField;
	final CardLayout cards;
	final SchematicView view;

	BreadcrumbClickAdapter(SchematicView v, JTextField t, CardLayout c) {
		view = v;
		textField = t;
		cards = c;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		final Object selection = view.breadcrumbBar.getSelectedPath().getLastPathComponent();
		if (selection instanceof BlockContainer) {
			final BlockContainer container = (BlockContainer) selection;
			if (container.equals(view.dataModel.getTopLevel())) {
				textField.setText("");
			} else {
				String name = container.getFullName();
				// The leading slash is removed for display; HierarchyPathFieldListener adds it
				// back before the lookup.
				if (name.startsWith("/")) {
					name = name.substring(1);
				}

				textField.setText(name);
			}
		}
		// only show text field if more hierarchy items to choose from
		if (view.dataModel.getNavigator().iterator().hasNext()) {
			// show text input field
			textField.setCaretPosition(textField.getText().length());
			cards.show(view.cardPanel, "TextField");
			textField.setToolTipText("Type hierarchy path and press ENTER to dive into hierarchy.");
			// A synthetic mouse-moved event at the click point makes the shared tooltip manager
			// show the hint at once.
			ToolTipManager.sharedInstance().mouseMoved(new MouseEvent(textField, 0, 0, 0, e.getX(), e.getY(), 0, false));
			textField.requestFocus();
		}
	}
}
