package ui.data.platform;

/**
 * The platform index's name for the native object service: lookup is getAsJsonStr and
 * lookupVariant is getObjectsByPath, on a platform file.
 */
public class PlatformLookup extends NativeObjectService {

  /**
   * The platform file is passed on unchanged, and the JSON text comes from the native service as
   * it is.
   */
  public String lookup(String platformFile) {
    return getAsJsonStr(platformFile);
  }

  /**
   * Both arguments go to getObjectsByPath unchanged and in order.
   */
  public String lookupVariant(String platformFile, String metaDataPath) {
    return getObjectsByPath(platformFile, metaDataPath);
  }

}
