package ui.views.violations;

/**
 * A table or tree of violation rows. The DRC dispatcher is told whether an event came from one,
 * so that the selection it carries is not sent back to the rows that made it.
 */
public interface RowSource {
}
