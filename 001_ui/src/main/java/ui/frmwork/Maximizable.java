package ui.frmwork;

/**
 * A view that may be able to take up its whole window.
 */
public interface Maximizable {

    /**
     * False lets a view refuse to be maximized even though it implements this.
     */
    boolean isMaximizable();
}
