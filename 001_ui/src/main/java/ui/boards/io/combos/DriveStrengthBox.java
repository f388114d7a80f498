/*
 * Offers the drive strengths of the chosen I/O standard on the design's part, read from the
 * standard's drive iterator. When the former choice is gone, the standard's default drive is
 * preselected only if it is among those strengths; otherwise the base class falls back to the
 * first entry.
 */
package ui.boards.io.combos;

import java.util.ArrayList;
import java.util.List;

import ui.data.Design;
import ui.data.common.collections.IntegerIterator;
import ui.data.device.io.IoStandard;
import ui.data.signal.SignalProperty;

/**
 * The drive strength (mA) of an output port: the strengths its I/O standard allows on the device;
 * the standard's default drive is taken first.
 */
public class DriveStrengthBox extends IoValueBox<Integer> {

	private static final long serialVersionUID = 1L;

	public DriveStrengthBox(Design design) {
		super(design);
		reload();
	}

	private IoStandard standard() {
		Object standard = getFilter(SignalProperty.IOSTANDARD);
		return standard instanceof IoStandard ? (IoStandard) standard : null;
	}

	@Override
	protected List<Integer> values() {
		List<Integer> values = new ArrayList<Integer>();
		IoStandard standard = standard();
		// Without an IoStandard filter no strengths are offered, so only the none entry is left.
		if (standard == null) {
			return values;
		}
		IntegerIterator it = standard.driveIterator(getPart());
		while (it != null && it.hasNext()) {
			values.add(it.next());
		}
		return values;
	}

	@Override
	protected Integer defaultValue(List<Integer> values) {
		IoStandard standard = standard();
		return standard != null && standard.hasDefaultDrive() && values.contains(standard.getDefaultDrive())
				? standard.getDefaultDrive() : null;
	}

	public Integer getDriveStrength() {
		return getValue();
	}
}
