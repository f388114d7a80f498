package ui.boards.io.combos;

import java.util.ArrayList;
import java.util.List;

import ui.data.Design;
import ui.data.device.PullType;
import ui.data.device.io.IoStandard;
import ui.data.signal.SignalProperty;

/**
 * The pull type of a port: pull-up, pull-down or keeper, or none; the I/O standard's default pull
 * is taken first when a standard is given.
 */
public class PullTypeBox extends IoValueBox<PullType> {

	private static final long serialVersionUID = 1L;

	public PullTypeBox(Design design) {
		super(design);
		reload();
	}

	@Override
	protected List<PullType> values() {
		List<PullType> values = new ArrayList<PullType>();
		for (PullType type : PullType.values()) {
			// NONE is left out; the "(none)" entry stands for it. All pull types are offered for
			// every direction.
			if (type != PullType.NONE) {
				values.add(type);
			}
		}
		return values;
	}

	@Override
	protected PullType defaultValue(List<PullType> values) {
		Object standard = getFilter(SignalProperty.IOSTANDARD);
		PullType pull = standard instanceof IoStandard ? ((IoStandard) standard).getDefaultPull() : null;
		// A default pull of NONE, or none at all, is not among the values. Null then selects
		// "(none)".
		return values.contains(pull) ? pull : null;
	}

	public PullType getPullType() {
		return getValue();
	}
}
