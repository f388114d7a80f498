package ui.views.schematic;

/**
 * What offers the block and the connection automation of a block design to the user: the
 * automation banner of the canvas and the context menu of the block editor. Their "Run Block
 * Automation" and "Run Connection Automation" actions call it.
 */
interface AutomationMenuHost {

    /** Offers the blocks that block automation can run on. */
    void showBlockAutomationMenu();

    /** Offers the interfaces and ports that connection automation can run on. */
    void showConnectionAutomationMenu();
}
