/*
 * Adapts SimObject to a scope node. After the superclass constructor has run the object lookups,
 * it replaces line, full name, file and icon with the provider's scope lookups for the same ID.
 * Tree column 1 is then returned as the design unit, and column 2 as the block type.
 */
package ui.data.simulation;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.views.simulation.run.SimulationUtils;
import ui.views.simulation.settings.SimulationInfoProvider;
import ui.views.waveform.executive.protobuf.WVTree.WVTreeNode;

public class SimScope extends SimObject
{
    public SimScope(SimulationInfoProvider dn, WVTreeNode tn)
    {
    	super(dn,tn);
        // The superclass has already set objectId from the same node, so this assigns the same
        // value again before the scope lookups.
        this.objectId = tn.getNode().getID();
        this.m_lineNumber = dn.getScopeLineNumber(objectId);
        this.fullName = dn.getScopeFullName(objectId);
        this.fileName = dn.getScopeFileName(objectId);
        this.scope = SimulationUtils.toIconSet(tn.getIcon());
    }
    
    @Override
    public String getName()
    {
    	if ( fullName.contains("/") )
    		return fullName.substring( fullName.lastIndexOf("/") + 1 );
    	else
    		return fullName;
    }

    @Override
    public String getFullName()
    {
        return fullName;
    }

    @Override
    public String getFullNameText()
    {
    	return getFullName();
    }

	@Override
	public String getLabel(Object stack) {
		return getName();
	}

	@Override
	public DataType getObjectType() {
		return DataType.SIMULATION_SCOPE;
	}

	@Override
	public String getTypeName() {
		return "Simulation Scope";
	}

	@Override
	public String describe(boolean fullName) {
		return this.getTypeName() + ": " + getName();
	}

	public String getBlockType()
	{
		// This is tree column 2, which SimObject stores as the data type.
		return this.dataType;
	}

	public String getDesignUnit()
	{
		// This is tree column 1, which SimObject stores as the value.
		return this.value;
	}
	
	@Override
	public BlockKind getKind() {
		return this.getObjectType();
	}
}
