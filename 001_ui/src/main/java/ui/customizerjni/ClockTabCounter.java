/*
 * Counter that ClockTab's constructors read and advance. Enum constructors cannot read the enum's
 * own static fields.
 */
package ui.customizerjni;

class ClockTabCounter {

	private ClockTabCounter() {
	}

	static int next = 0;

}
