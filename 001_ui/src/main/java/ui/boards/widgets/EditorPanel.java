package ui.boards.widgets;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

/**
 * Property panels that show (and may edit) one object of a view in tabs. The subclass builds its
 * tabs once ({@link #initComponents()} or {@link #createTabs()}), shows an object in them
 * ({@code loadData}) and names them ({@link #getTabTitle}, {@link #getTabHelp}).
 */
public abstract class EditorPanel extends AbstractPropertyPanels {

	/** The view the panels belong to. */
	protected final ProjectView parent;

	/** The view the panels belong to (see parent). */
	protected final ProjectView context;

	/** The component that shows the panels. */
	protected final Component parentComponent;

	/** The resource (help) of the panels' fields. */
	protected Resource resource;


	public EditorPanel(ProjectView parent, Component parentComponent) {
		super(parent, parentComponent);
		this.parent = parent;
		// parent and context always hold the same view.
		this.context = parent;
		this.parentComponent = parentComponent;
	}


	public void setResource(Resource resource) {
		this.resource = resource;
	}


	public Resource getResource() {
		return resource;
	}


	// ------------------------------------------------------------------
	// Building and showing
	// ------------------------------------------------------------------

	@Override
	protected void doInit() {
		// Subclasses may override initComponents or createTabs; the default runs createTabs.
		initComponents();
	}


	/** Builds the tabs (see createTabs). */
	protected void initComponents() {
		createTabs();
	}


	/** Builds the tabs; nothing by default. */
	protected void createTabs() {
	}


	/** Whether the panels are shown in tabs (rather than the first alone). */
	protected boolean hasTabs() {
		return true;
	}


	/** The object was shown anew: the owner learns whether the panels hold edits. */
	protected void refreshTabs() {
		notifyModified();
	}


	/** Forgets what the tabs showed before another object is shown: the owner is told anew. */
	protected void resetEditor() {
		notifyModified();
	}


	/**
	 * Adds a labelled text field to the form, its label at the column and the field after it; the
	 * label is indented by the given number of pixels.
	 */
	protected ResourceTextField addTextField(FormBuilder builder, int column, int indent, int row, String label,
			String value, Character mnemonic, Resource fieldResource, boolean editable, boolean forceAdd) {
		ResourceTextField field = builder.addTextField(column, row, label, value, mnemonic, fieldResource,
				editable, forceAdd);
		// The indent is an empty border with that left inset, replacing any border the label had.
		// For example, an indent of 12 shifts the label 12 pixels right. An indent of 0 or less
		// leaves the label as it is.
		if (indent > 0 && field.getLabelComponent() instanceof JComponent) {
			((JComponent) field.getLabelComponent()).setBorder(BorderFactory.createEmptyBorder(0, indent, 0, 0));
		}
		return field;
	}


	// ------------------------------------------------------------------
	// Tabs
	// ------------------------------------------------------------------

	public int getTabCount() {
		return 0;
	}


	public JPanel getTabPanel(int index) {
		return null;
	}


	public String getTabTitle(int index) {
		return "";
	}


	/** The help of the tab (see getTabResource). */
	public Resource getTabHelp(int index) {
		return getTabResource(index);
	}


	/** The resource of the tab's title; none by default. */
	public Resource getTabResource(int index) {
		return null;
	}


	/** Whether the edits of the tab may be saved; the save item follows it when the tab is shown. */
	public boolean isTabEnabled(int index) {
		return true;
	}


	/** The tab is shown; nothing by default. */
	public void onTabShown(int index) {
	}


	/** The tab is left; nothing by default. */
	public void onTabHidden(int index) {
	}


	// ------------------------------------------------------------------
	// The pages of the property panels are the tabs
	// ------------------------------------------------------------------

	@Override
	public int getPageCount() {
		// Without tabs, at most one page is shown: 3 tabs give 1 page, 0 tabs give 0 pages.
		return hasTabs() ? getTabCount() : Math.min(1, getTabCount());
	}


	@Override
	public JPanel createPagePanel(int page) {
		// Pages and tabs share their indices.
		return getTabPanel(page);
	}


	@Override
	public String getPageTitle(int page) {
		return getTabTitle(page);
	}


	@Override
	public Resource getPageHelpTopic(int page) {
		return getTabHelp(page);
	}


	@Override
	public boolean isPageValid() {
		// Every page counts as valid.
		return true;
	}


	@Override
	public void onPageShown(int page) {
		// The toolbar may not be there; the save item is then left alone.
		if (toolbar != null) {
			// Save is enabled only when saving is allowed at all and the shown tab allows it.
			toolbar.setItemEnabled("save", isSaveEnabled() && isTabEnabled(page));
		}
	}


	@Override
	public void onPageEnter(int page) {
		onTabShown(page);
	}


	@Override
	public void onPageExit(int page) {
		onTabHidden(page);
	}
}
