package ui.data.coregen;

/**
 * Stand-in for the native design database: the packager tasks.
 */
public class packagerTasks {

}
