package ui.views.schematic;

/**
 * What offers the show options of the pin groups (the group-by panel of the address editor): the
 * owner of the listeners that keep each option's check box in the option store.
 */
interface ShowOptionOwner {
}
