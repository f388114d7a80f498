/*
 * Holds a PCIe substate's name and tag as a display data object whose name, label and string form
 * all use the same reformatted name.
 */
package ui.data.labtools.pcie;

import org.apache.commons.lang.WordUtils;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;

/**
 * A PCIe substate with its tag
 */
public class PcieSubstate implements DataObject {

	private String m_name;
	private String tag = "";

	@Override
	public String getLabel(Object context) {
		return getName();
	}

	public PcieSubstate(String name, String tag){
		this.m_name = name;
		this.tag = tag;
	}
	
	public String getTag(){
		return tag;
	}
	
	@Override
	public BlockKind getKind() {
		return DataType.HW_PCIE_SUBSTATE;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getTypeLabel(boolean bUppercase) {
		return null;
	}

	@Override
	public String getName() {
		// Dots become spaces so each part is capitalized as a word, then they are joined back with
		// dots; e.g. "REC.LOCK" becomes "rec lock", then "Rec Lock", then "Rec.Lock". Spaces
		// already in the name also end up as dots.
		return WordUtils.capitalizeFully
				(m_name.toLowerCase().replace(".", " ")).replace(" ", ".");
	}
	
	@Override
	public String toString()
	{
		return getName();
	}
}
