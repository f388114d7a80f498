/*
 * Window listener that decides what closing a project window does. Preview-only windows ignore the
 * request; with isFlagC set, the IP upgrade dialog opens instead; a window with no project closes
 * its views and saves. Otherwise, when confirmExit returns false, it exits the application, closes
 * the project or checkpoint, or closes just this frame, depending on how many frames remain.
 * Opening the window moves focus to the content panel.
 */
package ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.Iterator;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.utils.AppUtils;
import ui.dialogs.design.ip.IpUpgradeDialog;
import ui.views.workspace.DesignStage;
import ui.views.stages.StageDialog;

class WindowCloseHandler extends WindowAdapter {
   final ProjectWindow window ;
    WindowCloseHandler(ProjectWindow window) {
        this.window = window ;
    }

    @Override
    public void windowClosing(WindowEvent windowEvent) {
      if ( this.window.isPreviewOnly() ) {
         return ;
      }
      if (AppUtils.isFlagC()) {
          IpUpgradeDialog.open( window.host );
      } else if (!window.hasProject()) {
         if ( window.views != null ) {
            window.views.closeAll() ;
         }
         window.saveAll() ;
      } else if (!window.confirmExit(window.getTopLevelAncestor())) {
          // num1 starts as all frames and loses one for each preview frame of this project; num2
          // counts this project's non-preview frames. With 3 frames, 2 of them showing this
          // project and 1 of those a preview, num1 = 2 and num2 = 1.
          int num1 = window.planAhead.getAllFrames().size();
          int num2 = 0;
          // windows count doesn't include the preview windows
          Collection<ProjectWindow> windows = window.planAhead.getFramesOf(window.project);
          for (Iterator iter = windows.iterator() ; iter.hasNext() ; ) {
             ProjectWindow w = (ProjectWindow)iter.next();
             if (!w.isPreviewOnly()) {
                ++num2;
             } else {
                --num1;
             }
          }

         // When num1 is 1, the whole application exits through the current view's EXIT handler, if
         // one is registered.
         if ( num1 == 1 ) {
             ActionHandler handler;
             if ((handler = window.getCurrentView().getHandler( CommandId.EXIT) ) != null) {
                handler.execute() ;
             }
         }
         else if ( num2 == 1 ) {
             ActionHandler handler;
            // This is the project's only non-preview frame but other frames remain: a checkpoint
            // closes through CLOSE_CHECKPOINT, any other project through CLOSE_PROJECT.
            if (!window.project.isCheckpoint()) {
                if ((handler = window.getCurrentView().getHandler( CommandId.CLOSE_PROJECT) ) != null) {
                   handler.execute() ;
                }
            } else if ((handler = window.getCurrentView().getHandler( CommandId.CLOSE_CHECKPOINT)) != null) {

                handler.execute() ;
            }
         }
         else if ( !window.isPreviewOnly() ) {
            // Other frames still show the project: if the program-debug stage has a current view,
            // the stage dialog opens on it; otherwise only this frame is closed, unless the window
            // is already dead.
            StageDialog dialog = new StageDialog( window.getViews() ) ;
            if (window.getViews().getStage( DesignStage.PROGRAM_DEBUG ).getCurrentView() != null) {
               dialog.show( DesignStage.PROGRAM_DEBUG ) ;
            } else {
               if ( !window.isDead() ) {
                  window.planAhead.closeFrame(window) ;
               }
            }
         }
      }
    }

    @Override
    public void windowOpened(WindowEvent windowEvent) {
      window.contentPanel.requestFocus() ;
    }
}
