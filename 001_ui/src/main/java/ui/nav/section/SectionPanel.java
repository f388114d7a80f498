/*
 * Builds one page of an options dialog: a subclass fills contentPanel in buildContent, and build
 * then places it under a header showing the full title, the subclass label and icon, and a logo.
 * After layout, each enabled interactive component gets a SelectionListener, so a press anywhere
 * in the page marks it active and selects its path in the host. addMenuItems lists the children of
 * a named top-level node of the host's options tree as hyperlinks that select each child's path.
 * The remaining methods forward Apply and Default state changes to the host dialog.
 */
package ui.nav.section;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.border.Border;

import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.pages.PagePanel;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.SpacingBorder;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LabeledList;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.color.Colors;
import ui.utils.swing.tree.model.SettingsTreeNode;

// base for a page of the options dialog: a header above a content panel
public abstract class SectionPanel extends LayoutPanel {

	/**
	 * title may be null, and getTitle then yields an empty string; parentTitle is null for
	 * top-level pages, and getFullTitle leaves out the prefix then.
	 */
	private String title, parentTitle;
	/**
	 * Null until layoutPage runs; SelectionListener reads it directly, and listeners are only
	 * attached once it is set.
	 */
	PagePanel page;
	public OptionsDialog host;
	protected JPanel contentPanel;

	public SectionPanel(OptionsDialog host, String title) {
		this.host = host;
		this.title = title;
	}

	public SectionPanel(OptionsDialog host, String title, String parentTitle) {
		this(host, title);
		this.parentTitle = parentTitle;
	}

	protected abstract void buildContent();

	protected abstract String getLabel();

	protected abstract Resource getIcon();

	/**
	 * Adds one hyperlink per child of the top-level tree node whose label equals parent, in column
	 * 0 starting at row; for example, row 3 with three children fills rows 3, 4 and 5.
	 */
	protected void addMenuItems(FormBuilder b, int row, String parent) {
		int c = 0;
		SettingsTreeNode root = (SettingsTreeNode) host.getOptionsTree().getModel().getRoot();

		// now search the options tree for the parent
		SettingsTreeNode parentNode = null;

		for (; c < root.getChildCount(); c++) {
			parentNode = (SettingsTreeNode) root.getChildAt(c);

			if (parentNode.getUserObject().toString().equals(parent)) {
				break;
			}
		}

		// parentNode stays null only when the root has no children; otherwise it holds the matched
		// node, or the last child examined if none matched.
		if (null != parentNode) {

			for (c = 0; c < parentNode.getChildCount(); c++) {
				SettingsTreeNode child = (SettingsTreeNode) parentNode.getChildAt(c);
				String s = child.getUserObject().toString();
				// The action joins parent and s with " > ", the same form getFullTitle gives a
				// child page.
				HyperlinkButton b2 = new HyperlinkButton(s, new MenuAction(this, parent, s), (Resource) null);
				b2.setMnemonic(-1);
				b.addCell(0, row++, b2, false);
			}
		}
	}

	public void build() {
		// layoutPage adds contentPanel to the page, so buildContent has to assign it first.
		buildContent();
		layoutPage();
	}

	protected JPanel createWrapperPanel() {
		JPanel wrapper = new JPanel(new BorderLayout());
		wrapper.setBorder(FormBuilder.createDefaultBorder());
		return wrapper;
	}

	protected void layoutPage() {

		page = new PagePanel();
		page.setName(title);
		page.setLayout(new BorderLayout());

		JPanel header = createHeader();
		JPanel main = new JPanel(new BorderLayout());

		Border b = LookAndFeelManager.isSynthetica() ? BorderProvider.getPanelBorder()
				: SwingUtils.createLineBorder(Colors.sec);
		main.setBorder(b);

		main.add(header, "North");
		main.add(contentPanel, "Center");
		page.add(main);

		// add a selection listener to all enabled, interactive components in the page
		for (Component c : ComponentFinder.getAllComponents(page)) {
			if (!(c instanceof JPanel || c instanceof JLabel || c instanceof Box || c instanceof JViewport)
					&& c.isEnabled()) {
				c.addMouseListener(new SelectionListener(this));
			}
		}

		setLayout(new BorderLayout());
		add(page, "Center");
	}

	private JPanel createHeader() {

		String t = getFullTitle();
		JPanel header = new JPanel(new BorderLayout());

		// Under the Synthetica look the header gets a spacing rule and wider padding; other looks
		// use a one-pixel bottom line in Colors.sec.
		Border b2 = LookAndFeelManager.isSynthetica()
				? BorderFactory.createCompoundBorder(new SpacingBorder(0, 0, 1, 0),
						SwingUtils.createEmptyBorder(12, 15, 15, 12))
				: BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(0, 0, 1, 0, Colors.sec),
						SwingUtils.createEmptyBorder(5, 10, 5, 5));

		header.setBorder(b2);
		header.setBackground(Color.white);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);

		LabeledList l = new LabeledList(getLabel(), getIcon());
		SwingUtils.setOpaqueRecursively(l, false);
		panel.add(l, "Center");
		panel.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
		String html = "<html><b>" + t + "</b></html>";
		panel.add(new ResourceLabel(html, 10, (Resource) null), "North");

		header.add(panel, BorderLayout.CENTER);
		JPanel right = new JPanel(new BorderLayout());
		right.setOpaque(false);
		right.add(new ResourceLabel(IconSet.LOGO_FLAT.getIcon(), (Resource) null), BorderLayout.CENTER);
		right.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 0));
		header.add(right, BorderLayout.EAST);
		return header;
	}

	public PagePanel getPage() {
		return page;
	}

	protected abstract boolean isCollapsible();

	protected abstract void refresh2();

	/** Lets the dialog apply the page's changes: its Apply button becomes enabled. */
	public void enableApply() {
		if (host != null) {
			host.enableApply();
		}
	}

	/** Shows the page's settings again, as they are after the dialog's reset. */
	public void resetPage() {
		refresh2();
	}

	/**
	 * reloadHost, saveHost, resetHost and closeHost call host without the null check that
	 * enableApply makes, so host must be set.
	 */
	public void reloadHost() {
		host.enableApply();
	}

	public void saveHost() {
		host.disableApply();
	}

	public void resetHost() {
		host.enableDefault();
	}

	public void closeHost() {
		host.disableDefault();
	}

	public String getTitle() {
		return title != null ? title : "";
	}

	public String getParentTitle() {
		return parentTitle != null ? parentTitle : "";
	}

	public String getFullTitle() {
		// With parentTitle null this returns title unchanged, which may itself be null; for
		// example, General and Fonts give General > Fonts.
		return parentTitle != null ? parentTitle + " > " + title : title;
	}

	protected SettingsContext getSettingsContext() {
		return SettingsContext.getInstance();
	}
}
