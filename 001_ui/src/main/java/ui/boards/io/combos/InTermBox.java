package ui.boards.io.combos;

import java.util.ArrayList;
import java.util.List;

import ui.data.Design;
import ui.data.ahier.PinDirection;
import ui.data.device.InTermType;
import ui.data.signal.SignalProperty;

/**
 * The input termination of a port: the termination types of the device's inputs; an output port
 * has none.
 */
public class InTermBox extends IoValueBox<InTermType> {

	private static final long serialVersionUID = 1L;

	public InTermBox(Design design) {
		super(design);
		reload();
	}

	@Override
	protected List<InTermType> values() {
		List<InTermType> values = new ArrayList<InTermType>();
		// An output port is offered only "(none)". An input, an inout or an unknown direction gets
		// every type.
		if (getFilter(SignalProperty.DIRECTION) == PinDirection.OUT) {
			return values;
		}
		for (InTermType type : InTermType.values()) {
			// NONE is left out because the "(none)" entry already stands for it.
			if (type != InTermType.NONE) {
				values.add(type);
			}
		}
		return values;
	}

	public InTermType getInTerm() {
		return getValue();
	}
}
