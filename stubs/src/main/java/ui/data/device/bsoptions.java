package ui.data.device;

/**
 * Stand-in for the native design database: the bsoptions.
 */
public class bsoptions {

}
