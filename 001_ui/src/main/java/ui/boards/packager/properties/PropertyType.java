package ui.boards.packager.properties;

/**
 * The kinds of value of a property of a packaged block, by the type name the block's model gives.
 */
public enum PropertyType {
	BOOL, INT, DOUBLE, STRING, STRING_VECTOR,
	/** A property that only exists or not: it has no value to edit. */
	EXISTENCE,
	/** A kind the editors do not handle. */
	OTHER;

	/** The kind of the type name (bool, int or long, double or float, string, string_vector, existence). */
	public static PropertyType fromType(String type) {
		// A null type is OTHER, not an error.
		if (type == null) {
			return OTHER;
		}
		// The type is trimmed and compared without case, so " Bool " is BOOL.
		switch (type.trim().toLowerCase()) {
			case "bool":
			case "boolean":
				return BOOL;
			case "int":
			case "integer":
			case "long":
				return INT;
			case "double":
			case "float":
				return DOUBLE;
			case "string":
				return STRING;
			case "string_vector":
			case "stringvector":
			case "vector<string>":
				return STRING_VECTOR;
			case "existence":
				return EXISTENCE;
			default:
				return OTHER;
		}
	}
}
