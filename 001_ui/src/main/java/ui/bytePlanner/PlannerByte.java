package ui.bytePlanner;

import java.util.ArrayList;

import javax.swing.Icon;

import ui.actions.PortCommands;
import ui.data.common.collections.StringList;
import ui.data.addr.PinIterator;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.packagepin.PinByteGroup;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.Design;
import ui.data.signal.Signal;
import ui.data.signal.SignalIterator;
import ui.data.signal.SignalList;
import ui.data.signal.SignalTree;
import ui.data.signal.UnplacedSignal;
import ui.resources.MainMenuMgr;
import ui.resources.ResourceHelper;
import ui.icons.IconSet;
import ui.utils.text.TextUtils2;

/**
 * This class represents a Byte.  Each byte corresponds to a Pin Group in the model. 
 */
public class PlannerByte {
    
    // The byte object.
    protected PinByteGroup		byteGroup;

    // The Bank that this byte belongs to.
    protected ConstraintHolder	bank;

    // The name of the Byte.
    protected String			m_name;
    
    // The node in the plannerTree that represents this byte.
    private PlannerNode			treeNode;
    
    // If this byte is assigned to a signal return that assigned signal.
    private Signal				signal;
    
    // If this byte is assigned to a signal the name of the signal.
    private String				signalName;
    
    // Pointer back to the plannerTree.
    PlannerTree planner;
    
    // Validity of the planned signal.
    private boolean valid;
    
    // Text to display on the tooltip if there is a record of this byte being invalid.
    private String toolTip;
    
    // Is the record enabled.
    private boolean enabled;
    
    // Collection of signals that are using this byte.  This is for non-memory signals only.  
    // The list gets populated when this byte is not 'enabled'.
    private ArrayList<String> usedBySignals;
    
    // Collection of pins that are prohibited and cannot be used by signals.
    private ArrayList<String>		prohibitedPins;
    
    /**
     * Builds the row state from the bank and byte group. A null signal leaves the name column
     * empty, and a null planner skips both the usage and the pin checks.
     */
    public PlannerByte(ConstraintHolder bank, PinByteGroup byteGroup, Signal signal, PlannerTree planner, boolean enabled) {
        this.bank = bank;
        this.byteGroup = byteGroup;
        this.m_name = byteGroup.getName();
        this.signal = signal;
        if (this.signal != null) {
            this.signalName = this.signal.getName();
        }
        else {
           this.signalName = "";
        }
        this.planner = planner;
        this.valid = true;
        this.toolTip = null;
        this.enabled = enabled;
        // The list of non-memory users is filled only for a byte created disabled, and only when a
        // design is available.
        if (!enabled && planner != null) {
            Design project = planner.getDesign();
            if (project != null) {
                usedBySignals = new ArrayList<String>();
                // The bank id is passed as its decimal string, so bank id 44 is looked up as "44".
                StringList sigs = PortCommands.getNonMigSignalForBankByte(project, Integer.valueOf(bank.getId()).toString(),
                		byteGroup.getName());
                usedBySignals.addAll(sigs.getItems());
            }
        }
        // prohibitedPins stays null when no pin is recorded, which is why getToolTip and getIcon
        // check for null before using it.
        if (planner != null && planner.getDesign() != null) {
        	// Determine if there are any prohibited pins within the byte lane. 
            Design project = planner.getDesign();
            PinIterator pinItr = byteGroup.pinIterator();
            SignalTree sTree = project.getNetlist().getSignalTree();
            while (pinItr.hasNext()) {
            	final DeviceConstraint pin = pinItr.nextPin();
            	if (!sTree.isPinAllowed(project, pin)) {
            		if (prohibitedPins == null) {
            			prohibitedPins = new ArrayList<String>(10);	// Create the array if it is needed.
            		}
            		prohibitedPins.add(pin.getName());
            		// A recorded pin disables the byte even when the caller passed enabled as
            		// true.
            		this.enabled = false;	// Disable the process of assigning a signal group to this byte.
            	}
            }
        }
    }

    /**
     * Set the reference to the tree node that encapsulates this byte lane object.
     * @param node	The tree node.
     */
	public void setTreeNode(PlannerNode node) {
		treeNode = node;
	}

    public String getDisplayName(Object object) {
        return getName();
    }

    public DataType getNodeType() {
        return DataType.CORE_FOLDER;
    }

    public String getTypeName() {
        return null;
    }

    public String getLabel(boolean dummy) {
        return getName();
    }

    @Override
    public String toString() {
        return getName();
    }

    public String getName() {
        return m_name;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
    
    public boolean isValid() {
        return valid;
    }
    
    public String getToolTip() {
        // The text is built once and kept in toolTip, so later calls return the cached text until
        // setToolTip replaces it. An enabled byte returns whatever was last set, which may be
        // null.
        if ((toolTip == null || toolTip.isEmpty()) && !isEnabled()) {
        	StringBuilder text = new StringBuilder();
        	// Non-memory usage takes precedence over prohibited pins, matching the order used by
        	// getIcon.
        	if (usedBySignals != null && !usedBySignals.isEmpty()) {
        		text.append("This byte is used by following non-memory signals:");
        		for (String signalName : usedBySignals) {
        			text.append("\n").append(signalName);
            	}
        		toolTip = TextUtils2.toHtmlText(text.toString());
        	}
        	else if (prohibitedPins != null && !prohibitedPins.isEmpty()) {
        		text.append("This byte contains following prohibited pins:");
        		for (String pinName : prohibitedPins) {
        			text.append("\n").append(pinName);
            	}
        		toolTip = TextUtils2.toHtmlText(text.toString());
        	}
        	else {
        		toolTip = "This byte is used by non-memory signals.";
        		toolTip = ResourceHelper.getResourceDescription(MainMenuMgr.MIGIOPlanningTreeRowData_THIS_BYTE_USED_BY_NON_MEMORY_SIGNALS);
        	}
        }
        return toolTip;
    }
    
    /**
     * Set the text to display on the tool tip.
     * @param tip	The text to display on the tool tip.
     */
    public void setToolTip(String tip) {
        this.toolTip = tip;
    }
    
    /**
     * If there is a signal assigned to this byte check it.
     */
    private void updateValidity() {
        // With no signal the byte is always valid and has no tool tip.
        if (signal == null) {
            setValid(true);
            setToolTip(null);
        }            
        else {
            PortCommands pc = new PortCommands();
            SignalList badSignals = pc.runGripDrc(planner.getDesign(), signal);
            // Every failing signal overwrites the tool tip, so only the message of the last one
            // returned remains.
            if (badSignals.size() != 0) {
                SignalIterator sitr = badSignals.signalIterator();
                while (sitr.hasNext()) {
                    setToolTip(sitr.next().getMessage());
                    setValid(false);
                }
            }
            else {
                setToolTip(null);
                setValid(true);
            }
        }        
    }
      
    public String formatName(String name) {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The column index is resolved through PlannerColumn.getColumns(), and only the NAME and PARAM
     * columns have a value here.
     */
    public Object getValue(int col) {
        PlannerColumn c = PlannerColumn.getColumns().get(col);
        switch (c) {
        case NAME: 
            return byteGroup.getName(); 
        case PARAM:
            return signalName;
        default:
            return null;
        }
    }
    
    /**
     * Find the signal object that matches the string name specified.
     * @param selectedSignal	The name of the signal to return.
     * @return					The signal object, or null if no usable signal matches.
     */
    private Signal findSignal(String selectedSignal) {
        Signal sig = null;
        // Names match ignoring case, and the first match wins. If that first match is unplaced,
        // null is returned even if a later placed signal has the same name.
        for (Signal candidate : planner.getSignals()) {
            if (candidate.getName().compareToIgnoreCase(selectedSignal) == 0) {
            	// An unplaced signal does not count as a match.
            	if (candidate instanceof UnplacedSignal) {
            		return null;
            	}
            	return candidate;
            }
        }
        return sig;
    }

    /**
     * Set the value for the column specified.
     */
    public void setValue(int col, Object value) {
        PlannerColumn c = PlannerColumn.getColumns().get(col);
        switch (c) {
            case NAME: { 
            	assert value instanceof PinByteGroup;
            	final PinByteGroup pgMemory = (PinByteGroup) value;            	
            	byteGroup = pgMemory;
            	break;
            }
            case PARAM: { 
            	final String selectedSignal = (String) value;
            	// The change check is case sensitive while the lookup ignores case, so "ABC"
            	// replacing "abc" still triggers a lookup and reassignment.
            	if (isSignalChanged(selectedSignal)) {
            		final Signal sig = findSignal(selectedSignal);
            		// If sig is null we need to remove the current signal assignment from the tree.
            		if (sig != null) {
            			// treeNode must already be set, which the PlannerNode constructor does for
            			// every wrapped byte.
            			planner.assignSignal(treeNode, sig, byteGroup);
            		}
            		else if (signal != null) {
            			planner.unassignSignal(treeNode, signal);
            		}
            	}
            	break;
            }
            default:
            	break;
        }
   }
   
    /**
     * Returns the icon for the tree node.
     */
    public Icon getIcon() {    	
    	// Icon precedence is non-memory usage, then prohibited pins, then placed, then unplaced.
    	final Icon icon;
        if (usedBySignals != null && !usedBySignals.isEmpty()) {
        	icon = IconSet.WARNING.asIcon();
        }
        else if (prohibitedPins != null && !prohibitedPins.isEmpty()) {
        	icon = IconSet.PACKAGE_PIN_PROHIBIT.asIcon();
        }
        else if (signal != null) { 
        	icon = IconSet.BYTE_GROUP_PLACED.asIcon();
        }
        else {
        	icon = IconSet.BYTE_GROUP_UNPLACED.asIcon();
        }
    	return icon;
    }

    /**
     * Return the pinGroup attached to this byte.
     */
    public DataObject getPinGroup() {
        return byteGroup;
    }
    
    /**
     * Return the base data object for this byte lane.
     * @return	The base data object.
     */
    public PinByteGroup getByteGroup() {
    	return byteGroup;
    }
    
    /**
     * Returns the signal associated with this byte.
     */
    public Signal getSignal() {
        return signal;
    }    

    /**
     * Assigns a signal to this byte.
     */
    public void setSignal(Signal signal) {
        this.signal = signal;
        if (signal != null) { 
            this.signalName = signal.getName();
        }
        else {
            this.signalName = "";
        }
    }
        
    /**
     * Determines if the signal name being checked has been changed.
     * @param newSignalName	New signal name.
     * @return	true if the name has been changed.
     */
    private boolean isSignalChanged(String newSignalName) {
    	// With no signal the old name is a single space, so any new name other than " ", including
    	// "", counts as changed.
    	String oldSignalName = " ";
    	if (signal != null) {
    		oldSignalName = signal.getName();
    	}
    	final boolean returnValue;
    	if (newSignalName.compareTo(oldSignalName) != 0) {
    		returnValue = true;
    	}
    	else {
    		returnValue = false;
    	}
    	return returnValue;
    }
    
    /**
     * Can the signal be edited based upon existing conditions.
     * @return	true if editable.
     */
    public boolean canEdit() {
    	// An enabled byte is always editable. A disabled byte is editable only while a signal is
    	// assigned, so that assignment can still be changed or cleared.
    	boolean result = isEnabled();
    	if (!isEnabled()) {
    		result = signal != null;
    	}
    	return result;
    }
}
