package ui.data.device;

/**
 * Stand-in for the native design database: the boardi.
 */
public class boardi {

  public static String BoardIter_hasNext(long handle) {
    throw new UnsupportedOperationException("boardi.BoardIter_hasNext");
  }

  public static String BoardIter_next(long handle) {
    throw new UnsupportedOperationException("boardi.BoardIter_next");
  }

  public static String HBOBoard_getActivePartName(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getActivePartName");
  }

  public static String HBOBoard_getDisplayName(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getDisplayName");
  }

  public static String HBOBoard_getBoardName(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getBoardName");
  }

  public static String HBOBoard_getBoardPartName(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getBoardPartName");
  }

  public static String HBOBoard_getVendor(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getVendor");
  }

  public static String HBOBoard_getLibrary(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getLibrary");
  }

  public static String HBOBoard_getVersion(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getVersion");
  }

  public static String HBOBoard_getBoardRevision(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getBoardRevision");
  }

  public static String HBOBoard_getPartString(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getPartString");
  }

  public static String HBOBoard_getBoardFile(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getBoardFile");
  }

  public static String HBOBoard_getSpecUrl(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getSpecUrl");
  }

  public static String HBOBoard_getLongDesc(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getLongDesc");
  }

  public static String HBOBoard_getBoardImage(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getBoardImage");
  }

  public static String HBOBoard_getChangeLogFilename(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getChangeLogFilename");
  }

  public static String HBOBoard_getRepository(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getRepository");
  }

  public static String HBOBoard_getName(long handle) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getName");
  }

  public static String HBOBoard_getBusIfByName(long handle, String name) {
    throw new UnsupportedOperationException("boardi.HBOBoard_getBusIfByName");
  }
}
