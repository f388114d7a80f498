package ui.views.vitis_transaction_analyzer;

import java.io.File;

/**
 * Stand-in for the native transaction analyzer of the waveform viewer: the engine that reads a
 * waveform database and its wave configuration, and then tells the viewer to open them. The
 * engine is not rebuilt: this session checks that the files it is given can be read, keeps their
 * paths and reports each load as the engine would, but posts no event of its own, so the viewer
 * stays empty.
 */
public class AnalyzerSession {

  private String databasePath;
  private String configPath;
  private boolean deleted;

  /** Loads the waveform database of that path; false when it cannot be read. */
  public synchronized boolean loadDatabase(String path) {
    if (deleted || path == null || !new File(path).canRead()) {
      return false;
    }
    databasePath = path;
    return true;
  }

  /**
   * Loads the wave configuration of that path after the database; false when no database is
   * loaded or the configuration cannot be read.
   */
  public synchronized boolean loadConfig(String path) {
    if (deleted || databasePath == null || path == null || !new File(path).canRead()) {
      return false;
    }
    configPath = path;
    return true;
  }

  /** Frees the session; it loads nothing after that. */
  public synchronized void delete() {
    deleted = true;
    databasePath = null;
    configPath = null;
  }
}
