package ui.data.addr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;

/**
 * MultiGroup is a bundle of the pins of one block that the members of a GroupObject reach: the
 * interfaces and ports of that block (or, at the root, the external interfaces and ports of the
 * design). Like GroupObject it has no native counterpart. An unnamed bundle is numbered by its
 * owner's bundles (see setIndex).
 */
public class MultiGroup implements DataObject {

	private String name;
	private BlockObject owner;
	private ArrayList<DesignItem> items = new ArrayList<DesignItem>();

	/**
	 * @param name name of the bundle; empty for a bundle that is numbered later
	 * @param owner the block whose pins are bundled
	 * @param pins the pins (DesignItems) of the bundle
	 */
	public MultiGroup(String name, BlockObject owner, Collection<?> pins) {
		this.name = (name == null) ? "" : name;
		this.owner = owner;
		for (Object pin : pins) {
			if (pin instanceof DesignItem && !items.contains(pin)) {
				items.add((DesignItem) pin);
			}
		}
	}

	/**
	 * Names an unnamed bundle after its number among the bundles of its owner, starting at 1.
	 */
	public void setIndex(int number) {
		name = "bundle_" + number;
	}

	@Override
	public String getName() {
		return name;
	}

	/** The block whose pins are bundled. */
	public BlockObject getOwner() {
		return owner;
	}

	public BlockObject getGroupNode() {
		return owner;
	}

	public BlockObject getOwnerBlock() {
		return owner;
	}

	/** The pins of the bundle, in the order they were given. */
	public List<DesignItem> getItems() {
		return items;
	}

	public List<DesignItem> getMembers() {
		return items;
	}

	public List<DesignItem> getPins() {
		return items;
	}

	/**
	 * The direction of the bundle: that of its ports when they all have one direction, INOUT when
	 * they differ or when the bundle holds interfaces only.
	 */
	public Direction getDirection() {
		Direction direction = null;
		for (DesignItem item : items) {
			if (item instanceof NetTerminal) {
				Direction itemDirection = ((NetTerminal) item).getDirection();
				if (direction == null) {
					direction = itemDirection;
				} else if (!direction.equals(itemDirection)) {
					return Direction.INOUT;
				}
			}
		}
		return (direction == null) ? Direction.INOUT : direction;
	}

	@Override
	public BlockKind getKind() {
		return BlockKinds.RSB_PIN_BUNDLE;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getDescription(boolean oneline) {
		return "";
	}

	/**
	 * Equal when both bundle pins of the same owner and hold the same pins.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof MultiGroup) {
			MultiGroup other = (MultiGroup) obj;
			return ((owner == null) ? other.owner == null : owner.equals(other.owner))
					&& items.size() == other.items.size() && items.containsAll(other.items);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return (owner == null) ? items.size() : owner.hashCode() + items.size();
	}

	@Override
	public String toString() {
		return getName();
	}
}
