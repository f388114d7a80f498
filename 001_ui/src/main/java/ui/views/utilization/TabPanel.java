/*
 * Tab container with a left-aligned bar of toggle buttons above a CardLayout panel, where each
 * button's title is also the key of its card. Buttons and cards are appended in the same order, so
 * one index addresses both the button list and the card components. updateSelection marks one
 * button, records its index and decides which separators are drawn.
 */
package ui.views.utilization;

import java.awt.Component;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.utils.swing.SwingUtils;

class TabPanel extends JPanel {
	private ArrayList<JideButton> buttons = new ArrayList<>();

	private JPanel tabBar;
	private JPanel cards;
	private int selectedIndex = 0;
	UtilizationReportView owner;

	TabPanel(final UtilizationReportView _owner) {
		super(new BorderLayout());
		setOpaque(false);

		this.owner = _owner;
		tabBar = new JPanel();
		tabBar.setOpaque(false);
		tabBar.setBorder(SwingUtils.createEmptyBorder(2, 3, 2, 3));
		tabBar.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		add(tabBar, BorderLayout.NORTH);

		cards = new JPanel();
		cards.setOpaque(false);
		cards.setLayout(new CardLayout());
		add(cards, BorderLayout.CENTER);
	}

	public void addTab(String title, FormBuilder panel) {
		JideButton button = new SelectableTabButton(this, title, (ui.frmwork.resources.Resource) null, panel);
		button.addActionListener(new TabClickListener(this, button));
		tabBar.add(button);
		buttons.add(button);

		// Titles are both card keys and indexOfTab keys, so they need to be unique; with
		// duplicates, indexOfTab returns the first. Only the button states change here, and the
		// visible card changes in setSelectedIndex.
		cards.add(panel, button.getText());
		updateSelection(button);
	}

	public void setSelectedIndex(int index) {
		// index must lie inside the tab list, or ArrayList.get throws; that includes the -1 that
		// indexOfTab returns.
		final JideButton button = buttons.get(index);
		if (button != null) {
			CardLayout cl = (CardLayout) (cards.getLayout());
			cl.show(cards, button.getText());
		}
		updateSelection(button);
	}

	private void updateSelection(JideButton button) {
		// With tabs A, B and C and B selected, A loses its separator because B follows it, B has
		// none because it is selected, and C keeps one because it is last.
		for (int i = 0; i < buttons.size(); i++) {
			JideButton b = buttons.get(i);
			b.setSelected(b.equals(button));

			if (b.equals(button)) 
				selectedIndex = i;
			
			// the separator is drawn only when neither this tab nor the next one is selected
			b.setBorderPainted(!b.isSelected() && ((i + 1 < buttons.size() && !buttons.get(i + 1).equals(button)) || i + 1 == buttons.size()));
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/** The content of the selected tab; null when there is no tab. */
	public Component getSelectedContent() {
		return selectedIndex < cards.getComponentCount() ? cards.getComponent(selectedIndex) : null;
	}

	public int indexOfTab(String string) {
		for (int i = 0; i < buttons.size(); i++) {
			JideButton b = buttons.get(i);
			if (b.getText().equals(string))
				return i;
		}
		return -1;
	}

}
