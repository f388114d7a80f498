package ui.boards.properties;

import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.Design;
import ui.frmwork.resources.Resource;

/**
 * The resource (site grid) types a Pblock is to enable, as check boxes: the required types checked,
 * the implied ones offered unchecked; and further options, such as constraining the Pblock to
 * clock regions (CLOCKREGION). A type is a bit of the masks, named by the design.
 */
public class GridPropertySet {

	/** The option that constrains the Pblock to clock regions. */
	public static final String CLOCKREGION = "CLOCKREGION";

	/**
	 * Each mask holds one type per bit, 0 to 63; the design names each bit.
	 */
	private long requiredMask;
	private long impliedMask;
	private long nonClockRegionMask;
	private Design design;
	private final Map<String, Resource> options = new LinkedHashMap<String, Resource>();
	/**
	 * Keyed by the one-bit mask of each type offered, in bit order. Filled by createPanel, so
	 * getSelectedMask is 0 before a panel is made.
	 */
	private final Map<Long, JCheckBox> typeBoxes = new LinkedHashMap<Long, JCheckBox>();
	private final Map<String, JCheckBox> optionBoxes = new LinkedHashMap<String, JCheckBox>();

	public void setRequiredMask(long mask) {
		this.requiredMask = mask;
	}

	public void setImpliedMask(long mask) {
		this.impliedMask = mask;
	}

	/** The types of the rectangles that cannot be constrained to a clock region. */
	public void setNonClockRegionMask(long mask) {
		this.nonClockRegionMask = mask;
	}

	public long getNonClockRegionMask() {
		return nonClockRegionMask;
	}

	public void setDesign(Design design) {
		this.design = design;
	}

	/** Offers an option by name; the resource names it to help, or null. */
	public void addOption(String name, Resource resource) {
		options.put(name, resource);
	}

	private String typeName(int bit) {
		String name = design != null ? design.getSiteGridTypeName(bit) : null;
		// A missing or empty name falls back to the bit number, e.g. "Type 5".
		return name != null && !name.isEmpty() ? name : "Type " + bit;
	}

	private static String optionText(String option) {
		return CLOCKREGION.equals(option) ? "Constrain to clock regions" : option;
	}

	/** The check boxes of the options and the types, under the title; with a border when asked. */
	public JComponent createPanel(String title, boolean withBorder) {
		JPanel panel = new JPanel(new GridLayout(0, 1, 0, 2));
		if (withBorder) {
			panel.setBorder(BorderFactory.createTitledBorder(title));
		}
		// Each call makes new boxes and forgets the old ones. The getters answer for the panel
		// made last.
		optionBoxes.clear();
		for (String option : options.keySet()) {
			// Every option starts checked.
			JCheckBox box = new JCheckBox(optionText(option), true);
			optionBoxes.put(option, box);
			panel.add(box);
		}
		typeBoxes.clear();
		// Implied types are offered too, but only required ones start checked. For example,
		// required 0b01 and implied 0b10 give bit 0 checked and bit 1 unchecked.
		long offered = requiredMask | impliedMask;
		for (int bit = 0; bit < 64; bit++) {
			// 1L, not 1, so bits 32 to 63 shift within a long.
			long mask = 1L << bit;
			if ((offered & mask) == 0) {
				continue;
			}
			JCheckBox box = new JCheckBox(typeName(bit), (requiredMask & mask) != 0);
			typeBoxes.put(mask, box);
			panel.add(box);
		}
		return panel;
	}

	/** The types checked. */
	public long getSelectedMask() {
		long mask = 0;
		for (Map.Entry<Long, JCheckBox> entry : typeBoxes.entrySet()) {
			if (entry.getValue().isSelected()) {
				mask |= entry.getKey();
			}
		}
		return mask;
	}

	/** Whether the types checked differ from the required ones. */
	public boolean isMaskChanged() {
		// Unchecking a required type or checking an implied one both count as a change.
		return getSelectedMask() != requiredMask;
	}

	public boolean isOptionChosen(String option) {
		JCheckBox box = optionBoxes.get(option);
		// An option not offered, or asked before createPanel, counts as not chosen.
		return box != null && box.isSelected();
	}

	public boolean isClockRegionChosen() {
		return isOptionChosen(CLOCKREGION);
	}
}
