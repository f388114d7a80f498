package ui.widgets.fields.items;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import ui.data.experiment.Run;
import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * A field of a properties panel that shows one design object (a synthesis run, by default) as a
 * link: a click selects the object in the view, the right button opens the menu of the object.
 * Subclasses say how the object is named and what the menu holds.
 */
public class SynthesisRunField extends JPanel {
	private static final long serialVersionUID = 1L;

	/** The view whose objects the field shows. */
	protected final ProjectView parentView;
	/** The component the menus and dialogs of the field belong to. */
	protected final Component context;
	private final JLabel link = new JLabel();
	private DataObject selected;

	public SynthesisRunField(ProjectView view, Component context) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.parentView = view;
		this.context = context;
		setOpaque(false);
		link.setForeground(new Color(0x00, 0x44, 0xCC));
		link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		link.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// Swing fires the popup trigger on the press on some platforms and on the release
				// on others, so both are checked.
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				DataObject item = getSelectedItem();
				// Only a left click selects; with no object or no view, a click does nothing.
				if (item != null && parentView != null && e.getButton() == MouseEvent.BUTTON1) {
					parentView.getSelection().select(item, SynthesisRunField.this);
				}
			}
		});
		add(link);
	}

	/** Shows the run (nothing for null). */
	public void setRun(Run run) {
		// Same as setSelected: a run is shown like any other object.
		setSelected(run);
	}

	/** Shows the object (nothing for null). */
	public void setSelected(DataObject selected) {
		// The object is stored first, since getLabel and getSelectedItem read it.
		this.selected = selected;
		if (selected == null) {
			link.setText("");
			link.setIcon(null);
			return;
		}
		link.setText("<html><u>" + getLabel() + "</u></html>");
		link.setIcon(parentView != null ? parentView.getIcon(getSelectedItem(), false) : null);
	}

	/** The text the link shows: the name of the object. */
	protected String getLabel() {
		return selected == null ? "" : selected.getName();
	}

	/** The object the field shows, or null. */
	protected DataObject getSelectedItem() {
		return selected;
	}

	/** Fills the menu of the object; by default one item that selects it in the view. */
	protected void populateMenu(JPopupMenu menu) {
		// The object is captured when the menu is built, so Select acts on the object shown then,
		// even if the field changes later.
		final DataObject item = getSelectedItem();
		JMenuItem select = new JMenuItem("Select");
		// With no view the item is disabled, so its listener never runs with a null view.
		select.setEnabled(item != null && parentView != null);
		select.addActionListener(e -> parentView.getSelection().select(item, SynthesisRunField.this));
		menu.add(select);
	}

	private void showMenu(MouseEvent e) {
		// An empty field opens no menu.
		if (getSelectedItem() == null) {
			return;
		}
		JPopupMenu menu = new JPopupMenu();
		populateMenu(menu);
		// A subclass that adds no items gets no empty popup.
		if (menu.getComponentCount() > 0) {
			menu.show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
