/*
 * Keeps six schematic display options as a two-column checkbox table and draws the matching pin
 * annotations in the view. Each option is stored as an attribute on the parent of the view's
 * block: its default sits beside the loaded string, and a Show-cell edit writes the attribute,
 * reloads it and runs the key's registered Runnable. Drawing searches the view for pins and sends
 * attribute argument lists through view.runArgs for tie-off text, display strings and @marks.
 * Display strings and image lists are cached until clear(). When the readiness checks fail,
 * refreshAll starts pollTimer instead.
 */
package ui.views.schematic;

import de.concept.galmevel.GalmevelArgList;
import de.concept.galmevel.GalmevelArgListException;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Predicate;

import javax.swing.table.AbstractTableModel;

import ui.TclConsole;
import ui.data.prefs.DataObject;
import ui.data.common.AppMode;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockContainer2;
import ui.data.addr.BlockIter;
import ui.data.addr.BlockPortIter;
import ui.data.addr.Bridge;
import ui.data.Design;
import ui.data.addr.DesignItem;
import ui.data.addr.Direction;
import ui.data.addr.InterfaceMode;
import ui.data.addr.InterfacePin;
import ui.data.addr.InterfacePort;
import ui.data.addr.Link;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.icons.IconSet;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;

/**
 * The AttributeDisplayModel manages the attribute display options of a view.
 * Each option is a checkbox that sets whether certain attributes are displayed in the view.
 * These choices persist in the design.
 * <p>
 * <b>Pin Tie Offs</b>
 * <p>
 * When this option is set, unconnected pins that are not outputs show their tie-off value.
 * <p>
 * <b>Pins Without Parameter Propagation</b>
 * <p>
 * When this option is set, pins that are missing parameter propagation are marked.
 * <p>
 * <b>Mark Debug</b>
 * <p>
 * When this option is set, pins on debug nets are marked.
 * <p>
 * <b>Debug Logic</b>
 * <p>
 * Controls whether the system ILA IP and related connections are shown.
 * <p>
 * <b>Hardened Connections</b>
 * <p>
 * Controls whether hardened connections are displayed.
 * <p>
 * <b>Pins of Hidden Nets</b>
 * <p>
 * Controls whether the pins of hidden nets and interfaces are displayed.
 */
public class AttributeDisplayModel extends AbstractTableModel {
    /**
     * Indices used by the table-model switches below; COLUMN_COUNT is the table width, not a
     * column index.
     */
    static final int COLUMN_NAME	= 0;
    static final int COLUMN_SHOW	= 1;
    static final int COLUMN_COUNT	= 2;	

    // Keys into options are the actual attribute that is set in the design.
    private static String KEY_TIE_OFF = "DisplayTieOff";
    private static String KEY_PIN_AUTOMATION_MISSING = "DisplayPinAutomationMissing";
    private static String KEY_MARK_DEBUG = "DisplayMarkDebug";
    private static String KEY_PINS_OF_HIDDEN_NETS = "DisplayPinsOfHiddenNets";
    private static String KEY_SHOW_DEBUG_LOGIC = "ShowDebugLogic";
    /**
     * Offered by availableOptionKeys only when the part supports hardened connections, and it has
     * no entry in optionActions, so toggling it runs no action.
     */
    private static String KEY_HARDENED_CONNECTIONS = "DisplayHardenedConnections";
    
	/**
	 * Per-object list of registered image marker names built by getImageMarkers. An empty list is
	 * cached too, so in system view the Tcl query runs once per object until clear() empties the
	 * map.
	 */
	private HashMap<DataObject, ArrayList<String>>	imageAttrCache = new HashMap<DataObject, ArrayList<String>>();

	/**
	 * Null means not built yet: updateDisplayString rebuilds it on demand, and clear() or
	 * invalidateIfSettingsChanged set it back to null.
	 */
	private HashMap<Link, String> displayStrings = null;
	/**
	 * Values of the two view settings captured by the last rebuildDisplayStrings, compared later
	 * to notice a change.
	 */
	private boolean showStringNames = false;
	private boolean showSignalNames = false;
	
	SchematicView 							view;
	private Design 							netlist;
	/**
	 * Per key, first holds the default and second the raw attribute string loaded from the design;
	 * null or empty second means unset.
	 */
	private HashMap<String,Pair<Boolean,String>>	options 		= new HashMap<String,Pair<Boolean,String>>();
	/**
	 * Gives the table's row order: row i shows optionLabels.get(i), and it holds all six keys
	 * whatever the part supports.
	 */
	private ArrayList<Pair<String,String>> 			optionLabels 	= new ArrayList<Pair<String,String>>();
	/**
	 * Runnable to run after a Show-cell edit has stored the new value; keys without an entry run
	 * nothing.
	 */
	private HashMap<String,Runnable>					optionActions	= new HashMap<String, Runnable>();

    /**
     * Created with 2000 and a name; refreshAll starts it when drawing can't happen yet, and
     * cleanup() stops it.
     */
    AnimationTimer pollTimer;
    private Predicate guiPredicate;
    /**
     * Maps an image file path to the name it was registered under; its size supplies the numeric
     * suffix of the next name.
     */
    private HashMap<String,String> registeredImages = new HashMap<String,String>();
    
    public AttributeDisplayModel(SchematicView view) {
    	this.view = view;
    	// netlist and view must both be set before the loadOption calls below, which read the
    	// design through them.
    	this.netlist = view.getDesign();
    	
    	// Each option keeps its default value and the value currently stored in the design.
    	options.put(KEY_TIE_OFF, new Pair<Boolean, String>(Boolean.FALSE, loadOption(KEY_TIE_OFF)));
    	options.put(KEY_PIN_AUTOMATION_MISSING, new Pair<Boolean, String>(Boolean.FALSE, loadOption(KEY_PIN_AUTOMATION_MISSING)));
    	// Mark debug and debug logic default to on; the other four options default to off.
    	options.put(KEY_MARK_DEBUG, new Pair<Boolean, String>(Boolean.TRUE, loadOption(KEY_MARK_DEBUG)));
    	options.put(KEY_PINS_OF_HIDDEN_NETS, new Pair<Boolean, String>(Boolean.FALSE, loadOption(KEY_PINS_OF_HIDDEN_NETS)));
    	options.put(KEY_HARDENED_CONNECTIONS, new Pair<Boolean, String>(Boolean.FALSE, loadOption(KEY_HARDENED_CONNECTIONS)));
    	options.put(KEY_SHOW_DEBUG_LOGIC, new Pair<Boolean, String>(Boolean.TRUE, loadOption(KEY_SHOW_DEBUG_LOGIC)));
    	
    	
    	// Insertion order here fixes the table's row order, which differs from the key order of
    	// availableOptionKeys.
    	optionLabels.add(new Pair<String,String>(KEY_TIE_OFF, "Pin tie offs"));
    	optionLabels.add(new Pair<String,String>(KEY_PIN_AUTOMATION_MISSING, "Pins without parameter propagation"));
    	optionLabels.add(new Pair<String,String>(KEY_MARK_DEBUG, "Mark debug"));
    	optionLabels.add(new Pair<String,String>(KEY_SHOW_DEBUG_LOGIC, "System ILA IP and related connections"));
    	optionLabels.add(new Pair<String,String>(KEY_HARDENED_CONNECTIONS, "Display hardened connections"));
    	optionLabels.add(new Pair<String,String>(KEY_PINS_OF_HIDDEN_NETS, "Display pins of hidden nets and interfaces"));
    	
    	optionActions.put(KEY_TIE_OFF,  new UpdatePinMarkersTask(this));
    	optionActions.put(KEY_PIN_AUTOMATION_MISSING, new ReloadRunnable(this));
    	optionActions.put(KEY_MARK_DEBUG, new ReloadRunnableAlt(this));
    	optionActions.put(KEY_PINS_OF_HIDDEN_NETS, new NoOpRunnable(this));
    	optionActions.put(KEY_SHOW_DEBUG_LOGIC, new NoOpRunnableAlt(this));

    	// The timer and predicate both receive this model; the predicate is registered globally,
    	// so cleanup() has to remove it.
    	pollTimer = new PollingTimerTask(this, 2000, "RSBAttributeDisplay Update Pin Markers Timer");
		guiPredicate = new RunningTimerPredicate(this);
		AppEnvironment.addGuiPredicate(guiPredicate);
    }

    /**
     * Drops both caches so the next updateDisplayString rebuilds strings and getImageMarkers
     * queries Tcl again; registeredImages is kept, so known paths reuse their names.
     */
    public void clear() {
		imageAttrCache.clear();
	    displayStrings = null;
    }
    
    /**
     * Only invalidates; the rebuild waits for the next updateDisplayString. The live settings are
     * compared with those captured by the last rebuild.
     */
    public void invalidateIfSettingsChanged() {
    	if ((view.getBooleanSetting("SHOW_DISPLAY_STRING_NAMES", false) != showStringNames) ||
    		(view.getBooleanSetting("DISPLAY_SIGNAL_NAMES", false) != showSignalNames)) {
    		displayStrings = null;
        }    			    	
    }
    
	/**
	 * A fresh map is created even when display string names are off, in which case it stays empty
	 * and updateDisplayString finds no entries. Otherwise the view's block and then each sub-block
	 * add their port strings.
	 */
	private void rebuildDisplayStrings() {
		displayStrings = new HashMap<Link, String>();
	    	
    	showStringNames = view.getBooleanSetting("SHOW_DISPLAY_STRING_NAMES", false);
    	showSignalNames = view.getBooleanSetting("DISPLAY_SIGNAL_NAMES", false);

    	if (view.getBooleanSetting("SHOW_DISPLAY_STRING_NAMES", false)) {
			ArrayList<BlockContainer2> blockContainers = new ArrayList<BlockContainer2>();
			blockContainers.add(view.getBlock());
			blockContainers.addAll(view.getSubBlocks());
			for (BlockContainer2 block :  blockContainers) {				
				collectDisplayStrings(block);
		    }    		
    	}
	}
    
	/**
	 * displayStrings must already be non-null. putAll lets a later block overwrite an earlier
	 * entry for the same Link.
	 */
	private void collectDisplayStrings(BlockContainer2 block) {
	    if (view.getBooleanSetting("SHOW_DISPLAY_STRING_NAMES", false)) {
			displayStrings.putAll(block.getPortDisplayStrings(view.getBooleanSetting("DISPLAY_SIGNAL_NAMES", false)));	    	
        }
	}
    
	
	/**
	 * Returns the label shown for the given option key, or an empty string.
	 */
	public String labelFor(String key) {
		for (Pair<String,String> p : optionLabels) {
			if (p.getFirst().equals(key))
				return p.getSecond();
		}
		return "";
	}
	
	/**
	 * The table rows come from optionLabels, not from this list; this list leaves out hardened
	 * connections when the part doesn't support them.
	 */
	public ArrayList<String> availableOptionKeys() {
		ArrayList<String> tmp = new ArrayList<String>();
		tmp.add(KEY_TIE_OFF);
		tmp.add(KEY_PIN_AUTOMATION_MISSING);
		tmp.add(KEY_MARK_DEBUG);
		tmp.add(KEY_PINS_OF_HIDDEN_NETS);
		if (view.getProject().getPartInfo().supportsHardenedConnections()) {
			tmp.add(KEY_HARDENED_CONNECTIONS );
		}
		tmp.add(KEY_SHOW_DEBUG_LOGIC);
		return tmp;
	}
	
	/**
	 * Each default goes through setOption, which removes the attribute, so afterwards every option
	 * reads as unset and falls back to its default.
	 */
	public void resetOptions() {
		for (String key : options.keySet()) {
			setOption(key, options.get(key).getFirst().booleanValue());
		}
	}
	
	public boolean isTieOffShown() {
		return this.isOptionEnabled(KEY_TIE_OFF);
	}
	
	/**
	 * A key missing from options throws NullPointerException. Only the exact string "1" counts as
	 * on, so any other non-empty value, such as "true" or "0", reads as off.
	 */
	public boolean isOptionEnabled(String key) {
		String value = options.get(key).getSecond();
		if (value == null || value.length() == 0)
			// fall back to the default value
			return options.get(key).getFirst().booleanValue();
		return value.equals("1");
	}
	
	/**
	 * Returns whatever the design holds for the parent of the view's block, which may be null or
	 * empty when the attribute is unset.
	 */
	private String loadOption(String name) {
		String val = netlist.getAttribute(view.getBlock().getParentBlock(), name);
		return val;
	}

	/**
	 * Example: Mark debug defaults to true, so setOption(KEY_MARK_DEBUG, true) removes the
	 * attribute while false stores "0". The cached string is then reloaded from the design instead
	 * of being set directly.
	 */
	public void setOption(String key, boolean value) {
		// If the value is the default setting, clear the attribute.
		if (options.get(key).getFirst().equals(value))
			netlist.removeAttribute(view.getBlock().getParentBlock(), key);
		else
			netlist.setAttribute(view.getBlock().getParentBlock(), key, value ? "1" : "0");
			
		options.get(key).setSecond(loadOption(key));
	}
	
	public boolean isPinAutomationMissingShown() {
		return this.isOptionEnabled(KEY_PIN_AUTOMATION_MISSING);
	}
	
	public boolean isMarkDebugShown() {
		return this.isOptionEnabled(KEY_MARK_DEBUG);
	}

	public boolean isPinsOfHiddenNetsShown() {
		return this.isOptionEnabled(KEY_PINS_OF_HIDDEN_NETS);
	}

	/**
	 * Inverted: the stored option means show, so this returns true when it is off.
	 */
	public boolean isDebugLogicHidden() {
		return !this.isOptionEnabled(KEY_SHOW_DEBUG_LOGIC);
	}
	
	public boolean isHardenedConnectionsShown() {
		return isOptionEnabled(KEY_HARDENED_CONNECTIONS);
	}
	
	/** Table Model Methods **/

	@Override
	public int getRowCount() {
	    // One row per entry of optionLabels, six in all.
	    return optionLabels.size();
	}

	@Override
	public int getColumnCount() {
	    return COLUMN_COUNT;
	}

	@Override
	public String getColumnName(int column) {
	    // Any unknown column falls back to "Attribute".
	    String columnName = "Attribute";
	    switch (column) {
	    	case COLUMN_NAME:
	    		columnName = "Attribute";
	            break;
	        case COLUMN_SHOW:
	        	columnName = "Show";
	            break;
	    }
	    return columnName;
	}

	@Override
	public Class getColumnClass(int column) {
	    // Returns null for an unknown column.
	    Class returnValue = null;
	    switch (column) {
	    	case COLUMN_NAME: 
	    		returnValue = String.class;
	    		break;
	        case COLUMN_SHOW:
	        	returnValue = Boolean.class;
	            break;
	    }
	    return returnValue;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// Only the Show column can be edited; the label column is read-only.
		boolean rc = false;
	    switch (column) {
	        case COLUMN_SHOW:
	            rc = true;
	    }
	    return rc;
	}

	@Override
	public Object getValueAt(int row, int column) {
	    // Every column other than COLUMN_NAME returns the enabled flag autoboxed to Boolean, which
	    // matches the Boolean column class for the checkbox.
	    Object o = null;
	    switch (column) {
	    	case COLUMN_NAME:
	    		o = optionLabels.get(row).getSecond();
	    		break;
	    	default:
	            o = this.isOptionEnabled(optionLabels.get(row).getFirst());
	            break;
	    }
	    return o;
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
	    // Only Boolean values in the Show column are applied. The attribute is written before the
	    // action runs, so the action already reads the new value.
	    if ((column == COLUMN_SHOW ) && (value != null) && (value instanceof Boolean)) {
	    	String key = optionLabels.get(row).getFirst();
	        setOption(key, ((Boolean)value).booleanValue());
	        Runnable action = optionActions.get(key);
	        // No action is registered for hardened connections, so the lookup can return null.
	        if (action != null)
	            action.run();
	    }
	}
	
	
    /*************************************************************************************
     * PIN TIE OFF: Marking pins that have TIE OFF values 
     *************************************************************************************/
    
    /**
     * Re-apply the tie-off attribute on every pin, removing it where it no longer applies.
     */
    public void refreshPinAttributes() {
		// forceRefresh is true, so pins that now have no tie-off text get their @attr removed.
		ArrayList<DataObject> pinRefList = new ArrayList<DataObject>();
		collectPinObjects(pinRefList);
    	for (DataObject dobj : pinRefList) {
    		updatePinAttribute(dobj, true);
    	}
    }
    
    /**
     * Returns "" unless tie-offs are shown and the link is unconnected and not an output. A bus
     * value "0xFF" becomes "FF" and "0X1f" becomes "1f", because the prefix test is lower-cased. A
     * scalar keeps its prefix.
     */
    private String getDriverValue(Link link) {
        String driverValue = "";
        if (isTieOffShown() && link.getNet() == null && !link.getDirection().equals(Direction.OUTPUT)) {
        	String val = link.getTieOffValue();
        	if (val.length() > 0) {
        		if (link.isBus() && val.toLowerCase().startsWith("0x"))
        			val = val.substring(2);
                driverValue = val;        			
        	}
        }
        return driverValue;
    }
    
    public void refreshItem(DesignItem item) {
    	updatePinAttribute((DataObject) item, false);

    	// Only do this once Tcl has been initialized...
    	if (!AppEnvironment.isGuiReady() && !AppEnvironment.isBackgroundTaskActive() && TclConsole.getInstance().isTclEventLoopRunning() && !view.hasOverlay())
    		updateMarks((DataObject) item, false);
    }
    
    public void updatePinAttribute(DataObject dobj, boolean forceRefresh) {
    	if (dobj instanceof Link) {
    		Link link = (Link)dobj;
        	String val = getDriverValue(link);   	
        	
        	GalmevelArgList args = new GalmevelArgList();
        	args.append("attribute");
        	args.append(view.getItemArgs(link).merge());
        	args.append("-attr");
        	args.append("@attr");
        	if (val != null && val.length() > 0) {
        		args.append(val);
        		view.runArgs(args, false);
        	}
        	else if (forceRefresh) {
        		// remove tie-off
        		args.append("-remove");
        		view.runArgs(args, false);        		
            }
    	}    	
    }
    
    public void updateDisplayString(DataObject dobj) {
    	if (dobj instanceof Link && !((Link)dobj).isHidden()) {
    		Link link = (Link)dobj;

    		if (displayStrings == null) {
    			// not built yet
    			rebuildDisplayStrings();
    		}
        	
        	String val = displayStrings.get(link);
        	if (StringUtils2.isValid(val)) {
            	GalmevelArgList args = new GalmevelArgList();
            	args.append("attribute");
            	args.append(view.getItemArgs(link).merge());
            	args.append("-attr");
            	args.append("@attr");
            	// With long-text elision on, the string is split at commas into lines of 40
            	// characters at most where possible.
            	if (view.getBooleanSetting("IPI_ELIDE_LONG_TEXT", false)) {
            		val = wrapLongText(val);	
            	}
            	args.append(val);
        		view.runArgs(args, false);        		
        	}
    	}
    }
    
    /**
     * Acts only after display strings have been built. It merges this block's strings into the
     * existing map, then sends a string for each port of each block that bc.blockIter() yields.
     */
    public void refreshBlock(BlockContainer2 bc) {
    	if (displayStrings != null) {
    		if (!AppEnvironment.isGuiReady() && !AppEnvironment.isBackgroundTaskActive() && TclConsole.getInstance().isTclEventLoopRunning()) {
    			collectDisplayStrings(bc);

    			BlockIter blockIter = bc.blockIter();
    			while(blockIter.hasNext()) {
    				BlockPortIter portiter = blockIter.nextBlock().portIter();
    				while(portiter.hasNext()) {
    					updateDisplayString(portiter.nextPort());
    				}	    				
    			}
    		}
    	}
    }
    
    /**
     * Example: a 55-character value whose last comma within its first 40 characters is at index 30
     * becomes those 30 characters, a newline, then the remaining 24; the comma is dropped. A comma
     * at index 0 doesn't count, and a window with no usable comma appends the rest unbroken.
     */
    private String wrapLongText(String val) {
		StringBuilder sb = new StringBuilder();
		int splitlen = 40;
		if (val.length() > splitlen) {
			do {
				// search backwards to a comma
				String substr = val.substring(0, splitlen);
				int ndx = substr.lastIndexOf(',');
				if (ndx > 0) {
					String s = val.substring(0, ndx);
					sb.append(s + "\n");
					// hop over the comma
					val = val.substring(ndx+1);
					if (val.length() <= splitlen) {
						sb.append(val);
						break;
					}
				} else {
					// if no comma is found, append the remaining text unbroken and quit.
					sb.append(val);
					break;
				}
			} while (val.length() > splitlen);
		} else {
			sb.append(val);
		}
		return sb.toString();
    }
    
    /**
     * A display option (missing automation, mark debug) changed: the cached display strings and
     * pin images are dropped and every pin's marks and strings are drawn again.
     */
    public void reload() {
        clear();
        refreshAll();
        // Tells table listeners that any row may have changed, so the checkboxes repaint with the
        // current values.
        fireTableDataChanged();
    }

    /**
     * Each pin gets forced marks, so stale ones are removed, and its display string; tie-off text
     * isn't touched here. The timer is started only if it is not already running.
     */
    public void refreshAll() {
		// Draw the pin markers now when possible, otherwise let the timer retry later
		if (!AppEnvironment.isGuiReady() && !AppEnvironment.isBackgroundTaskActive() && TclConsole.getInstance().isTclEventLoopRunning()) {
			ArrayList<DataObject> pinRefList = new ArrayList<DataObject>();
			collectPinObjects(pinRefList);
			for (DataObject dobj : pinRefList) {
	    		updateMarks(dobj, true);
	    		updateDisplayString(dobj);
			}
		}
		else {
			if (!pollTimer.isRunning())
				pollTimer.start();
		}        	
    }

    /*************************************************************************************
     * MARK DEBUG: Marking pins as mark_debug 
     *************************************************************************************/

    public void updateMarks(DataObject dobj, boolean forceRefresh) {
    	// Computes flags for the object's type, sends one @marks value that joins symbol and
    	// images, then repeats for the internal pin of a block in scope, so both sides of a
    	// hierarchy boundary are marked.
    	boolean hasMissingTieInput = false;
    	boolean hasMissingTieOutput = false;
    	boolean hasMarkDebug = false;
    	boolean hasProbeEr = false;
    	// Fetched for every object type; it is empty outside system view and for types without an
    	// image query.
    	ArrayList<String> imageFiles = getImageMarkers(dobj);
    	DataObject hierPin = null;
    	
    	if (dobj instanceof Link) {
    		Link link = (Link)dobj;
			if (isPinAutomationMissingShown()) {
				// The input flag doesn't need the link to be unconnected, while the output flag
				// does; when both hold, the output symbol wins below.
				hasMissingTieInput = !link.hasPropagationText() && link.isPropagationExpected() != false;
				hasMissingTieOutput = !link.hasPropagationText() && !link.isConnected() && link.isPropagationExpected();
			}

			// Inputs get no debug marks. isMarkedDebug is asked with false and then with true, and
			// either result adds the same debug image.
			if (this.isMarkDebugShown() && !link.getDirection().equals(Direction.INPUT) && link.getNet() != null) {
				hasMarkDebug = link.getNet().isMarkedDebug(false);
			}
			if (this.isMarkDebugShown() && !link.getDirection().equals(Direction.INPUT) && link.getNet() != null) {
				hasProbeEr = link.getNet().isMarkedDebug(true);
			} 
						
			// Only a pin on a BlockContainer that is in the view's scope has its internal pin
			// marked as well.
			if (link.getParent() instanceof BlockContainer && view.isInScope((BlockContainer)link.getParent())) {
				hierPin = link.getInternalPin();
			}	    			
    	}
    	else if (dobj instanceof InterfacePin) {
    		InterfacePin pin = (InterfacePin)dobj;
			if (isPinAutomationMissingShown()) {
				hasMissingTieOutput = !pin.hasPropagationText() && !pin.isConnected() && pin.isPropagationExpected();
				hasMissingTieInput = !pin.hasPropagationText() && pin.isPropagationExpected();
			}

			// Interface pins in MONITOR mode get no debug marks.
			if (this.isMarkDebugShown() && pin.getInterfaceNet() != null && !pin.getMode().equals(InterfaceMode.MONITOR)) {
				hasMarkDebug = pin.getInterfaceNet().isMarkedDebug(false);
			}
			if (this.isMarkDebugShown() && pin.getInterfaceNet() != null && !pin.getMode().equals(InterfaceMode.MONITOR)) {
				hasProbeEr = pin.getInterfaceNet().isMarkedDebug(true);
			}
			
			if (pin.getParent() instanceof BlockContainer && view.isInScope((BlockContainer)pin.getParent())) {
				hierPin = pin.getInternalInterfacePin();
			}	    			
    	}
    	else if (dobj instanceof InterfacePort) {
    		InterfacePort port = (InterfacePort)dobj;
			// Interface ports and bridges carry only debug marks, never the propagation symbols.
			if (this.isMarkDebugShown() && port.getInterfaceNet() != null)
				hasMarkDebug = port.getInterfaceNet().isMarkedDebug(false);
			if (this.isMarkDebugShown() && port.getInterfaceNet() != null)
				hasProbeEr = port.getInterfaceNet().isMarkedDebug(true);
    	}
    	else if (dobj instanceof Bridge) {
    		Bridge bubble = (Bridge)dobj;
			if (this.isMarkDebugShown() && bubble.getNet() != null)
				hasMarkDebug = bubble.getNet().isMarkedDebug(false);
			if (this.isMarkDebugShown() && bubble.getNet() != null)
				hasProbeEr = bubble.getNet().isMarkedDebug(true);  			
    	}
    	
    	// A command is sent when at least one mark applies, or when forced so stale marks are removed.
    	if (hasMissingTieInput || hasMissingTieOutput || hasMarkDebug || hasProbeEr || imageFiles.size() > 0 || forceRefresh) {
        	// Symbol marks carry the instance border color as hex, in the form "qm,<hex>" or
        	// "xm,<hex>".
        	String colorStr = SchematicView.colorToHex(Preferences.getInstance().getColor(ColorKey.RSB_INSTANCE_BORDER));
        	GalmevelArgList args = new GalmevelArgList();
        	args.append("attribute");
        	args.append(view.getItemArgs(dobj).merge());
        	args.append("-attr");
        	args.append("@marks");
        	// Example: an unconnected pin missing propagation, on a debug net, with one image
        	// registered first, yields "qm,<hex> img:<debug icon name> img:get_img_marker_0".
        	String imgName = "";
        	
        	// First the symbols
        	if (hasMissingTieOutput) {
        		imgName = "qm," + colorStr;
        	}
        	else
        	if (hasMissingTieInput) {
        		imgName = "xm," + colorStr;
        	}

        	// Then images
    		if (hasMarkDebug || hasProbeEr) {
        		if (imgName.length() > 0)
        			imgName += " ";
        		imgName += "img:" + IconSet.DEBUG_GREEN.getName();
    		}
    		if (imageFiles.size() > 0) {
    			for (String img : imageFiles) {
            		if (imgName.length() > 0)
            			imgName += " ";
            		imgName += "img:" + img;    				
    			}
    		}
    		
    		// If only forceRefresh let the command through, imgName is empty and "-remove" clears
    		// any old marks.
    		if (imgName.length() > 0) {
    			args.append(imgName);
    			view.runArgs(args, false);
    		} else if (forceRefresh) {
        		// remove marks
        		args.append("-remove");
        		view.runArgs(args, false);        		
    		}    		
    	}

    	// The internal pin gets the same forceRefresh, so forced clears reach both sides.
    	if (hierPin != null) {
    		updateMarks(hierPin, forceRefresh);
    	}
    }
    
    /** This method collects all of the marker images for the datum passed in and registers the images with Galmevel */
    private ArrayList<String> getImageMarkers(DataObject dobj) {
    	// Outside system view a fresh empty list is returned without querying Tcl or caching
    	// anything.
    	ArrayList<String> imgRefList = new ArrayList<String>();    	
    	if (!AppEnvironment.isSystemView())
    		return imgRefList;

    	// A cache hit returns the stored list itself, so callers must not modify it.
    	ArrayList<String> images = imageAttrCache.get(dobj);
    	if (images != null)
    		return images;

    	TclConsole console = TclConsole.getInstance();
    	
    	// First process pins
    	String cmd = "";
    	// Only Link and InterfacePin objects produce a query; other types cache an empty list.
    	if (dobj instanceof Link) {
    		Link p = (Link)dobj;
    		cmd = "get_image_attr_for_pin bd_pin " + Design.getPath(p);
    	}
    	else
    	if (dobj instanceof InterfacePin) {
    		InterfacePin p = (InterfacePin)dobj;
    		cmd = "get_image_attr_for_pin bd_intf_pin " + Design.getPath(p);
    	}
    	
    	if (cmd.length() > 0) {
        	if (AppMode.isVerbose()) {
    			System.out.println("Executing Tcl:  " + cmd);
    			System.out.flush();
        	}
			// A nonzero status counts as failure; the list stays empty and is still cached.
			if (console.evalTclCommandSilently(cmd) == 0) {
	    		String nativeResult = console.getTclResult();
	        	if (AppMode.isVerbose()) {
	    			System.out.println("Tcl return value: " + nativeResult);
	    			System.out.flush();
	        	}
				if (nativeResult != null && nativeResult.length() > 0) {
					// A result containing a brace is split as a Tcl-style list, otherwise the
					// whole result is one path. A parse failure leaves the list with whatever was
					// added before it.
					if (nativeResult.contains("{")) {
						// if a collection was returned, scrub the list into images
						GalmevelArgList fileNames = new GalmevelArgList();
						try {
							fileNames.split(nativeResult);
							for (int i = 0; i < fileNames.length(); i++) {
								String path = registerMarkerImage(fileNames.item(i));
				   				if (path.length() > 0)
				    					imgRefList.add(path);	
							}							
						} catch (GalmevelArgListException e) {
						}
					}else {
						String path = registerMarkerImage(nativeResult);
   						if (path.length() > 0)
   							imgRefList.add(path);	
					}					
				}				   			
			}
    	}
    	
		imageAttrCache.put(dobj, imgRefList);
    	return imgRefList;
    }

    /**
     * Each distinct path is registered with Galmevel once, under get_img_marker_<n>, where n is the
     * registration count, so the first is get_img_marker_0. Returns "" if registration throws.
     */
    private String registerMarkerImage(String pathName) {
		// If getImage throws, "" is returned and nothing is stored. The name is stored before
		// registerImage runs, so that name is returned even if registerImage throws.
		String fullPath = "";
		if (AppMode.isVerbose()) {
			System.out.println("register image: " + pathName);
			System.out.flush();
		}
    	if (registeredImages.containsKey(pathName)) {
       		fullPath = registeredImages.get(pathName);
       	} else {		   			
       		try {
    			Image img = Toolkit.getDefaultToolkit().getImage(pathName);
    			if (img != null) {
	   				// registeredImages is never emptied in this class, so suffixes keep rising and
	   				// names stay unique.
	   				fullPath = "get_img_marker_" + registeredImages.size();
					registeredImages.put(pathName, fullPath);
					view.getGalmevel().registerImage(fullPath, img, true);
    			}
    		} catch (Exception e0) {
       			System.out.println("image file : " + pathName + " not found.");
       		}	    			
       	}
		return fullPath;
    }
    
    /**
     * Searches scalar pins, then bus pins, with wildcard patterns, and lets
     * view.collectCommandItem turn each returned item into objects in dataList. An empty result or
     * an unparsable list skips that type.
     */
    private void collectPinObjects(ArrayList<DataObject> dataList) {
		String[] searchTypes = new String[] {"pin", "pinBus"};
		
		for (String type : searchTypes) {
    		// Search Pins
			String result = view.execute("search", type, "*", "*");
			
			GalmevelArgList thisQuery = new GalmevelArgList();
			if (result == null || result.length() == 0) 
				continue;
			
			try {
				thisQuery.split(result);
				int j = thisQuery.length();
				for (int i = 0; i < j; i++) {
					view.collectCommandItem(thisQuery.item(i), dataList);
				}
			} catch (GalmevelArgListException e1) {
				// keep chugging along
			}		
		}
    }

    /**
     * Must be the last call: view and netlist become null, so any later method that touches them
     * throws NullPointerException. The predicate is removed before the timer stops.
     */
    public void cleanup() {
    	netlist = null;
    	view = null;
    	AppEnvironment.removeGuiPredicate(guiPredicate);
    	guiPredicate = null;
    	pollTimer.stop();
    }
    
}
