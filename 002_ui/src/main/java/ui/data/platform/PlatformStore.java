package ui.data.platform;

/**
 * The platform index's name for the native catalog service: loadJson is getAllAsJsonStr, the
 * catalog of the platforms found under the given repository paths.
 */
public class PlatformStore extends NativeCatalogService {

  /**
   * The three arguments are passed through unchanged and in the same order.
   */
  public String loadJson(String repoPaths, boolean all, boolean obfuscated) {
    return getAllAsJsonStr(repoPaths, all, obfuscated);
  }

}
