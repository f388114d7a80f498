/*
 * Holds a named SLR chip with its memory chips and text labels, as a data object whose kind is
 * fixed to FRANK_SLR and whose type name is that kind's name.
 */
package ui.fpga.memory;

import java.util.ArrayList;

import fpga.aie.ArrayElementType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;

public class SlrChip implements DataObject
{
	public static final String SLR_TYPE_NAME="slrchip";

	@Override
	public String getTypeName()
	{
		return getKind().getName();
	}

	@Override
	public BlockKind getKind()
	{	return ArrayElementType.FRANK_SLR;
	}

	public static final String GALMEVEL_SYMBOL_PATH="galmevel/xilinxchip50";
	@Override
	public String getName()
	{
		return m_name;
	}

	public String getCommentName()
	{
		// For a chip named "SLR0" this gives "SLR0_comment".
		return m_name+"_comment";
	}

	public SlrChip(final String name, final ArrayList<MemoryChip> c, final ArrayList<String> l)
	{
		m_name = name;
		// Both lists are copied, so later changes to the caller's lists do not reach the chip. The
		// getters hand out these copies themselves, so changes made through them do.
		children = new ArrayList<>(c);
		labels = new ArrayList<>(l);
	}

	private String m_name;

	public  ArrayList<MemoryChip> getChildren() {
		return children;
	}

	public ArrayList<String> getLabels()
	{
		return labels;
	}

	private ArrayList<MemoryChip> children;

	private ArrayList<String> labels;

	@Override
	public String getLabel(Object g)
	{	return getName();
	}

	@Override
	public String getToolTip(boolean whatever)
	{
		return "";
	}
}
