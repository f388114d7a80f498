package ui.panel.selection;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.actions3.PopupMenu;
import ui.boards.widgets.FilterableComponent;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.filterlist.FilterList;

/**
 * A simple panel around one filter list of design objects: the subclass makes the list
 * (createList) and fills its model (fillList, run by reload); a selection of one item is handed to
 * onItemSelected, and the popup trigger shows the menu the subclass fills.
 */
public abstract class ListPanelBase2 extends ListPanelBase {

	private static final long serialVersionUID = 1L;

	/** The list, made by createList. */
	protected FilterList filterList;

	protected ListPanelBase2(Resource resource) {
		super(resource);
		// createList runs inside this constructor, before the subclass's own field initializers,
		// so it must not rely on them.
		filterList = createList();
		add(new ScrollPaneFactory(filterList), BorderLayout.CENTER);
		filterList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Only the settled selection is reported, not each step while the mouse drags
				// across items.
				if (e.getValueIsAdjusting()) {
					return;
				}
				// With several items selected, this is the lowest index; with none it is -1, which
				// is reported as null.
				int index = filterList.getSelectedIndex();
				// The index is read through the list's current model, which is what the user sees,
				// and not through getItemAt.
				onItemSelected(index < 0 ? null : itemAtView(index));
			}
		});
		filterList.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// Both press and release are checked, because platforms raise the popup trigger on
				// one or the other.
				showPopup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}
		});
	}

	/** Makes the list (called from the constructor). */
	protected abstract FilterList createList();

	/** Fills the list's model from the items (the subclass may take them from elsewhere). */
	protected abstract void fillList(Iterator items);

	/** The object at that index of the subclass's own model. */
	public abstract DataObject getItemAt(int index);

	/** A new item (or none: null) was selected. */
	protected abstract void onItemSelected(DataObject object);

	/** Fills the popup menu of the list. */
	protected abstract void populatePopupMenu(JPopupMenu menu);

	/** The icon of an item in the list. */
	public abstract Icon getItemIcon(DataObject object);

	/** Fills the list again from the items. */
	public void reload(Iterator items) {
		// The panel counts as not ready while its model is refilled.
		setReady(false);
		fillList(items);
		revalidate();
		repaint();
	}

	/** Shows the model in the list, through its filter field. */
	public void setModel(ListModel model) {
		filterList.setModel(model);
	}

	public FilterList getList() {
		return filterList;
	}

	@Override
	public FilterableComponent getFilterableList() {
		return filterList;
	}

	/** The object of a row as the list shows it (through its filter and sorting). */
	private DataObject itemAtView(int index) {
		Object value = filterList.getModel().getElementAt(index);
		return value instanceof DataObject ? (DataObject) value : null;
	}

	private void showPopup(MouseEvent e) {
		if (!SwingUtils.isPopupTrigger(e)) {
			return;
		}
		int index = filterList.locationToIndex(e.getPoint());
		// An unselected item under the mouse is selected first, so the menu acts on it. Clicking
		// inside a multiple selection keeps that selection.
		if (index >= 0 && !filterList.isSelectedIndex(index)) {
			filterList.setSelectedIndex(index);
		}
		JPopupMenu menu = new PopupMenu();
		populatePopupMenu(menu);
		// An empty menu is not shown.
		if (menu.getComponentCount() > 0) {
			SwingUtils.showPopupMenu(menu, e);
		}
	}
}
