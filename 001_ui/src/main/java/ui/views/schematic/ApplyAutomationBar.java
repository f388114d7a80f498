package ui.views.schematic;

import java.awt.MouseInfo;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.TclConsole;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.data.prefs.DataObject;
import ui.data.common.AppMode;
import ui.data.design.AutomationRules;
import ui.data.addr.BlockObject;
import ui.data.Design;
import ui.data.addr.DesignItem;
import ui.data.design.DesignResolver;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.strings.ResourceStrings;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.views.BannerItem;
import ui.views.BannerLevel;
import ui.views.StaleBanner;

/**
 * A class to generate and manage the banner used to notify and perform
 * automation operations for the current block.
 */
public class ApplyAutomationBar extends StaleBanner implements AutomationMenuHost {

	/** Reference to the view being managed. */
	SchematicView host;
	/** The model being examined. */
	private Design blockModel;
	/** A timer to retry the banner update. */
	private AnimationTimer refreshTimer;
	/** Indicates whether block automation is available for this selection. */
	private boolean blockAutomationAvailable = false;
	/** Indicates whether connection automation is available for this selection. */
	private boolean connectionAutomationAvailable = false;
	/** Indicates whether to recompute if automation is available. */
	private boolean refreshPending = true;

	/**
	 * Construct a new ApplyAutomationBar with the desired settings.
	 * 
	 * @param host  The managed view
	 */
	public ApplyAutomationBar(SchematicView host) {
		super(false);
		this.host = host;
		blockModel = host.getDesign();
		// A retry interval of 2000 ms. The timer runs only while an update is deferred and stops
		// after a successful update.
		refreshTimer = new AutomationTimer(this, 2000, "RSBApplyAutomationBar Update Bar Timer");
	}

	/**
	 * Indicate if block automation is available on this selection.
	 * 
	 * @return True if automation is available for this selection, false
	 *         otherwise
	 */
	public boolean isBlockAutomationAvailable() {
		return blockAutomationAvailable;
	}

	/**
	 * Indicate if connection automation is available on this selection.
	 * 
	 * @return True if automation is available for this selection, false
	 *         otherwise
	 */
	public boolean isConnectionAutomationAvailable() {
		return connectionAutomationAvailable;
	}

	/**
	 * Refresh the automation banner now if possible, otherwise start the
	 * refresh timer.
	 * 
	 * @param force  True for always retest, false to use current information
	 */
	public void refreshAutomation(boolean force) {
		// Forcing only marks the availability as stale; the recompute happens on the next
		// successful update.
		if (force) {
			refreshPending = true;
		}
		// The same condition is checked in AutomationTimer.timerActionPerformed; keep the two in
		// step.
		if (!AppEnvironment.isGuiReady()
				&& !AppEnvironment.isBackgroundTaskActive()
				&& TclConsole.getInstance().isTclEventLoopRunning()
				&& !host.hasOverlay()) {
			updateAutomationBar();
		} else if (!refreshTimer.isRunning()) {
			refreshTimer.start();
		}
	}

	/**
	 * Update the block automation banner.
	 */
	final void updateAutomationBar() {
		// The overlay is hidden first and shown again below only when no automation applies and
		// the view is empty.
		host.setOverlayVisible(false);
		ArrayList selectedItems = null;
		if (AppMode.isDialogMode()) {
			selectedItems = host.getBlock().getChildren(true);
		} else {
			selectedItems = host.getSubBlocks();
		}
		// The current block is always placed first, ahead of its children or sub-blocks. This
		// assumes the returned list may be modified.
		selectedItems.add(0, host.getBlock());

		// Availability is recomputed only when marked stale; otherwise the cached flags decide
		// what the banner shows.
		if (refreshPending) {
			Design design = blockModel;
			AutomationRules connections = DesignResolver.resolve(design).getRoot().getAutomationRules();

			// Determine which automation buttons are valid
			blockAutomationAvailable = connections.canRunBlockAutomation(design,
					selectedItems, false);
			connectionAutomationAvailable = connections.canRunConnectionAutomation(design,
					selectedItems, false);
			refreshPending = false;
		}
		if (!blockAutomationAvailable && !connectionAutomationAvailable) {
			if (host.isEmpty()) {
				setVisible(false);
				host.setOverlayVisible(true);
			} else {
				setVisible(false);
			}
		} else {
			ArrayList list = new ArrayList();
			setLevel(BannerLevel.INFO);
			setLevelIcon(IconSet.RSB_AUTOMATE_RSB_BLOCK);
			list.add(new BannerItem("Designer Assistance available.",
					ResourceStrings.RSBApplyAutomationBar_DESIGNER_ASSISTANCE_AVAILABLE));
			if (blockAutomationAvailable) {
				list.add(new BannerItem("Run Block Automation",
						new RunBlockAutomationAction(this),
						ResourceStrings.RSBApplyAutomationBar_RUN_BLOCK_AUTOMATION));
			}
			if (connectionAutomationAvailable) {
				list.add(new BannerItem("Run Connection Automation",
						new RunConnectionAutomationAction(this),
						ResourceStrings.RSBApplyAutomationBar_RUN_CONNECTION_AUTOMATION));
			}
			setItems(list);
			setVisible(true);
		}
		// The timer stops after every completed update, which ends any retry loop.
		refreshTimer.stop();
	}

	/**
	 * Show the block level of automation as a popup menu.
	 */
	public final void showBlockAutomationMenu() {
		if (host.getBuilderContext().isBusy()) {
			return;
		}
		// This recomputes from the rules rather than using the cached flags, so the menu reflects
		// the current candidates.
		AutomationRules connections = DesignResolver.resolve(blockModel).getRoot().getAutomationRules();
		JPopupMenu popup = new PopupMenu();
		MenuItem item = null;
		ArrayList selectedItems = null;
		if (AppMode.isDialogMode()) {
			selectedItems = host.getBlock().getChildren(true);
		} else {
			selectedItems = host.getSubBlocks();
		}
		selectedItems.add(0, host.getBlock());
		// In dialog mode a launcher replaces the menu; true selects block automation.
		if (AppMode.isDialogMode()) {
			host.getBuilderContext().launchAutomation(selectedItems, true, host
					.getFrame());
		} else {
			for (Iterator it = connections.getBlockAutomationCandidates(selectedItems).iterator(); it.hasNext();) {
				DesignItem it_item = (DesignItem)it.next();
				String name = it_item.getFullName();
				item = new MenuItem(name, IconSet.RSB_BLOCK,
						(Resource)null);
				// Every block candidate is assumed to be a BlockObject.
				BlockObject blk = (BlockObject)it_item;
				item.addActionListener(new BlockAutomationListener(this,
						blk));
				addHoverListener(item, blk);
				popup.add(item);
			}
			Point pt = MouseInfo.getPointerInfo().getLocation();
			SwingUtilities.convertPointFromScreen(pt, this);
			// The menu is offset 10 pixels right and down from the pointer.
			pt.x += 10;
			pt.y += 10;
			popup.show(this, pt.x, pt.y);
		}
	}

	private void addHoverListener(MenuItem item, DataObject doObj) {
		item.addMouseListener(new BlockHoverListener(this, doObj));
	}

	/**
	 * Show the interface level of automation as a popup menu.
	 */
	public final void showConnectionAutomationMenu() {
		if (host.getBuilderContext().isBusy()) {
			return;
		}
		AutomationRules connections = DesignResolver.resolve(blockModel).getRoot().getAutomationRules();
		JPopupMenu popup = new PopupMenu();
		MenuItem item = null;
		ArrayList selectedItems = null;
		if (AppMode.isDialogMode()) {
			selectedItems = host.getBlock().getChildren(true);
		} else {
			selectedItems = host.getSubBlocks();
		}
		selectedItems.add(0, host.getBlock());
		if (AppMode.isDialogMode()) {
			// false selects connection automation, in contrast to the block menu.
			host.getBuilderContext().launchAutomation(selectedItems, false, host
					.getFrame());
		} else {
			for (Iterator it = connections.getConnectionAutomationCandidates(selectedItems).iterator(); it.hasNext();) {
				DesignItem obj = (DesignItem)it.next();
				String name = obj.getName();
				// Connections get the interface icon and Instances get the port icon. Candidates
				// of any other type are silently left out of the menu.
				if (obj instanceof ui.data.design.Connection) {
					if (obj instanceof ui.data.addr.InterfacePin) {
						// InterfacePins and Links show their full name; other items show their
						// short name.
						name = obj.getFullName();
					}
					item = new MenuItem(name, IconSet.RSB_BLOCK_INTERFACE,
							(Resource)null);
					ui.data.design.Connection ic = (ui.data.design.Connection)obj;
					item.addActionListener(new InterfaceAutomationListener(
							this, ic));
					addHoverListener(item, (DataObject)ic);
					popup.add(item);
				} else if (obj instanceof ui.data.addr.Instance) {
					if (obj instanceof ui.data.addr.Link) {
						name = obj.getFullName();
					}
					item = new MenuItem(name, IconSet.RSB_BLOCK_PORT,
							(Resource)null);
					DesignItem in = obj;
					item.addActionListener(new PortAutomationListener(
							this, in));
					addHoverListener(item, (DataObject)in);
					popup.add(item);
				}
			}
			Point pt = MouseInfo.getPointerInfo().getLocation();
			SwingUtilities.convertPointFromScreen(pt, this);
			pt.x += 10;
			pt.y += 10;
			popup.show(this, pt.x, pt.y);
		}
	}

	/**
	 * Run automation (graphical interface) for the specified object.
	 * 
	 * @param obj  The object to automatically connect.
	 */
	final void runAutomation(DesignItem obj) {
		if (host.getBuilderContext().isBusy()) {
			return;
		}
		Design design = blockModel;
		String title = (obj instanceof BlockObject) ? "Run Block Automation"
				: "Run Connection Automation";
		AutomationRules connections = DesignResolver.resolve(design).getRoot().getAutomationRules();
		ArrayList connAutomationList = new ArrayList();
		ArrayList dialogTitleList = new ArrayList();
		// Only the first dialog title is used. An empty title list throws
		// IndexOutOfBoundsException.
		connections.collectAutomation(obj, connAutomationList, dialogTitleList);
		AutomationDialog dlg = new AutomationDialog(host.getFrame(), host
				.getProject(), title, design,
					(String)dialogTitleList.get(0), obj);
		dlg.showDialog();
	}

	/**
	 * Clean up and prepare for deletion.
	 */
	public void cleanup() {
		// After cleanup the timer is stopped and host is null, so any later update would fail.
		host = null;
		blockModel = null;
		refreshTimer.stop();
	}

}
