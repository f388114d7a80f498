package ui.utils.alertpopup;

/**
 * Popup window of an AttachedPopup; releases the owner's listeners when hidden.
 */
class AttachedPopupWindow extends DraggablePopup {

  /**
   * Popup whose listeners are released when this window hides.
   */
  final AttachedPopup owner;

  AttachedPopupWindow(AttachedPopup owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void hidePopupImmediately(boolean forced) {
    // Listeners are removed before the superclass hides the window.
    owner.uninstallWindowFocusListener();
    owner.cleanup();

    super.hidePopupImmediately(forced);
}}
