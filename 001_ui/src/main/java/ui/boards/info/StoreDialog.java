/*
 * Dialog for browsing the Tcl Apps list and the Boards and Example Designs catalogs in tabs. A
 * status strip shows when the active catalog was last updated. The constructor finds whichever of
 * the two catalog stores exist, builds the tabs, and registers for catalog download and refresh
 * notifications. Listener classes in this package share its package-private fields:
 * TabChangeListener sets selectedCatalog and rewrites catalogLabel as tabs change, and the
 * Refresh, Close and support-link listeners read them. A null selectedCatalog means the Tcl Apps
 * tab is active, and it decides which update date, access check and support page apply.
 */
package ui.boards.info;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import ui.PlanAheadBaseTab;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.frmwork.xhub.ParentApp;
import ui.data.tclapp.TclAppData;
import ui.resources.ResourceHelper;
import ui.utils.AppUtils;
import ui.utils.setup.TabColorProvider;
import ui.utils.lnf.BorderProvider;
import ui.utils.pages.PagePanel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.tabs.TabbedPane;

@SuppressWarnings("serial")
public class StoreDialog extends BaseDialog implements FrameworkListener {
	final PlanAheadBaseTab frame;
	/**
	 * Status label created in createStatusPanel. onEvent and TabChangeListener rewrite its text,
	 * so it must exist before either one runs.
	 */
	ResourceLabel catalogLabel;
	/**
	 * Holds only the stores that loadCatalogs found. Its order matches the tab order after the Tcl
	 * Apps tab.
	 */
	ArrayList<ParentApp> catalogs;
	/**
	 * Null while the Tcl Apps tab is selected; otherwise the catalog behind the active tab.
	 */
	ParentApp selectedCatalog;
	TabbedPane tabbedPane;
	private static final String catalogUpdatedPrefix = "Catalog was last updated on ";
	/**
	 * One panel per entry in catalogs, kept so that cleanup can release each one.
	 */
	ArrayList<CatalogPanel> storePanels;
	private BlockDesignComboBoxBase searchField;
    TclAppsPanel tclAppsPanel;

    public StoreDialog(PlanAheadBaseTab frame) {
		super(frame.getParentWindow(), "XHub Stores", DialogOption.CLOSE_OPTION);
		this.frame = frame;
		catalogs = new ArrayList<ParentApp>();
		storePanels = new ArrayList<CatalogPanel>();
		// loadCatalogs must run before init, because createContent builds one tab per loaded
		// catalog.
		loadCatalogs();
		init();
		ConfigRegistry reg = ConfigRegistry.getInstance();
		// These two registrations are what deliver download and refresh results to onEvent.
		reg.register(ConfigEventType.TCLAPP_DOWNLOAD_CATALOG, null, this);	
		reg.register(ConfigEventType.XHUB_XSTORE_REFRESH, null, this);	
		// Selects the Tcl Apps tab, which is always at index 0 because createContent adds it
		// first.
		tabbedPane.setSelectedIndex(0);
		addComponentListener(new StoreResizeListener(this));
	}
	
	/**
	 * Adds the Boards store, then the Example Designs store. A store that findStore does not
	 * return is skipped, so the list may hold zero, one or two entries.
	 */
	private void loadCatalogs() {
		ParentApp cat = AppUtils.findStore(AppUtils.BOARDS_STORE_NAME);
		if(cat != null)
			catalogs.add(cat);
		cat = AppUtils.findStore(AppUtils.EXAMPLE_DESIGNS_STORE_NAME);
		if(cat != null)
			catalogs.add(cat);
	}
	
	@Override
	protected String getIntroText() {
		// The dialog title is placed into the sentence. For example, "XHub Stores" gives "Welcome
		// to XHub Stores. You can browse...".
		StringBuilder sb = new StringBuilder();
		sb.append("Welcome to ");
		sb.append(getTitle());
		sb.append(". You can browse and search the available applications and install to your local drive.");
		return sb.toString();
	}
	
	@Override
	protected Resource getResource() {
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Component createContent() {
        tabbedPane = new TabbedPane(null);
        tabbedPane.setTabShape(3);
        tabbedPane.setTabPlacement(SwingConstants.TOP);
        tabbedPane.setBoldActiveTab(BorderProvider.isBoldActiveTab());
        tabbedPane.setTabColorProvider(new TabColorProvider(tabbedPane));
        tabbedPane.setTabsCloseable(false);

        // The Tcl Apps tab is added before the loop, so catalog tab i+1 maps to catalogs.get(i).
        // TabChangeListener relies on this offset.
        tclAppsPanel = new TclAppsPanel(frame);
        tabbedPane.addTab("Tcl Apps", tclAppsPanel);

		// Each panel is added to storePanels whatever its name. A tab is added only for the Boards
		// and Example Designs store names, which are the only names loadCatalogs loads.
		for(@SuppressWarnings("rawtypes") ParentApp cat : catalogs) {
			CatalogPanel catPanel = new CatalogPanel(frame, cat);
			storePanels.add(catPanel);
			if(cat.getName().equals(AppUtils.BOARDS_STORE_NAME))
				tabbedPane.addTab("Boards", catPanel);
			if(cat.getName().equals(AppUtils.EXAMPLE_DESIGNS_STORE_NAME))
				tabbedPane.addTab("Example Designs", catPanel);
		}
		
		searchField = new BlockDesignComboBoxBase(null);	
        searchField.addActionListener(new EmptyActionListener(this));
        
        LayoutPanel trailLayPanel = new LayoutPanel(new FlowLayout());
        trailLayPanel.setOpaque(false);
        HyperlinkButton hypLink = new HyperlinkButton("Go to Git", null);
		hypLink.addActionListener(new OpenSupportPageListener(this));
	    trailLayPanel.add(hypLink);
		// The "Go to Git" link sits in the tab strip's trailing area, beside the tabs.
		tabbedPane.setTabTrailingComponent(trailLayPanel);
		// Registered after all tabs are added, so building the tabs does not fire it.
		tabbedPane.getModel().addChangeListener(new TabChangeListener(this));
		return tabbedPane;
	}
	
	@SuppressWarnings("unused")
	private String selectedTabTitle() {
		// Returns the title of the selected tab. It assumes a tab is selected, since getTitleAt
		// fails when the index is -1.
		int i = tabbedPane.getSelectedIndex();
		String title = tabbedPane.getTitleAt(i);
		return title;
	}
	
	/**
	 * Selects the first tab whose title contains "Boards". If there is no such tab, the selection
	 * stays unchanged.
	 */
	public void selectBoardsTab() {
		for(int i=0; i<tabbedPane.getTabCount(); i++) {
			String title = tabbedPane.getTitleAt(i);
			if(title.contains("Boards")) {
				tabbedPane.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Selects the first tab whose title contains "Example Designs". If there is no such tab, the
	 * selection stays unchanged.
	 */
	public void selectExampleDesignsTab() {
		for(int i=0; i<tabbedPane.getTabCount(); i++) {
			String title = tabbedPane.getTitleAt(i);
			if(title.contains("Example Designs")) {
				tabbedPane.setSelectedIndex(i);
				break;
			}
		}
	}
	
	@Override
	public void onEvent(ConfigNotification event) {
		ConfigEventType eventType = (ConfigEventType)event.getEventType();
		// Failed notifications leave the label as it is.
		if(event.isSuccessful()) {
			if(eventType == ConfigEventType.TCLAPP_DOWNLOAD_CATALOG) {
				catalogLabel.setText(catalogUpdatedPrefix + TclAppData.getLastUpdated());
			}
			// A refresh result changes the label only while a catalog tab is active. On the Tcl
			// Apps tab, only download results update it.
			if(eventType == ConfigEventType.XHUB_XSTORE_REFRESH) {
				if(selectedCatalog != null) {
					catalogLabel.setText(catalogUpdatedPrefix + 
								AppUtils.formatUpdateDate(selectedCatalog.getName()));
				}
			}
		}
	}
	
    @Override
    protected void layoutButtons(JPanel buttonPanel) {
    	// The status panel sits on the left and the buttons on the right, in a BorderLayout.
    	buttonPanel.setLayout(new BorderLayout());
        buttonPanel.add(createStatusPanel(), BorderLayout.WEST);
        
        JPanel rPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        addDefaultButtons(rPanel);
        // The Close button is routed through CloseListener to onClose, so it posts the same close
        // event as other ways of closing.
        cancelButton = new ResourceButton("Close", null);
        cancelButton.addActionListener(new CloseListener(this));
        rPanel.add(cancelButton);
        buttonPanel.add(rPanel, BorderLayout.EAST);
        // As the default button, Close responds to Enter.
        getRootPane().setDefaultButton(cancelButton);
    }
    
    private Component createStatusPanel() {
    	FormBuilder form = new FormBuilder(SwingUtils.createEmptyBorder(2, 0, 0, 0), new Insets(3, 3, 3, 3));
    	// The Refresh button is shown only when access is available. With a selected catalog,
    	// AppUtils.canAccess decides; on the Tcl Apps tab, TclAppData.hasGitAccess decides.
    	// Otherwise a small notice takes the button's place in the same cell.
    	if((selectedCatalog != null && AppUtils.canAccess(selectedCatalog)) ||
    			(selectedCatalog == null && TclAppData.hasGitAccess())) {
    		// Sets the shared static ResourceHelper.lastPath before the button is added.
    		ResourceHelper.lastPath = "Download the latest catalog.";
    		form.addButton(0, 0, "Refresh", null, null, "", new RefreshCatalogListener(this), false);
    	}
    	else {
    		ResourceLabel disabledLabel = form.addLabel(0, 0, "Internet access is not available.", null, false);
    		disabledLabel.setFont(BorderProvider.getFont(10.0F));
    		disabledLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
    	}
    	String initialText = catalogUpdatedPrefix;
    	// The date source follows the active tab: the formatted store date for a catalog, or the
    	// Tcl data's last-updated value for Tcl Apps.
    	if(selectedCatalog != null)
    		catalogLabel = form.addLabel(1, 0, initialText + 
    				AppUtils.formatUpdateDate(selectedCatalog.getName()), null, true);
    	else
    		catalogLabel = form.addLabel(1, 0, initialText + TclAppData.getLastUpdated(), null, true);		
		catalogLabel.setFont(BorderProvider.getFont(10.0F));
		catalogLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
    	return form;
    }

    @SuppressWarnings("rawtypes")
	public static PagePanel unwrapTabContent(Object value) {
    	if(value instanceof ItemCard)
    		return ((ItemCard)value).getPanel();
    	if(value instanceof PagePanel)
    		return ((PagePanel)value);
    	if(value instanceof JScrollPane) {
    		Component comp = ((JScrollPane)value).getViewport().getView();
    		if(comp instanceof PagePanel)
    			return (PagePanel)comp;
    	}
    	return null;
    }

   @Override
    public Dimension getPreferredSize() {
    	// Asks for a fixed 1080x800 size, which SwingUtils.createDimension converts into the
    	// returned Dimension.
    	return SwingUtils.createDimension(1080, 800);
    }
   
   @Override
   public void cleanup() {
	   // The base cleanup runs first, then each catalog panel is cleaned in tab order.
	   super.cleanup();
	   for(CatalogPanel sp : storePanels) {
		   sp.cleanup();
	   }
   }
   
   @Override
   protected void onOpen() {
	   super.onOpen();
	   // Opening and closing both register the same FrameworkEvent code with Preferences, with
	   // this dialog as the source.
	   FrameworkEvent event = new FrameworkEvent(296, this);
	   Preferences.getInstance().register(event);
   }

   @Override
   public void onClose() {
	   super.onClose();
	   FrameworkEvent event = new FrameworkEvent(296, this);
	   Preferences.getInstance().register(event);
   }
}
