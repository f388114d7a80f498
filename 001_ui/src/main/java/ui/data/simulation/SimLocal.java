package ui.data.simulation;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.simulation.executive.protobuf.RSDHierarchy.RSDObjectNode;
import ui.icons.IconSet;
import ui.utils.StringUtils2;

public class SimLocal implements Comparable, DataObject
{
    RSDObjectNode node;
    private int m_lineNumber;
	private String dataType;
	private String value;
	private String fullName;
	private String fileName;
	private IconSet scope;
	private long objectId;
	private int hash;

    public SimLocal(RSDObjectNode dn)
    {
    	this.node = dn;
    	this.m_lineNumber = 0;
        this.fullName = "Full name";
        this.fileName = "File name";
        this.scope = IconSet.DEBUG_VIEW;
    }

    public SimLocal(RSDObjectNode dn,
    		         int lineNumber,
    		         String fullName,
    		         String fileName,
    		         IconSet scope)
    {
        this.node = dn;
        this.m_lineNumber = lineNumber;
        this.fullName = fullName;
        this.fileName = fileName;
        this.scope = scope;
    }
    
    public IconSet getScope()
    {
        // Unlike SimCallStack, there is no fallback icon here, so this returns null if the
        // five-argument constructor was given null.
        return scope;
    }

    public long getID()
    {
    	return node.getNode().getID();
    }

    @Override
    public int hashCode()
    {
        return hash;
    }
    
    @Override
    public boolean equals(Object obj) 
    {
        if (! (obj instanceof SimLocal))
        {
            return false;
        }
    	SimLocal so = (SimLocal)obj;
    	// Locals with equal node IDs are equal whatever their line, file or icon.
    	return getID() == so.getID();
    }
    
    @Override
    public String toString() {
        return this.describe(true);
    }

    public int compareByName(SimLocal o)
    {
        return StringUtils2.getNaturalComparator().compare(this.getName(), o.getName());
    }

	@Override
	public int compareTo(Object o) {
		// The cast means that comparing with any other type throws ClassCastException.
		return compareByName((SimLocal) o);
	}

	@Override
	public String getLabel(Object stack) {
		return this.getName();
	}

	@Override
	public BlockKind getKind() {
		// The kind is fixed to SIMULATION_LOCAL directly, not through an object-type method.
		return DataType.SIMULATION_LOCAL;
	}

	@Override
	public String getTypeName() {
		return "Simulation Local";
	}

	@Override
	public String describe(boolean fullName) {
		return "Simulation Local Object: " + getName();
	}

	@Override
	public String getName() {
		return node.getNode().getName();
	}
}
