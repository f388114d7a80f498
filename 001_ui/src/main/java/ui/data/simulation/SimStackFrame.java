/*
 * Represents one frame of a simulation stack for the UI, wrapping an RSDStackFrameNode together
 * with a line, full name, file and icon supplied by the caller. The name is read from the node.
 * Equality compares node names, hashing uses the node's own hashCode, and ordering sorts names
 * with the natural comparator from StringUtils2.
 */
package ui.data.simulation;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.simulation.executive.protobuf.RSDHierarchy.RSDStackFrameNode;
import ui.icons.IconSet;
import ui.utils.StringUtils2;

public class SimStackFrame implements Comparable, DataObject
{
    private RSDStackFrameNode frameNode;
    private int m_lineNumber;
    private String fullName;
    private String fileName;
    private IconSet scope;
    private int unusedIndex;

    public SimStackFrame(RSDStackFrameNode dn,
    		             int lineNumber,
    		             String fullName,
    		             String fileName,
    		             IconSet scope)
    {
        this.frameNode = dn;
        this.m_lineNumber = lineNumber;
        this.fullName = fullName;
        this.fileName = fileName;
        this.scope = scope;
    }

    @Override
    public String getName()
    {
        // The name is read directly from the frame node, not from a nested node as in
        // SimCallStack.
        return frameNode.getName();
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
		return getName();
	}

	public DataType getObjectType() {
		return DataType.SIMULATION_STACK_FRAME;
	}

	@Override
	public String getTypeName() {
		return "Simulation Stack Frame";
	}

	@Override
	public String describe(boolean fullName) {
		return this.getTypeName() + ": " + getName();
	}
	
    public RSDStackFrameNode getNode()
    {
        return frameNode;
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
        // A null icon falls back to SIM_SCOPE, the same default that call stack entries use.
        return scope != null ? scope : IconSet.SIM_SCOPE;
    }

    @Override
    public boolean equals(Object obj)
    {
        if ( !(obj instanceof SimStackFrame) )
        {
            return false;
        }
        // Frames whose nodes have the same name are equal even if their line, file or full name
        // differ.
        return ((SimStackFrame) obj).getNode().getName().equals(this.getNode().getName());
    }

    @Override
    public int hashCode()
    {
        // Hashes the whole frame node with its own hashCode.
        return frameNode.hashCode();
    }

    @Override
    public String toString()
    {
        return this.describe(true);
    }

    @Override
    public int compareTo(Object o)
    {
        // The cast means that comparing with any other type throws ClassCastException.
        return compareByName((SimStackFrame) o);
    }

    public int compareByName(SimStackFrame o)
    {
        return StringUtils2.getNaturalComparator().compare(this.getName(), o.getName());
    }

	@Override
	public BlockKind getKind() {
		return this.getObjectType();
	}
}
