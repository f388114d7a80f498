package ui.views.menu;

/**
 * The paths of a bus as the target of a constraint command: a waiver written for the bus marks
 * all of its paths waived.
 */
public interface ScriptCommand extends BusPaths {

   /** Marks every path of the bus waived, or no longer waived. */
   void markWaived(boolean waived);
}
