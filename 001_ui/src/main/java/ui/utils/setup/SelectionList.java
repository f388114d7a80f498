package ui.utils.setup;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;

import ui.utils.swing.SwingUtils;

/**
 * Chooses some of a list of items by moving them from a source list, at the left, to a target
 * list, at the right (with the buttons between them, or a double click). The model holds all the
 * items and which of them are chosen: chosen items show in the target list, the others in the
 * source list, both in the order of the items.
 */
public class SelectionList extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The items, and as its selection which of them are chosen. */
	public static class Model extends DefaultListSelectionModel implements ListModel<Object> {

		private static final long serialVersionUID = 1L;

		private final List<Object> items;

		Model(Object[] items) {
			// The items are copied into a list of their own, so later changes to the caller's
			// array do not reach the model.
			this.items = new ArrayList<Object>(Arrays.asList(items));
			// Chosen items need not be next to each other, so the selection must allow several
			// intervals.
			setSelectionMode(MULTIPLE_INTERVAL_SELECTION);
		}

		@Override
		public int getSize() {
			return items.size();
		}

		@Override
		public Object getElementAt(int index) {
			return items.get(index);
		}

		/**
		 * The items never change after construction, so this model fires no data events; the
		 * listeners are only kept.
		 */
		@Override
		public void addListDataListener(ListDataListener listener) {
			listenerList.add(ListDataListener.class, listener);
		}

		@Override
		public void removeListDataListener(ListDataListener listener) {
			listenerList.remove(ListDataListener.class, listener);
		}

		/** The items chosen (or not chosen), in the order of the items. */
		List<Object> getItems(boolean chosen) {
			List<Object> result = new ArrayList<Object>();
			for (int i = 0; i < items.size(); i++) {
				if (isSelectedIndex(i) == chosen) {
					result.add(items.get(i));
				}
			}
			return result;
		}

		void setChosen(Object item, boolean chosen) {
			// indexOf compares by equals. With equal items, only the first of them is chosen or
			// cleared.
			int index = items.indexOf(item);
			// An item that is not in the model is ignored.
			if (index < 0) {
				return;
			}
			if (chosen) {
				addSelectionInterval(index, index);
			} else {
				removeSelectionInterval(index, index);
			}
		}
	}

	/** A list that shows the chosen or the other items of the model. */
	private static class SideModel extends AbstractListModel<Object> {
		private static final long serialVersionUID = 1L;
		private final Model model;
		private final boolean chosen;
		private List<Object> shown;

		SideModel(Model model, boolean chosen) {
			this.model = model;
			this.chosen = chosen;
			shown = model.getItems(chosen);
		}

		/**
		 * The whole side list is rebuilt, since a change of the chosen set can touch any row. It
		 * is reported as removing every old row and adding every new one.
		 */
		void refresh() {
			int oldSize = shown.size();
			shown = model.getItems(chosen);
			// An empty list has no interval to report, so it fires no event.
			if (oldSize > 0) {
				fireIntervalRemoved(this, 0, oldSize - 1);
			}
			if (!shown.isEmpty()) {
				fireIntervalAdded(this, 0, shown.size() - 1);
			}
		}

		@Override
		public int getSize() {
			return shown.size();
		}

		@Override
		public Object getElementAt(int index) {
			return shown.get(index);
		}
	}

	private final Model model;
	private final SideModel sourceModel;
	private final SideModel targetModel;
	private final JList<Object> sourceList;
	private final JList<Object> targetList;
	private final JLabel sourceTitle = new JLabel();
	private final JLabel targetTitle = new JLabel();

	/**
	 * @param items
	 *            the items to choose from, none chosen at first
	 * @param moveAllButtons
	 *            true to have buttons that move all the items at once, as well as those that
	 *            move the items selected in a list
	 */
	public SelectionList(Object[] items, boolean moveAllButtons) {
		super(new GridBagLayout());
		model = new Model(items);
		// The source side shows the items not chosen, and the target side shows the chosen ones.
		sourceModel = new SideModel(model, false);
		targetModel = new SideModel(model, true);
		sourceList = new JList<Object>(sourceModel);
		targetList = new JList<Object>(targetModel);
		// Both sides are rebuilt only when a change settles, so a move of several items
		// (moveSelected) rebuilds them once.
		model.addListSelectionListener((ListSelectionEvent e) -> {
			if (!e.getValueIsAdjusting()) {
				sourceModel.refresh();
				targetModel.refresh();
			}
		});
		sourceList.addMouseListener(new MoveOnDoubleClick(sourceList, true));
		targetList.addMouseListener(new MoveOnDoubleClick(targetList, false));

		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, SwingUtils.scale(4)));
		buttons.add(createButton(">", () -> moveSelected(sourceList, true)));
		buttons.add(createButton("<", () -> moveSelected(targetList, false)));
		if (moveAllButtons) {
			// ">>" chooses every item, and "<<" below it clears the choice, so every item goes
			// back to the source.
			buttons.add(createButton(">>", () -> model.setSelectionInterval(0, model.getSize() - 1)));
			buttons.add(createButton("<<", () -> model.clearSelection()));
		}

		// Both lists take weight 1, so they share extra width equally. The button column keeps its
		// preferred size and is centered between them.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 1;
		add(createSide(sourceTitle, sourceList), c);
		c.weightx = 0;
		c.fill = GridBagConstraints.NONE;
		add(buttons, c);
		c.weightx = 1;
		c.fill = GridBagConstraints.BOTH;
		add(createSide(targetTitle, targetList), c);
	}

	/** The items and which of them are chosen (its selection). */
	public Model getModel() {
		return model;
	}

	public void setSourceTitle(String title) {
		sourceTitle.setText(title);
	}

	public void setTargetTitle(String title) {
		targetTitle.setText(title);
	}

	/** The chosen items, in the order of the items. */
	public Object[] getSelectedValues() {
		return model.getItems(true).toArray();
	}

	private static JPanel createSide(JLabel title, JList<Object> list) {
		JPanel side = new JPanel(new BorderLayout(0, SwingUtils.scale(2)));
		side.add(title, BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(list);
		scroll.setBorder(BorderFactory.createLineBorder(java.awt.Color.GRAY));
		side.add(scroll, BorderLayout.CENTER);
		return side;
	}

	private static JButton createButton(String text, Runnable action) {
		JButton button = new JButton(text);
		button.addActionListener(e -> action.run());
		return button;
	}

	/** Moves the items selected in the list to the other side. */
	private void moveSelected(JList<Object> list, boolean choose) {
		List<Object> selected = list.getSelectedValuesList();
		// The model stays adjusting while every item moves. The listener skips adjusting events,
		// so it rebuilds both side lists once, on the final event.
		model.setValueIsAdjusting(true);
		for (Object item : selected) {
			model.setChosen(item, choose);
		}
		model.setValueIsAdjusting(false);
	}

	/** Moves the item double-clicked to the other side. */
	private class MoveOnDoubleClick extends MouseAdapter {
		private final JList<Object> list;
		private final boolean choose;

		MoveOnDoubleClick(JList<Object> list, boolean choose) {
			this.list = list;
			this.choose = choose;
		}

		@Override
		public void mouseClicked(MouseEvent event) {
			if (event.getClickCount() == 2) {
				// locationToIndex gives the nearest row even below the last one. It gives -1 only
				// for an empty list.
				int index = list.locationToIndex(event.getPoint());
				if (index >= 0) {
					// The element comes from the side model, so it is the item itself, found again
					// in the model by equality.
					model.setChosen(list.getModel().getElementAt(index), choose);
				}
			}
		}
	}
}
