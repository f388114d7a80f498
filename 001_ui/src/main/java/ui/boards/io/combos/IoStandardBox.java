/*
 * Offers the I/O standards of the design's part, narrowed by the pair-type filter, and preselects
 * the package's default standard for that pair type. It offers no none entry, so whenever the part
 * has standards one of them is selected.
 */
package ui.boards.io.combos;

import java.util.ArrayList;
import java.util.List;

import ui.data.Design;
import ui.data.device.io.IoStandard;
import ui.data.device.iostd.PairType;
import ui.data.device.part.Part;
import ui.data.signal.SignalProperty;

/**
 * The I/O standard of a port: the standards of the device, differential ones for a differential
 * pair and single-ended ones otherwise; the package's default for the pair type is taken first.
 */
public class IoStandardBox extends IoValueBox<IoStandard> {

	private static final long serialVersionUID = 1L;

	public IoStandardBox(Design design) {
		super(design);
		reload();
	}

	@Override
	protected boolean offersNone() {
		return false;
	}

	@Override
	protected List<IoStandard> values() {
		List<IoStandard> values = new ArrayList<IoStandard>();
		Part part = getPart();
		if (part == null) {
			return values;
		}
		Object pairType = getFilter(SignalProperty.IOSignalType);
		for (IoStandard standard : part.getIoStandards()) {
			// A pair type other than DIFFERENTIAL or SINGLE, or no pair-type filter at all, keeps
			// every standard of the part.
			if (pairType == PairType.DIFFERENTIAL && !standard.isDifferential()) {
				continue;
			}
			if (pairType == PairType.SINGLE && standard.isDifferential()) {
				continue;
			}
			values.add(standard);
		}
		return values;
	}

	@Override
	protected IoStandard defaultValue(List<IoStandard> values) {
		if (design == null || design.getPackageInfo() == null) {
			return null;
		}
		Object pairType = getFilter(SignalProperty.IOSignalType);
		// A missing or non-PairType filter asks the package for its UNKNOWN default.
		IoStandard standard = design.getPackageInfo()
				.getDefaultIoStandard(pairType instanceof PairType ? (PairType) pairType : PairType.UNKNOWN);
		// The default is matched by name rather than by identity, so the object returned is the
		// part's own instance from the list, which the combo can then select.
		for (IoStandard value : values) {
			if (standard != null && value.getName().equals(standard.getName())) {
				return value;
			}
		}
		return null;
	}

	public IoStandard getSelectedIoStandard() {
		return getValue();
	}
}
