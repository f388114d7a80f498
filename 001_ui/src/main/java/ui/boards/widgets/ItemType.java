package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.data.Design;
import ui.data.ahier.Hierarchy;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

/**
 * Property panels of one kind of object, shown by a property view in tabs: the subclass builds its
 * tab panels once ({@link #buildContent()} or {@link #createPanels()}), shows an object in them
 * ({@link #loadObject} or {@link #setObject}) and says, tab by tab, whether the shown values were
 * edited ({@link #isTabModified}), how to apply them ({@link #applyTab}) and how to drop them
 * ({@link #revertTab}).
 */
public abstract class ItemType extends AbstractPropertyPanels {

	/** The view the panels belong to. */
	public final ProjectView projectView;

	/** The component that shows the panels (the property view). */
	protected final Component ownerComponent;

	/** The component that shows the panels (see ownerComponent). */
	protected final Component parentComponent;

	/** The project of the view. */
	protected final Project2 project;

	/** The design whose listeners hear of the properties the panels change. */
	protected final Design eventBus;

	/** The hierarchy the objects of the panels belong to, when the owner gives one. */
	protected Hierarchy hierarchy;


	public ItemType(ProjectView projectView, Component owner) {
		super(projectView, owner);
		this.projectView = projectView;
		this.ownerComponent = owner;
		// Both fields hold the same component.
		this.parentComponent = owner;
		// Without a view the project and eventBus stay null, so subclasses must check them.
		this.project = projectView == null ? null : projectView.getProject();
		this.eventBus = projectView == null ? null : projectView.getDesign();
	}


	public void setHierarchy(Hierarchy hierarchy) {
		this.hierarchy = hierarchy;
	}


	// ------------------------------------------------------------------
	// Building and loading
	// ------------------------------------------------------------------

	@Override
	protected void doInit() {
		// When InitPanelsTask runs this, the panels are built off the event thread.
		buildContent();
	}


	/** Builds the tab panels (see createPanels). */
	protected void buildContent() {
		createPanels();
	}


	/** Builds the tab panels; nothing by default. */
	public void createPanels() {
	}


	@Override
	protected void loadData(DataObject data) {
		loadObject(data);
	}


	/** Shows the object in the tabs (see setObject). */
	protected void loadObject(DataObject object) {
		setObject(object);
	}


	/** Shows the object in the tabs; nothing by default. */
	public void setObject(DataObject object) {
	}


	/**
	 * Forgets the edit state before an object is shown. The panels keep none of their own (the
	 * subclass compares its fields with the object); refreshTab tells the owner once the values
	 * are shown.
	 */
	protected void resetState() {
	}


	/** Forgets the edit state before an object is shown (see resetState). */
	protected void resetPanels() {
		resetState();
	}


	/** The values of the tab were shown anew: the owner learns whether the panels hold edits. */
	public void refreshTab(int index) {
		// Every tab refresh reports the edit state, whichever tab it was.
		notifyModified();
	}


	/**
	 * Adds a labelled text field to the form, its label at the column and the field after it; the
	 * label is indented by the given number of pixels.
	 */
	protected ResourceTextField createTextField(FormBuilder builder, int column, int indent, int row, String label,
			String value, Character mnemonic, Resource resource, boolean editable, boolean forceAdd) {
		ResourceTextField field = builder.addTextField(column, row, label, value, mnemonic, resource, editable,
				forceAdd);
		// A zero or negative indent, or a label that is not a JComponent, leaves the label's
		// border as it is.
		if (indent > 0 && field.getLabelComponent() instanceof JComponent) {
			((JComponent) field.getLabelComponent()).setBorder(BorderFactory.createEmptyBorder(0, indent, 0, 0));
		}
		return field;
	}


	// ------------------------------------------------------------------
	// Tabs
	// ------------------------------------------------------------------

	/** Whether the panels are shown in tabs (rather than the first alone). */
	protected boolean isTabbed() {
		return true;
	}


	/** Whether the tab panels scroll in the view. */
	protected boolean isScrollable() {
		return true;
	}


	public int getTabCount() {
		return 0;
	}


	public JPanel getTabPanel(int index) {
		return null;
	}


	public String getTabTitle(int index) {
		return "";
	}


	/** The resource (help) of the tab's title (see getTabResource). */
	public Resource getTabTitleResource(int index) {
		return getTabResource(index);
	}


	/** The resource (help) of the tab; none by default. */
	public Resource getTabResource(int index) {
		return null;
	}


	/** Whether the values of the tab were edited and not applied. */
	public boolean isTabModified(int index) {
		return false;
	}


	/** Applies the edits of the tab; nothing by default. */
	public void applyTab(int index) {
	}


	/** Drops the edits of the tab; nothing by default. */
	public void revertTab(int index) {
	}


	// ------------------------------------------------------------------
	// The pages of the property panels are the tabs
	// ------------------------------------------------------------------

	@Override
	public int getPageCount() {
		// Untabbed panels show at most one page: three tabs give one page, no tabs give none.
		return isTabbed() ? getTabCount() : Math.min(1, getTabCount());
	}


	@Override
	public JPanel createPagePanel(int page) {
		JPanel panel = getTabPanel(page);
		// A missing panel or a panel that should not scroll is returned unwrapped.
		if (panel == null || !isScrollable()) {
			return panel;
		}
		// The wrapper lets the scroll pane fill the page; the empty border keeps the page from
		// getting a second frame.
		JPanel scrolled = new JPanel(new BorderLayout());
		JScrollPane scroll = new JScrollPane(panel);
		scroll.setBorder(BorderFactory.createEmptyBorder());
		scrolled.add(scroll, BorderLayout.CENTER);
		return scrolled;
	}


	@Override
	public String getPageTitle(int page) {
		return getTabTitle(page);
	}


	@Override
	public Resource getPageHelpTopic(int page) {
		return getTabTitleResource(page);
	}


	@Override
	public boolean isPageModified(int page) {
		return isTabModified(page);
	}


	@Override
	public boolean isPageValid() {
		// No page is ever invalid, so leaving or applying a page is never refused here.
		return true;
	}


	@Override
	public void applyPage(int page) {
		applyTab(page);
	}


	@Override
	public void revertPage(int page) {
		revertTab(page);
	}


	/** Leaving a tab with edits asks whether to apply them. */
	@Override
	public void onPageExit(int page) {
		// Leaving a page runs confirmPageChanges on the page being left.
		confirmPageChanges(page);
	}
}
