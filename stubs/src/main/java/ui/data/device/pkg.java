package ui.data.device;

/**
 * Stand-in for the native design database: the pkg.
 */
public class pkg {

}
