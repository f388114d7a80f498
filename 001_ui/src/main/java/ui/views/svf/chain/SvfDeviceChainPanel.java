package ui.views.svf.chain;

import de.concept.galmevel.Galmevel;
import de.concept.galmevel.GalmevelArgList;
import de.concept.galmevel.GalmevelArgListException;
import de.concept.galmevel.GalmevelException;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

import ui.actions3.HardwareMenu;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.actions3.ViewMenuBase;
import ui.data.prefs.DataObject;
import ui.data.labtools.Command;
import ui.data.labtools.HwDevice;
import ui.data.labtools.HwDeviceIterator;
import ui.data.labtools.HwDevices;
import ui.data.labtools.HwTarget;
import ui.data.labtools.Pin.ConfigMemory;
import ui.data.prefs.ResourceItem;
import ui.frmwork.ColorKey;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.frmwork.ViewListener;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.strings.ResourceStrings;
import ui.icons.IconSet;
import ui.utils.collections.tuples.Pair;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.config.ComponentHost;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.HardwareDebugView;
import ui.views.ViewType;
import ui.views.viewside.OverlayManager;

/**
 * Draws the device chain as an galmevel diagram. Devices are laid out in rows of
 * computeColumnWidth() instances and linked TDI port, then each device, then TDO port. Each
 * configuration memory is placed above its device.
 */
@SuppressWarnings("serial")
public class SvfDeviceChainPanel extends JPanel implements ClusterEventListener, ViewListener {

	Galmevel galmevel;
	// Wrapper for sending commands to galmevel
	GalmevelCommands galmevelCommands;

	// Command strings
	private static String ADD_PART_ACTION = "add_part";

	private HardwareDebugView context;
	private HwTarget deviceChain;
	private ComponentWrapper chainView;

	ChainOwner owner;

	// Scroll bars
	private JScrollBar verticalScrollBar;
	private JScrollBar horizontalScrollBar;

	private Toolbar toolBar;
	ResourceJideButton addPartButton;

	// Overlays
	private JLayeredPane layeredPane;
	private OverlayManager overlay;

	private JPanel galmevelPanel;
	private ScrollPaneListener scrollPaneListener;
	private ComponentHost scrollPane;

	/**
	 * Holds one Command per emitted net, in emit order. resolveSelection maps an galmevel net name
	 * back to its Command through this list, so the list must be rebuilt together with the
	 * diagram.
	 */
	private ArrayList<Command> netList = new ArrayList<Command>();

	// mouse listeners
	GalmevelListener galmevelListener;

	// level and y position of each emitted device instance, by device name
	private HashMap<String, Pair<Integer, Integer>> netPositions = new HashMap<String, Pair<Integer, Integer>>();
	/**
	 * maxLevel is the rightmost level used and currentY the y of the last emitted instance. The
	 * TDO port is placed from both after the device loop.
	 */
	private int maxLevel = 0;
	private int currentY = 0;

	public SvfDeviceChainPanel(HardwareDebugView hardwareDebugView, ChainOwner chainOwner) {
		context = hardwareDebugView;
		owner = chainOwner;
		deviceChain = owner.getDeviceChain();
		initComponents();
		context.getSelectionManager().addListener(this);
	}

	public GalmevelCommands getGalmevelCommands() {
		return galmevelCommands;
	}

	public ChainOwner getOwner() {
		return owner;
	}

	public HardwareDebugView getContext() {
		return context;
	}

	/**
	 * Gives the number of devices per row, which grows with chain size: 10 devices give 8 per row,
	 * 30 give 12, 50 give 16, and 65 or more give 20.
	 */
	private int computeColumnWidth() {
		if (deviceChain.getDeviceCount() > 64) {
			return 20;
		}
		if (deviceChain.getDeviceCount() > 48) {
			return 16;
		}
		if (deviceChain.getDeviceCount() > 24) {
			return 12;
		}
		return 8;
	}

	/**
	 * Order matters: galmevelCommands must exist before applyColors, layeredPane before
	 * createOverlay and createScrollPane, and chainView and toolBar before they are added to the
	 * layouts.
	 */
	private void initComponents() {
		GridBagLayout gridBagLayout = new GridBagLayout();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		galmevelPanel = new JPanel(new BorderLayout());
		galmevelPanel.setLayout(gridBagLayout);

		galmevel = new ChainGalmevel(this);
		galmevelCommands = new GalmevelCommands(galmevel);

		applyColors();

		// Load chip face images in galmevel
		galmevel.registerImage("xilinxchip", IconSet.SVF_XIL_DEVICE_LOGO.getBufferedImage(), false);
		galmevel.registerImage("nonxilinxchip", IconSet.SVF_NON_XIL_DEVICE_LOGO.getBufferedImage(), false);
		galmevel.registerImage("configmemchip", IconSet.SVF_XIL_CONFIG_MEM_LOGO.getBufferedImage(), false);

		galmevel.setInstattrmax(10);

		placeComponent(galmevelPanel, galmevel, gridBagLayout, gridBagConstraints, GridBagConstraints.BOTH, 1.0, 1.0, 0, 0);

		// Scroll bars driving the galmevel
		verticalScrollBar = new ChainScrollBar(this, Adjustable.VERTICAL, 128, 10, 0, 255);
		horizontalScrollBar = new ChainHorizontalScrollBar(this, Adjustable.HORIZONTAL, 128, 10, 0, 255);

		placeComponent(galmevelPanel, verticalScrollBar, gridBagLayout, gridBagConstraints, GridBagConstraints.VERTICAL,
				0.0, 1.0, 1, 0);
		galmevel.addAdjustable(verticalScrollBar);

		placeComponent(galmevelPanel, horizontalScrollBar, gridBagLayout, gridBagConstraints,
				GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 1);
		galmevel.addAdjustable(horizontalScrollBar);

		// The galmevel starts at the view size minus the vertical scroll bar width and a 24-pixel
		// margin each way. For example, 800x600 with a 17-pixel bar gives 759x576.
		final Dimension panelSize = context.getDebugLayout().getViewSize();

		// Size the galmevel to the view area minus the scroll bar and margins
		panelSize.width -= verticalScrollBar.getPreferredSize().width;
		panelSize.width -= 24;
		panelSize.height -= 24;

		galmevel.setSize(panelSize.width, panelSize.height);

		createEmptyChainView(galmevelPanel);
		createToolBar();

		layeredPane = new JLayeredPane();
		overlay = createOverlay();

		layeredPane.setLayout(new BorderLayout());
		layeredPane.add(chainView, BorderLayout.CENTER);

		createScrollPane();

		setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
		String toolbarPosition = BorderLayout.WEST;

		// With this look and feel the toolbar sits on top and turns horizontal. Otherwise it stays
		// vertical on the left, as set in createToolBar.
		if (LookAndFeelManager.isSynthetica()) {
			toolbarPosition = BorderLayout.NORTH;
			toolBar.setOrientation(SwingConstants.HORIZONTAL);
		}

		add(toolBar, toolbarPosition);

		galmevelListener = new GalmevelListener(this);
		galmevel.addGalmevelListener(galmevelListener);

	}

	private void placeComponent(final JPanel panel, final Component component, final GridBagLayout layout,
			final GridBagConstraints constraints, final int fill, final double weightx, final double weighty,
			final int gridx, final int gridy) {
		constraints.fill = fill;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.gridx = gridx;
		constraints.gridy = gridy;
		layout.setConstraints(component, constraints);
		panel.add(component);
	}

	/**
	 * Create the overlay for this diagram.
	 * 
	 * @return The overlay manager instance
	 */
	public OverlayManager createOverlay() {
		overlay = new OverlayManager(context, this.owner, null, galmevel, layeredPane);
		return overlay;
	}

	/**
	 * Set the colors for the GalmeVel from the
	 * {@code Preferences} singleton instance.
	 */
	public void applyColors() {
		Preferences prefs = Preferences.getInstance();

		galmevelCommands.runCommand("property", "fillcolor1");
		galmevelCommands.runCommand("property", "fillcolor5");

		// RSB
		galmevel.setBackgroundcolor(prefs.getColor(ColorKey.RSB_BACKGROUND));
		galmevel.setBoxinstcolor(prefs.getColor(ColorKey.RSB_INSTANCE_TEXT));
		galmevel.setBoxpincolor(prefs.getColor(ColorKey.RSB_PIN_TEXT));
		galmevel.setPortnamecolor(prefs.getColor(ColorKey.RSB_PORT_TEXT));
		galmevel.setPbusnamecolor(prefs.getColor(ColorKey.RSB_PORT_TEXT));
		galmevel.setNetcolor(prefs.getColor(ColorKey.RSB_NET));
		galmevel.setBuscolor(prefs.getColor(ColorKey.RSB_BUS));
		galmevel.setPortcolor(prefs.getColor(ColorKey.RSB_PORT));
		galmevel.setPbuscolor(prefs.getColor(ColorKey.RSB_PORT));

		galmevel.setBoxcolor0(prefs.getColor(ColorKey.RSB_INSTANCE_BORDER));
		galmevel.setBoxcolor1(prefs.getColor(ColorKey.RSB_BACKGROUND));
		galmevel.setBoxcolor2(prefs.getColor(ColorKey.RSB_INSTANCE_BORDER));

		galmevel.setFillcolor2(prefs.getColor(ColorKey.RSB_HIERARCHY_FILL));
		galmevel.setFillcolor3(prefs.getColor(ColorKey.RSB_HIERARCHY_FILL));

		// Properties

		// Set fill color of boundary bus/port/pin rectangle fill background color
		galmevelCommands.runCommand("property", "fillcolor4", galmevelCommands.toColorString(prefs.getColor(ColorKey.RSB_HIERARCHY_FILL)));
		// Set fill color of instance fill background color
		galmevelCommands.runCommand("property", "fillcolor5", galmevelCommands.toColorString(prefs.getColor(ColorKey.RSB_INSTANCE_FILL)));

		// NOTE: Comments are boxes with text
		galmevelCommands.runCommand("property", "boxcolor3", galmevelCommands.toColorString(prefs.getColor(ColorKey.RSB_COMMENT_BORDER)));
		galmevelCommands.runCommand("property", "boxcolor4", galmevelCommands.toColorString(prefs.getColor(ColorKey.RSB_COMMENT_TEXT)));
		galmevelCommands.runCommand("property", "boxcolor9", galmevelCommands.toColorString(prefs.getColor(ColorKey.RSB_BACKGROUND)));

		// selection
		galmevel.setSelectioncolor(prefs.getColor(ColorKey.RSB_SELECTION));

		// super priority selection
		String moveInstanceColor = galmevelCommands.toColorString(prefs.getColor(ColorKey.RSB_MOVE_INSTANCE_COLOR));
		galmevelCommands.runCommand("property", "objecthighlight69", moveInstanceColor);

		// set RSB font size
		galmevel.setAttrfontsize(8);
		// Highlight slots 0 to 19 take the preference palette colors by index. Slot 69 is set
		// separately above for moved instances.
		for (int i = 0; i <= 19; i++) {
			galmevelCommands.runCommand("property", "objecthighlight" + i, galmevelCommands.toColorString(prefs.getColorAt(i)));
		}

	}

	private void createEmptyChainView(final JPanel container) {

		chainView = new ChainView(this, container);

		// Create the chain placeholder
		JPanel placeHolder = ComponentWrapper.createOverlayPanel();
		String emptyChainMessage = "SVF device chain is empty. Press the 'Add Device' button to add device.";

		placeHolder
				.add(ComponentWrapper.createLabel("This device chain is empty. Press the ",
						ResourceStrings.SvfDeviceChainView_SVF_DEVICE_CHAIN_EMPTY_PRESS));
		placeHolder.add(ComponentWrapper.createButton(IconSet.ADD, "Add Part",
				ResourceStrings.SvfDeviceChainView_ADD_PART, new AddPartListener(this)));
		String addButtonMessage = "Press Add button to add part";
		placeHolder
				.add(ComponentWrapper.createLabel(" button to add device.",
						ResourceStrings.SvfDeviceChainView_PRESS_ADD_BUTTON_TO_ADD_PART));

		chainView.addMouseListener(new ChainMouseListener(this));
		chainView.setOverlayContent(placeHolder);
	}

	private void createToolBar() {

		ToolBarListener jToolBarListener =
				new ToolBarListener(this);
		toolBar = new Toolbar(ViewType.SVF_TARGET, jToolBarListener, context);
		toolBar.setOrientation(SwingConstants.VERTICAL);
		toolBar.addCommand(CommandId.ZOOM_IN, this, "_svf_target_view");
		toolBar.addCommand(CommandId.ZOOM_OUT, this, "_svf_target_view");
		toolBar.addCommand(CommandId.ZOOM_FIT, this, "_svf_target_view");
		toolBar.addSeparator();
		addPartButton =
				toolBar.addButton(ADD_PART_ACTION, IconSet.ADD, "Add Part", ResourceStrings.SvfDeviceChainView_ADD_PART);
		addPartButton.setIcon(IconSet.toToolbarIcon(IconSet.ADD.getIcon()));
		toolBar.refreshState();
	}

	private void createScrollPane() {
		scrollPane = new ComponentHost(context);

		// Create a panel listener
		scrollPaneListener = new ScrollPaneListener(scrollPane, context, owner);

		scrollPane.setInheritsPopupMenu(true);
		scrollPane.setContent(scrollPaneListener, layeredPane);
		scrollPane.setScrollingEnabled(false);
	}

	/**
	 * Shows or hides the empty-chain overlay, moving the focus away from the
	 * galmevel when the overlay is newly shown.
	 */
	void setOverlayVisible(final boolean b) {
		// Focus moves to this panel only when the overlay goes from hidden to shown while the
		// galmevel holds focus, so the covered galmevel does not keep keyboard focus.
		final boolean requestFocus = (!chainView.isOverlayVisible()) && b && galmevel.hasFocus();

		chainView.setOverlayVisible(b);

		if (requestFocus)
			requestFocusInWindow();
	}

	public void layoutToolBar() {
		toolBar.refreshState();
	}

	@Override
	public boolean canZoomIn() {
		return galmevelCommands.canZoomIn();
	}

	@Override
	public boolean canZoomOut() {
		return galmevelCommands.canZoomOut();
	}

	@Override
	public boolean canZoomFit() {
		return galmevelCommands.canZoomFit();
	}

	@Override
	public void zoomIn() {
		galmevelCommands.zoomIn();
	}

	@Override
	public void zoomOut() {
		galmevelCommands.zoomOut();
	}

	@Override
	public void zoomFit() {
		galmevelCommands.zoomFit();
	}

	@Override
	public void zoomToSelection() {
		galmevelCommands.zoomToSelection();
	}

	final void showAddMenu(final Component parent) {

		PopupMenu popupMenu = new PopupMenu("Add");

		popupMenu.add(ViewMenuBase.createItemFor(context,
				CommandId.ADD_ELLAREL_DEVICE_TO_SVF));
		popupMenu.add(ViewMenuBase.createItemFor(context,
				CommandId.ADD_NON_ELLAREL_DEVICE_TO_SVF));

		MenuItem item = ViewMenuBase.createItemFor(context,
				CommandId.ADD_CONFIG_MEMORY);

		// This only narrows an item the command already enables. A configuration memory needs an
		// available chain with at least one device.
		if (item.isEnabled()) {
			item.setEnabled(deviceChain.isAvailable() && (deviceChain.getDeviceCount() > 0));
		}

		popupMenu.add(item);
		popupMenu.add(ViewMenuBase.createItemFor(context,
				CommandId.ADD_SELECCTED_DEVICE_TO_SVF));

		// Display the popup menu
		popupMenu.show(parent, parent.getPreferredSize().width, parent.getPreferredSize().height);
	}

	/**
	 * Builds the right-click menu from the primary selection: device items for an HwDevice (vendor
	 * devices get one more), config-memory items for a ConfigMemory, and the add items always.
	 */
	final void showPopup(final MouseEvent evt) {

		// Create popup menu
		final JPopupMenu popupMenu = new PopupMenu();

		final DataObject selection = context.getSelectionManager().getPrimary();

		final HardwareMenu menu = new HardwareMenu(context, context.getSelectionManager().getSelectionList());
		popupMenu.add(menu.buildMenu());
		popupMenu.addSeparator();

		if (selection instanceof HwDevice) {
			popupMenu.add(ViewMenuBase.createItemFor(context,
					CommandId.ADD_SELECCTED_DEVICE_TO_SVF));
			popupMenu.addSeparator();
		} else if (selection instanceof ConfigMemory) {
			popupMenu.add(context.getActionManager().getConfigMemoryActions().createMenuItem());
			popupMenu.addSeparator();
		}

		popupMenu.add(ViewMenuBase.createItemFor(context, CommandId.ADD_ELLAREL_DEVICE_TO_SVF));
		popupMenu.add(ViewMenuBase.createItemFor(context, CommandId.ADD_NON_ELLAREL_DEVICE_TO_SVF));
		popupMenu.add(ViewMenuBase.createItemFor(context, CommandId.ADD_CONFIG_MEMORY));

		if (selection instanceof HwDevice) {
			final HwDevice part = (HwDevice) selection;

			if (part.isVendorDevice()) {
				popupMenu.add(owner.getChainActions().createDeviceItem());
			}
		}

		if (selection instanceof ConfigMemory) {
			popupMenu.add(owner.getChainActions().createConfigMemoryItem());
		}

		SwingUtils.showPopup(popupMenu, evt);
	}

	/**
	 * Rebuild the JTAG chain
	 */
	public void rebuildChain() {

		// All layout state is reset before "clear" so that positions and nets from a previous
		// build never leak into this one.
		netList.clear();

		// Clear what has been done
		galmevelCommands.setCurrentInstance(null);
		currentY = 0;
		maxLevel = 0;
		netPositions.clear();

		galmevelCommands.runCommand("clear");

		// Create a new diagram
		galmevelCommands.runCommand("module", "new", "first", "-nosplit");

		// The empty module is created first so that an unavailable or empty chain shows a blank
		// diagram under the overlay. The early return skips "increment" and "show".
		if (!deviceChain.isAvailable() || (deviceChain.getDeviceCount() == 0)) {
			setOverlayVisible(true);
			return;
		}
		// Create an incremental change
		galmevelCommands.runCommand("increment");

		// Define an iterator to go through all containers
		HwDeviceIterator containerIter = deviceChain.deviceIterator();

		// Check if we have anything to display

		if (containerIter.hasNext()) {
			// Ports and symbol definitions load before any instance, because instances refer to
			// the symbols by name.
			setOverlayVisible(false);

			// Load the chain port
			emitPortLoad(true);

			// Load symbol placeholders
			emitSymbolDefinitions();
		}

		// Variable to contain previous container
		HwDevice previousContainer = null;

		// marks the columns that contain a device with a configuration memory,
		// so that their rows get extra vertical space
		boolean[] hasCfgMemArray = new boolean[toColumn(deviceChain.getDeviceCount() - 1) + 1];
		// The array size is the row count: 10 devices at 8 per row give toColumn(9) + 1 = 2
		// entries.
		int count = 0;

		// This first pass only flags rows, because an instance's y depends on the config memories
		// in its own row and in all earlier rows.
		while (containerIter.hasNext()) {
			HwDevice container = containerIter.nextDevice();
			if (container.getConfigMemory() != null) {
				hasCfgMemArray[toColumn(count)] = true;
			}
			count++;
		}

		// Second pass emits the instances and their nets
		containerIter = deviceChain.deviceIterator();
		int count2 = 0;

		while (containerIter.hasNext()) {

			// Get the container
			HwDevice container = containerIter.nextDevice();

			// Emit the instance
			emitInstance(container, count2, hasCfgMemArray);

			// check if has an associated configuration memory
			ConfigMemory configMem = container.getConfigMemory();

			// emitConfigMem reads the position stored by emitInstance, and the Y net refers to the
			// "_cfgmem" instance, so both must follow emitInstance in this order.
			if (container.getConfigMemory() != null) {

				emitConfigMem(container);

				emitYNet(container, configMem);
			}
			count2++;
			// The first device is fed from the TDI port, and each later one from the previous
			// device's output.
			if (previousContainer == null) {
				emitTdiNet(container);
			} else {
				emitTdoNet(previousContainer, container);
			}

			previousContainer = container;
		}

		// The TDO port uses maxLevel and currentY, which are final only after the last instance.
		if (previousContainer != null) {
			emitPortLoad(false);
			emitTdoPortNet(previousContainer);
		}

		// Display the incremental changes
		galmevelCommands.runCommand("show");

		// Display every thing in th esize of the panel
		galmevelCommands.zoomFit();

		galmevelCommands.applyCursor();

	}

	/**
	 * Returns the row index for a zero-based device number, the same as deviceNumber /
	 * computeColumnWidth(). For example, 13 at 8 per row gives (13 - 5) / 8 = 1. Negative numbers
	 * give row 0.
	 */
	private int toColumn(int deviceNumber) {

		if (deviceNumber < 0) {
			return 0;
		}

		int column = deviceNumber - (deviceNumber % computeColumnWidth());
		if (column > 0) {
			column = column / computeColumnWidth();
		}
		return column;

	}

	private void emitPortLoad(boolean isTdi) {

		String portColor = galmevelCommands.toColorString(Preferences.getInstance().getColor(ColorKey.RSB_PORT));
		String portFillColor = galmevelCommands.toColorString(Preferences.getInstance().getColor(ColorKey.RSB_PORT_FILL));

		String portLoad;

		if (isTdi) {
			portLoad = "load port TDI in -attr @color " + portColor + " -attr  @width 3" + " -attr @fillcolor "
					+ portFillColor;

			galmevelCommands.runCommandLine(portLoad);
		} else {
			portLoad = "load port TDO out -attr @color " + portColor + " -attr  @width 3" + " -attr @fillcolor "
					+ portFillColor;
			// TDO sits one level right of the widest row, at the last instance's y. For example,
			// 10 devices at 8 per row put it at level 9, at the second row's y.
			portLoad = portLoad + " -pg 1" + " -lvl " + (maxLevel + 1) + " -y " + currentY;

			galmevelCommands.runCommandLine(portLoad);
		}

	}

	private void emitSymbolDefinitions() {
		String command;
		// Command to create the vendor device chip symbol
		command = "load symbol xilinxdevice v ";
		command += "DEF ";
		command += "pin I input -loc -25 0 -25 0 ";
		command += "pin O output -loc 25 0 25 0 ";
		command += "pin Y output -loc 0 -25 0 -25  ";
		command += "pin R output -loc 0 25 0 25  ";
		command += "imagedsp xilinxchip -cc 0 0 46 46 ";
		command += "fpath -25 -25 25 -25 25 25 -25 25 -25 -25 linewidth 2 boxcolor 9 ";
		command += "attrdsp value -lc 0 -28  12 ";
		command += "attrdsp @name -uc 0 30 12 ";

		galmevelCommands.runCommandLine(command);

		// Command to create the third-party device chip symbol

		command = "load symbol nonxilinxdevice v ";
		command += "DEF ";
		command += "pin I input -loc -25 0 -25 0 ";
		command += "pin O output -loc 25 0 25 0 ";
		command += "pin Y output -loc 0 -25 0 -25  ";
		command += "pin R output -loc 0 25 0 25  ";
		command += "imagedsp nonxilinxchip -cc 0 0 46 46 ";
		command += "fpath -25 -25 25 -25 25 25 -25 25 -25 -25 linewidth 2 boxcolor 9 ";
		command += "attrdsp value -lc 0 -28  12 ";
		command += "attrdsp @name -uc 0 30 12 ";

		galmevelCommands.runCommandLine(command);

		// Command to create config memory chip symbol
		command = "load symbol memdevice v ";
		command += "DEF ";
		command += "pin I input -loc -25 0 -25 0 ";
		command += "pin O output -loc 25 0 25 0 ";
		command += "pin Y output -loc 0 -25 0 -25  ";
		command += "pin R output -loc 0 25 0 25  ";
		command += "imagedsp configmemchip -cc 0 0 46 46 ";
		command += "fpath -25 -25 25 -25 25 25 -25 25 -25 -25 linewidth 2 boxcolor 9 ";
		command += "attrdsp value -lc 0 -28  12 ";
		command += "attrdsp @name -cl -80 -40 12 ";

		galmevelCommands.runCommandLine(command);

	}

	/**
	 * Emit instance for incremental change
	 * 
	 * @param container
	 *            the container to emit an instance for.
	 */
	private void emitInstance(HwDevice container, int count, boolean[] hasCfgMemArray) {
		String symbol;

		if (container.isVendorDevice()) {
			symbol = "xilinxdevice";
		} else {
			symbol = "nonxilinxdevice";
		}

		String command = "load inst " + container.getName() + " " + symbol + " v";

		// level is the 1-based position in the row, and starting is the number of the row's first
		// device. For example, count 10 at 8 per row gives level 3 and starting 8.
		int level = (count % computeColumnWidth()) + 1;

		int starting = count - (level - 1);

		// Each row after the first adds 100, and each row so far that holds a config memory adds
		// another 100 to leave room above it. For example, the second row, with a memory only in
		// the first row, gets 100 + 100 = 200.
		int yPos = 0;
		int startColumn = toColumn(starting);
		for (int ii = 0; ii <= startColumn; ii++) {
			if (ii > 0) {
				yPos += 100;
			}
			if (hasCfgMemArray[ii]) {
				yPos += 100;
			}
		}

		command = command + " -pg 1" + " -lvl " + level + " -y " + yPos;

		if (level > maxLevel) {
			maxLevel = level;
		}

		// Kept for the TDO port, which takes the y of the last instance.
		currentY = yPos;

		// Read back by emitConfigMem and emitTdoNet, so the key must equal the instance name used
		// in galmevel.
		netPositions.put(container.getName(), new Pair<Integer, Integer>(level, yPos));

		galmevelCommands.setCurrentInstance(container.getName());

		galmevelCommands.runCommandLine(command);

	}

	/**
	 * Emit configuration memory model for incremental change
	 * 
	 * @param part
	 *            the part associated with the configuration memory
	 */
	private void emitConfigMem(HwDevice part) {
		ConfigMemory configMemory = part.getConfigMemory();
		String command = "load inst " + part.getName() + "_cfgmem memdevice v";

		// The memory sits at its device's level, 75 above it: a device at y 200 puts its memory at
		// 125. The name "<device>_cfgmem" matches selectionArgs and resolveSelection.
		int pos = netPositions.get(part.getName()).getSecond() - 75;

		command = command + " -pg 1" + " -lvl " + netPositions.get(part.getName()).getFirst() + " -y " + pos;
		command = command + " -attr @name " + configMemory.getMemoryPart().getName();
		galmevelCommands.runCommandLine(command);
	}

	/**
	 * Connects the device's top pin Y to the memory's bottom pin R.
	 */
	private void emitYNet(HwDevice part, ConfigMemory configMemory) {
		String name = part.getName() + "_Y";

		netList.add(new Command(deviceChain, name, part.getName(),
				configMemory.getTargetName()));

		String command = "load net " + name + " -pin " + part.getName() + " Y -pin " + part.getName()
				+ "_cfgmem R -attr @width 3";

		galmevelCommands.runCommandLine(command);
	}

	private void emitTdiNet(HwDevice part) {

		netList.add(new Command(deviceChain, "TDI", "TDI",
				part.getName()));

		String command = "load net TDI -port TDI -pin " + part.getName() + " I -attr @width 3";
		galmevelCommands.runCommandLine(command);

	}

	/**
	 * The level drops only when the next device starts a new row.
	 */
	private void emitTdoNet(HwDevice previousPart, HwDevice part) {

		String name = previousPart.getName() + "_TDO";

		netList.add(new Command(deviceChain, name, previousPart.getName(),
				part.getName()));

		String command = "load net " + name + " -pin " + previousPart.getName() + " O -pin " + part.getName()
				+ " I -attr @width 3";

		galmevelCommands.runCommandLine(command);

		// Route the net that wraps from the end of a row to the start of the next row
		if (netPositions.get(previousPart.getName()).getFirst() > netPositions.get(part.getName()).getFirst()) {
			// The wrapping net is routed 50 below the previous row's instances, with one "N y"
			// entry per level of the row. For example, a row at y 0 is routed at 50.
			int y = netPositions.get(previousPart.getName()).getSecond() + 50;
			command = "netloc " + name + " 1 0 ";
			command += computeColumnWidth() + 1;

			for (int ii = 0; ii < computeColumnWidth(); ii++) {
				command += " N " + y;
			}

			command += " N";

			galmevelCommands.runCommandLine(command);
		}

	}

	private void emitTdoPortNet(HwDevice lastPart) {

		netList.add(new Command(deviceChain, "TDO", lastPart.getName(),
				"TDO"));

		String command = "load net TDO -pin " + lastPart.getName() + " O -port TDO -attr @width 3";
		galmevelCommands.runCommandLine(command);
	}

	/**
	 * Updates selection in galmevel based on selection from frmwork
	 */
	public void updateSelection() {

		// remove to not obtain Item State Change event
		detachListener();

		// collect the objects currently selected in the framework
		GalmevelArgList ignoreList = new GalmevelArgList();

		for (Iterator<?> iterator = context.getSelectionManager().iterator(); iterator.hasNext();) {
			DataObject obj = (DataObject) iterator.next();
			// Append selection to ignore
			appendSelection(obj, ignoreList);
		}

		// Errors from the selection command are ignored, and the click binding below is still
		// updated.
		try {
			galmevel.commandLine("selection -ignore {" + ignoreList.merge() + "}");
		} catch (GalmevelException ignored) {
		}

		// right-click selects only while at most one object is selected
		String selection = galmevelCommands.commandLine("selection");
		GalmevelArgList selected = new GalmevelArgList();
		if (selection.length() > 0) {
			try {
				selected.split(selection);
			} catch (GalmevelArgListException ignored) {
			}

			// With one or no selected object, right-click selects. With several it does nothing,
			// so the multi-selection survives for the popup. When galmevel reports no selection, the
			// binding is left as it was.
			if (selected.length() <= 1) {
				galmevelCommands.commandLine("bind click-3 -action selection");
			} else {
				galmevelCommands.commandLine("bind click-3 -action \"\"");
			}
		}
		attachListener();
	}

	private void detachListener() {
		galmevel.removeGalmevelListener(galmevelListener);
	}

	/**
	 * Removing first keeps the listener from being registered twice.
	 */
	private void attachListener() {
		// if already attached, detach and reattach
		detachListener();
		galmevel.addGalmevelListener(galmevelListener);
	}

	private void appendSelection(DataObject obj, GalmevelArgList ignoreList) {
		GalmevelArgList argList = selectionArgs(obj);

		if (argList != null) {
			String argStr = argList.merge();

			if ((argStr != null) && (!argStr.isEmpty())) {
				ignoreList.append(argStr);
			}
		}
	}

	/**
	 * Builds the galmevel selection arguments for a data object
	 * 
	 * @param obj
	 *            object to be included in the selection
	 * @return the selection arguments, or null if the object has no galmevel counterpart
	 */
	public GalmevelArgList selectionArgs(DataObject obj) {
		// Append the element to the selection
		GalmevelArgList argList = new GalmevelArgList();

		// determine type of selected DataObject
		if (obj instanceof HwDevice || obj instanceof ConfigMemory) {

			// DataObjects that correspond to Galmevel instances
			argList.append("inst");
		} else if (obj instanceof Command) {
			// DataObject that corresponds to Galmevel net
			argList.append("net");
		} else if (obj instanceof ResourceItem) {
			// DataObject that corresponds to Galmevel port instance
			argList.append("port");
		} else {
			return null;
		}

		// Config memories are galmevel instances named after their device plus "_cfgmem", as
		// emitConfigMem creates them.
		if (obj instanceof ConfigMemory) {
			argList.append(((ConfigMemory) obj).getDevice().getName() + "_cfgmem");
		} else {
			argList.append(obj.getName());
		}

		return argList;
	}

	/**
	 * Resolves an galmevel selection string to DataObjects
	 * 
	 * @param resolveStr
	 *            the string to be resolved
	 * @param tmpList
	 *            the list to get the results
	 */
	public void resolveSelection(String resolveStr, ArrayList<DataObject> tmpList) {

		// Input is "inst <name> <symbol>", "net ... <name>" or "port ...". An inst string without
		// a third field makes substring throw; it is caught below and nothing is added.
		String str = resolveStr.trim();

		try {

			// determine galmevel type of resolve string
			if (str.startsWith("inst ")) {
				// DataObjects that map to galmevel instances

				// str format: inst instname master_view
				// get the instance name

				int startIndex = str.indexOf(" ") + 1;
				int endIndex = str.indexOf(" ", startIndex);

				String galmevelInstName = str.substring(startIndex, endIndex);

				// if the inst type is memdevice, galmevelInstName is xxxx_cfgmem
				if (str.contains(" memdevice")) {
					// Strips the "_cfgmem" suffix to find the owning device; only that device's
					// config memory, if any, is added.
					HwDevice container = HwDevices.findByName(deviceChain,
							galmevelInstName.substring(0, galmevelInstName.indexOf("_cfgmem")));
					if (container != null) {
						ConfigMemory configMemory = container.getConfigMemory();
						if (configMemory != null) {
							tmpList.add(configMemory);
						}
					}
				} else {
					HwDevice container = HwDevices.findByName(deviceChain, galmevelInstName);

					if (container != null) {
						tmpList.add(container);
					}

				}
			} else if (str.startsWith("net ")) {
				// DataObject that corresponds to Galmevel net
				String galmevelNetName = str.substring(str.lastIndexOf(" ") + 1);

				// The first Command with this name wins, and an unknown net adds nothing.
				Iterator<Command> iter = netList.iterator();
				// search net list for command with same net name as selected net
				while (iter.hasNext()) {
					Command command = iter.next();
					if (command.getName().equals(galmevelNetName)) {
						tmpList.add(command);
						break;
					}
				}
			} else if (str.startsWith("port ")) {
				// DataObject that corresponds to Galmevel port
				boolean isTdi = (str.contains("TDI")) ? true : false;

				// Any port whose string contains "TDI" maps to the TDI port, and everything else
				// to TDO.
				tmpList.add(new ResourceItem(isTdi, deviceChain));

			}
		} catch (StringIndexOutOfBoundsException exceptionInfo) {
			System.out.println("Exception " + str + " " + exceptionInfo);
		}

	}

	/**
	 * Ignored while the empty-chain overlay is shown.
	 */
	@Override
	public void accepts(FrameworkEvent e) {
		// type 7: selection change
		if ((e.getType() == 7) && (!chainView.isOverlayVisible())) {
			updateSelection();
			layoutToolBar();
		}
	}

	/**
	 * Removes the listener added in the constructor; call this when the panel is discarded.
	 */
	public void cleanup() {
		context.getSelectionManager().removeListener(this);
	}

}
