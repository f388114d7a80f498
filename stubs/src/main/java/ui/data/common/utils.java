package ui.data.common;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Stream;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;

/**
 * Stand-in for the native design database: its utility module. The events that the database
 * sends to the program (GuiEventBase), the files of the host (HUTFile, over java.nio), the product
 * description of the environment (EnvUtils) and the processes that the program starts
 * (ProcessHandle, over java.lang.ProcessHandle). A native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class utils {

  /**
   * A setting that the host makes for the whole run: RDI_[NAME] in the process environment, or
   * the Java system property rdi.[name]; "" when neither is set.
   */
  private static String hostSetting(String name) {
    String value = System.getenv("RDI_" + name);
    if (value == null) {
      value = System.getProperty("rdi." + name.toLowerCase(Locale.ROOT).replace('_', '.'));
    }
    return (value == null) ? "" : value.trim();
  }

  /**
   * A part of the product's version, RDI_VERSION in the form major.minor (for example 2015.1);
   * "" when it is not set, where the callers use their own defaults.
   */
  private static String versionPart(int index) {
    String[] parts = hostSetting("VERSION").split("\\.", 2);
    return (index < parts.length) ? parts[index] : "";
  }

  //======================================================================
  // Events of the database (see JavaSide)
  //======================================================================
  /** Registers a listener of the program for the events of the database. */
  public static void addJavaTclListener(Object listener) {
    JavaSide.addListener(listener);
  }

  public static int GuiEventBase_getType(long self) {
    return DbObject.at(self, "GuiEventBase").getInt("type");
  }

  /** The handle of the object that the event is about. */
  public static long GuiEventBase_getKey(long self) {
    return DbObject.at(self, "GuiEventBase").getLong("key");
  }

  /** The data handle at the index, or 0 past the event's data. */
  public static long GuiEventBase_getDataPtr(long self, int index) {
    return DbObject.asLong(DbObject.at(self, "GuiEventBase").item("data", index));
  }

  public static boolean GuiEventBase_isPostEvent(long self) {
    return DbObject.at(self, "GuiEventBase").getBoolean("postEvent");
  }

  //======================================================================
  // Files
  //======================================================================
  /** The copy mode that replaces files at the target. */
  public static int get_HUTFile_CM_OVERWRITE() {
    return DbObject.constant("HUTFile_CM_OVERWRITE");
  }

  public static long new_HUTFile(String filePath) {
    DbObject file = DbObject.create("HUTFile");
    file.set("path", filePath);
    return file.handle();
  }

  public static void delete_HUTFile(long handle) {
    DbObject.free(handle);
  }

  private static File file(long self) {
    return new File(DbObject.at(self, "HUTFile").getString("path"));
  }

  public static void HUTFile_setPathname(long self, String filePath) {
    DbObject.at(self, "HUTFile").set("path", filePath);
  }

  public static boolean HUTFile_exists(String filePath) {
    return new File(filePath).exists();
  }

  public static boolean HUTFile_isDir(String filePath) {
    return new File(filePath).isDirectory();
  }

  public static boolean HUTFile_isWriteable(String filePath) {
    File file = new File(filePath);
    return file.exists() ? file.canWrite() : file.getAbsoluteFile().getParentFile() != null && file.getAbsoluteFile().getParentFile().canWrite();
  }

  public static boolean HUTFile_isFile(long self) {
    return file(self).isFile();
  }

  public static boolean HUTFile_isExecutable(long self) {
    return file(self).canExecute();
  }

  public static boolean HUTFile_isAbsolutePath(long self) {
    return file(self).isAbsolute();
  }

  /** The size of the file in bytes, or 0 when it cannot be read. */
  public static int HUTFile_size(long self) {
    return (int) file(self).length();
  }

  /** The number of files in the folder and its sub-folders; 1 for a file, 0 for none. */
  public static int HUTFile_fileCount(long self) {
    File file = file(self);
    if (!file.isDirectory()) {
      return file.isFile() ? 1 : 0;
    }
    try (Stream<Path> paths = Files.walk(file.toPath())) {
      return (int) paths.filter(Files::isRegularFile).count();
    } catch (IOException e) {
      return 0;
    }
  }

  public static boolean HUTFile_mkDir(long self) {
    File file = file(self);
    return file.isDirectory() || file.mkdir();
  }

  public static boolean HUTFile_mkDirRecursive(String filePath) {
    File file = new File(filePath);
    return file.isDirectory() || file.mkdirs();
  }

  public static boolean HUTFile_rm(long self) {
    return file(self).delete();
  }

  /** Removes the file, or the folder with all that it holds. */
  public static boolean HUTFile_rmRecursive(long self) {
    File file = file(self);
    if (!file.exists()) {
      return false;
    }
    try (Stream<Path> paths = Files.walk(file.toPath())) {
      paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
    } catch (IOException e) {
      return false;
    }
    return !file.exists();
  }

  public static boolean HUTFile_mkReadOnly(long self) {
    return file(self).setReadOnly();
  }

  public static boolean HUTFile_mkExecutable(long self) {
    return file(self).setExecutable(true);
  }

  /** Moves the file to the path, which the file object then names. */
  public static boolean HUTFile_mv(long self, String destFilePath) {
    try {
      Files.move(file(self).toPath(), new File(destFilePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
      HUTFile_setPathname(self, destFilePath);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Copies the file, or the folder with all that it holds, into the folder destDir; mode
   * CM_OVERWRITE replaces files that are there, any other mode keeps them.
   */
  public static boolean HUTFile_copyToRecursive(long self, String destDir, int mode) {
    Path source = file(self).toPath();
    Path target = new File(destDir, source.getFileName().toString()).toPath();
    StandardCopyOption[] options = (mode == get_HUTFile_CM_OVERWRITE())
        ? new StandardCopyOption[] {StandardCopyOption.REPLACE_EXISTING} : new StandardCopyOption[0];
    try (Stream<Path> paths = Files.walk(source)) {
      for (Path path : (Iterable<Path>) paths::iterator) {
        Path to = target.resolve(source.relativize(path).toString());
        if (Files.isDirectory(path)) {
          Files.createDirectories(to);
        } else if (options.length > 0 || !Files.exists(to)) {
          Files.createDirectories(to.getParent());
          Files.copy(path, to, options);
        }
      }
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public static boolean HUTFileUtils_isEncrypted(String filePath) {
    // Files of the host's encrypted formats start with this marker line.
    try {
      Optional<String> first = Files.lines(new File(filePath).toPath()).findFirst();
      return first.isPresent() && first.get().startsWith("`protect begin_protected");
    } catch (IOException | RuntimeException e) {
      return false;
    }
  }

  //----------------------------------------------------------------------
  // Names of files: of filePath, or of the file object's path when filePath is empty
  //----------------------------------------------------------------------
  private static File named(long self, String filePath) {
    return (filePath == null || filePath.isEmpty()) ? file(self) : new File(filePath);
  }

  /** The name with its extension. */
  public static String HUTFile_getName(long self, String filePath) {
    return named(self, filePath).getName();
  }

  /** The name without its extension. */
  public static String HUTFile_getBaseName(long self, String filePath) {
    String name = named(self, filePath).getName();
    int dot = name.lastIndexOf('.');
    return (dot > 0) ? name.substring(0, dot) : name;
  }

  /** The extension without its dot, or "". */
  public static String HUTFile_getExt(long self, String filePath) {
    String name = named(self, filePath).getName();
    int dot = name.lastIndexOf('.');
    return (dot > 0) ? name.substring(dot + 1) : "";
  }

  public static String HUTFile_getFullPath(long self, String filePath) {
    return named(self, filePath).getAbsolutePath();
  }

  public static String HUTFile_getParent(long self, String filePath) {
    String parent = named(self, filePath).getAbsoluteFile().getParent();
    return (parent == null) ? "" : parent;
  }

  /** The canonical path, with forward slashes as the host writes paths. */
  public static String HUTFile_getCanonicalName(long self, String filePath) {
    return HUTFile_getNonNativeCanonicalName(self, filePath);
  }

  public static String HUTFile_getNonNativeCanonicalName(long self, String filePath) {
    return HUTFile_getNativeCanonicalName(self, filePath).replace('\\', '/');
  }

  /** The canonical path in the form of this machine. */
  public static String HUTFile_getNativeCanonicalName(long self, String filePath) {
    File file = named(self, filePath);
    try {
      return file.getCanonicalPath();
    } catch (IOException e) {
      return file.getAbsolutePath();
    }
  }

  //======================================================================
  // The product that the environment describes
  //======================================================================
  public static long new_EnvUtils() {
    DbObject environment = DbObject.create("EnvUtils");
    String product = hostSetting("APPNAME");
    environment.set("productName", product.isEmpty() ? versioni.getProductInfo() : product);
    return environment.handle();
  }

  public static void delete_EnvUtils(long envUtils) {
    DbObject.free(envUtils);
  }

  public static void EnvUtils_setProductName(long self, String name) {
    DbObject.at(self, "EnvUtils").set("productName", name);
  }

  /** The major version (2015 of 2015.1), or "" when the host sets no version. */
  public static String EnvUtils_getMajor(long self) {
    return versionPart(0);
  }

  /** The minor version (1 of 2015.1), or "" when the version has none. */
  public static String EnvUtils_getMinor(long self) {
    return versionPart(1);
  }

  /** The product's name and version, for example "vlm v2015.1"; the name alone without a version. */
  public static String EnvUtils_getFullProductStr(long self) {
    String product = DbObject.at(self, "EnvUtils").getString("productName");
    String version = hostSetting("VERSION");
    return version.isEmpty() ? product : product + " v" + version;
  }

  /** The product and the machine that it runs on, for example "vlm v2015.1 (Linux amd64)". */
  public static String EnvUtils_getFullBuildStr(long self) {
    return EnvUtils_getFullProductStr(self) + " (" + System.getProperty("os.name") + " " + System.getProperty("os.arch") + ")";
  }

  public static String EnvUtils_getCopyRight(long self) {
    return "Copyright the makers of " + DbObject.at(self, "EnvUtils").getString("productName");
  }

  /**
   * Whether the program runs on its own, without the host's Tcl shell: RDI_STANDALONE set (not to
   * 0, false or no) in the environment, as the host sets it.
   */
  public static boolean EnvUtils_isStandalone(long self) {
    String value = hostSetting("STANDALONE").toLowerCase(Locale.ROOT);
    return !(value.isEmpty() || value.equals("0") || value.equals("false") || value.equals("no"));
  }

  //======================================================================
  // Processes that the program started
  //======================================================================
  public static long new_ProcessHandle() {
    return DbObject.create("ProcessHandle").handle();
  }

  public static void delete_ProcessHandle(long handler) {
    DbObject.free(handler);
  }

  public static void ProcessHandle_setPid(long self, int pid) {
    DbObject.at(self, "ProcessHandle").set("pid", pid);
  }

  /** Ends the process, with its child processes when withChildren is true. */
  public static void ProcessHandle_killProcess(long self, boolean withChildren) {
    long pid = DbObject.at(self, "ProcessHandle").getLong("pid");
    java.lang.ProcessHandle.of(pid).ifPresent(process -> {
      if (withChildren) {
        process.descendants().forEach(java.lang.ProcessHandle::destroy);
      }
      process.destroy();
    });
  }
}
