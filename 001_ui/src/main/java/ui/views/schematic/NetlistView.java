/*
 * Wraps a Galmevel schematic engine component and sets up its properties, colors, icons and mouse
 * and stroke bindings when the view is built. It also offers thin command helpers that turn engine
 * exceptions into empty or null results. Keyboard zoom reads the engine's current zoom and sends a
 * new one, and a mouse click gives the engine focus so that those key events arrive. Once
 * setScrollBars has captured the initial GridBagLayout constraints, scroll adjustments add or
 * remove each scroll bar and the corner button from the engine's parent, and widen the engine's
 * grid cell to fill the gap. The zoom-stroke bindings depend on the page size query, so they
 * reflect the drawing that is loaded when they are bound.
 */
package ui.views.schematic;

import de.concept.galmevel.Galmevel;
import de.concept.galmevel.GalmevelArgList;
import de.concept.galmevel.GalmevelArgListException;
import de.concept.galmevel.GalmevelException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.AbstractList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.views.menu.TextSuffix;
import ui.data.prefs.LicenseKeys;
import ui.icons.IconSet;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;

/**
 *         The NetlistView is the interface to the GalmeVel rendering engine.  It handles all our custom settings
 *         for the view.  It also links zoom controls over to the GalmeVel.
 */
public class NetlistView implements AdjustmentListener, KeyListener, MouseListener {
	/**
	 * The engine that every command and setting in this class goes to; it is set once by a
	 * constructor and returned by getGalmevel.
	 */
	private Galmevel galmevel;
	private JScrollBar yScrollBar;
	private JScrollBar xScrollBar;
	/**
	 * Initial GridBagLayout constraints of the two scroll bars and the engine, captured in
	 * setScrollBars. They are the fixed baseline for re-adding a bar and for rebuilding the
	 * engine's cell, so repeated adjustments never pile up size changes.
	 */
	private GridBagConstraints xConstraints;
	private GridBagConstraints yConstraints;
	private GridBagConstraints viewConstraints;
	/**
	 * Chooses between the VSI_SYS and RSB color key sets in setColors; it is fixed at
	 * construction.
	 */
	private boolean vsiMode = false;
	private JComponent overlay;
	/**
	 * May be null; adjustmentValueChanged checks it before removing or re-adding the corner
	 * button.
	 */
	private JButton cornerButton;

	/**
	 * Builds a fresh engine in non-VSI mode. Only this constructor registers the key listener, so
	 * keyboard zoom works only for views made this way; the mouse listener comes from the
	 * delegated constructor.
	 */
	public NetlistView() {
		this(new Galmevel(), false);
		galmevel.addKeyListener(this);
	}

	/**
	 * configure runs before the mouse listener is attached, so the license, property, image and
	 * binding commands all reach the engine first. This constructor does not add the key listener.
	 */
	public NetlistView(Galmevel nlv, boolean vsiMode) {
		this.galmevel = nlv;
		this.vsiMode = vsiMode;
		configure();
		galmevel.addMouseListener(this);
	}

	/**
	 * Asks the engine to log the netlist to the given file. Unlike the runCommand helpers, a
	 * failure here is reported through AppEnvironment.logError instead of being dropped.
	 */
	private void logNetlist(String fileName) {
		try {
			galmevel.command("logfile", fileName, "-netlist");
		} catch (GalmevelException e2) {
			AppEnvironment.logError(e2);
		}
	}

	/**
	 * Moving focus to the engine on a click is what lets keyPressed, which is registered on the
	 * engine, receive key events afterwards.
	 */
	@Override
    public void mouseClicked(MouseEvent e) {
		galmevel.requestFocus();
	}

	@Override
    public void mouseEntered(MouseEvent e) {
	}

	@Override
    public void mouseExited(MouseEvent e) {
	}

	@Override
    public void mousePressed(MouseEvent e) {
	}

	@Override
    public void mouseReleased(MouseEvent e) {
	}

	@Override
    public void keyTyped(KeyEvent e) {
	}

	@Override
    public void keyPressed(KeyEvent e) {
		// The current zoom is queried on every key press, whatever the key, and the reply must
		// parse as a double for the two zoom keys.
		String zoom = runCommandLine("zoom");

		if (e.getKeyCode() == KeyEvent.VK_I || e.getKeyCode() == KeyEvent.VK_EQUALS) {
			runCommandLine("zoom -x 0 -y 0 " + (Double.parseDouble(zoom) + 0.1));
		} else if (e.getKeyCode() == KeyEvent.VK_O || e.getKeyCode() == KeyEvent.VK_MINUS) {
			runCommandLine("zoom -x 0 -y 0 " + (Double.parseDouble(zoom) - 0.1));
		}
	}

	@Override
    public void keyReleased(KeyEvent e) {
	}

	/**
	 * Requires the engine to be already placed in a parent that uses GridBagLayout, with both bars
	 * in that same parent, because their current constraints are read here as the baseline. The
	 * corner button may be null.
	 */
	public void setScrollBars(JScrollBar xBar, JScrollBar yBar, JButton bridge) {
		GridBagLayout root = (GridBagLayout) galmevel.getParent().getLayout(); // Storing the
																				// initial
																				// constraints
		xScrollBar = xBar;
		yScrollBar = yBar;
		cornerButton = bridge;

		// GridBagLayout.getConstraints returns copies, so later layout changes do not alter these
		// stored baselines.
		xConstraints = root.getConstraints(xScrollBar);
		yConstraints = root.getConstraints(yScrollBar);
		viewConstraints = root.getConstraints(galmevel);

		/*
		 * Collapsing the scrollbars if they are unnecessary
		 */
		yScrollBar.addAdjustmentListener(this);
		xScrollBar.addAdjustmentListener(this);
	}

	/**
	 * Uses the adjusted bar's range to decide whether to take the bar out of the engine's parent
	 * or put it back. It keeps the corner button in step, then re-spans the engine's cell to cover
	 * any bar that was removed.
	 */
	@Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
		Component currentBar;
		Container parent = galmevel.getParent();
		JScrollBar bar = (JScrollBar) e.getAdjustable();
		boolean shouldBeInParent;
		if (bar.equals(xScrollBar)) {
			// For the horizontal bar, the range is compared with the parent's height and the bar
			// is removed when the range does not exceed it. For the vertical bar (below), the
			// range is compared with the parent's width, with a tolerance of one. Example: a
			// vertical bar with min 0, max 500 and a parent width of 600 gives -100, which is at
			// most 1, so that bar is removed. A true flag leads to removal.
			shouldBeInParent = bar.getMaximum() - bar.getMinimum() - parent.getHeight() <= 0 ;
		} else {
			shouldBeInParent = bar.getMaximum() - bar.getMinimum() - parent.getWidth() <= 1;
		}

		boolean layoutChanged = false;
		GridBagLayout root = (GridBagLayout) parent.getLayout();
		if (shouldBeInParent) {
			currentBar = bar;
			// Acts only on a change of state. Removing an absent bar or re-adding a present one is
			// skipped, so layoutChanged stays false and no revalidation happens.
			if (isInParent(currentBar)) {
				parent.remove(currentBar);
				layoutChanged = true;
				/* if remove both lets remove the bridge */
				if (cornerButton != null && !isInParent(yScrollBar) && !isInParent(xScrollBar)) {
					parent.remove(cornerButton);
				}
			}
		} else {
			currentBar = bar;
			if (!isInParent(currentBar)) {
				layoutChanged = true;
				GridBagConstraints constraints = new GridBagConstraints();
				if (xScrollBar.equals(currentBar)) {
					// A re-added bar gets fresh constraints that carry only the stored weights and
					// grid cell, with VERTICAL fill for the x bar and HORIZONTAL fill for the y
					// bar. Other stored fields, such as spans and insets, are not copied.
					addWithConstraints(parent, xScrollBar, root, constraints, GridBagConstraints.VERTICAL,
							xConstraints.weightx, xConstraints.weighty, xConstraints.gridx, xConstraints.gridy);
				} else if (yScrollBar.equals(currentBar)) {
					addWithConstraints(parent, yScrollBar, root, constraints, GridBagConstraints.HORIZONTAL,
							yConstraints.weightx, yConstraints.weighty, yConstraints.gridx, yConstraints.gridy);
				}
				/* add the bridge back if it is missing */
				if (cornerButton != null && !isInParent(cornerButton)) {
					addWithConstraints(parent, cornerButton, root, new GridBagConstraints(), GridBagConstraints.NONE, 0,
							0, xConstraints.gridx, yConstraints.gridy);
				}

			}
		}
		if (layoutChanged) {
			// Rebuilt from the stored baseline each time, not from the engine's current
			// constraints, so each span grows by at most one. A missing y bar adds one to the
			// height span and a missing x bar adds one to the width span. Example: a baseline of 1
			// by 1 with both bars gone becomes 2 by 2, and returns to 1 by 1 once both are back.
			GridBagConstraints viewConstraintsCopy = new GridBagConstraints(viewConstraints.gridx,
					viewConstraints.gridy, viewConstraints.gridwidth, viewConstraints.gridheight,
					viewConstraints.weightx, viewConstraints.weighty, viewConstraints.anchor, viewConstraints.fill,
					viewConstraints.insets, viewConstraints.ipadx, viewConstraints.ipady);
			if (!isInParent(yScrollBar)) {
				viewConstraintsCopy.gridheight = viewConstraintsCopy.gridheight + 1;
			}
			if (!isInParent(xScrollBar)) {
				viewConstraintsCopy.gridwidth = viewConstraintsCopy.gridwidth + 1;
			}
			root.setConstraints(galmevel, viewConstraintsCopy);
			// revalidate makes the container lay out again with the new constraints and the
			// changed set of children.
			parent.revalidate();
		}
	}

	/**
	 * Writes fill, weights and grid cell into the given constraints object and registers them for
	 * the component before adding it. The plain add call passes no constraints of its own.
	 */
	private void addWithConstraints(Container parent, Component comp, GridBagLayout root,
			GridBagConstraints constraints, int fill, double weightx, double weighty, int gridx, int gridy) {
		constraints.fill = fill;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.gridx = gridx;
		constraints.gridy = gridy;
		root.setConstraints(comp, constraints);
		parent.add(comp);
	}

	/**
	 * Linear scan of the engine's parent's children using equals; an empty parent yields false.
	 */
	private boolean isInParent(Component comp) {
		boolean ret = false;
		Component components[] = galmevel.getParent().getComponents();
		for (Component con : components) {
			if (comp.equals(con)) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * The shorter overloads pad the missing arguments with null and delegate to the six-argument
	 * form.
	 */
	public String runCommand(String cmd) {
		return runCommand(cmd, null, null, null, null, null);
	}

	public String runCommand(String cmd, String arg1) {
		return runCommand(cmd, arg1, null, null, null, null);
	}

	public String runCommand(String cmd, String arg1, String arg2) {
		return runCommand(cmd, arg1, arg2, null, null, null);
	}

	public String runCommand(String cmd, String arg1, String arg2, String arg3) {
		return runCommand(cmd, arg1, arg2, arg3, null, null);
	}
	public String runCommand(String cmd, String arg1, String arg2, String arg3, String arg4) {
		return runCommand(cmd, arg1, arg2, arg3, arg4, null);
	}

	/**
	 * Returns the engine's reply, or an empty string when the engine throws, so a failed command
	 * looks the same as an empty reply. hasModules relies on this.
	 */
	public String runCommand(String cmd, String arg1, String arg2, String arg3, String arg4, String arg5) {
		String ret = "";
		try {
			ret = galmevel.command(cmd, arg1, arg2, arg3, arg4, arg5);
		} catch (GalmevelException e) {
		}
		return ret;
	}

	/**
	 * Sends the stored key for slot "a" to the engine; a rejected license raises no error here.
	 */
	public void applyLicense() {
		try {
			String code = new LicenseKeys().getKey("a");
			galmevel.command("license","a", code);
		} catch (GalmevelException e) {
		}
	}

	/**
	 * Order matters. The license is sent first. Images are registered before bindDefaults binds
	 * clicks and strokes to the same "@" image names. Colors are set through resetColors before
	 * the bindings are made.
	 */
	public void configure() {
		applyLicense();
		galmevel.setAutobundle(3);
		runCommand("property", "closeenough", "15");
		runCommand("property", "-colorscheme", "lightblue");
		runCommand("property", "boxcolor2", "#947058");
		runCommand("property", "selectionappearance", "14");
		runCommand("property", "decorate", "19");
		runCommand("property", "showmarks", "1");
		runCommand("property", "marksize", "12");
		runCommand("property", "nethidedetails", "1");
		runCommand("property", "minchannelwidth", "40");
		runCommand("property", "showlevels", "128");
		int initialFontSize = 14;
		// grow the maximum font size with the display scaling
		float scaleFactor = SwingUtils.getScaleFactor();
		if (scaleFactor > 100.0f) {
			initialFontSize = (int) (initialFontSize + (initialFontSize * scaleFactor) / 100.0f);
			if (initialFontSize > 30) {
				initialFontSize = 28;
			}
		}
		galmevel.setMaxfontsize(initialFontSize);
		runCommand("dbg", "-netnet", "10");

		// The padding factors change only under the Synthetica look and feel; otherwise the engine
		// keeps its own values.
		if (LookAndFeelManager.isSynthetica()) {
			galmevel.setPadXFactor(0.6f);
			galmevel.setPadYFactor(0.1f);
		}

		galmevel.setTimelimit(1);
        galmevel.setSelectattr(80);
        galmevel.setPinpermute(false);
		galmevel.setMaxzoom(5.0f);

		galmevel.setSheetwidth(68.0f);// paper width
		galmevel.setSheetheight(44.0f);// paper height

		galmevel.setShowripindex(3);

		galmevel.setPinattrmax(15);

		galmevel.setGatecellname(2);
		galmevel.setReducejogs(100);

		// appendImage refers to the names "zynq" and "microblaze" registered here when it matches
		// those vlnv patterns.
		galmevel.registerImage("microblaze", IconSet.RSB_MICROBLAZE_LOGO.getBufferedImage(), true);
		galmevel.registerImage("zynq", IconSet.RSB_ZYNQ_LOGO.getBufferedImage(), true);
		
		// Catalog logos are registered under each IconSet's getName, which is the same name
		// appendImage emits for a matching vlnv.
		IconSet[] catalogIPs = new IconSet[]{
				IconSet.RSB_FIFO_IP,
				IconSet.RSB_REGSLICE_IP,
				IconSet.RSB_CROSSBAR_IP,
				IconSet.RSB_WIDTH_CONVERTER_IP,
				IconSet.RSB_CLOCK_CONVERTER_IP,
				IconSet.RSB_PROTOCOL_CONVERTER_IP,
				IconSet.RSB_INTERCONNECT_IP,
				IconSet.RSB_BROADCASTER_IP,
				IconSet.RSB_COMBINER_IP,
				IconSet.RSB_SUBSET_CONV_IP
		};
		for(IconSet cataloglogo : catalogIPs) {
			galmevel.registerImage(cataloglogo.getName(), cataloglogo.getBufferedImage(), true);
		}

		// Pin icons are registered with false as the last argument, unlike the logos above.
		IconSet[] pinIcons = new IconSet[]{
			IconSet.RSB_GENERIC_MASTER, 
			IconSet.RSB_GENERIC_SLAVE,
			IconSet.RSB_AXIMM_MASTER,
			IconSet.RSB_AXIMM_SLAVE,
			IconSet.RSB_AXIMMLITE_MASTER,
			IconSet.RSB_AXIMMLITE_SLAVE,
			IconSet.RSB_AXISTREAM_MASTER,
			IconSet.RSB_AXISTREAM_SLAVE,
			IconSet.RSB_MONITOR_PIN,
			IconSet.VSI_SYS_AXIMM_MASTER,
			IconSet.VSI_SYS_AXIMM_SLAVE,
			IconSet.VSI_SYS_AXISTREAM_MASTER,
			IconSet.VSI_SYS_AXISTREAM_SLAVE
		};

		for(IconSet pinIcon : pinIcons) {
			galmevel.registerImage(pinIcon.getName(), pinIcon.getBufferedImage(), false);
		}
		
		galmevel.registerImage("dashdash", IconSet.DASHDASH.getBufferedImage(), false);

		// The plus and minus images are each registered under two names, and bindDefaults binds
		// both names of a pair to the same explode or collapse action.
		galmevel.registerImage("@iexplode", IconSet.PLUS.getBufferedImage(), false);
		galmevel.registerImage("@icollapse", IconSet.MINUS.getBufferedImage(), false);
		galmevel.registerImage("@iexplode2", IconSet.PLUS.getBufferedImage(), false);
		galmevel.registerImage("@icollapse2", IconSet.MINUS.getBufferedImage(), false);

		// These four corner images are the drag handles that bindDefaults binds to resize
		// callbacks.
		galmevel.registerImage("@resize_ll", IconSet.RESIZE_LL.getBufferedImage(), false);
		galmevel.registerImage("@resize_lr", IconSet.RESIZE_LR.getBufferedImage(), false);
		galmevel.registerImage("@resize_ul", IconSet.RESIZE_UL.getBufferedImage(), false);
		galmevel.registerImage("@resize_ur", IconSet.RESIZE_UR.getBufferedImage(), false);

		galmevel.registerImage("@hier_fold", IconSet.MINUS_BUTTON.getBufferedImage(), true);
		galmevel.registerImage("@hier_unfold", IconSet.PLUS_BUTTON.getBufferedImage(), true);
		galmevel.registerImage(IconSet.RSB_VIEW_BLOCK_DESIGN.getName(), IconSet.RSB_VIEW_BLOCK_DESIGN.getBufferedImage(), true);
		galmevel.registerImage(IconSet.DEBUG_GREEN.getName(), IconSet.DEBUG_GREEN.getBufferedImage(), true);
		galmevel.registerImage(IconSet.CLEAN_UP_THIS_CODE.getName(), IconSet.CLEAN_UP_THIS_CODE.getBufferedImage(), true);


		resetColors();

		bindDefaults();
	}

	/**
	 * Case-sensitive check for "Busy" in the engine exception message; the message must not be
	 * null.
	 */
	private boolean isBusy(GalmevelException e) {
		return e.getMessage().contains("Busy");
	}

	/**
	 * Passing null makes pickColor fall back to the plain preference colors for every key.
	 */
	public void resetColors() {
		setColors(null);

	}

	/**
	 * vsiMode picks one of two parallel key sets that fill the same engine slots. The port text
	 * color serves both port and pbus names, the background also fills boxcolor1, and the instance
	 * border fills boxcolor0 and boxcolor2. The hierarchy fill goes to fillcolor2, 3 and 4. Slots
	 * without a typed setter are set through property commands using toHex strings.
	 */
	public void setColors(String schemeName) {

		Preferences prefs = Preferences.getInstance();

		// Both are sent with no value and their replies are ignored; fillcolor5 is given a value
		// again in both branches below.
		runCommand("property", "fillcolor1");
		runCommand("property", "fillcolor5");

		if (vsiMode) {
			galmevel.setBackgroundcolor(pickColor(schemeName, ColorKey.VSI_SYS_BACKGROUND));
			galmevel.setBoxinstcolor(pickColor(schemeName, ColorKey.VSI_SYS_INSTANCE_TEXT));
			galmevel.setBoxpincolor(pickColor(schemeName, ColorKey.VSI_SYS_PIN_TEXT));
			galmevel.setPortnamecolor(pickColor(schemeName, ColorKey.VSI_SYS_PORT_TEXT));
			galmevel.setPbusnamecolor(pickColor(schemeName, ColorKey.VSI_SYS_PORT_TEXT));

			galmevel.setNetcolor(pickColor(schemeName, ColorKey.VSI_SYS_NET));
			galmevel.setBuscolor(pickColor(schemeName, ColorKey.VSI_SYS_BUS));
			galmevel.setPortcolor(pickColor(schemeName, ColorKey.VSI_SYS_PORT));
			galmevel.setPbuscolor(pickColor(schemeName, ColorKey.VSI_SYS_PORT));

			galmevel.setBoxcolor0(pickColor(schemeName, ColorKey.VSI_SYS_INSTANCE_BORDER));
			galmevel.setBoxcolor1(pickColor(schemeName, ColorKey.VSI_SYS_BACKGROUND));
			galmevel.setBoxcolor2(pickColor(schemeName, ColorKey.VSI_SYS_INSTANCE_BORDER));
			galmevel.setFillcolor2(pickColor(schemeName, ColorKey.VSI_SYS_HIERARCHY_FILL));
			galmevel.setFillcolor3(pickColor(schemeName, ColorKey.VSI_SYS_HIERARCHY_FILL));
			runCommand("property", "fillcolor4", toHex(pickColor(schemeName, ColorKey.VSI_SYS_HIERARCHY_FILL)));

			runCommand("property", "fillcolor5",  toHex(pickColor(schemeName, ColorKey.VSI_SYS_INSTANCE_FILL)));
			runCommand("property", "boxcolor3",  toHex(pickColor(schemeName, ColorKey.VSI_SYS_COMMENT_BORDER)));
			runCommand("property", "boxcolor4", toHex(pickColor(schemeName, ColorKey.VSI_SYS_COMMENT_TEXT)));

			galmevel.setSelectioncolor(pickColor(schemeName, ColorKey.VSI_SYS_SELECTION));

			// Highlight slot 69 takes the move-instance color, apart from slots 0 to 19, which are
			// synchronized at the end.
			runCommand("property", "objecthighlight69",  toHex(pickColor(schemeName, ColorKey.VSI_SYS_MOVE_INSTANCE_COLOR)));
			

		} else {

			galmevel.setBackgroundcolor(pickColor(schemeName, ColorKey.RSB_BACKGROUND));
			galmevel.setBoxinstcolor(pickColor(schemeName, ColorKey.RSB_INSTANCE_TEXT));
			galmevel.setBoxpincolor(pickColor(schemeName, ColorKey.RSB_PIN_TEXT));
			galmevel.setPortnamecolor(pickColor(schemeName, ColorKey.RSB_PORT_TEXT));
			galmevel.setPbusnamecolor(pickColor(schemeName, ColorKey.RSB_PORT_TEXT));

			galmevel.setNetcolor(pickColor(schemeName, ColorKey.RSB_NET));
			galmevel.setBuscolor(pickColor(schemeName, ColorKey.RSB_BUS));
			galmevel.setPortcolor(pickColor(schemeName, ColorKey.RSB_PORT));
			galmevel.setPbuscolor(pickColor(schemeName, ColorKey.RSB_PORT));

			galmevel.setBoxcolor0(pickColor(schemeName, ColorKey.RSB_INSTANCE_BORDER));
			galmevel.setBoxcolor1(pickColor(schemeName, ColorKey.RSB_BACKGROUND));
			galmevel.setBoxcolor2(pickColor(schemeName, ColorKey.RSB_INSTANCE_BORDER));
			galmevel.setFillcolor2(pickColor(schemeName, ColorKey.RSB_HIERARCHY_FILL));
			galmevel.setFillcolor3(pickColor(schemeName, ColorKey.RSB_HIERARCHY_FILL));
			runCommand("property", "fillcolor4", toHex(pickColor(schemeName, ColorKey.RSB_HIERARCHY_FILL)));
			runCommand("property", "fillcolor5",  toHex(pickColor(schemeName, ColorKey.RSB_INSTANCE_FILL)));
			runCommand("property", "boxcolor3",  toHex(pickColor(schemeName, ColorKey.RSB_COMMENT_BORDER)));
			runCommand("property", "boxcolor4", toHex(pickColor(schemeName, ColorKey.RSB_COMMENT_TEXT)));

			galmevel.setSelectioncolor(pickColor(schemeName, ColorKey.RSB_SELECTION));

			runCommand("property", "objecthighlight69",  toHex(pickColor(schemeName, ColorKey.RSB_MOVE_INSTANCE_COLOR)));

		}
		galmevel.setAttrfontsize(8);

		/*
		 * Synchronizes the highlight colors into nlv.
		 */
		for (int i = 0; i <= 19; i++) {
			// The bound is inclusive, so twenty highlight slots, 0 through 19, are copied from
			// Preferences in both modes without regard to schemeName.
			runCommand("property", "objecthighlight" + i,
					toHex(prefs.getHighlightColor(i)));
		}
	}


	/**
	 * Looks up a color, from the named scheme when scheme lookup applies, else from the current
	 * {@link Preferences}.
	 */
	private Color pickColor(String schemeName, ColorKey preferenceName) {
		// The named scheme is used only when the AppEnvironment check passes and StringUtils2
		// finds schemeName valid. Otherwise, including for the null passed by resetColors, the
		// current preference color is returned.
		Preferences prefs = Preferences.getInstance();
		if (AppEnvironment.isAlwaysTrueF() && StringUtils2.isValid(schemeName)) {
			return prefs.getSchemeColor(schemeName, preferenceName);
		}
		return prefs.getColor(preferenceName);
	}

	/**
	 * Converts Java Color into the String HEX values required by the GalmeVel API.
	 */
	public String toHex(Color c) {
		// Each channel is written as two lowercase hex digits, with a leading zero for single
		// digits, and alpha is dropped. Example: Color(10, 200, 5) gives "0a", "c8" and "05", so
		// the result is "#0ac805". c must not be null.
		String gb = "#";
		String rdVal = Integer.toHexString(c.getRed());
		if (rdVal.length() == 1) {
			rdVal = "0" + rdVal;
		}
		gb = gb + rdVal;
		rdVal = Integer.toHexString(c.getGreen());
		if (rdVal.length() == 1) {
			rdVal = "0" + rdVal;
		}
		gb = gb + rdVal;
		rdVal = Integer.toHexString(c.getBlue());
		if (rdVal.length() == 1) {
			rdVal = "0" + rdVal;
		}
		gb = gb + rdVal;
		return gb;
	}
	public void bindDefaults() {

		// Ctrl-stroke keeps panning available. Plain stroke-1 and stroke-2 are then cleared, and
		// bindZoomStrokes clears stroke-1 again and binds the diagonal variants.
		runCommandLine("bind ctrl-stroke-1 -action pan"); /// allow panning while editing
		runCommandLine("bind stroke-1 -action \"\"");
		runCommandLine("bind stroke-2 -action \"\"");

		bindZoomStrokes();
		

		// Left click selects through the hierarchy, right click selects, ctrl-click appends, and
		// shift-click is cleared.
		runCommandLine("bind click-1 -action selection_hier");
		runCommandLine("bind click-3 -action selection");
		runCommandLine("bind ctrl-click-1 -action selection_append");
		runCommandLine("bind shift-click-1 -action \"\"");

		// Each "click-1-button" binding names an image registered in configure, so renaming one
		// side means renaming the other.
		runCommandLine("bind \"click-1-button @iexplode\" -action iexplode-obj-const");
		runCommandLine("bind \"click-1-button @iexplode2\" -action iexplode-obj-const");

		runCommandLine("bind \"click-1-button @icollapse\" -action icollapse-obj-const");
		runCommandLine("bind \"click-1-button @icollapse2\" -action icollapse-obj-const");

		// Those are dragable buttons to resize the boxes
		runCommandLine("bind \"stroke-1-button @resize_ll\" -action callback -autoscroll  -echo_type resize");
		runCommandLine("bind \"stroke-1-button @resize_lr\" -action callback -autoscroll  -echo_type resize");
		runCommandLine("bind \"stroke-1-button @resize_ul\" -action callback -autoscroll  -echo_type resize");
		runCommandLine("bind \"stroke-1-button @resize_ur\" -action callback -autoscroll  -echo_type resize");

		// Fold and unfold clicks go to callbacks rather than to a built-in engine action.
		runCommandLine("bind \"click-1-button @hier_fold\" -action callback");
		runCommandLine("bind \"click-1-button @hier_unfold\" -action callback");
	}

	/**
	 * Binds the zoom strokes
	 */
	public void bindZoomStrokes() {
		// Each diagonal stroke of button one maps to a zoom action, with rubber-band feedback text
		// followed by TextSuffix's suffix.
		runCommandLine("bind stroke-1 -action \"\"");
		runCommandLine("bind stroke-nw-1 -action callback -echo_type line -echo_text \"Zoom fit\"" + TextSuffix.getSuffix());
		// Zoom-out on stroke-ne-1 is offered only when the page exceeds half the view in some
		// direction; otherwise it is cleared. This is decided at bind time, so the binding does
		// not follow later page changes until this method runs again.
		if (isPageOversized()) {
			runCommandLine("bind stroke-ne-1 -action zoom_out -echo_type line -echo_text \"Zoom -%z\"" + TextSuffix.getSuffix());
		} else {
			runCommandLine("bind stroke-ne-1 -action \"\""); 
		}
		runCommandLine("bind stroke-se-1 -action zoom_in -echo_type rectangle -autoscroll -echo_text \"Zoom area\"" + TextSuffix.getSuffix());
		runCommandLine("bind stroke-sw-1 -action zoom_in2 -echo_type line -echo_text \"Zoom +%z\"" + TextSuffix.getSuffix());
		runCommandLine("bind stroke-nw-1 -action zoom_fit -echo_type line -echo_text \"Zoom fit\"" + TextSuffix.getSuffix());
		// The rubber band is drawn in black, and its font size follows the look and feel's tooltip
		// font when one is defined.
		Color color = Color.black;
		Font f = UIManager.getFont("ToolTip.font");
		if (f != null) {
			galmevel.setRubberbandfontsize(f.getSize());
		}
		galmevel.setRubberbandcolor(color);
	}

	/**
	 * Return true if the current drawing has contents.
	 */
	public boolean hasModules() {
		// A failed command also gives an empty reply, so it counts as having no modules.
		String result = runCommand("module", "list");
		boolean hasModules = result != null && result.length() > 0;
		return hasModules;
	}

	/**
	 * Returns width & height packed into a <code>Dimension</code> object. May return <code>null</code>.
	 */
	public Dimension getPageSize() {
		// Examples: the reply "800 600" gives 800 by 600. "800" or "800 600 2" fails the two-word
		// check, and "800 abc" fails parsing; each gives null. An empty drawing also gives null,
		// without querying the page size.
		if (!hasModules()) {
			return null;
		}
		String sizeString = runCommand("pagesize");
		AbstractList<String> result = StringUtils2.splitWords(sizeString);
		if (result.size() != 2) {
			return null;
		}
		try {
			Integer width = Integer.parseInt(result.get(0));
			Integer height = Integer.parseInt(result.get(1));
			return new Dimension(width, height);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * On the Swing event thread the command runs synchronously through commandLine; from any other
	 * thread it goes through commandLineAsync. Either way, an engine exception yields null rather
	 * than the empty string that runCommand returns.
	 */
	public String runCommandLine(String in) {
		String ret = null;
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				ret = galmevel.commandLine(in);
			} else {
				ret = galmevel.commandLineAsync(in);
			}
		} catch (GalmevelException e) {
		}
		return ret;

	}

	public Galmevel getGalmevel() {
		return galmevel;
	}

	/**
	 * Follows the same null-on-failure rule as runCommandLine, for a prebuilt argument list.
	 */
	public String runArgs(GalmevelArgList cmd) {
		String ret = null;
		try {
			ret = galmevel.command(cmd);
		} catch (GalmevelException e) {
		}
		return ret;
	}

	/**
	 * Returns the current zoom, or 0 if none is reported.
	 */
	public float getScaleFactor() {
		// The reply is split into items and only the first is parsed as a float. An empty reply,
		// including one from a failed command, returns 0.
		String result = runCommand("zoom");
		if(result != null && result.length()>0) {
			GalmevelArgList zoomresult = new GalmevelArgList();
			try {
				zoomresult.split(result);
			} catch (GalmevelArgListException e) {
				//nothing to do
			}
			return Float.parseFloat(zoomresult.item(0));
		}
		return 0.0f;
	}
	

	/**
	 * A wrapper for "zoom [zoom]"
	 */
	public void setZoom(float zoom) {
		// Example: 1.5f is sent as "zoom" with the argument "1.5".
		runCommand("zoom", Float.toString(zoom));
	}

	/**
	 * Removes the zoom stroke bindings.
	 */
	public void unbindZoomStrokes() {
		// Clears the four diagonal zoom strokes that bindZoomStrokes sets; call bindZoomStrokes to
		// restore them.
		runCommandLine("bind stroke-nw-1 -action \"\"");
		runCommandLine("bind stroke-ne-1 -action \"\"");
		runCommandLine("bind stroke-se-1 -action \"\"");
		runCommandLine("bind stroke-sw-1 -action \"\"");
	}

	/**
	 * allows users to drag instance around the diagram
	 */
	public void bindInstanceDrag() {
		// Plain drags of instances, graphics, ports and bus ports go to a callback with
		// instance-drag feedback, and the ctrl variants add "Copy" echo text. unbindInstanceDrag
		// clears exactly these eight bindings, so the two lists must stay in step.
		runCommandLine("bind stroke-1-inst  -action callback -autoscroll -echo_type instdrag");
		runCommandLine("bind stroke-1-cgraphic  -action callback -autoscroll -echo_type instdrag");
		runCommandLine("bind ctrl-stroke-1-inst  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
		runCommandLine("bind ctrl-stroke-1-cgraphic  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
		// ports
		runCommandLine("bind stroke-1-port  -action callback -autoscroll -echo_type instdrag");
		runCommandLine("bind stroke-1-portBus  -action callback -autoscroll -echo_type instdrag");
		runCommandLine("bind ctrl-stroke-1-port  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
		runCommandLine("bind ctrl-stroke-1-portBus  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");

	}

	/**
	 * prevents users from being able to drag instance around the diagram
	 */
	public void unbindInstanceDrag() {
		// Clears each of the eight strokes that bindInstanceDrag sets, leaving those gestures with
		// no action.
		runCommandLine("bind stroke-1-inst  -action \"\"");
		runCommandLine("bind stroke-1-cgraphic  -action \"\"");
		runCommandLine("bind ctrl-stroke-1-inst  -action \"\"");
		runCommandLine("bind ctrl-stroke-1-cgraphic  -action \"\"");
		
		runCommandLine("bind stroke-1-port  -action \"\"");
		runCommandLine("bind stroke-1-portBus  -action \"\"");
		runCommandLine("bind ctrl-stroke-1-port  -action \"\"");
		runCommandLine("bind ctrl-stroke-1-portBus  -action \"\"");
		
	}

	/**
	 * calls <code>getPageSize</code> to determine if
	 * the page is larger than half the view in either direction.
	 *
	 * @return {code}True{code} if the page &gt; half the view
	 */
	public boolean isPageOversized() {
		Dimension paging = getPageSize();
		if (paging == null) {
			return false;
		}
		// Example: a 900 by 300 page in a 1600 by 800 view is oversized because 900 exceeds 800,
		// while a 700 by 300 page is not. An empty drawing or an unreadable size counts as not
		// oversized.
		return paging.getWidth() > galmevel.getWidth() / 2.0 || paging.getHeight() > galmevel.getHeight() / 2.0;
	}

	
	public void appendImage(String imageKey, Image image, GalmevelArgList cmd) {
		// The key doubles as the vlnv, so pattern and catalog matching run on the image key.
		appendImage(imageKey, imageKey, image, cmd);
		
	}

	/**
	 * A convenience method: if an image is given, register it under <code>imageKey</code> and append it to
	 * the command; otherwise append a known logo matching the <code>vlnv</code>, if any.
	 */
	public void appendImage(String imageKey, String vlnv, Image image, GalmevelArgList cmd) {
		// The lookup table is rebuilt on every call and is keyed by the vlnv without its last
		// colon-separated part.
		HashMap<String, IconSet> registeredIconImages = new HashMap<String, IconSet>();

		registeredIconImages.put("ellarel.com:ip:axi_interconnect", IconSet.RSB_INTERCONNECT_IP);
		registeredIconImages.put("ellarel.com:ip:fifo_generator", IconSet.RSB_FIFO_IP);
		registeredIconImages.put("ellarel.com:ip:axi_register_slice", IconSet.RSB_REGSLICE_IP);
		registeredIconImages.put("ellarel.com:ip:axi_crossbar", IconSet.RSB_CROSSBAR_IP);
		registeredIconImages.put("ellarel.com:ip:axi_dwidth_converter", IconSet.RSB_WIDTH_CONVERTER_IP);
		registeredIconImages.put("ellarel.com:ip:axi_clock_converter", IconSet.RSB_CLOCK_CONVERTER_IP);
		registeredIconImages.put("ellarel.com:ip:axi_protocol_converter", IconSet.RSB_PROTOCOL_CONVERTER_IP);
		registeredIconImages.put("ellarel.com:ip:axis_broadcaster", IconSet.RSB_BROADCASTER_IP);
		registeredIconImages.put("ellarel.com:ip:axis_combiner", IconSet.RSB_COMBINER_IP);
		registeredIconImages.put("ellarel.com:ip:axis_subset_converter", IconSet.RSB_SUBSET_CONV_IP);

		String partialVlnv = "";
		// Example: "vendor:ip:fifo_name:1.0" becomes "vendor:ip:fifo_name". With no colon, or with
		// one only at index 0, the whole string is used. vlnv must not be null.
		int colonIdx = vlnv.lastIndexOf(":");
		if(colonIdx > 0) {
			partialVlnv = vlnv.substring(0, colonIdx);
		}else {
			partialVlnv = vlnv;
		}
		

		
		// Precedence: a supplied image wins, then the processing_system7 pattern, then microblaze,
		// then the catalog table. A supplied image with a zero or negative dimension appends
		// nothing and does not fall through to the later cases.
		if (image != null) {
			ImageIcon icon = new ImageIcon(image);
			int height = icon.getIconHeight(); 
			int width = icon.getIconWidth(); 
			if(height > 0 && width > 0) {
				// Appended as imagedsp, the key, -cc, 0, 0, the width, and the height with an "r"
				// suffix. For a 64 by 32 image, the last two arguments are "64" and "32r".
				galmevel.registerImage(imageKey, image, true); 
				cmd.append("imagedsp");
				cmd.append(imageKey);
				cmd.append("-cc");
				cmd.append("0");
				cmd.append("0");
				cmd.append(Integer.toString(width));
				cmd.append(height + "r");
			}
		}else if(vlnv.contains(":processing_system7:")) {
			// The two fixed logos use set sizes, 100 by 30 here and 216 by 31 for microblaze,
			// rather than measuring the registered image.
			cmd.append("imagedsp");
			cmd.append("zynq");
			cmd.append("-cc");
			cmd.append("0");
			cmd.append("0");
			cmd.append("100");
			cmd.append("30r");
			
		}else if(vlnv.contains(":microblaze:")) {
			cmd.append("imagedsp");
			cmd.append("microblaze");
			cmd.append("-cc");
			cmd.append("0");
			cmd.append("0");
			cmd.append("216");
			cmd.append("31r");
		} else if (registeredIconImages.containsKey(partialVlnv)) {
			// Width and height are measured from the catalog icon itself; an icon with no image
			// appends nothing.
			BufferedImage bufferedImage = registeredIconImages.get(partialVlnv).getBufferedImage();
			if(bufferedImage != null) {
				cmd.append("imagedsp");
				cmd.append(registeredIconImages.get(partialVlnv).getName());
				cmd.append("-cc");
				cmd.append("0");
				cmd.append("0");
				ImageIcon imageIcon = new ImageIcon(bufferedImage);
				cmd.append(Integer.toString(imageIcon.getIconWidth()));	
				cmd.append(Integer.toString(imageIcon.getIconHeight()) + "r");
			}
		}
	}
}
