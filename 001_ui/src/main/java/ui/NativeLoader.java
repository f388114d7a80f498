package ui;

import ui.utils.AppEnvironment;

/**
 * Loads the common native library, which every mode of the program calls, once per process.
 */
final class NativeLoader {

  private static boolean loaded;

  static synchronized void ensureLoaded() {
    if (loaded) {
      return;
    }
    // On Windows the name carries the lib prefix itself; elsewhere loadLibrary adds it.
    System.loadLibrary(AppEnvironment.isWindows() ? "librdi_common" : "rdi_common");
    loaded = true;
  }

  private NativeLoader() {
  }
}
