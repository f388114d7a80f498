package ui.data.coregen;

/**
 * Stand-in for the native design database: the ipmgri.
 */
public class ipmgri {

}
