package ui.data.prefs;

/**
 * Stand-in for the native design database: the block kinds objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum BlockKinds {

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
  RSB_INTERFACE_CONN,
  RSB_INTERFACE_CONNS,
  RSB_MASTER_PINS,
  RSB_NET,
  RSB_NETS,
  RSB_NET_BUNDLE,
  RSB_PIN_BUNDLE,
  RSB_PLATFORM_INTERFACE,
  RSB_SYSTEM;
}
