package ui.boards.properties.model;

/**
 * A property that the user defines for the objects of a kind: its name, the type of its value
 * (string, int, double, bool), its default value and what it is for.
 */
public class PropertyDefinition {

	private final String name;
	private final String type;
	private final String defaultValue;
	private final String description;

	public PropertyDefinition(String name, String type, String defaultValue, String description) {
		this.name = name;
		// Nulls become "string" and empty texts, so only the name can be null.
		this.type = type != null ? type : "string";
		this.defaultValue = defaultValue != null ? defaultValue : "";
		this.description = description != null ? description : "";
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		// The name is what lists and combo boxes show.
		return name;
	}
}
