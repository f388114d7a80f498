package ui.b.appdetail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.PlanAheadBaseTab;
import ui.boards.widgets.FormBuilder;
import ui.data.tclapp.TclAppRegistry;
import ui.frmwork.resources.Resource;
import ui.messages.Messages;
import ui.utils.StringUtils2;
import ui.utils.text.TextUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LabeledList;
import ui.utils.swing.panels.collapsible.CollapsibleSection;

/**
 * Panel showing the details of a Tcl app.
 */
public class AppDetailPanel extends JPanel {
	
	final PlanAheadBaseTab host;
	
	String appName;

	private FormBuilder grid;
	
	public AppDetailPanel(PlanAheadBaseTab host) {
	  // An empty name leaves the grid empty until update is called.
	  this(host, "");
	}
	
	public AppDetailPanel(PlanAheadBaseTab host, String appName) {
		this.host = host;
  	setLayout(new BorderLayout());
    setOpaque(false);

    buildPanel();    
    
    // Only a valid name fills the grid at construction time.
    if (StringUtils2.isValid(appName)) {
    	update(appName);
    }
	}

	
	/**
	 * Configure the panel with all the gui widgets required to
	 * render the overview details of a Tcl App object.
	 */
	private void buildPanel() {
		grid = new FormBuilder(true, new Insets(4, 4, 4, 4));
		grid.setOpaque(true); grid.setBackground(Color.white);
		add(grid, BorderLayout.CENTER);
	}

	/**
	 * @return the currently shown app name
	 */
	public String getAppName() {
		return appName;
	}
	
	/**
	 * Update the app detail fields for the provided app name.
	 * @param appName the app to show
	 */
	void update(String appName) {
		
		this.appName = appName;
		
		// The grid is hidden while rows are rebuilt and shown again later, so partial content is
		// never painted.
		grid.setVisible(false);
		// Every call rebuilds all rows from scratch, so update can be called again for a different
		// app.
		grid.clearAll();
		
		// Row counter; optional rows below are skipped without leaving gaps, because the counter
		// only advances when a row is added.
		int row = 0;
		
		// A user-friendly label naming the app
		grid.addLabel(0, row, "Name: ", Messages.TclAppDetailPanel_NAME);
		ResourceLabel nameLabel = grid.addLabel(1, row++, TclAppRegistry.getDisplayName(appName), Messages.TclAppDetailPanel_NAME);
		nameLabel.setFont(nameLabel.getFont().deriveFont(Font.BOLD));

		// The app name
		addDetailRow(row++, "Application Name: ", appName, Messages.TclAppDetailPanel_APPLICATION_NAME);
		
		// The description of the app
		String summary = TclAppRegistry.getAppSummary(appName);
		// The description list gets its text only at the end of update, after every other row has
		// been placed.
		Resource errorLog = TclAppRegistry.getDescriptionResource();
    LabeledList descriptionList = grid.addLabeledList(0, row++, "Description: ", 10, "", errorLog, true);
    
    // The revision of the app
    String repoRevision = TclAppRegistry.getRepoAppRevision(appName);
    String installedRevision = TclAppRegistry.getAppRevision(appName);
    // if an app is loaded but its revision differs from the repo revision, label the installed revision
    String status = TclAppRegistry.isLoaded(appName) ? 
    		(!repoRevision.equals(installedRevision) ? " (Installed)" : "") :
    			"";
    String appRevision = TextUtils2.formatRevision(installedRevision + status);
		grid.addLabel(0, row, "Revision: ", Messages.TclAppDetailPanel_REVISION);
		grid.addLabel(1, row++, appRevision, Messages.TclAppDetailPanel_REVISION);
		grid.addLinkRow(1, row++, "Revision History", Messages.TclAppDetailPanel_REVISION_HISTORY, 
				new RevisionHistoryListener(this));
		
		// The requirements of the app
		String summary2 = TclAppRegistry.getRequirements(appName);
		if (StringUtils2.isValid(summary2)) {
			addDetailRow(row++, "Required: ", summary2, Messages.TclAppDetailPanel_REQUIRED);
		}
		
		// The author of the app
		String author = TclAppRegistry.getAppAuthor(appName);
		if (StringUtils2.isValid(author)) {
			addDetailRow(row++, "Author: ", author, Messages.TclAppDetailPanel_AUTHOR);
		}
		
		// The company of the author
		String company = TclAppRegistry.getAppCompany(appName);
		if (StringUtils2.isValid(company)) {
			addDetailRow(row++, "Company: ", company, Messages.TclAppDetailPanel_COMPANY);
		}
		
		// The store page of this app
		String url = TclAppRegistry.getTclStoreAppPage(appName);
		if (StringUtils2.isValid(url)) {
  		grid.addLabel(0, row, "URL:", Messages.TclAppDetailPanel_URL);
  		grid.addLinkRow(1, row++, url, Messages.TclAppDetailPanel_URL, new StoreUrlListener(this, url));
		}
    
		
		// List of all commands exported by the app
		int commandCount = TclAppRegistry.getProcs(appName).toList().size();
		if (commandCount > 0) {
			String prefix = "Tcl Procs";
			String title = "<html>" + prefix + " <span style=\"color:gray\">" +
					"(" + commandCount + ")" + "</span></html>";
			CollapsibleSection section = SwingUtils.createSection(title, 
					  buildTclProcsPanel(appName),
					  Messages.TclAppDetailPanel_TCL_PROCS);
			grid.addComponent(0, row++, section, true);
		}

		// Button to uninstall an application
		if (TclAppRegistry.isLoaded(appName)) {
			if (TclAppRegistry.canUninstall(appName)) {
				grid.addLinkRow(0, row++, "Uninstall Application", Messages.TclAppDetailPanel_UNINSTALL_APPLICATION, 
						new UninstallListener(this));
			}
		}
				
		descriptionList.setText(summary);
		descriptionList.revalidate();

		// Showing the grid is deferred to a later event so the rebuilt layout settles before it
		// becomes visible.
		SwingUtilities.invokeLater(()-> {
			grid.setVisible(true);			
		});

	}

	/**
	 * The component listing the app procs with their descriptions. When the
	 * app is loaded, each command has a pop up menu.
	 * @param appName the app whose procs are listed
	 * @return the procs panel
	 */
	private JComponent buildTclProcsPanel(String appName) {		
		FormBuilder procsPanel = new FormBuilder(true, new Insets(4, 4, 4, 4));
		procsPanel.setOpaque(false);
		
		int row = 0;
		// A loaded app gets a clickable command label with a pop up menu; otherwise a plain label
		// is placed. Either way the description goes in column 1 of the same row.
		for (String cmd : TclAppRegistry.getProcs(appName)) {
			if (TclAppRegistry.isLoaded(appName)) {
				String summary = "";
				ResourceLabel cmdLabel = procsPanel.addItemLabel(0, row, cmd, 
						(Resource)null, null);
				MouseAdapter listener = createMouseListener(cmd, procsPanel);
				cmdLabel.addMouseListener(listener);
			} else {
				String summary = "";
				procsPanel.addWeighted(0, row, 1, 18, 2, 1.0, new ResourceLabel(cmd, (Resource)null));
			}
			String summary = TclAppRegistry.getProcDescription(appName, cmd);
			String label = "";
			ResourceTextField tf = procsPanel.addItemField(1, row++, label, summary, 
					(Resource)null, true);
		}
		
		return procsPanel;
	}
	
	/**
	 * The mouse listener for the app detail procs panel;
	 * specifically, for pop up menu commands for an app command.
	 * @param cmdName the command
	 * @param component the parent component
	 * @return the MouseAdapter that pops up the menu
	 */
	private MouseAdapter createMouseListener(String cmdName, Component component) {
		return new AppCommandMenuListener(this, cmdName, component);
	}

	/**
	 * Add a row consisting of a label and field.
	 * @param rowIndex
	 * @param labelText The label display string
	 * @param infoText The textfield display string
	 * @return the field component, which can be further customized
	 */
	private ResourceTextField addDetailRow(int rowIndex, String labelText, String infoText,
			Resource tooltip) {
		
		// The field is borderless and transparent so detail values read as plain text rather than
		// editable input.
		ResourceTextField summary = grid.addTextField(0, rowIndex, labelText, infoText, 
				tooltip, true);
		summary.setBorder(SwingUtils.createEmptyBorder());
		summary.setOpaque(false);
		
		return summary;
	}
	
}
