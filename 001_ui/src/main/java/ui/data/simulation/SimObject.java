/*
 * Builds a UI view of a simulation object from a waveform tree node and a SimulationInfoProvider.
 * The constructor copies the node's ID and hash, reads value and data type from tree columns 1 and
 * 2 when they exist, and asks the provider for line, full name and file by ID. SimScope then
 * overwrites these fields with scope lookups. Getters return those copies, so later changes in the
 * provider are not seen, and equality compares IDs.
 */
package ui.data.simulation;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.views.simulation.run.SimulationUtils;
import ui.views.simulation.settings.SimulationInfoProvider;
import ui.views.waveform.executive.protobuf.WVTree.WVTreeNode;

public class SimObject implements Comparable, DataObject
{
    protected int m_lineNumber;
	protected String value;
	protected String dataType;
	protected String fullName;
	protected String fileName;
	protected IconSet scope;
	protected long objectId;
	protected int hash;
	
    public SimObject(SimulationInfoProvider dn, WVTreeNode tn)
    {
        this.objectId = tn.getNode().getID();
        this.hash = tn.getNode().hashCode();
        this.value = "";
        this.dataType = "";
        // Columns are read only if they exist. With two columns only value is set, with three or
        // more both are set, and with fewer both stay empty strings.
        if (tn.getColumnValuesCount() > 1)
        {
            value = tn.getColumnValues(1);
            if (tn.getColumnValuesCount() > 2)
                dataType = tn.getColumnValues(2);
        }
        // The fields are protected so that SimScope can overwrite them after this constructor has
        // run.
        this.m_lineNumber = dn.getObjectLineNumber(objectId);
        this.fullName = dn.getObjectFullName(objectId);
        this.fileName = dn.getObjectFileName(objectId);
        this.scope = SimulationUtils.toIconSet(tn.getIcon());
    }

    @Override
    public String getName()
    {
    	// Returns the text after the last slash, so top/u1/clk gives clk; a name with no slash is
    	// returned whole.
    	if ( fullName.contains("/") )
    		return fullName.substring( fullName.lastIndexOf("/") + 1 );
    	else
    		return fullName;
    }

    public String getFullName()
    {
        return fullName;
    }

    public String getFullNameText()
    {
    	return fullName;
    }

	@Override
	public String getLabel(Object stack) {
		return getName();
	}

	public DataType getObjectType() {
		return DataType.SIMULATION_OBJECT;
	}

	@Override
	public String getTypeName() {
		return "Simulation Object";
	}

	@Override
	public String describe(boolean fullName) {
		return "Simulation Object: " + getName();
	}
	
    public String getDataTypeName()
    {
    	return this.dataType;
    }

    public String getValue()
    {
        return value;
    }

    public long getID()
    {
    	return objectId;
    }

    /**
     * @return the scope
     */
    public IconSet getScope()
    {
        // A null icon from toIconSet falls back to SIM_OBJECTS.
        return scope != null ? scope : IconSet.SIM_OBJECTS;
    }

    public String getFileName()
    {
    	return fileName;
    }

    public int getLineNumber()
    {
    	return m_lineNumber;
    }

    @Override
    public int hashCode()
    {
        return hash;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if ( !(obj instanceof SimObject) )
        {
            return false;
        }
        SimObject so = (SimObject) obj;
        // Only IDs are compared, so two objects from different tree nodes with the same ID are
        // equal.
        return objectId == so.getID();
    }

    @Override
    public String toString()
    {
        return this.describe(true);
    }

    @Override
    public int compareTo(Object o)
    {
        // Compares the short names from getName, not the full paths; any other type throws
        // ClassCastException.
        return compareByName((SimObject) o);
    }

    public int compareByName(SimObject o)
    {
        return StringUtils2.getNaturalComparator().compare(this.getName(), o.getName());
    }

	@Override
	public BlockKind getKind() {
		return this.getObjectType();
	}
}
