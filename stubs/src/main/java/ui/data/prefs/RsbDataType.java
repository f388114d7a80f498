package ui.data.prefs;

/**
 * Stand-in for the native design database: the kinds of the objects of a block design under the
 * names that the views of the block design give them. Each stands for the block design kind of
 * the same name (see BlockKinds and toBlockKind); a selection matches the one as the other.
 */
public enum RsbDataType implements DataKind {

  RSB_ADDR_BLOCK,
  RSB_ADDR_BLOCK_ADDR_SPACE,
  RSB_ADDR_NETWORK,
  RSB_ADDR_PATH,
  RSB_ADDR_SEGMENT,
  RSB_ADDR_SPACE,
  RSB_BLOCK,
  RSB_BLOCK_INTERFACE,
  RSB_BLOCK_PORT,
  RSB_BOARD_INTERFACE,
  RSB_CLOCK_DOMAIN,
  RSB_COMMENT_BLOCK,
  RSB_DSA_PLATFORM,
  RSB_EXTERNAL_INTERFACE,
  RSB_EXTERNAL_INTERFACES,
  RSB_EXTERNAL_PORT,
  RSB_EXTERNAL_PORTS,
  RSB_HIERBLOCK,
  RSB_INTERFACE_CONN,
  RSB_INTERFACE_CONNS,
  RSB_MASTER_PINS,
  RSB_NET,
  RSB_NETS,
  RSB_NET_BUNDLE,
  RSB_PIN_BUNDLE,
  RSB_PLATFORM_INTERFACE,
  RSB_SYSTEM;

  /** The block design kind of the same name. */
  public BlockKinds toBlockKind() {
    return BlockKinds.valueOf(name());
  }

  /** The display name of the kind: that of its block design kind. */
  @Override
  public String getName() {
    return toBlockKind().getName();
  }

  @Override
  public String toString() {
    return getName();
  }

  /** The kind as a block design kind: the BlockKinds of an RsbDataType, else the kind itself. */
  public static BlockKind normalize(BlockKind kind) {
    return (kind instanceof RsbDataType) ? ((RsbDataType) kind).toBlockKind() : kind;
  }
}
