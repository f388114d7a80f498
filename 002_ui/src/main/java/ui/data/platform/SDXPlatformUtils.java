/*
 * Static helpers that query and filter platforms through platform native calls. Most list queries
 * return nothing and instead fill a caller-supplied StringVector or SDXPlatformVector, so the
 * caller creates the container, passes it in and reads it afterwards; splitToFullDirs is the only
 * method that returns a new owning StringVector. Single-platform and device lookups return
 * non-owning wrappers, or null when native code returns 0. The class has no finalize, and delete
 * throws when the instance owns its native object.
 */
package ui.data.platform;

import ui.data.containers.StringVector;

public class SDXPlatformUtils {
  private transient long swigCPtr;
  /**
   * Read by delete; no method here creates an instance, so this is set only through the public
   * constructor.
   */
  protected transient boolean swigCMemOwn;

  public SDXPlatformUtils(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SDXPlatformUtils obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // An owned instance can't be freed from Java: the flag is cleared, then the exception leaves
      // swigCPtr set, so only a repeat call zeroes it.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /**
   * This and the following checks up to supportsMultipleRuntimes pass the path string to a
   * matching native predicate and return its answer unchanged.
   */
  public static boolean isSDAPlatform(String platformPath) {
    return platform.SDXPlatformUtils_isSDAPlatform(platformPath);
  }

  public static boolean isSDSPlatform(String platformPath) {
    return platform.SDXPlatformUtils_isSDSPlatform(platformPath);
  }

  public static boolean isUnifiedPlatform(String platformPath) {
    return platform.SDXPlatformUtils_isUnifiedPlatform(platformPath);
  }

  public static boolean isExpandablePlatform(String platformPath) {
    return platform.SDXPlatformUtils_isExpandablePlatform(platformPath);
  }

  public static boolean isFixedPlatform(String platformPath) {
    return platform.SDXPlatformUtils_isFixedPlatform(platformPath);
  }

  public static boolean isUserPlatform(String platformPath) {
    return platform.SDXPlatformUtils_isUserPlatform(platformPath);
  }

  public static boolean supportsMultipleRuntimes(String platformPath) {
    return platform.SDXPlatformUtils_supportsMultipleRuntimes(platformPath);
  }

  public static boolean isLatestVersion(SDXPlatform platform_, SDXPlatformVector platforms) {
    // The overloads use separate native entry points, __SWIG_0 with a list address and __SWIG_1
    // without; a null argument becomes address 0.
    return platform.SDXPlatformUtils_isLatestVersion__SWIG_0(SDXPlatform.getCPtr(platform_), SDXPlatformVector.getCPtr(platforms));
  }

  public static boolean isLatestVersion(SDXPlatform platform_) {
    return platform.SDXPlatformUtils_isLatestVersion__SWIG_1(SDXPlatform.getCPtr(platform_));
  }

  /**
   * The directory getters return nothing: results go to the vector passed in, so create it first,
   * for example with new StringVector(), and read size() after the call.
   */
  public static void getAllFactoryPlatformDirs(StringVector dirs) {
    platform.SDXPlatformUtils_getAllFactoryPlatformDirs(StringVector.getCPtr(dirs));
  }

  public static void getUnifiedPlatformDirs(StringVector dirs) {
    platform.SDXPlatformUtils_getUnifiedPlatformDirs(StringVector.getCPtr(dirs));
  }

  public static void getAllUserPlatformDirs(StringVector dirs) {
    platform.SDXPlatformUtils_getAllUserPlatformDirs(StringVector.getCPtr(dirs));
  }

  /**
   * Unlike the getters, this method both takes the vector and returns a String from native code.
   */
  public static String setUserPlatformDirs(StringVector dirs) {
    return platform.SDXPlatformUtils_setUserPlatformDirs(StringVector.getCPtr(dirs));
  }

  public static StringVector splitToFullDirs(String dirs) {
    // Wrapped as owning, so delete or finalize on the result frees the native list; no vector is
    // supplied by the caller here.
    return new StringVector(platform.SDXPlatformUtils_splitToFullDirs(dirs), true);
  }

  public static void getRootInstallPlatformDirs(StringVector prefixes) {
    platform.SDXPlatformUtils_getRootInstallPlatformDirs(StringVector.getCPtr(prefixes));
  }

  public static boolean isInstallPlatformDir(String dir) {
    return platform.SDXPlatformUtils_isInstallPlatformDir(dir);
  }

  public static void getAllLibraryTypes(StringVector libTypes) {
    platform.SDXPlatformUtils_getAllLibraryTypes(StringVector.getCPtr(libTypes));
  }

  public static String getPrettyNameForLibType(String libType) {
    return platform.SDXPlatformUtils_getPrettyNameForLibType(libType);
  }

  public static String getPrettyNameForProductType(String productType) {
    return platform.SDXPlatformUtils_getPrettyNameForProductType(productType);
  }

  public static void getSupportedFpgaParts(StringVector fpgaParts) {
    platform.SDXPlatformUtils_getSupportedFpgaParts(StringVector.getCPtr(fpgaParts));
  }

  public static void getBoardsByPartAndVendor(String fpgaPart, String boardVendor, StringVector boardNames) {
    platform.SDXPlatformUtils_getBoardsByPartAndVendor(fpgaPart, boardVendor, StringVector.getCPtr(boardNames));
  }

  public static void getBoardsByCategoryFamilyAndVendor(String category, String family, String boardVendor, StringVector boardNames) {
    platform.SDXPlatformUtils_getBoardsByCategoryFamilyAndVendor(category, family, boardVendor, StringVector.getCPtr(boardNames));
  }

  public static void getPlatformsByPart(String fpgaPart, SDXPlatformVector matchedPlatforms) {
    // Matches are gathered into the caller's SDXPlatformVector, which must exist before the call.
    platform.SDXPlatformUtils_getPlatformsByPart(fpgaPart, SDXPlatformVector.getCPtr(matchedPlatforms));
  }

  public static void getPlatformsByVBNV(String vendor, String board, String name, String version, SDXPlatformVector matchedPlatforms) {
    platform.SDXPlatformUtils_getPlatformsByVBNV(vendor, board, name, version, SDXPlatformVector.getCPtr(matchedPlatforms));
  }

  public static SDXPlatform getPlatformByFilePath(String xpfmFileName) {
    long cPtr = platform.SDXPlatformUtils_getPlatformByFilePath(xpfmFileName);
    // Zero means no match and becomes null; a found platform is wrapped with cMemoryOwn false, so
    // the Java side isn't responsible for freeing it.
    return (cPtr == 0) ? null : new SDXPlatform(cPtr, false);
  }

  public static void getLatestPlatformsByVBNV(String vendor, String board, String name, String version, SDXPlatformVector platforms) {
    platform.SDXPlatformUtils_getLatestPlatformsByVBNV(vendor, board, name, version, SDXPlatformVector.getCPtr(platforms));
  }

  public static void getPlatformsByCategoryFamilyVendorAndBoard(String category, String family, String boardVendor, String boardName, boolean userOnly, SDXPlatformVector matchedPlatforms) {
    platform.SDXPlatformUtils_getPlatformsByCategoryFamilyVendorAndBoard(category, family, boardVendor, boardName, userOnly, SDXPlatformVector.getCPtr(matchedPlatforms));
  }

  /**
   * The design intent is a plain int, not an enum, and goes to native code as is alongside the
   * string filters and userOnly.
   */
  public static void getPlatformsByDesignIntent(int intent, String category, String family, String boardVendor, boolean userOnly, SDXPlatformVector matchedPlatforms) {
    platform.SDXPlatformUtils_getPlatformsByDesignIntent(intent, category, family, boardVendor, userOnly, SDXPlatformVector.getCPtr(matchedPlatforms));
  }

  public static SDXPlatform getPlatform(String platformFilePath) {
    // Same null-on-zero, non-owning pattern as getPlatformByFilePath; these lookups differ only in
    // the key string and the native entry point.
    long cPtr = platform.SDXPlatformUtils_getPlatform(platformFilePath);
    return (cPtr == 0) ? null : new SDXPlatform(cPtr, false);
  }

  public static SDXPlatform getPlatformByXpfmFileBaseName(String xpfmFileBaseName) {
    long cPtr = platform.SDXPlatformUtils_getPlatformByXpfmFileBaseName(xpfmFileBaseName);
    return (cPtr == 0) ? null : new SDXPlatform(cPtr, false);
  }

  public static SDXPlatform getPlatformByUniqueName(String platformFileUniqueName) {
    long cPtr = platform.SDXPlatformUtils_getPlatformByUniqueName(platformFileUniqueName);
    return (cPtr == 0) ? null : new SDXPlatform(cPtr, false);
  }

  public static void getPlatformsByUniqueName(String platformFileUniqueName, SDXPlatformVector matchedPlatforms) {
    platform.SDXPlatformUtils_getPlatformsByUniqueName(platformFileUniqueName, SDXPlatformVector.getCPtr(matchedPlatforms));
  }

  public static SWIGTYPE_p_HSDXDevice getDevice(String platformFilePath) {
    long cPtr = platform.SDXPlatformUtils_getDevice(platformFilePath);
    // The device holder is also created non-owning and is null on a zero address.
    return (cPtr == 0) ? null : new SWIGTYPE_p_HSDXDevice(cPtr, false);
  }

  public static String getFpgaPart(String platformFilePath) {
    return platform.SDXPlatformUtils_getFpgaPart(platformFilePath);
  }

  public static String getFpgaPartAsFields(String platformFilePath) {
    return platform.SDXPlatformUtils_getFpgaPartAsFields(platformFilePath);
  }

  public static void filterOutOldPlatforms(SDXPlatformVector platforms) {
    // Acts on the caller's vector rather than returning a filtered copy.
    platform.SDXPlatformUtils_filterOutOldPlatforms(SDXPlatformVector.getCPtr(platforms));
  }

  public static void getRuntimes(String vendor, String boardName, StringVector runtime) {
    platform.SDXPlatformUtils_getRuntimes(vendor, boardName, StringVector.getCPtr(runtime));
  }

  public static void getRuntimesByPrettyName(String vendor, String boardName, StringVector runtime) {
    platform.SDXPlatformUtils_getRuntimesByPrettyName(vendor, boardName, StringVector.getCPtr(runtime));
  }

  public static int getNumRuntimes(String vendor, String boardname) {
    // Returns the count as an int directly, while getRuntimes fills a vector instead.
    return platform.SDXPlatformUtils_getNumRuntimes(vendor, boardname);
  }

  public static boolean isProcessorGroupRelevant(String processorGroup) {
    // Each relevance check forwards its single string and returns the native boolean unchanged.
    return platform.SDXPlatformUtils_isProcessorGroupRelevant(processorGroup);
  }

  public static boolean isLinuxRootFSPathRelevant(String rootFSPath) {
    return platform.SDXPlatformUtils_isLinuxRootFSPathRelevant(rootFSPath);
  }

}
