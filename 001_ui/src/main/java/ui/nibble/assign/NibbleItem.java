/*
 * Table row for a pin byte group shown as a nibble. The constructor sets the enabled state first,
 * because checkUsage reads it. checkUsage looks up signals using the nibble only when the row
 * starts disabled, and always looks up prohibited pins. Any prohibited pin disables the row. A
 * disabled row gets an HTML message that lists the used signals or, failing those, the prohibited
 * pins. getIcon follows the same priority, a warning icon before the prohibited-pin icon.
 */
package ui.nibble.assign;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;

import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.packagepin.PinByteGroup;
import ui.data.signal.SignalGroup;
import ui.frmwork.messages.MessageType;
import ui.icons.IconSet;
import ui.utils.table.TableModelBase;
import ui.utils.text.TextUtils2;

public class NibbleItem extends NodeItem {
	private ConstraintHolder device;
	private PinByteGroup nibble;
	private SignalGroup signalGroup;
	private MessageType info;
	private String message;
	private ArrayList<String> usedSignals;
	private ArrayList<String> prohibitedPins;
	private boolean enabled;
	private NibbleAssigner assigner;

	public NibbleItem(TableModelBase parent, ConstraintHolder device, PinByteGroup nibble, SignalGroup signalGroup, NibbleAssigner assigner, boolean enabledState) {
		super(parent, nibble);
		this.usedSignals = new ArrayList<String>();
		this.prohibitedPins = new ArrayList<String>();
		this.device = device;
		this.nibble = nibble;
		this.signalGroup = signalGroup;
		this.assigner = assigner;
		setEnabled(enabledState);
		checkUsage();
	}

	@Override
	public Object getColumnValue(int column) {
		// Shows the group name with "BYTE" replaced, so a name such as BYTE_2 appears as NIBBLE_2.
		// Column 1 is filled only once a signal group is assigned.
		if (column == 0) return nibble.getName().replace("BYTE", "NIBBLE");
		else if (column == 1 && signalGroup != null) return signalGroup.getName();
		else return null;
	}

	public PinByteGroup getNibble() {
		return nibble;
	}

	public SignalGroup getSignalGroup() {
		return signalGroup;
	}

	public void setSignalGroup(SignalGroup signalGroup) {
		this.signalGroup = signalGroup;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public MessageType getInfo() {
		return info;
	}

	public void setInfo(MessageType info) {
		this.info = info;
	}

	private void checkUsage() {
		// Used signals are looked up only for a row that starts disabled; for an enabled row the
		// list stays empty.
		if (!enabled) usedSignals = assigner.findUsedSignals(device, nibble);
		prohibitedPins = assigner.findProhibitedPins(nibble);
		if (prohibitedPins.size() > 0) setEnabled(false);
		// A disabled row with neither used signals nor prohibited pins keeps a null message.
		if (!enabled) {
			StringBuilder buffer = new StringBuilder();
			if (usedSignals != null && !usedSignals.isEmpty()) {
				buffer.append("This nibble is used by following non-memory signals:");
				Iterator it = usedSignals.iterator();

				while (it.hasNext()) {
					String sig = (String) it.next();
					buffer.append("\n").append(sig);
				}

				setMessage(TextUtils2.toHtml(buffer.toString()));
			} else if (prohibitedPins != null && !prohibitedPins.isEmpty()) {
				buffer.append("This nibble contains following prohibited pins:");
				Iterator it = prohibitedPins.iterator();

				while (it.hasNext()) {
					String pin = (String) it.next();
					buffer.append("\n").append(pin);
				}

				setMessage(TextUtils2.toHtml(buffer.toString()));
			}
		}
	}

	public Icon getIcon() {
		if (usedSignals != null && !usedSignals.isEmpty()) return IconSet.WARNING.getSmallIcon();
		else return prohibitedPins != null && !prohibitedPins.isEmpty() ? IconSet.PACKAGE_PIN_PROHIBIT.getSmallIcon() : null;
	}

}
