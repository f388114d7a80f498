/*
 * Holds one text value of a profile table cell together with the column it belongs to, and exposes
 * it as a name, as raw text and as an integer. Ordering goes by the integer value, while equality
 * and hashing go by text only. So two cells from different columns with the same text count as
 * equal.
 */
package ui.profile.report.data;

import ui.analyzer.types.AieBlockKinds;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.frmwork.Named;
import ui.utils.StringUtils2;

public class ProfileCell implements Comparable, DataObject, Named
{
	private String text;
	private ProfileColumn column;
	
	public ProfileCell(ProfileColumn column, String text) {
		this.text = text;
		this.column = column;
	}
	
	@Override
	public int compareTo(Object obj) {
		if (!(obj instanceof ProfileCell)) {
			return 0;
		}
		ProfileCell other = (ProfileCell)obj;
		return Integer.valueOf(getIntValue()).compareTo(other.getIntValue());
	}
	
	public ProfileColumn getColumn() {
		return column;
	}
	
	@Override
	public String getName() {
		return text;
	}

	/**
	 * StringUtils2.isNumeric decides; any text it rejects gives -1, so in compareTo such cells
	 * sort before every parsed value of 0 or more.
	 */
	public int getIntValue()
	{
		if (StringUtils2.isNumeric(text)) {
			return Integer.parseInt(text);
		}
		else {
			return -1;
		}
	}
	
	public String getStringValue()
	{
		return text;
	}
	
	public String getNameFor(Object forUser) {
		return getName();
	}

	@Override
	public BlockKind getTypeDescriptor() {
		return AieBlockKinds.FRANK_AIE_PROFILE_INSTANCE;
	}

	@Override
	public String getTypeName() {
		return getTypeDescriptor().getName();
	}

	public String getLabel(boolean forUser) {
		return "";
	}
	
	@Override
	public boolean equals(Object obj) {
		return (obj instanceof ProfileCell && ((ProfileCell)obj).text.equals(this.text));
	}
	
	@Override
	public int hashCode() {
		return text.hashCode();
	}

	@Override
	public String toString() {
		return getName();
	}
}
