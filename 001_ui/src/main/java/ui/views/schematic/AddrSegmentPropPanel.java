package ui.views.schematic;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.actions.BlockDesignCommands;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.PagedPropertyPanel;
import ui.boards.widgets.ScrollablePanel;
import ui.data.prefs.AppContext2;
import ui.data.prefs.DataObject;
import ui.data.addr.AddrSegment;
import ui.data.design.AddrSpace;
import ui.data.design.Collector;
import ui.data.Design;
import ui.data.addr.InterfacePort;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

/**
 * Panel to allow viewing and editing of the properties of schematic addressing segments.
 */
public class AddrSegmentPropPanel extends PagedPropertyPanel {

	/** Page number of the 'General' page. */
	public static final int GENERAL_PAGE = 0;
    /** Page number of the 'Second' page. */
    public static final int SECOND_PAGE = 1;
    /** Page number of the default page. */
    public static final int DEFAULT_PAGE = 1;
    
	/** Panel for creating the 'General' page. */
	private ScrollablePanel generalPanel;
	/** Input field to receive name for the segment. */
	private ResourceTextField nameField;
	/** Field showing full name of the segment (read only). */
	private ResourceTextField fullNameField;
	/** Field showing associated slave block interface. */
	private ObjectLinkField slaveInterfaceField;
    /** Combo box to specify usage of address space region */
    private BlockDesignComboBoxBase usageCombo;
	/** The segment being edited or viewed. */
	private AddrSegment segment;

	/**
	 * Construct a new AddrSegmentPropPanel.
	 * 
	 * @param projectView  The project view
	 * @param parent  The containing component
	 */
	public AddrSegmentPropPanel(ProjectView projectView, Component parent) {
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
		// Row is passed twice, and the post-increment takes effect only after both arguments are
		// read, so the label and the field share a row and the next control starts one row lower.
		nameField = createTextField(gp, col, row, row++, str+": ", "", null,
				ResourceStrings.RSBAddrSegmentPropPanels_NAME, true, false);
		fullNameField = gp.addTextField(col, row++, "Full name: ", "", 
				ResourceStrings.RSBAddrSegmentPropPanels_FULL_NAME, false);
		// The label and the link field share this row; the row counter advances only when the
		// field is added in column 1.
		gp.addFieldLabel(col, row, "Slave Interface: ", (Resource)ResourceStrings.RSBAddrSegmentPropPanels_SLAVE_INTERFACE,
				(Component)null, (Character)null);
		slaveInterfaceField = new ObjectLinkField(context, resources);
		gp.addComponent(1, row++, slaveInterfaceField, false);
		// The list order fixes the combo indexes: index 0 is "Memory" and index 1 is "Register".
		// The refresh and apply code depend on this order.
		ArrayList usageList = new ArrayList();
		usageList.add("Memory");
		usageList.add("Register");
		usageCombo = gp.addComboBox(col, row++, "Usage:",
				ResourceStrings.RSBAddrSegmentPropPanels_USAGE, usageList.iterator(), false, true);
		// Every action event on the combo, including programmatic selection during a refresh,
		// calls applyUsageChange.
		usageCombo.addActionListener(new UsageChangeListener(this));
	}  	
	
	/**
	 * Set the item to be edited/viewed.
	 * 
	 * @param item  The item to view/edit (must be AddrSegment)
	 */
	@Override
	protected void setItem(DataObject item) {
		// The cast fails at runtime if the item is not an AddrSegment. The segment must be stored
		// before the refresh reads it.
		segment = (AddrSegment)item;
		onItemChanged();
		refreshFromModel();
	}

	/**
	 * Refresh the panel with current context data.
	 */
	private void refreshFromModel() {
		// Read-only sessions show the name but block editing. Only the name field is affected
		// here.
		boolean editable = !((SessionContext)context).isReadOnly();
		nameField.setText(segment.getName());
		nameField.setEditable(editable);
		fullNameField.setText(Design.getFullName(segment));
		Collector c = new Collector();
		((SessionContext)context).getDesign().getAddressMap().collectInterfaces(segment.getDefinition(), c);
		// If no interface is collected, the slave link is cleared and the usage combo is disabled.
		if (c.size() > 0) {
			slaveInterfaceField.setObject((DataObject)c.first().getObject());
			String sUsage = segment.getDefinition().getProperty("USAGE", context.getActiveView()
					.getDesign().getRoot());
			// Usage can be edited only when a non-empty USAGE property exists and the first
			// collected interface is an InterfacePort. applyUsageChange casts to InterfacePort.
			if (sUsage == null || sUsage.length() <= 0 || !(c.first().getObject() instanceof InterfacePort)) {
				usageCombo.setEnabled(false);
				return;
			}
			usageCombo.setEnabled(true);
			// Only the exact value "memory" selects index 0; any other non-empty value shows as
			// "Register".
			usageCombo.setSelectedIndex(sUsage.equals("memory") ? 0 : 1);
		} else {
			slaveInterfaceField.setObject(null);
			usageCombo.setEnabled(false);
		}
	}

	/**
	 * Apply the usage selected in the combo box if it differs from the current one.
	 */
	final void applyUsageChange() {
		String oldUsage = segment.getDefinition()
			.getProperty("USAGE",context.getActiveView().getDesign().getRoot());
		// Lowercasing the label gives "memory" or "register", which is the form compared against
		// and stored in the USAGE property.
		String newUsage = usageCombo.getSelectedString().toLowerCase();
		// A null USAGE never gets a value here. An equal value is skipped, so a refresh that
		// reselects the current entry issues no command.
		if (oldUsage != null && !oldUsage.equals(newUsage)) {
			Collector c = new Collector();
			((SessionContext)context).getDesign().getAddressMap()
					.collectInterfaces(segment.getDefinition(), c);
			// The first collected interface is assumed to be an InterfacePort, which
			// refreshFromModel enforces before it enables the combo.
			if (c.size() > 0) {
				BlockDesignCommands.setAddressUsage(project, context.getActiveView()
						.getDesign(), (InterfacePort)c.first().getObject(), newUsage);
			}
		}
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
				resource = ResourceStrings.RSBAddrSegmentPropPanels_GENERAL;
				break;
			default:
				resource = super.getPageResource(page);
				if (resource == null) {
					msg = "Unknown";
					resource = ResourceStrings.RSBAddrSegmentPropPanels_UNKNOWN;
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
		// The superclass apply runs after the name is applied, for every page index.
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
	 * @return True if changes were detected, false otherwise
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
	 * @return  True if changed, false otherwise
	 */
	private boolean isNameChanged() {
		// Surrounding whitespace in the field is ignored, so adding only spaces does not count as
		// a change.
		return !segment.getName().equals(nameField.getText().trim());
	}

	/**
	 * Validate name property.
	 * 
	 * @return True if it's a good name, false otherwise
	 */
	private boolean validateName() {
		String msg;
		String name;
		String text = AppContext2.getInstance().getProductName();
		// This checks the untrimmed text, while applyName compares and stores the trimmed text.
		name = nameField.getText();
		if (!StringUtils2.isValid(name)) {
			CustomOptionPane.showTextDialog(context.getFrame(), 
				"Please enter a valid address segment name", text, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (!StringUtils2.checkName(name)) {
			String nameStr = "for the address segment";
			SwingUtils.showNameError(context.getFrame(), text, nameStr);
			return false;
		}
		if (!StringUtils2.isValidName(name, true)) {
			CustomOptionPane.showTextDialog(context.getFrame(), 
				"Invalid name for address segment", text, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// The segment's parent must be an AddrSpace; the cast fails otherwise.
		AddrSpace space = (AddrSpace)segment.getParent();
		AddrSegment seg = space.findSegment(name);
		// Any segment already holding this name blocks the rename. applyName calls this only when
		// the name differs from the current one, so the segment's own name is never matched.
		if (seg != null) {
			msg = "An address named '";
			msg = msg + name + "' already exists. Please enter another name.";
			CustomOptionPane.showTextDialog(context.getFrame(), msg, text, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Apply changes to name property.
	 */
	private void applyName() {
		String name = nameField.getText().trim();
		// validateName runs only when the trimmed name differs, so its dialogs never appear for an
		// unchanged name.
		if (!segment.getName().equals(name) && validateName()) {
			BlockDesignCommands.setSegmentName(project, context.getActiveView()
					.getDesign(), segment, name);
		}
	}

}
