/*
 * Represents an address space as a group row in the address tree table, whose label combines the
 * space's name, address width and range, and whose other columns stay blank.
 */
package ui.views.schematic;

import ui.data.prefs.DataObject;
import ui.data.design.AddrSpace;

public class AddressSpaceItem extends TreeTableNode {
	private AddrSpace addressSpace;
	private String label;
	final AddressTreeTablePanel owner;

	public AddressSpaceItem(AddressTreeTablePanel owner, AddrSpace addressSpace) {
		super(owner);
		this.owner = owner;
		this.addressSpace = addressSpace;
		// The range text is used when the space has one, otherwise its address text. For example,
		// a space named S with 32 bits is labelled "S (32 address bits : <range>)".
		String range = this.addressSpace.hasRangeText() ? this.addressSpace
				.getRangeText() : this.addressSpace.getAddressText();
		this.label = String.format("%s (%d address bits : %s)",
				this.addressSpace.getName(), this.addressSpace
						.getAddressBits(), range);
	}

	@Override
	public String getDisplayName(boolean fullPath) {
		return label;
	}

	@Override
	public Object getColumnValue(int column) {
		switch (column) {
		case 0: // Name
			return this;

		case 1:
		case 2: // Base Name
		case 3: // offset
			return "";

		case 4: // range
		case 5: // highest offset
			return "";

		}

		return null;
	}

	@Override
	public DataObject getDataObject() {
		return addressSpace;
	}

	@Override
	public boolean isGroup() {
		return true;
	}
}
