package ui.data.persist.xgd;

/**
 * Stand-in for the native design database: the xgd tag objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum XgdTag {

  XGD_ARC,
  XGD_BEL,
  XGD_BEL_PIN,
  XGD_IO_BANK,
  XGD_SITE_PIN,
  XGD_SITE_TYPE_CONN,
  XGD_SITE_TYPE_NET,
  XGD_SLR,
  XGD_TILE,
  XGD_WIRE;
}
