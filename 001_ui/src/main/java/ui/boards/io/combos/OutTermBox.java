package ui.boards.io.combos;

import java.util.ArrayList;
import java.util.List;

import ui.data.Design;
import ui.data.ahier.PinDirection;
import ui.data.device.pin.OutTermType;
import ui.data.signal.SignalProperty;

/**
 * The output termination of a port: the termination types of the device's outputs, starting after
 * the code of none; an input port has none.
 */
public class OutTermBox extends IoValueBox<OutTermType> {

	private static final long serialVersionUID = 1L;

	/** More termination types than any device has. */
	private static final int MAX_TYPES = 32;

	public OutTermBox(Design design) {
		super(design);
		reload();
	}

	@Override
	protected List<OutTermType> values() {
		List<OutTermType> values = new ArrayList<OutTermType>();
		// An input port is offered only "(none)".
		if (getFilter(SignalProperty.DIRECTION) == PinDirection.IN) {
			return values;
		}
		// The termination codes follow the code of none, up to the first code the device does not
		// name (the device has fewer than MAX_TYPES of them).
		for (int code = OutTermType.NONE.ordinal() + 1; code <= OutTermType.NONE.ordinal() + MAX_TYPES; code++) {
			OutTermType type = OutTermType.fromCode(code);
			if (type == null || type.getName() == null || type.getName().isEmpty()) {
				break;
			}
			values.add(type);
		}
		return values;
	}

	public OutTermType getOutTerm() {
		return getValue();
	}
}
