/*
 * Enumerates NoC component types, each holding an integer id and a display name that native code
 * supplies when the enum class loads. The is* predicates compare ids with fixed groups of
 * constants, and fromId maps a native id back to a constant.
 */
package ui.data.noc;

import ui.data.nocutils.nocutilsi;

public enum NocComponentType {
	NPS( nocutilsi.get_COMP_TYPE_NPS() ),
	NPS_DDR( nocutilsi.get_COMP_TYPE_NPS_DDR() ),
	PS_NCI_NMU( nocutilsi.get_COMP_TYPE_PS_NCI_NMU() ),
	PS_CCI_NMU( nocutilsi.get_COMP_TYPE_PS_CCI_NMU() ),
	PMC_NMU( nocutilsi.get_COMP_TYPE_PMC_NMU() ),
	PMC_NSU( nocutilsi.get_COMP_TYPE_PMC_NSU() ),
	PMC_PS_NMU( nocutilsi.get_COMP_TYPE_PS_NMU() ),
	PMC_PS_NSU( nocutilsi.get_COMP_TYPE_PS_NSU() ),

	PS_NCI_NSU( nocutilsi.get_COMP_TYPE_PS_NCI_NSU() ),
	PS_CCI_NSU( nocutilsi.get_COMP_TYPE_PS_CCI_NSU() ),
	PS_RPU( nocutilsi.get_COMP_TYPE_PS_RPU() ),
	PL_NMU( nocutilsi.get_COMP_TYPE_PL_NMU() ),
	PL_NSU( nocutilsi.get_COMP_TYPE_PL_NSU() ),
	AIE_NMU( nocutilsi.get_COMP_TYPE_AIE_NMU() ),
	AIE_NSU( nocutilsi.get_COMP_TYPE_AIE_NSU() ),
	DDRC_NSU( nocutilsi.get_COMP_TYPE_DDRC_NSU() ),

	DDRC( nocutilsi.get_COMP_TYPE_DDRC() ),
	DDR_0( nocutilsi.get_COMP_TYPE_DDR_0() ),
	DDR_1( nocutilsi.get_COMP_TYPE_DDR_1() ),
	DDR_2( nocutilsi.get_COMP_TYPE_DDR_2() ),
	DDR_3( nocutilsi.get_COMP_TYPE_DDR_3() ),
	PCIE_NMU( nocutilsi.get_COMP_TYPE_PCIE_NMU() ),
	PCIE_NSU( nocutilsi.get_COMP_TYPE_PCIE_NSU() ),
	HBM_NMU( nocutilsi.get_COMP_TYPE_HBM_NMU() ),

	HBM_NSU( nocutilsi.get_COMP_TYPE_HBM_NSU() ),
	BLI( nocutilsi.get_COMP_TYPE_BLI() ),

	ME_PL_NOC_SHIM( nocutilsi.get_COMP_TYPE_AIE_NOC_SHIM() ),
	ME_PL_SHIM( nocutilsi.get_COMP_TYPE_AIE_PL_SHIM() ),
	ME_TO_NOC_AXIMM( nocutilsi.get_COMP_TYPE_AIE_TO_NOC_AXIMM() ),
	NOC_TO_ME_AXIMM( nocutilsi.get_COMP_TYPE_NOC_TO_AIE_AXIMM() ),
	ME_TO_PL_STRM( nocutilsi.get_COMP_TYPE_AIE_TO_PL_STRM() ),
	PL_TO_ME_STRM( nocutilsi.get_COMP_TYPE_PL_TO_AIE_STRM() ),
	// please add new component type here
	COMPERR( nocutilsi.get_COMP_TYPE_COMPERR() );


	/**
	 * Native id of the type; the predicates and fromId compare these values, not enum identity.
	 */
	private int compId;
	/**
	 * Display name that nocutilsi.toStr produces from the id; toString and getName return it.
	 */
	public String m_name;

	public static NocComponentType fromName( String name )
	{
		// Matches the declared constant name, for example "PL_NMU", not the display name from
		// toString. An unknown name throws IllegalArgumentException.
		return NocComponentType.valueOf( NocComponentType.class, name );
	}

	private NocComponentType( int compId )
	{
		this.compId = compId;
		m_name = nocutilsi.toStr( this.compId );
	}

	public int getID()
	{
		return compId;
	}
	
	public boolean isDdr()
	{
		return ( compId == DDRC.compId || compId == DDR_0.compId || compId == DDR_1.compId || compId == DDR_2.compId || compId == DDR_3.compId );
	}
	
	public boolean isHbm()
	{
		return ( compId == HBM_NMU.compId || compId == HBM_NSU.compId );
	}
	
	/**
	 * 
	 * ME to PL / NoC interfaces
	 * 
	 */
	public boolean isMeInterface()
	{
		return ( compId == ME_PL_NOC_SHIM.compId      
			   || compId == ME_PL_SHIM.compId         
			   || compId == ME_TO_NOC_AXIMM.compId    
			   || compId == NOC_TO_ME_AXIMM.compId    
			   || compId == ME_TO_PL_STRM.compId      
			   || compId == PL_TO_ME_STRM.compId );
	}
	
	/**
	 * 
	 * NoC NMU interfaces
	 * 
	 */
	public boolean isNmu()
	{
		// PS_RPU counts as an NMU here, together with the *_NMU types.
		return ( compId == PS_NCI_NMU.compId
				|| compId == PS_CCI_NMU.compId
				|| compId == PMC_NMU.compId
				|| compId == PMC_PS_NMU.compId
				|| compId == PL_NMU.compId
				|| compId == AIE_NMU.compId
				|| compId == PCIE_NMU.compId
				|| compId == HBM_NMU.compId
				|| compId == PS_RPU.compId );
	}
	
	/**
	 * 
	 * NoC NSU interfaces
	 * 
	 */
	public boolean isNsu()
	{
		return ( compId == PMC_NSU.compId
				|| compId == PMC_PS_NSU.compId
				|| compId == PS_NCI_NSU.compId
				|| compId == PS_CCI_NSU.compId
				|| compId == PL_NSU.compId
				|| compId == AIE_NSU.compId
				|| compId == DDRC_NSU.compId
				|| compId == PCIE_NSU.compId
				|| compId == HBM_NSU.compId );
	}
	
	public String getName()
	{
		return m_name;
	}
	
	public static NocComponentType fromId( int compId )
	{
		// Scans the constants in declaration order, so if two constants share an id the first one
		// wins. An id that is not found maps to COMPERR instead of null.
		for( NocComponentType val : NocComponentType.values() )
			if ( val.getID() == compId )
				return val;
		
		return NocComponentType.COMPERR;
	}
	@Override
	public String toString()
	{
		return this.m_name;
	}
}
