package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * Property panels in tabs with a header that names the object shown and, unless the subclass says
 * otherwise ({@link #hasFooter()}), a footer with Apply and Revert buttons. The subclass builds its
 * tabs in {@link #initialize()} and may hide some of them ({@link #hideTab}).
 */
public abstract class TabbedPanel extends EditorPanel {

	/** The tabs hidden by hideTab. */
	private final List<Integer> hiddenTabs = new ArrayList<Integer>();

	/** The header labels of the pages made so far. */
	private final List<JLabel> headers = new ArrayList<JLabel>();

	private String headerText = "";


	public TabbedPanel(ProjectView view, Component parent) {
		super(view, parent);
	}


	@Override
	protected void initComponents() {
		initialize();
	}


	/** Builds the tabs; nothing by default. */
	protected void initialize() {
		createTabs();
	}


	/** Whether the pages end with the Apply and Revert buttons. */
	protected boolean hasFooter() {
		return true;
	}


	// ------------------------------------------------------------------
	// Header
	// ------------------------------------------------------------------

	/** Clears the header before another object is shown. */
	protected void resetHeader() {
		setHeaderText("");
	}


	/** Names the object in the header: its kind and name. */
	protected void updateHeader(DataObject object) {
		if (object == null) {
			resetHeader();
			return;
		}
		String kind = object.getTypeName();
		String name = object.getName();
		// Joined as "kind: name". A missing kind drops the prefix, and a missing name leaves only
		// the prefix.
		setHeaderText((kind == null || kind.isEmpty() ? "" : kind + ": ") + (name == null ? "" : name));
	}


	private void setHeaderText(String text) {
		headerText = text == null ? "" : text;
		// Each page has a header label of its own, and every label made so far follows the text.
		for (JLabel label : headers) {
			label.setText(headerText);
		}
	}


	public String getHeaderText() {
		return headerText;
	}


	// ------------------------------------------------------------------
	// Tabs
	// ------------------------------------------------------------------

	/** Leaves the tab out of the pages. */
	protected void hideTab(int index) {
		// No duplicates, so a single showTab undoes any number of hideTab calls.
		if (!hiddenTabs.contains(index)) {
			hiddenTabs.add(index);
		}
	}


	/** Shows the tab again. */
	protected void showTab(int index) {
		// Integer.valueOf selects remove(Object); remove(int) would drop the entry at that
		// position instead.
		hiddenTabs.remove(Integer.valueOf(index));
	}


	public boolean isTabHidden(int index) {
		return hiddenTabs.contains(index);
	}


	/** The tab of the page (the pages are the tabs that are not hidden). */
	private int tabOf(int page) {
		// Counts the shown tabs up to the page: with tab 0 hidden, page 1 is tab 2.
		int visible = -1;
		for (int tab = 0; tab < getTabCount(); tab++) {
			if (!hiddenTabs.contains(tab) && ++visible == page) {
				return tab;
			}
		}
		// -1 when fewer tabs are shown than the page needs.
		return -1;
	}


	@Override
	public int getPageCount() {
		int count = 0;
		for (int tab = 0; tab < getTabCount(); tab++) {
			if (!hiddenTabs.contains(tab)) {
				count++;
			}
		}
		// Without tabs, there is at most one page.
		return hasTabs() ? count : Math.min(1, count);
	}


	@Override
	public JPanel createPagePanel(int page) {
		int tab = tabOf(page);
		JPanel content = tab < 0 ? null : getTabPanel(tab);
		// A page past the shown tabs, or a tab without a panel, makes no page.
		if (content == null) {
			return null;
		}
		JPanel panel = new JPanel(new BorderLayout());
		JLabel header = new JLabel(headerText);
		header.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
		// Kept so that setHeaderText also updates this header later.
		headers.add(header);
		panel.add(header, BorderLayout.NORTH);
		panel.add(content, BorderLayout.CENTER);
		if (hasFooter()) {
			JPanel footer = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			JButton apply = new JButton("Apply");
			apply.addActionListener(event -> {
				// Each footer applies or reverts only its own page, then reports the change.
				applyPage(page);
				notifyModified();
			});
			JButton revert = new JButton("Revert");
			revert.addActionListener(event -> {
				revertPage(page);
				notifyModified();
			});
			footer.add(apply);
			footer.add(revert);
			panel.add(footer, BorderLayout.SOUTH);
		}
		return panel;
	}


	@Override
	public String getPageTitle(int page) {
		int tab = tabOf(page);
		return tab < 0 ? "" : getTabTitle(tab);
	}


	@Override
	public ui.frmwork.resources.Resource getPageHelpTopic(int page) {
		int tab = tabOf(page);
		return tab < 0 ? null : getTabHelp(tab);
	}
}
