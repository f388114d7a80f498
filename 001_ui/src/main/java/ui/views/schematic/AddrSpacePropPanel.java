package ui.views.schematic;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.PagedPropertyPanel;
import ui.boards.widgets.ScrollablePanel;
import ui.data.prefs.DataObject;
import ui.data.design.AddrSpace;
import ui.data.Design;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

/**
 * Panel to allow viewing and editing of the properties of addressing spaces
 * for blocked designs.
 */
public class AddrSpacePropPanel extends PagedPropertyPanel {

	/** Page number of the 'General' page. */
	public static final int GENERAL_PAGE = 0;
    /** Page number of the 'Second' page. */
    public static final int SECOND_PAGE = 1;
    /** Page number of the default page. */
    public static final int DEFAULT_PAGE = 1;
    
	/** Panel for creating the 'General' page. */
	private ScrollablePanel generalPanel;
	/** Input field to receive name for the addressing space. */
	private ResourceTextField nameField;
	/** Field showing full name of the addressing space (read only). */
	private ResourceTextField fullNameField;
	/**
	 * This label is kept as a field, unlike the others, so refreshFromModel can hide it together
	 * with the link field.
	 */
	private JLabel masterBlockLabel;
	private ObjectLinkField masterBlockField;
	/** Field showing range of the addressing space. */
	private ResourceTextField rangeField;
	/** Field showing width of addressing space data. */
	private ResourceTextField widthField;
	/** The addressing space being edited or viewed. */
	private AddrSpace space;

	/**
	 * Construct a new AddrSpacePropPanel.
	 * 
	 * @param projectView  The project view
	 * @param parent  The containing component
	 */
	public AddrSpacePropPanel(ProjectView projectView, Component parent) {
		super(projectView, parent);
	}

	/**
	 * Indicates that this panel uses pages.
	 * 
	 * @return  True
	 */
	@Override
	protected boolean hasPages() {
		return true;
	}

	/**
	 * Initialize the panel
	 */
	@Override
	protected void initialize() {
		buildUi();
	}

	/**
	 * Build the user interface.
	 */
	private void buildUi() {
		generalPanel = new ScrollablePanel();
		FormBuilder gp = generalPanel.getInnerPanel();
		int col = 0;
		int row = 0;
		String str = "Name";
		// All fields are created non-editable; this panel only displays values.
		nameField = gp.addTextField(col, row++, "Base name: ", "", 
				ResourceStrings.RSBAddrSpacePropPanels_NAME, false);
		fullNameField = gp.addTextField(col, row++, "Full name: ", "", 
				ResourceStrings.RSBAddrSpacePropPanels_FULL_NAME, false);
		rangeField = gp.addTextField(col, row++, "Range: ", "", ResourceStrings.RSBAddrSpacePropPanels_RANGE, false);
		widthField = gp.addTextField(col, row++, "Width: ", "", ResourceStrings.RSBAddrSpacePropPanels_WIDTH, false);
		masterBlockLabel = gp.addLabel(col, row, "Master block: ", ResourceStrings.RSBAddrSpacePropPanels_MASTER_BLOCK);
		masterBlockField = new ObjectLinkField(context, resources);
		// The row is not incremented because this is the last row.
		gp.addComponent(1, row, masterBlockField, false);
	}
	
	/**
	 * Set the item to be edited/viewed.
	 * 
	 * @param item  The item to view/edit (must be AddrSpace)
	 */
	@Override
	protected void setItem(DataObject item) {
		// The cast fails at runtime if the item is not an AddrSpace.
		space = (AddrSpace)item;
		onItemChanged();
		refreshFromModel();
	}
	
	/**
	 * Refresh the panel with current context data.
	 */
	private void refreshFromModel() {
		nameField.setText(space.getName());
		fullNameField.setText(Design.getFullName(space));
		masterBlockField.setObject(space.getMasterBlock());
		// The master block row is hidden when the master block is the design's top block.
		// getMasterBlock must not return null, or equals throws.
		boolean visible = !space.getMasterBlock().equals(context.getActiveView()
				.getDesign().getTopBlock());
		masterBlockLabel.setVisible(visible);
		masterBlockField.setVisible(visible);
		rangeField.setText(space.getRangeText());
		// The width is boxed as a Long for formatValue.
		widthField.setText(StringUtils2.formatValue(Long.valueOf(space.getWidth())));
	}
	
	/**
	 * Indicates how many pages are supported
	 * 
	 * @return  The number of pages in this panel
	 */
	@Override
	public int getPageCount() {
		// Only the General page exists, even though SECOND_PAGE and DEFAULT_PAGE are defined as 1.
		return 1;
	}

	/**
	 * Retrieve a page of this panel.
	 * 
	 * @param page  The index of the page desired
	 * @return  The indicated page
	 */
	@Override
	public JPanel getPanel(int page) {
		switch (page) {
			case GENERAL_PAGE:
				return generalPanel;
			default:
				return super.getPanel(page);
		}
	}

	/**
	 * Retrieve a string with the title for the indicated page.
	 * 
	 * @param page  The index of the page requested
	 * @return  A short label (title) for the indicated page
	 */
	@Override
	public String getPageTitle(int page) {
		String result = null;
		switch (page) {
			case GENERAL_PAGE:
				result = "General";
				break;
			default:
				result = super.getPageTitle(page);
				if (result == null) {
					result = "Unknown";
				}
				break;
		}
		return result;
	}

	/**
	 * Retrieve the string resource for the indicated page.
	 * 
	 * @param page  The index of the page requested
	 * @return  The resource for the indicated page
	 */
	@Override
	public Resource getPageResource(int page) {
		String msg = "";
		Resource resource = null;
		switch (page) {
			case GENERAL_PAGE:
				msg = "General";
				resource = ResourceStrings.RSBAddrSpacePropPanels_GENERAL;
				break;
			default:
				resource = super.getPageResource(page);
				if (resource == null) {
					msg = "Unknown";
					resource = ResourceStrings.RSBAddrSpacePropPanels_UNKNOWN;
				}
				break;
		}
		// msg is assigned but never returned. Only the resource is returned.
		return resource;
	}

	/**
	 * Apply changes on the indicated page
	 * 
	 * @param page  The index of the desired page
	 */
	@Override
	public void applyPage(int page) {
		switch (page) {
			case GENERAL_PAGE:
				applyName();
				break;
			default:
				break;
		}
		super.applyPage(page);
	}

	/**
	 * Refresh the indicated page.
	 * 
	 * @param page  The index of the page to refresh
	 */
	@Override
	public void refreshPage(int page) {
		switch (page) {
			case GENERAL_PAGE:
				refreshFromModel();
				break;
			default:
				break;
		}
	}

	/**
	 * Check for changes on the indicated page.
	 * 
	 * @param page  The index of the page to be checked for changes.
	 * @return  True if changes were detected, false otherwise
	 */
	@Override
	public boolean isPageChanged(int page) {
		switch (page) {
			case GENERAL_PAGE:
				return isNameChanged();
			default:
				return super.isPageChanged(page);
		}
	}

	/**
	 * Check for changes to name property
	 * 
	 * @return  Always false
	 */
	private boolean isNameChanged() {
		// All fields are read-only, so the General page never reports a change.
		return false;
	}

	/**
	 * Apply changes to name property. The name is not changed here.
	 */
	private void applyName() {
	}

}
