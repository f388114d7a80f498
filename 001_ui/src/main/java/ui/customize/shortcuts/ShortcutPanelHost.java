package ui.customize.shortcuts;

/**
 * Callbacks of a panel in the shortcuts editor.
 */
interface ShortcutPanelHost {

    /**
     * The flag picks which shortcut to select after a refresh.
     */
    void refreshSelection(boolean flag);

    void onApply();

    void onCancel();
}
