/*
 * Java wrapper around a native HUTFile object reached through the utils bindings. The constructor
 * creates the native object for a path, and release deletes it. Instance methods pass the stored
 * handle to the native side. The static methods take a path directly and need no instance. The
 * name getters take a filePath argument as well as the handle, and both go to the native call.
 */
package ui.utils.files;

import ui.data.common.NativeHandle;
import ui.data.common.utils;

public class HutFile extends NativeHandle {

  public HutFile(String filePath) {
    // The native object is created from the path before the NativeHandle constructor runs; the
    // second argument, true, is passed on as is.
    super(utils.new_HUTFile(filePath), true);
  }

  @Override
  public void release() {
    // Frees the native object behind handle. Every other instance method passes the same handle,
    // so they belong before this call.
    utils.delete_HUTFile(handle);
  }

  public boolean copyTo(String destDir) {
    // Copies recursively in the native overwrite mode from get_HUTFile_CM_OVERWRITE and returns
    // the native success flag.
    return utils.HUTFile_copyToRecursive(handle, destDir, utils.get_HUTFile_CM_OVERWRITE());
  }

  public void setPathname(String filePath) {
    // Points the existing native object at another path; no new handle is created.
    utils.HUTFile_setPathname(handle, filePath);
  }

  public static boolean exists(String filePath) {
    return utils.HUTFile_exists(filePath);
  }

  /**
   * Size comes back from native code as an int.
   */
  public int size() {
    return utils.HUTFile_size(handle);
  }

  public boolean isFile() {
    return utils.HUTFile_isFile(handle);
  }

  public static boolean isWriteable(String filePath) {
    return utils.HUTFile_isWriteable(filePath);
  }

  public boolean isExecutable() {
    return utils.HUTFile_isExecutable(handle);
  }

  public static boolean isDir(String filePath) {
    return utils.HUTFile_isDir(filePath);
  }

  public boolean isAbsolutePath() {
    return utils.HUTFile_isAbsolutePath(handle);
  }

  public boolean mkDir() {
    return utils.HUTFile_mkDir(handle);
  }

  /**
   * Static, so directory trees can be created from a path without first creating a handle.
   */
  public static boolean mkDirRecursive(String filePath) {
    return utils.HUTFile_mkDirRecursive(filePath);
  }

  public boolean remove() {
    return utils.HUTFile_rm(handle);
  }

  public boolean removeRecursive() {
    return utils.HUTFile_rmRecursive(handle);
  }

  public boolean makeReadOnly() {
    return utils.HUTFile_mkReadOnly(handle);
  }

  public boolean makeExecutable() {
    return utils.HUTFile_mkExecutable(handle);
  }

  public boolean move(String destFilePath) {
    return utils.HUTFile_mv(handle, destFilePath);
  }

  public int fileCount() {
    return utils.HUTFile_fileCount(handle);
  }

  /**
   * Both the handle and the filePath argument go to the native call.
   */
  public String getCanonicalName(String filePath) {
    return utils.HUTFile_getCanonicalName(handle, filePath);
  }

  public String getNonNativeCanonicalName(String filePath) {
    return utils.HUTFile_getNonNativeCanonicalName(handle, filePath);
  }

  public String getNativeCanonicalName(String filePath) {
    return utils.HUTFile_getNativeCanonicalName(handle, filePath);
  }

  public String getName(String filePath) {
    return utils.HUTFile_getName(handle, filePath);
  }

  public String getFullPath(String filePath) {
    return utils.HUTFile_getFullPath(handle, filePath);
  }

  public String getParent(String filePath) {
    return utils.HUTFile_getParent(handle, filePath);
  }

  public String getBaseName(String filePath) {
    return utils.HUTFile_getBaseName(handle, filePath);
  }

  public String getExt(String filePath) {
    return utils.HUTFile_getExt(handle, filePath);
  }
}
