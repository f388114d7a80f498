package ui.data.device;

/**
 * Stand-in for the native design database: the pkg module.
 */
public class pkg {

  private pkg() {
  }
}
