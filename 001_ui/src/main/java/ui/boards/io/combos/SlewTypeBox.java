/*
 * Offers the slew settings of the chosen I/O standard, typed as Device values. It keeps only those
 * from the standard's slew iterator that the standard reports it supports, and preselects the
 * standard's default slew when that slew is among them.
 */
package ui.boards.io.combos;

import java.util.ArrayList;
import java.util.List;

import ui.data.Design;
import ui.data.device.Device;
import ui.data.device.SlewIterator;
import ui.data.device.io.IoStandard;
import ui.data.signal.SignalProperty;

/**
 * The slew type of an output port: the slew types its I/O standard allows; the standard's default
 * slew is taken first.
 */
public class SlewTypeBox extends IoValueBox<Device> {

	private static final long serialVersionUID = 1L;

	public SlewTypeBox(Design design) {
		super(design);
		reload();
	}

	private IoStandard standard() {
		Object standard = getFilter(SignalProperty.IOSTANDARD);
		return standard instanceof IoStandard ? (IoStandard) standard : null;
	}

	@Override
	protected List<Device> values() {
		List<Device> values = new ArrayList<Device>();
		IoStandard standard = standard();
		if (standard == null) {
			return values;
		}
		SlewIterator it = standard.slewIterator();
		// A null iterator or a null slew is skipped, so a standard without slews leaves only the
		// none entry.
		while (it != null && it.hasNext()) {
			Device slew = it.nextSlew();
			if (slew != null && standard.supportsSlew(slew)) {
				values.add(slew);
			}
		}
		return values;
	}

	@Override
	protected Device defaultValue(List<Device> values) {
		IoStandard standard = standard();
		Device slew = standard != null ? standard.getDefaultSlew() : null;
		// No null is ever added to values, so a missing standard or default gives no preselection.
		return values.contains(slew) ? slew : null;
	}

	public Device getSlewType() {
		return getValue();
	}
}
