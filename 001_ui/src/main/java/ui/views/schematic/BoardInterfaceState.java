/*
 * Lists four states a board interface can be in; fromName returns the constant whose exact name
 * matches and throws for any other name.
 */
package ui.views.schematic;

public
enum BoardInterfaceState
{
    BOARD_INTERFACE_UNCONNECTED,
    BOARD_INTERFACE_CONNECTED,
    BOARD_INTERFACE_AVAILABLE_FOR_CONNECTION,
    BOARD_INTERFACE_INVALID;
    
    public static BoardInterfaceState
    fromName(String name)
    {
        return Enum.valueOf(BoardInterfaceState.class, name);
    }
}
