/*
 * Represents one scope entry of a simulation call stack for the UI, wrapping an RSDScopeNode
 * together with a source file, line, full name and icon supplied by the caller. Name, ID, block
 * type and design unit are read from the node on each call, and the other values are stored.
 * Equality compares node IDs, and ordering sorts by name with the natural comparator from
 * StringUtils2, so a sorted list of entries follows display names rather than stack position.
 */
package ui.data.simulation;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.simulation.executive.protobuf.RSDHierarchy.RSDScopeNode;
import ui.icons.IconSet;
import ui.utils.StringUtils2;

public class SimCallStack implements Comparable, DataObject
{
    private RSDScopeNode node;
    private int m_lineNumber;
	private String fullName;
	private String fileName;
	private IconSet scope;

    public SimCallStack(RSDScopeNode dn,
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

    @Override
    public String getName()
    {
        return node.getNode().getName();
    }

    public String getFullName()
    {
        return fullName;
    }

    public String getFullNameText()
    {
    	return getFullName();
    }

	@Override
	public String getLabel(Object stack) {
		// The stack argument is ignored; the label is the node name.
		return getName();
	}

	public DataType getObjectType() {
		return DataType.SIMULATION_CALL_STACK;
	}

	@Override
	public String getTypeName() {
		return "Simulation Call Stack";
	}

	@Override
	public String describe(boolean fullName) {
		return this.getTypeName() + ": " + getName();
	}
	
    public RSDScopeNode getNode()
    {
        return node;
    }

    public long getID()
    {
    	return node.getNode().getID();
    }

    public String getBlockType()
    {
        return node.getBlockType();
    }
    
    public String getDesignUnit()
    {
        return node.getDesignUnit();
    }
    
    public String getFileName()
    {
    	return fileName;
    }

    public int getLineNumber()
    {
    	return m_lineNumber;
    }

    /**
     * @return the scope
     */
    public IconSet getScope()
    {
        // A null icon falls back to SIM_SCOPE, so callers never receive null from this getter.
        return scope != null ? scope : IconSet.SIM_SCOPE;
    }

    @Override
    public boolean equals(Object obj)
    {
        if ( !(obj instanceof SimCallStack) )
        {
            return false;
        }
    	SimCallStack so = (SimCallStack)obj;
    	// Two entries with the same node ID are equal even if their line, file or full name
    	// differ.
    	return (so.getID() == this.getID());
    }

    @Override
    public int hashCode()
    {
        // Hashes the wrapped node's inner node object with its own hashCode.
        return node.getNode().hashCode();
    }

    @Override
    public String toString()
    {
        return this.describe(true);
    }

    @Override
    public int compareTo(Object o)
    {
        // The cast means that comparing with an object of any other type throws
        // ClassCastException.
        return compareByName((SimCallStack) o);
    }

    public int compareByName(SimCallStack o)
    {
        return (StringUtils2.getNaturalComparator().compare(this.getName(), o.getName()));
    }

	@Override
	public BlockKind getKind() {
		return this.getObjectType();
	}
}
