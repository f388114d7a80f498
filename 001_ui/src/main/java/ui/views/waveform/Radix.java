/*
 * Lists the radix choices offered in the waveform options, each with a display name that toString
 * returns. It converts between the constants, their names, their ordinals and the protobuf
 * preference radix. Lookups by display name or by protobuf value fall back to BINARY when nothing
 * matches.
 */
package ui.views.waveform;

import java.util.ArrayList;

import ui.views.waveform.executive.protobuf.WVPrefs.WVGeneralPrefs;

// Enum for radix options displayed to the users
enum Radix {
	BINARY("Binary"),
	HEXADECIMAL("Hexadecimal"),
	UNSIGNED_DECIMAL("Unsigned Decimal"),
	SIGNED_DECIMAL("Signed Decimal"),
	SIGNED_MAGNITUDE("Signed Magnitude"),
	OCTAL("Octal"),
	ASCII("Ascii"),
	;

	public String m_name;	
	public WVGeneralPrefs.Radix protoRadix;

	public static Radix parseName(String s) {
		// Matches the constant name, such as HEXADECIMAL, not the display name; an unknown name
		// throws IllegalArgumentException.
		return Enum.valueOf(Radix.class, s);
	}

	private Radix(String name) {
		
		m_name = name;	
		
	}

	public static Radix fromOrdinal(int ordinal) {
		// Valid ordinals are 0 to 6; anything else throws ArrayIndexOutOfBoundsException.
		return values()[ordinal];
	}

	public static WVGeneralPrefs.Radix toProtoRadix(Radix radix) {
		WVGeneralPrefs.Radix protoRadix = WVGeneralPrefs.Radix.Binary;
		
			// A null radix throws NullPointerException at this switch.
			switch (radix) {
			
			case BINARY:
				protoRadix = WVGeneralPrefs.Radix.Binary;
				break;
			case HEXADECIMAL:
				protoRadix = WVGeneralPrefs.Radix.Hexadecimal;
				break;
			case UNSIGNED_DECIMAL:
				protoRadix = WVGeneralPrefs.Radix.UnsignedDecimal;
				break;
			case SIGNED_DECIMAL:
				protoRadix = WVGeneralPrefs.Radix.SignedDecimal;
				break;
			case SIGNED_MAGNITUDE:
				protoRadix = WVGeneralPrefs.Radix.SignedMagnitude;
				break;
			case OCTAL:
				protoRadix = WVGeneralPrefs.Radix.Octal;
				break;
			case ASCII:
				protoRadix = WVGeneralPrefs.Radix.Ascii;
				break;

				
				
			}
		
		return protoRadix;
	}
	
	// Find the constant with the given display name, BINARY if none matches
	public static Radix fromDisplayName(String radixName) {
		Radix result = BINARY;
		for (Radix radix : values()) {
			// The comparison is exact and case-sensitive, so "hexadecimal" falls back to BINARY.
			if (radix.getName().equals(radixName)) {
				result = radix;
				break;
			}
		}
		return result;
	}

	public static Radix fromProtoRadix(WVGeneralPrefs.Radix radix) {

		Radix foundRadix = BINARY;
		for (Radix value : values()) {
			// Reuses toProtoRadix, so both directions share one mapping; for example, Octal maps
			// back to OCTAL.
			if (toProtoRadix(value).equals(radix)) {
				foundRadix = value;
				break;
			}
		}

		return foundRadix;
	}

	@Override
	public String toString() {
		return m_name;
	}
	
	// all radix options, in declaration order
	public static ArrayList<Radix> asList() {
		ArrayList<Radix> radixList = new ArrayList<Radix>(6);
		for(Radix radix:values()) {
			radixList.add(radix);
		}
		return radixList;
		
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return m_name;
	}
	
	
	
}
