package ui.data.prefs;

/**
 * Stand-in for the native design database: the kinds of the objects of a block design (blocks,
 * ports, interfaces, nets, address spaces, ...).
 */
public enum BlockKinds implements DataKind {

  RSB_ADDR_BLOCK("Addr Block"),
  RSB_ADDR_BLOCK_ADDR_SPACE("Addr Block Addr Space"),
  RSB_ADDR_NETWORK("Addr Network"),
  RSB_ADDR_PATH("Addr Path"),
  RSB_ADDR_SEGMENT("Addr Segment"),
  RSB_ADDR_SPACE("Addr Space"),
  RSB_BLOCK("Block"),
  RSB_BLOCK_INTERFACE("Block Interface"),
  RSB_BLOCK_PORT("Block Port"),
  RSB_BOARD_INTERFACE("Board Interface"),
  RSB_CLOCK_DOMAIN("Clock Domain"),
  RSB_COMMENT_BLOCK("Comment Block"),
  RSB_DSA_PLATFORM("Dsa Platform"),
  RSB_EXTERNAL_INTERFACE("External Interface"),
  RSB_EXTERNAL_INTERFACES("External Interfaces"),
  RSB_EXTERNAL_PORT("External Port"),
  RSB_EXTERNAL_PORTS("External Ports"),
  RSB_HIERBLOCK("Hierblock"),
  RSB_INTERFACE_CONN("Interface Conn"),
  RSB_INTERFACE_CONNS("Interface Conns"),
  RSB_MASTER_PINS("Master Pins"),
  RSB_NET("Net"),
  RSB_NETS("Nets"),
  RSB_NET_BUNDLE("Net Bundle"),
  RSB_PIN_BUNDLE("Pin Bundle"),
  RSB_PLATFORM_INTERFACE("Platform Interface"),
  RSB_SYSTEM("System");

  private final String name;

  BlockKinds(String name) {
    this.name = name;
  }

  /** The display name of the kind. */
  @Override
  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }
}
