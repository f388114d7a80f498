package com.ellarel.vlm.gui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.OverlayLayout;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.common.versioni;
import ui.data.vlm.HVLVlm;

//********************************************************************************************
// *  Main VLM GUI
// *  Responsibility: Main entry point for the new GUI. 
// *  Interfaces to: 
// *     - ProxyPanel         Responsible for the "Set Proxy" GUI panel
// *     - ObtainLicensePanel Responsible for the 'Obtain License' GUI panel.
// *     - SearchLocPanel     Responsible for the 'Manage Search Locations' GUI panel.
// *     - LoadLicensePanel   Responsible for the 'Load License' GUI panel.
// *     - SystemInfoPanel    Responsible for the 'View System Information' GUI panel.
// *     - StatusPanel        Responsible for the 'License Status' GUI panel.
// ********************************************************************************************
public class VlmGUI extends JFrame {

	private static final String URL_FAQ                                       = "http://www.ellarel.com/tools/faq.htm";
	private static final String URL_RELEASE_NOTES_LICENSE_PDF_START           = "http://www.ellarel.com/cgi-bin/docs/rdoc?v=";
	private static final String URL_RELEASE_NOTES_LICENSE_PDF_END             = ";d=ug973-vivado-release-notes-install-license.pdf;a=ObtainingAndManagingALicense";

	public static GraphicsEnvironment ge;

	static { // Exit if the DISPLAY variable does not point to a usable display
		// The display check runs only off Windows, before any Swing class in this file builds a
		// window. It runs ahead of the library-loading block because static blocks run in source
		// order.
		if (GuiUtils.isWindows() == false) {
		    String displayVar = "";
		    String displayHostname = "";
		    int countTokens = 0;
		    try {
		    	// If DISPLAY is unset, getenv returns null and the tokenizer throws. The outer
		    	// catch turns that into the generic "may not be set" message and exit code -1.
		    	displayVar = System.getenv("DISPLAY");
		    	StringTokenizer st = new StringTokenizer(displayVar,":");
		    	countTokens = st.countTokens();
		    	// Only 1 or 2 colon-separated tokens are accepted. For example, "foo:0.0" gives
		    	// "foo" and "0.0", and ":0" gives the single token "0". Three or more tokens, or
		    	// none (an empty DISPLAY), end the process here.
		    	if ((countTokens != 2) && (countTokens != 1)) {
		    		System.out.println("Vivado License Manager Error: DISPLAY variable formed incorrectly: " + displayVar);
		    		System.out.println("Correct format is: <Hostname>:<keyboard>.<mouse>");
		    		System.out.println("     i.e.  foo:0.0");
		    		System.out.println("Exiting Vivado License Manager with status code -1");
		    		System.exit(-1);
		    	}
		    	// The first token is treated as the host name, so for ":0" the lookup below runs
		    	// on "0".
		    	displayHostname = st.nextToken();
		    	try {
		    		// This only checks that the name resolves; the result is discarded. Its own
		    		// catch reports the failing host instead of falling through to the outer "not
		    		// set" message.
		    		InetAddress.getByName(displayHostname);  // Check to ensure the host mentioned in the DISPLAY is valid
		    	} catch (Exception ee) {
		    		System.out.println("Vivado License Manager Error: Could not find host: " + displayHostname);
		    		System.out.println("Exiting Vivado License Manager with status code -1");
		    		System.exit(-1);
		    	}
		    } catch (Exception e) {
		    	System.out.println("Vivado License Manager Error: Your 'DISPLAY' environment variable may not be set. Please make sure your DISPLAY environment variable is set to a valid display.\n\nExiting Vivado License Manager with status code -1.");
		    	System.exit(-1);
		    }
		}
	}

	private static VlmGUI frame;
	private static JSplitPane splitPane = null;
	/**
	 * cardPanel and cardLayout are static, so every VlmGUI shares one card stack. The static
	 * setCurPanel depends on this to switch cards without an instance.
	 */
	private static final JPanel cardPanel = new JPanel();
	private JPanel         buttonPanel;

	private JPanel         treePanel;            // Panel 1
	private JPanel         proxy_panel;          // PANEL1
	private JPanel         obtain_panel;         // PANEL2
	private JPanel         search_panel;         // PANEL3
	private JPanel         status_panel;         // PANEL4
	private JPanel         sysinfo_panel;        // PANEL7
	private JPanel         diagnostics_panel;    // PANEL9
	private JPanel         testlicensecheckout_panel;    // PANEL10
	private LoadLicensePanel       loadlic_panel;        // PANEL8
	private static final CardLayout cardLayout = new CardLayout();
	/**
	 * These card keys must match the names used in cardPanel.add in the constructor.
	 * CardLayout.show silently ignores an unknown name.
	 */
	private static String   PANEL1_PROXY_SETTINGS          = "Card: Set Proxy";
	private static String   PANEL2_ACTIVATE_LICENSE        = "Card: Obtain License";
	private static String   PANEL3_SEARCH_LOCATION         = "Card: Manage License Search Paths";
	public static String    PANEL4_LICENSE_STATUS          = "Card: License Status";
	private static String   PANEL7_SYSTEM_INFO             = "Card: View System Information";
	private static String   PANEL8_LOAD_LICENSE            = "Card: Load License";
	private static String   PANEL9_DIAGNOSTICS             = "Card: License Diagnostics";
	private static String   PANEL10_TEST_LICENSE_CHECKOUT  = "Card: Test License Checkout";
	private static String   VLM_DIALOG_TITLE               = "Vivado License Manager";
	private static String   VLM_DIALOG_TITLE_SHORT         = "License Manager";
	private static String   VLM_FRAME_TITLE                = "Vivado License Manager";
	private static String   VLM_FRAME_WAIT_TITLE           = "Vivado License Manager - Loading license data...";
	// Tree names:
	private static String   leafSetProxy                   = "Set Proxy";
	private static String   leafObtainLicense              = "Obtain License";
	private static String   leafManageSearchPaths          = "Manage License Search Paths";
	private static String   leafViewLicenseStatus          = "View License Status";
	private static String   leafViewHostInfo               = "View Host Information";
	private static String   leafLoadLicense                = "Load License";
	private static String   leafPerformDiagnostics         = "Perform Diagnostics";
	private static String   leafTestLicenseCheckout        = "Test License Checkout";
	private static String   VLM_HELP_ABOUT_TITLE           = "About " + VLM_DIALOG_TITLE;
	/**
	 * This starts true, so the first check after startup reports that a refresh is needed.
	 */
	private static boolean  bStatusNeedsRefresh            = true;  // Status panel needs to refresh
	/**
	 * This is public and written from outside this class; nothing in this file reads it.
	 */
	public static boolean   bStatusIsInitialized           = false; // Status panel has been initialized (previous to this we don't refresh status when doing first refresh
	private static Cursor   WAIT_CURSOR                    = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	private static final Cursor          DEFAULT_CURSOR          = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

	public static VlmGUI getFrame() {
		return frame;
	}

	//******************************************************************************************************************
	//  Wait cursor methods
	//******************************************************************************************************************
	public static void startWaitCursor(JComponent component) {
		// The component must already sit in a window that has a root pane. If it has no top-level
		// ancestor the cast target is null, and the next line throws.
		RootPaneContainer root = (RootPaneContainer) component.getTopLevelAncestor();
		// Making the glass pane visible with the wait cursor shows that cursor over the whole
		// window, not just this component.
		root.getGlassPane().setCursor(WAIT_CURSOR);
		root.getGlassPane().setVisible(true);
	  }

	 public static void stopWaitCursor(JComponent component) {
	    RootPaneContainer root = (RootPaneContainer) component.getTopLevelAncestor();
	    // This undoes startWaitCursor on the same window: it restores the default cursor and hides
	    // the glass pane.
	    root.getGlassPane().setCursor(DEFAULT_CURSOR);
	    root.getGlassPane().setVisible(false);
	  }

//******************************************************************************************************************
// setStatusNeedsRefresh
//******************************************************************************************************************
	public static final void setStatusNeedsRefresh(boolean bNeedsRefreshBool) {
		bStatusNeedsRefresh = bNeedsRefreshBool;
		if (GuiUtils.isDebug()) { System.out.format("DEBUG: Inside VlmGUI.setStatusNeedsRefresh(%b)%n", bStatusNeedsRefresh); }  
	}
	
//******************************************************************************************************************
// getStatusNeedsRefresh
//******************************************************************************************************************
	public static final boolean getStatusNeedsRefresh() {
		if (GuiUtils.isDebug()) { System.out.format("DEBUG: Inside VlmGUI.getStatusNeedsRefresh(%b)%n", bStatusNeedsRefresh); }          
		return bStatusNeedsRefresh;
	}

//******************************************************************************************************************
// setcurPanel
//******************************************************************************************************************
	public static final void setCurPanel(String newPanel) {
		// This switches the visible card but does not assign curPanel, so getCurPanel keeps
		// returning the last value set by the tree or by -start_page.
		cardLayout.show(cardPanel, newPanel);
		if (GuiUtils.isDebug()) { System.out.format("DEBUG: Inside VlmGUI.setCurPanel(%s)%n", newPanel); }          
	}

//******************************************************************************************************************
// GetcurPanel
//******************************************************************************************************************
	public static final String getCurPanel() {
		if (GuiUtils.isDebug()) { System.out.format("DEBUG: Inside VlmGUI.getCurPanel(%s)%n", curPanel); }          
		return curPanel;
	}

	/**
	 * main assigns this before the frame is built, and the constructor shows it as the first card.
	 * Tree selections update it afterwards.
	 */
	private static String curPanel;
	static {
		// - Library names differ between Windows and other systems
		if (GuiUtils.isWindows() == true) {
			// Windows builds carry a "lib" prefix in the library name; other systems use the bare
			// name. Both libraries must load, or class initialisation fails.
			System.loadLibrary("librdi_common");
			System.loadLibrary("librdi_commonversion");
		} else {
			System.loadLibrary("rdi_common");
			System.loadLibrary("rdi_commonversion");
		}
	}

//******************************************************************************************************************
// getTreePanel
//******************************************************************************************************************
	private JPanel getTreePanel() {
		JPanel panel = new JPanel();
		DefaultMutableTreeNode root;
		DefaultMutableTreeNode licenseDiag;
		DefaultMutableTreeNode viewSysInfo, getLicense, manageLicense;
		//--------------------------------------------------------
		// Setup the Tree Panel
		//--------------------------------------------------------
		root = new DefaultMutableTreeNode("Tree Selection");  // New Tree

		// Add a group of nodes
		getLicense = new DefaultMutableTreeNode("Get License");         // New Tree group
		// The group and leaf order here sets the display order. The leaf texts must stay in step
		// with the path strings in the selection listener.
		root.add(getLicense);                                          //   add group to tree

			 getLicense.add(new DefaultMutableTreeNode(leafSetProxy));         // set proxy
			 getLicense.add(new DefaultMutableTreeNode(leafObtainLicense));    // obtain license
			 getLicense.add(new DefaultMutableTreeNode(leafLoadLicense));      // load license

		manageLicense = new DefaultMutableTreeNode("Manage License");   // New Tree group         
		root.add(manageLicense);                                       //   add group to tree

			 manageLicense.add(new DefaultMutableTreeNode(leafManageSearchPaths)); // manage search paths
			 manageLicense.add(new DefaultMutableTreeNode(leafViewLicenseStatus)); // view license status

		// Add another group of nodes
		viewSysInfo = new DefaultMutableTreeNode("View System Information");    // new Tree group
		root.add(viewSysInfo);                                         //   add group to tree

			 viewSysInfo.add(new DefaultMutableTreeNode(leafViewHostInfo));    // view host info

		// Add diagnostics information
		if (GuiUtils.isDiagnosticsVisible() == true) {
			if (GuiUtils.isDebug()) { System.out.println("DEBUG: isDiagnosticsVisible()=TRUE"); }
			licenseDiag = new DefaultMutableTreeNode("License Diagnostics");            // new Tree group
			root.add(licenseDiag);                                         //   add group to tree
	
				 licenseDiag.add(new DefaultMutableTreeNode(leafPerformDiagnostics));    // perform diagnostics
				 licenseDiag.add(new DefaultMutableTreeNode(leafTestLicenseCheckout));    // test license checkout
		} else {
			if (GuiUtils.isDebug()) { System.out.println("DEBUG: isDiagnosticsVisible()=FALSE"); }
		}
		// The tree is built from the finished node set, so nodes added to the model later would
		// not be expanded by the loop below.
		JTree treeWin = new JTree(root);
		// Tree Event - Get Selection
		treeWin.setToggleClickCount(1);

		// A row height of 0 lets each row size itself from its renderer, which is needed because
		// leaves carry icons of their own.
		treeWin.setRowHeight(0);         //  Option: Set row height to zero to allow each row to take up the needed amount of space
		// getRowCount grows as each row expands, so this single pass also reaches and expands
		// every group added after it.
		for (int i = 0; i < treeWin.getRowCount(); i++) {
			treeWin.expandRow(i);
		}
		// The root is hidden only after expansion, so its children were already laid out as
		// visible rows.
		treeWin.setRootVisible(false);  //  Root node is hidden
		treeWin.getSelectionModel().setSelectionMode
		(TreeSelectionModel.SINGLE_TREE_SELECTION); // Set Selection Mode

		// Swing calls this renderer for every row on each repaint, so the resource lookups inside
		// run very often.
		treeWin.setCellRenderer(new DefaultTreeCellRenderer() {
			@Override
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
				// c is this renderer itself. The per-leaf branches below change the same object,
				// so returning c returns their changes.
				Component c = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
				ImageIcon expandedIcon = null;
				ImageIcon collapsedIcon = null;
				// Set Tree expander icons
				String imagePathExpanded = "/data/images/TreeExpanderOpen.png";
				URL imgURLExpanded = getClass().getResource(imagePathExpanded);
				if (imgURLExpanded != null) {
					expandedIcon = new ImageIcon(imgURLExpanded);
				} else {
					if (GuiUtils.isDebug()) { System.out.format("DEBUG: getTreeCellRendererComponent(): imgURLExpanded is null. imagePathExpanded=%s%n", imagePathExpanded); }
				}
				String imagePathCollapsed = "/data/images/TreeExpanderClosed.png";
				URL imgURLCollapsed = getClass().getResource(imagePathCollapsed);
				if (imgURLCollapsed != null) {
					collapsedIcon = new ImageIcon(imgURLCollapsed);
				} else {
					if (GuiUtils.isDebug()) { System.out.format("DEBUG: getTreeCellRendererComponent(): imgURLCollapsed is null. imagePathCollapsed=%s%n", imagePathCollapsed); }
				}
				// Leaves are matched by their display text, so two nodes with the same text would
				// get the same icon.
				if (value.toString().equals(leafSetProxy)) { // Use a different icon for leaf 'Set Proxy'
					String imageNamePath = "/data/images/vlm_project_settings.png";
					URL imgURL = getClass().getResource(imageNamePath);
					ImageIcon img = null;
					if (imgURL != null) {
						img = new ImageIcon(imgURL);
					}
					//  Note: that using JLabel here is not explicitly necessary since already created
					//        from parent: getRendererCellComponent();
					JLabel newLeaf = (JLabel) getTreeCellRendererComponent(tree, "", selected, expanded, leaf, row, hasFocus);
					newLeaf.setIcon(img);
					// The text must be restored here because the inner call above left the label
					// showing "".
					newLeaf.setText(value.toString());  // Change Text to desired test
				} else if (value.toString().equals(leafManageSearchPaths)) { // Use a different icon for leaf 'Search Location Panel'
					String imageNamePath = "/data/images/vlm_manage_search_paths.png";
					URL imgURL = getClass().getResource(imageNamePath);
					ImageIcon img = null;
					if (imgURL != null) {
						img = new ImageIcon(imgURL);
					}
					// Note that using JLabel here is not explicitly necessary
					// since already created
					// from parent: getRendererCellComponent();
					JLabel newLeaf = (JLabel) getTreeCellRendererComponent(tree, "", selected, expanded, leaf, row, hasFocus);
					newLeaf.setIcon(img);
					newLeaf.setText(value.toString()); // Change Text to desired test
				} else if (value.toString().equals(leafViewLicenseStatus)) { // Use a different icon for leaf leaf Status Panel
					String imageNamePath = "/data/images/vlm_view_status.png";
					URL imgURL = getClass().getResource(imageNamePath);
					ImageIcon img = null;
					if (imgURL != null) {
						img = new ImageIcon(imgURL);
					}
					// Note that using JLabel here is not explicitly necessary
					//   since already created from parent: getRendererCellComponent();
					JLabel newLeaf = (JLabel) getTreeCellRendererComponent(tree, "", selected, expanded, leaf, row, hasFocus);
					newLeaf.setIcon(img);
					newLeaf.setText(value.toString()); // Change Text to desired test
				} else if (value.toString().equals(leafObtainLicense)) { // Use a different icon for leaf 'Obtain License'
					String imageNamePath = "/data/images/vlm_obtain.png";
					URL imgURL = getClass().getResource(imageNamePath);
					ImageIcon img = null;
					if (imgURL != null) {
						img = new ImageIcon(imgURL);
					}
					//  Note: Using JLabel here is not explicitly necessary
					//        since already created from parent: getRendererCellComponent();
					JLabel newLeaf = (JLabel) getTreeCellRendererComponent(tree, "", selected, expanded, leaf, row, hasFocus);
					newLeaf.setIcon(img);
					newLeaf.setText(value.toString());             // Change Text to desired test
				} else if (value.toString().equals(leafViewHostInfo)) { // Use a different icon for leaf 'Host Info'
					String imageNamePath = "/data/images/vlm_info.png";
					URL imgURL = getClass().getResource(imageNamePath);
					ImageIcon img = null;
					if (imgURL != null) {
						img = new ImageIcon(imgURL);
					}
					//  Note: that using JLabel here is not explicitly necessary
					//        since already created from parent: getRendererCellComponent();
					JLabel newLeaf = (JLabel) getTreeCellRendererComponent(tree, "", selected, expanded, leaf, row, hasFocus);
					newLeaf.setIcon(img);
					newLeaf.setText(value.toString());             // Change Text to desired test
				} else if (value.toString().equals(leafLoadLicense)) { // Use a different icon for leaf 'Load License'
					String imageNamePath = "/data/images/vlm_load.png";
					URL imgURL = getClass().getResource(imageNamePath);
					ImageIcon img = null;
					if (imgURL != null) {
						img = new ImageIcon(imgURL);
					}
					//  Note: Using JLabel here is not explicitly necessary
					//        since already created from parent: getRendererCellComponent();
					JLabel newLeaf = (JLabel) getTreeCellRendererComponent(tree, "", selected, expanded, leaf, row, hasFocus);
					newLeaf.setIcon(img);
					newLeaf.setText(value.toString());             // Change Text to desired test
				} else if (value.toString().equals(leafPerformDiagnostics)) { // Use a different icon for leaf 'Perform Diagnostics'
					String imageNamePath = "/data/images/vlm_diagnostics_16.png";
					URL imgURL = getClass().getResource(imageNamePath);
					ImageIcon img = null;
					if (imgURL != null) {
						img = new ImageIcon(imgURL);
					}
					//  Note: Using JLabel here is not explicitly necessary
					//        since already created from parent: getRendererCellComponent();
					JLabel newLeaf = (JLabel) getTreeCellRendererComponent(tree, "", selected, expanded, leaf, row, hasFocus);
					newLeaf.setIcon(img);
					newLeaf.setText(value.toString());             // Change Text to desired test
				} else if (value.toString().equals(leafTestLicenseCheckout)) { // Use a different icon for leaf 'Test License Checkout'
					// Test License Checkout reuses the diagnostics icon on purpose.
					String imageNamePath = "/data/images/vlm_diagnostics_16.png";
					URL imgURL = getClass().getResource(imageNamePath);
					ImageIcon img = null;
					if (imgURL != null) {
						img = new ImageIcon(imgURL);
					}
					//  Note: Using JLabel here is not explicitly necessary
					//        since already created from parent: getRendererCellComponent();
					JLabel newLeaf = (JLabel) getTreeCellRendererComponent(tree, "", selected, expanded, leaf, row, hasFocus);
					newLeaf.setIcon(img);
					newLeaf.setText(value.toString());             // Change Text to desired test
				}
				// Change the icon for the parent
				if (!leaf) { // Use a different icon for Parent
					if (expanded) {
						this.setIcon(expandedIcon);
					} else {
						if (!expanded) // Collapsed
							this.setIcon(collapsedIcon);
					}
				}
				return c;
			}
		});
		// Set Tree Listener Action selection
		treeWin.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				// e.getPath() is the newly selected path, so this only reacts to selection, not to
				// deselection.
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)
						e.getPath().getLastPathComponent();
				if (node.isLeaf()) { // Only process leaf 
					if (GuiUtils.isDebug()) {System.out.println("DEBUG: " + (node.getUserObject()));} 
				}
				// Optional - to verify the segment selected
				TreePath path = new TreePath(node.getPath());
				String dbgMessage = null;
				// These strings must equal TreePath.toString for each leaf: the node texts from
				// root to leaf, comma-separated, inside brackets. They include the hidden root
				// "Tree Selection", so renaming any group or leaf breaks the match.
				String str_treePanel_pth1 = "[Tree Selection, Get License, Set Proxy]";
				String str_treePanel_pth2 = "[Tree Selection, Get License, Obtain License]";
				String str_treePanel_pth3 = "[Tree Selection, Manage License, Manage License Search Paths]";
				String str_treePanel_pth4 = "[Tree Selection, Manage License, View License Status]";
				String str_treePanel_pth7 = "[Tree Selection, View System Information, View Host Information]";
				String str_treePanel_pth8 = "[Tree Selection, Get License, Load License]";
				String str_treePanel_pth9 = "[Tree Selection, License Diagnostics, Perform Diagnostics]";
				String str_treePanel_pth10 = "[Tree Selection, License Diagnostics, Test License Checkout]";
				// A group row matches none of these strings, so selecting it leaves both curPanel
				// and the visible card unchanged.
				dbgMessage = path.toString();
				if (dbgMessage.equals(str_treePanel_pth1)) {                // Tree path1
					curPanel = PANEL1_PROXY_SETTINGS;
					cardLayout.show(cardPanel, PANEL1_PROXY_SETTINGS);
				} else if (dbgMessage.equals(str_treePanel_pth2)) {         // Tree path2
					curPanel = PANEL2_ACTIVATE_LICENSE;
					cardLayout.show(cardPanel, PANEL2_ACTIVATE_LICENSE);
				} else if (dbgMessage.equals(str_treePanel_pth3)) {         // Tree path3
					curPanel = PANEL3_SEARCH_LOCATION;
					cardLayout.show(cardPanel, PANEL3_SEARCH_LOCATION);
				} else if (dbgMessage.equals(str_treePanel_pth4)) {         // Tree path4
					curPanel = PANEL4_LICENSE_STATUS;
					cardLayout.show(cardPanel, PANEL4_LICENSE_STATUS);
				} else if (dbgMessage.equals(str_treePanel_pth7)) {         // Tree path7
					curPanel = PANEL7_SYSTEM_INFO;
					cardLayout.show(cardPanel, PANEL7_SYSTEM_INFO);
				} else if (dbgMessage.equals(str_treePanel_pth8)) {         // Tree path8
					curPanel = PANEL8_LOAD_LICENSE;
					cardLayout.show(cardPanel, PANEL8_LOAD_LICENSE);
				} else if (dbgMessage.equals(str_treePanel_pth9)) {         // Tree path9
					curPanel = PANEL9_DIAGNOSTICS;
					cardLayout.show(cardPanel, PANEL9_DIAGNOSTICS);
				} else if (dbgMessage.equals(str_treePanel_pth10)) {         // Tree path10
					curPanel = PANEL10_TEST_LICENSE_CHECKOUT;
					cardLayout.show(cardPanel, PANEL10_TEST_LICENSE_CHECKOUT);
				}
				if (GuiUtils.isDebug()) { System.out.format("DEBUG: VlmGUI valueChanged. curPanel=%s%n", curPanel); } //$NON-NLS-1$
			}
		});

		// The single-column grid makes the tree fill the panel's width inside its scroll pane.
		panel.setLayout(new GridLayout(0, 1));
		panel.add(treeWin);
		return (panel);
	}

//******************************************************************************************************************
// Constructor:  VlmGui
//******************************************************************************************************************
	public VlmGUI() {
		// - Enable or disable debug mode
		String sDebug = System.getenv("ELLAREL_VLM_DEBUG"); //$NON-NLS-1$
		// Any value enables debug output, including an empty one; only an unset variable disables
		// it.
		if (sDebug != null) {
			GuiUtils.setDebug(true);
			if (GuiUtils.isDebug()) { System.out.println("DEBUG: ELLAREL_VLM_DEBUG is set."); }
		} else {
			GuiUtils.setDebug(false);
			if (GuiUtils.isDebug()) { System.out.println("DEBUG: ELLAREL_VLM_DEBUG is not set."); }
		}
		// - Optionally enable diagnostics functionality
		GuiUtils.setDiagnosticsVisibility(false); // Off by default
		// Diagnostics turn on only when the value trims to exactly "1". Any other value keeps the
		// tree group hidden.
		String sDiag = System.getenv("ELLAREL_VLM_DIAGNOSTICS");
		try {
			if (sDiag != null) {
				if (GuiUtils.isDebug()) { System.out.println("DEBUG: ELLAREL_VLM_DIAGNOSTICS is != null"); }
				if (sDiag.trim().equals("1")) {
					GuiUtils.setDiagnosticsVisibility(true);
					if (GuiUtils.isDebug()) { System.out.println("DEBUG: ELLAREL_VLM_DIAGNOSTICS is set."); }
				} else {
					if (GuiUtils.isDebug()) { System.out.format("DEBUG: ELLAREL_VLM_DIAGNOSTICS set to unsupported value: %s%n", sDiag); }
				}
			} else {
				if (GuiUtils.isDebug()) { System.out.println("DEBUG: ELLAREL_VLM_DIAGNOSTICS is null (not set)"); }
			}
		} catch(NullPointerException npe) {
			if (GuiUtils.isDebug()) { System.out.println("DEBUG: NullPointerException: ELLAREL_VLM_DIAGNOSTICS is not set"); }
		}

		//--------------------------------------------------------
		// Set the looks and feel to primary system or cross-platform
		//--------------------------------------------------------
		System.setProperty("swing.useSystemFontSettings", "true");
		// The look and feel must be set before any component is created below; components built
		// earlier would keep the previous look. If setting it fails, Swing's default stays in
		// place.
		try {
			if (System.getProperty("os.name").contains("Windows")) {
				UIManager.setLookAndFeel(UIManager
						.getSystemLookAndFeelClassName());
			} else {
				UIManager.setLookAndFeel(UIManager
						.getCrossPlatformLookAndFeelClassName());
			}

		} catch (Exception ex){
			if (GuiUtils.isDebug()) { ; System.out.println("DEBUG: Error encountered during UIManager.setLookAndFeel()."); }
		}
		//--------------------------------------------------------
		// Set the Title and Size
		//--------------------------------------------------------
		versioni.setProductInfo("vlm");

		// The title carries the major.minor version, for example "Vivado License Manager 2.1" for
		// a version of 2.1.
		setTitle( VLM_FRAME_TITLE + " " + GuiUtils.GetMajorMinor());
		setSize(830, 700);
		//--------------------------------------------------------
		// Vivado wizard background buttonPanel
		//--------------------------------------------------------
		// This wizard panel used only for background for now
		buttonPanel = new JPanel();
		// Call local get method for the tree panel
		treePanel = getTreePanel();

		//--------------------------------------------------------
		// Create the cardPanel for all its sub branches
		//--------------------------------------------------------
		// Creates cardPanel, by adding nodes to the Container
		cardPanel.setLayout(cardLayout);
		// Create each panel here:
		proxy_panel = ProxyPanel.getProxyPanel();
		obtain_panel = ObtainLicensePanel.getActivateLicensePanel();
		search_panel = SearchLocPanel.getSearchLocPanel();
		status_panel = StatusPanel.getStatusPanel();
		sysinfo_panel = SystemInfoPanel.getSystemInfoPanel();             // getSystemInfoPanel()
		// The diagnostics cards are always added, even when the tree hides their group. They stay
		// reachable by card name through setCurPanel.
		diagnostics_panel = DiagnosticsPanel.getDiagnosticsPanel();       // Get diagnostics panel
		testlicensecheckout_panel = TestLicenseCheckoutPanel.getTestLicenseCheckoutPanel();
		loadlic_panel =  new LoadLicensePanel(this);
		// Adds local panels to CardPanel
		cardPanel.add(proxy_panel, PANEL1_PROXY_SETTINGS);
		cardPanel.add(obtain_panel, PANEL2_ACTIVATE_LICENSE);
		cardPanel.add(search_panel, PANEL3_SEARCH_LOCATION);
		cardPanel.add(status_panel, PANEL4_LICENSE_STATUS);
		cardPanel.add(sysinfo_panel, PANEL7_SYSTEM_INFO);
		cardPanel.add(loadlic_panel.getPanel(), PANEL8_LOAD_LICENSE);
		cardPanel.add(diagnostics_panel, PANEL9_DIAGNOSTICS);
		cardPanel.add(testlicensecheckout_panel, PANEL10_TEST_LICENSE_CHECKOUT);
		// This shows the card main chose from -start_page, or the status card by default.
		cardLayout.show(cardPanel, curPanel);
		// treePanel is jpanel
		// cardPanel is jpanel
		//--------------------------------------------------------
		// splitPane Tree & Card Panels
		//--------------------------------------------------------
		// Create scrollpane for Tree Panel
		JScrollPane treeScrollPnl = new JScrollPane(treePanel);
		// Create scrollpane for Card Panel
		JScrollPane cardScrollPnl = new JScrollPane(cardPanel);
		Dimension varSmallMinDim = new Dimension(250,130);
		Dimension varLargeMinDim = new Dimension(600,130); 
		treeScrollPnl.setMinimumSize(varSmallMinDim);
		cardScrollPnl.setMinimumSize(varLargeMinDim);
		// The split pane holds cardPanel directly, so its minimum size is set here as well as on
		// the scroll pane.
		cardPanel.setMinimumSize(varLargeMinDim); // cardPanel is being resized too small
		// The 250-pixel tree minimum and 600-pixel card minimum together bound how far the divider
		// can move.
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScrollPnl, cardPanel);
		splitPane.setPreferredSize(new Dimension(830, 700));
		// Panel 1
		//--------------------------------------------------------    
		// Creates Container to display Title, Icon, etc. and
		//   includes buttonPanel and the splitPane
		//--------------------------------------------------------    
		String str_vlm_banner = "/data/images/vlm_banner.png";
		// The banner and logo are loaded without a null check, so both images must be present on
		// the classpath.
		URL imgURL = getClass().getResource(str_vlm_banner);
		ImageIcon bannerImgIcon = new ImageIcon(imgURL);
		JLabel bannerIconLabel = new JLabel(bannerImgIcon);
		bannerIconLabel.setHorizontalAlignment(SwingConstants.LEFT);
		// Ellarel Logo       
		String str_xlnx_image = "/data/images/Ellarel_Logo_light_transparent.png";
		imgURL = getClass().getResource(str_xlnx_image);
		ImageIcon xlnxImgIcon = new ImageIcon(imgURL);
		JLabel ellarelIconImgLabel = new JLabel(xlnxImgIcon);
		ellarelIconImgLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// JPanel displaying the Ellarel logo
		JPanel paneImgRight = new JPanel(new BorderLayout());
		paneImgRight.setOpaque(false);
		paneImgRight.add(ellarelIconImgLabel, BorderLayout.NORTH); // Add xlnx image label to Imgpanel
		// Overlay the logo on top of the banner
		JLayeredPane layeredPane1 = new JLayeredPane();
		layeredPane1.setBackground(Color.WHITE);
		layeredPane1.setLayout(new OverlayLayout(layeredPane1));
		// Under OverlayLayout the logo panel on PALETTE_LAYER is drawn above the banner on
		// DEFAULT_LAYER. The logo panel is non-opaque so the banner shows through around the logo.
		layeredPane1.add(bannerIconLabel, JLayeredPane.DEFAULT_LAYER);  // Image at the bottom layer
		layeredPane1.add(paneImgRight, JLayeredPane.PALETTE_LAYER);     // Ellarel image at top layer
		JPanel pane1 = new JPanel(new BorderLayout());
		pane1.setBackground(Color.WHITE);
		pane1.add(layeredPane1, BorderLayout.PAGE_START);
		pane1.add(splitPane, BorderLayout.CENTER);       // Add splitPane to CENTER
		getContentPane().add(pane1);
		// pack sizes the frame from the preferred 830x700 split pane and the banner, replacing the
		// earlier setSize.
		pack();  // Should pack before Icon
		//--------------------------------------------------------
		// Set Title Icon
		//--------------------------------------------------------
		String str_vlm_icon_32 = "/data/images/vlm_icon_32.png";
		imgURL = getClass().getResource(str_vlm_icon_32);
		// A missing icon is tolerated here; the window then keeps the platform's default icon.
		if (imgURL != null) {
			ImageIcon icon32 = new ImageIcon(imgURL);              // Title Icon Must be 32x32 here or on screen
			this.setIconImage(icon32.getImage());          
		}
		//--------------------------------------------------------
		// Create and set up the menu bar and content pane. 
		//--------------------------------------------------------    

	    //Create the menu bar.
		JMenu menu = null;
		JMenu helpMenu = null;
		JMenuItem menuItem = null;
		//finally, actually create the menu bar
		JMenuBar menuBar = null;
		
	    menu = new JMenu("File");
	    menu.setMnemonic(KeyEvent.VK_F);
	    helpMenu = new JMenu("Help");
	    helpMenu.setMnemonic(KeyEvent.VK_H);
	    // Each item's label doubles as its action command, which MenuListener matches on.
	    menuItem = new JMenuItem("Exit",KeyEvent.VK_X);
	    menuItem.addActionListener(new MenuListener());
	    menu.add(menuItem);
	    menuItem = new JMenuItem("About VLM...",KeyEvent.VK_A);
	    menuItem.addActionListener(new MenuListener());
	    helpMenu.add(menuItem);
	    menuItem = new JMenuItem("VLM FAQ...",KeyEvent.VK_Q);
	    menuItem.addActionListener(new MenuListener());
	    helpMenu.add(menuItem);
	    menuBar = new JMenuBar();
	    menuBar.setOpaque(true);
	    menuBar.setPreferredSize(new Dimension(200, 20));         
	    //Build the first menu.
	    menuBar.add(menu);
	    menuBar.add(helpMenu);
	    setJMenuBar(menuBar);
	}
	/**
	 * The listener uses the static frame, so it works only after main has assigned it.
	 */
	private static class MenuListener implements ActionListener { // Menu Listener Class
		public void actionPerformed(ActionEvent e) {
			JLabel label = null;
			String msg = null;
			String dia_title = null;
			// Commands are compared by reference against the same literals used as item labels.
			// The label and the compared text must stay the same literal for a match.
			if (e.getActionCommand()=="Exit") {
				msg = "OK to exit Vivado License Manager?";
				int option = JOptionPane.YES_NO_OPTION;
				dia_title = VLM_DIALOG_TITLE;
				// Use the short title "License Manager" on non-Windows systems to make sure the title is in view
				if (GuiUtils.isWindows() == false) {
					dia_title = VLM_DIALOG_TITLE_SHORT;
				}
				int retval = JOptionPane.showConfirmDialog(frame, msg, dia_title, option);
				if (retval == JOptionPane.YES_OPTION) {
					// Exit from the menu disposes the frame, while closing the window calls
					// System.exit. The two paths end the program differently.
					frame.dispose();
				}
			}
			if (e.getActionCommand()=="About VLM...") {
				msg = GuiUtils.GetVersion();
				label = new JLabel(msg,SwingConstants.CENTER);
				JOptionPane.showMessageDialog(frame,label,VLM_HELP_ABOUT_TITLE,JOptionPane.PLAIN_MESSAGE);
			}
			if (e.getActionCommand()=="VLM FAQ...") {
				VlmGUI.OpenUrl(URL_FAQ);
			}
			// No menu item shown here uses this label, so this branch runs only if such an item is
			// added.
			if (e.getActionCommand()=="Licensing chapter: Release Notes PDF") {
				// The link is built as start + major.minor + end, so the document version follows
				// the running tool's version.
				VlmGUI.OpenUrl(URL_RELEASE_NOTES_LICENSE_PDF_START + GuiUtils.GetMajorMinor() + URL_RELEASE_NOTES_LICENSE_PDF_END);
			}
		}
	}

//***********************************************************************************************
// main
//   This method starts the GUI program and parses any runtime arguments here
//***********************************************************************************************
	public static void main(String[] args) {
		int i = 0;
		int verbose = 1;
		String write_start_page = "";
		String write_test = "";
		// This default must be set before the frame is built, because the constructor shows
		// curPanel as its first card.
		curPanel = PANEL4_LICENSE_STATUS;  // Default to Status Panel

		boolean event_driven = false;

        // Only the first launcher event is generated
        for (int ii = 0; ii < args.length && !event_driven; ii++) {
            if ((args[ii].equals("-gui_launcher_event")) && (ii < args.length - 1)) {
                // Call Vlm_GenerateEvent function
                HVLVlm.Vlm_GenerateEvent(args[ii + 1]);
                event_driven = true;
            }
        }
		// Parsing stops at the first argument that does not start with "-". Flags after a plain
		// argument are ignored, and unknown flags are skipped without a message.
		while (i<args.length && args[i].startsWith("-")) {
			String arg = args[i++];
			// -test always exits with status 0 without opening the GUI, even when its value is
			// missing or unsupported.
			if (arg.equals("-test")) {
				if (i<args.length) {
					write_test = args[i++];
				} else {
					if (GuiUtils.isDebug()) { System.err.println("-test requires an integer value i.e. -test 1"); } 
				}
				if ((verbose != 0) && (GuiUtils.isDebug())) {System.out.println("test = "+write_test);}
				// -test 1:  Lookup XILINXD_LICENSE_FILE and print it out
				if (write_test != null && !write_test.isEmpty()) {
					if (write_test.equals("1")) { 
						String licFile = HVLVlm.Vlm_GetEnvironment("XILINXD_LICENSE_FILE");
						System.out.format("DEBUG: Detected -test %s%nDEBUG: HVLVlm.Vlm_GetEnvironment. XILINXD_LICENSE_FILE=%s%n", write_test, licFile);
					} else {
						System.out.format("DEBUG: Detected -test with unsupported value: %s%n", write_test);
					}
				}
				System.exit(0);
			} else if (arg.equals("-start_page")) {  //  The -start_page argument applies to the following arg:
				if (i<args.length) {
					write_start_page = args[i++];
				} else {
					if (GuiUtils.isDebug()) { System.err.println("-start_page requires a page name (obtain, proxy, load, search, system, status, return");} 
				}
				if ((verbose != 0) && (GuiUtils.isDebug())) {System.out.println("start_page = "+write_start_page);}    
				// Only the six listed names select a card; any other non-empty value falls back to
				// the status card. The diagnostics cards cannot be chosen here.
				if (write_start_page != null && !write_start_page.isEmpty()) {
					if (write_start_page.equals("proxy")) {         // Tree path1
						curPanel = PANEL1_PROXY_SETTINGS;
					} else if (write_start_page.equals("obtain")) { // Tree path2
						curPanel = PANEL2_ACTIVATE_LICENSE;
					} else if (write_start_page.equals("load")) { // Tree path8
						curPanel = PANEL8_LOAD_LICENSE;
					} else if (write_start_page.equals("search")) { // Tree path3
						curPanel = PANEL3_SEARCH_LOCATION;
					} else if (write_start_page.equals("system")) { // Tree path7
						curPanel = PANEL7_SYSTEM_INFO;
					} else if (write_start_page.equals("status")) { // Tree path4
						curPanel = PANEL4_LICENSE_STATUS;
					} else {
						curPanel = PANEL4_LICENSE_STATUS;
					}  
				}
				if (GuiUtils.isDebug()) { System.out.format("DEBUG: VlmGUI tree selection. curPanel=%s%n", curPanel); } //$NON-NLS-1$
			} else if ((arg.equals("-help")) || (arg.equals("-h"))) {
				System.err.println("\nUsage: vlm\n");
				System.exit(0);
	            } else if (arg.equals("-gui_launcher_event")) {
	                i++;
	                if (GuiUtils.isDebug()) { System.out.format("%n%n==> DEBUG: Ignoring unsupported arg: %s%n%n",arg);  }
			}
		}
		//Schedule a job for the event-dispatching thread:
		//creating and showing this application's GUI.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				frame = new VlmGUI();  
				// Constraint setMinimumSize: allow resize but the minimum size
				frame.setMinimumSize(new Dimension(860, 530));

				// Center the main frame at the middle of main screen
				frame.setLocationRelativeTo(null);
				// override frame to use our WindowListener OnClose
				frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				// Because the close operation is DO_NOTHING_ON_CLOSE, this listener alone decides
				// whether the window closes. Answering No leaves the window open.
				frame.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent windowEvent) {
						String msg = "OK to exit Vivado License Manager?";
						int option = JOptionPane.YES_NO_OPTION;
						String dia_title = VLM_DIALOG_TITLE;
						// Use the short title "License Manager" on non-Windows systems to make sure the title is in view
						if (GuiUtils.isWindows() == false) {
							dia_title = VLM_DIALOG_TITLE_SHORT;
						}
						int retval = JOptionPane.showConfirmDialog(frame, msg, dia_title, option);
						if (retval == JOptionPane.YES_OPTION) {
							System.exit(0);
						}
					}
				});
				frame.setVisible(true);
			}
		});
	}

	//***********************************************************************************************
	// OpenUrl()
	// This method opens a link from an application (FAQ)
	//***********************************************************************************************
	public static void OpenUrl(String url) {
		if (GuiUtils.isDebug()) { System.out.format("DEBUG: OpenUrl url='%s'%n",url);  }
		// Without Desktop support, the link is silently skipped unless debug output is on.
		if (Desktop.isDesktopSupported()) {
			if (GuiUtils.isDebug()) { System.out.println("DEBUG: Desktop is supported for browser launch.  Attempt to open specified url....");  }
			try {
				// Only IOException is caught here. A string that URI.create rejects throws an
				// unchecked exception back to the caller.
				Desktop.getDesktop().browse(URI.create(url));
			} catch (IOException ioe) {
				System.out.format("Error: Unable to open url='%s'%nException Message:%n%s%n", url, ioe.getMessage());
			}
		} else {
			if (GuiUtils.isDebug()) { System.out.format("DEBUG: unable to open desktop browser to URL: %s%n", url);  }
		}
	}
}
