/*
 * Builds four sub-modes for one input mode: selection, MoveViewportInputMode, arrow-key bindings
 * and a popup mode. Each sub-mode is made lazily by an overridable factory and then cached. The
 * override of a hands all four to d before the base class's a runs. registerPopupMenu hooks a
 * view's populateMenu into the popup mode through a PopulateMenuListener keyed with
 * populateMenuKey.
 */
package ui.utils.zoom.selection;

import com.yworks.yfiles.utils.G;
import com.yworks.yfiles.utils.ai;
import com.yworks.yfiles.view.input.MoveViewportInputMode;
import com.yworks.yfiles.view.input.dF;
import com.yworks.yfiles.view.input.dM;
import com.yworks.yfiles.view.input.dv;
import com.yworks.yfiles.view.input.eK;
import com.yworks.yfiles.view.input.gZ;
import com.yworks.yfiles.view.input.gc;
import com.yworks.yfiles.view.input.ha;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import ui.utils.selection.view.StateTreeView;

public class ViewportInputMode extends gc {
    private MoveViewportInputMode viewportMode;
    private SelectionInputMode selectionMode;
    private eK keyboardMode;
    private ha popupMode;

    /**
     * Overriden to make sure that default modes are installed.
     */
    @Override
    public void a(dM context, com.yworks.yfiles.view.input.ai controller) {
        // Sub-modes go in first so they are in place when the base a runs. Repeated calls pass the
        // same cached instances again, because each getter only creates on first use.
        installModes();

        super.a(context, controller);
    }

    private void installModes() {
        d(getSelectionMode());
        d(getMoveViewportInputMode());
        d(getKeyboardInputMode());
        d(getPopupMode());
    }

    protected MoveViewportInputMode arZ() {
        MoveViewportInputMode moveViewportInputMode = new MoveViewportInputMode();
        // Priorities set by the factories here: selection 0, viewport 5, keyboard 10, popup 90.
        moveViewportInputMode.setPriority(5);
        moveViewportInputMode.setPressedRecognizer(dF.deU.k(dF.deK));
        return moveViewportInputMode;
    }


    /**
     * Gets the mode that handles viewport changes.
     */
    public MoveViewportInputMode getMoveViewportInputMode() {
        if (viewportMode == null) {
            // Created once on first request; later calls return the same instance, so settings
            // made on it stay.
            viewportMode = arZ();
        }
        return viewportMode;
    }

    protected SelectionInputMode createSelectionMode() {
        SelectionInputMode selectionMode = new SelectionInputMode();
        selectionMode.setPriority(0);
        return selectionMode;
    }

    /**
     * Gets the mode that handles selection.
     */
    public SelectionInputMode getSelectionMode() {
        if (selectionMode == null) {
            selectionMode = createSelectionMode();
        }
        return selectionMode;
    }

    protected eK asS() {
        // arrow keys move the viewport by a fraction of 0.1
        eK keyboardInputMode = new eK();
        // The same 0.1 is passed for all four keys, and modifier mask 0 binds the bare arrow keys.
        double m = 0.1;

        keyboardInputMode.a(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), dv.ddy, m);
        keyboardInputMode.a(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), dv.ddz, m);
        keyboardInputMode.a(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), dv.ddw, m);
        keyboardInputMode.a(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), dv.ddx, m);

        keyboardInputMode.setPriority(10);
        return keyboardInputMode;
    }

    /**
     * Gets the mode that handles keyboard interaction.
     */
    public eK getKeyboardInputMode() {
        if (keyboardMode == null) {
            keyboardMode = asS();
        }
        return keyboardMode;
    }

    protected ha createPopupMode() {
        ha popupInputMode = new ha();
        popupInputMode.setPriority(90);
        return popupInputMode;
    }

    /**
     * Gets the mode that handles context menus.
     */
    public ha getPopupMode() {
        if (popupMode == null) {
            popupMode = createPopupMode();
        }
        return popupMode;
    }

    public void registerPopupMenu(StateTreeView stateTreeView){
        ha popupInputMode = getPopupMode();
        // Each call builds a new handler around the given view and passes it to dH. The key is
        // always populateMenuKey, so the listener's identity check passes.
        popupInputMode.dH(createPopulateHandler(stateTreeView, populateMenuKey));
    }

    private static G<gZ> createPopulateHandler(final StateTreeView view, ai key) {
        return new G<>(view, key, new PopulateMenuListener(key, view));
    }

    /**
     * One shared instance, made when the class loads. PopulateMenuListener compares against this
     * exact object with ==, so handlers must be built with this field itself.
     */
    static final ai populateMenuKey = ai.cB("HGraphComponent#OnPopulateMenu(PopulateMenuEventArgs)");

}
