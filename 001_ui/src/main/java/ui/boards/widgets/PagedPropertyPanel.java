package ui.boards.widgets;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;
import ui.views.schematic.DesignContext;

/**
 * Property panels of an object of a block design, in pages: the subclass builds its pages once
 * ({@link #initialize()}), shows an item in them ({@link #setItem}), and says, page by page,
 * whether the shown values were edited ({@link #isPageChanged}), how to apply them
 * ({@link #applyPage}) and how to show the item's values again ({@link #refreshPage}).
 */
public abstract class PagedPropertyPanel extends AbstractPropertyPanels {

	/** The view the panels belong to. */
	public final ProjectView projectView;

	/** The block design view the panels belong to; null in another view. */
	protected final DesignContext context;

	/** The component that shows the panels. */
	protected final Component parentComponent;

	/** The project of the view. */
	protected final Project2 project;

	/** The resource (help) of the panels' fields. */
	protected Resource resources;


	public PagedPropertyPanel(ProjectView projectView, Component parent) {
		super(projectView, parent);
		this.projectView = projectView;
		// context is null unless the view is a DesignContext, including when projectView is null.
		this.context = projectView instanceof DesignContext ? (DesignContext) projectView : null;
		this.parentComponent = parent;
		// project is null when there is no view.
		this.project = projectView == null ? null : projectView.getProject();
	}


	public void setResource(Resource resource) {
		this.resources = resource;
	}


	// ------------------------------------------------------------------
	// Building and showing
	// ------------------------------------------------------------------

	/** Whether the panels are shown in pages (rather than the first alone). */
	protected boolean hasPages() {
		return true;
	}


	@Override
	protected void doInit() {
		initialize();
	}


	/** Builds the pages; nothing by default. */
	protected void initialize() {
	}


	@Override
	protected void loadData(DataObject data) {
		setItem(data);
	}


	/** Shows the item in the pages; nothing by default. */
	protected void setItem(DataObject item) {
	}


	/** A new item is shown: the owner hears of it (see onDataChanged). */
	protected void onItemChanged() {
		onDataChanged(getData());
	}


	/**
	 * Adds a labelled text field to the form at the column: its label on labelRow and the field on
	 * row (the form keeps a label on the row of its field, so the two are the same).
	 */
	protected ResourceTextField createTextField(FormBuilder builder, int column, int labelRow, int row,
			String label, String value, Character mnemonic, Resource resource, boolean editable, boolean forceAdd) {
		return builder.addTextField(column, row, label, value, mnemonic, resource, editable, forceAdd);
	}


	// ------------------------------------------------------------------
	// Pages
	// ------------------------------------------------------------------

	/** The panel of the page; none by default. */
	public JPanel getPanel(int page) {
		return null;
	}


	@Override
	public JPanel createPagePanel(int page) {
		// Without pages, only page 0 gets a panel and every other page gets null.
		return hasPages() || page == 0 ? getPanel(page) : null;
	}


	/** The title of the page; null (unknown) by default. */
	@Override
	public String getPageTitle(int page) {
		return null;
	}


	/** The resource (help) of the page; none by default. */
	public Resource getPageResource(int page) {
		return null;
	}


	@Override
	public Resource getPageHelpTopic(int page) {
		return getPageResource(page);
	}


	/** Whether the values of the page were edited and not applied; false by default. */
	public boolean isPageChanged(int page) {
		return false;
	}


	@Override
	public boolean isPageModified(int page) {
		// Subclasses override isPageChanged, and this maps it onto the base class's question.
		return isPageChanged(page);
	}


	@Override
	public boolean isPageValid() {
		return true;
	}


	/** Shows the item's values in the page again; nothing by default. */
	public void refreshPage(int page) {
	}


	/** The edits of the page were applied (by the subclass): the owner is told anew. */
	@Override
	public void applyPage(int page) {
		// Nothing is written here. An override must apply the page's values first and then call
		// this so the owner is told.
		notifyModified();
	}


	/** Drops the edits of the page: its values are shown again. */
	@Override
	public void revertPage(int page) {
		// The values are shown again before the owner is told, so the owner sees the reverted
		// state.
		refreshPage(page);
		notifyModified();
	}


	/** Leaving a page with edits asks whether to apply them. */
	@Override
	public void onPageExit(int page) {
		// Leaving a page asks about its edits through confirmPageChanges.
		confirmPageChanges(page);
	}
}
