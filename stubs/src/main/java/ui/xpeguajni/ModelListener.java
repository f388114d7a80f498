package ui.xpeguajni;

/**
 * Stand-in for the native design database: the model listener interface of the database.
 */
public interface ModelListener {

}
