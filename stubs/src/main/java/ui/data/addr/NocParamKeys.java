package ui.data.addr;

/**
 * Stand-in for the native design database: the kind of connection that an interface of a block
 * design makes, from the name part of the key of its interface definition
 * (vendor:library:name:version): "axis" is a stream, any other a generic connection. The key of a
 * kind is the name under which a hierarchical block keeps a setting of it.
 */
public enum NocParamKeys {

  AXI4Stream("axis"),
  Generic("");

  private final String definitionName;

  NocParamKeys(String definitionName) {
    this.definitionName = definitionName;
  }

  public String getKey() {
    return name();
  }

  /** The kind of the interface definition of the key. */
  public static NocParamKeys fromKey(String definitionKey) {
    if (definitionKey != null) {
      String[] parts = definitionKey.split(":");
      String name = (parts.length > 2) ? parts[2] : definitionKey;
      for (NocParamKeys kind : values()) {
        if (!kind.definitionName.isEmpty() && kind.definitionName.equalsIgnoreCase(name)) {
          return kind;
        }
      }
    }
    return Generic;
  }
}
