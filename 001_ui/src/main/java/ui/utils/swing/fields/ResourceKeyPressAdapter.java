/*
 * Handles key presses for a ResourceTextField2 after runLater. Any non-Enter key marks an edit as
 * pending. Enter with an edit pending commits it while the event is stored for getSourceName;
 * Enter with nothing pending runs an Enter script from RobotScriptWriter instead.
 */
package ui.utils.swing.fields;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

class ResourceKeyPressAdapter extends KeyAdapter {
    final ResourceTextField2 owner;
    
    ResourceKeyPressAdapter(final ResourceTextField2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void keyPressed(final KeyEvent event) {
        if(SwingUtils.isEnterKey(event)) {
            if(owner.keyPending) {
                owner.pendingKeyEvent = event;
                owner.runCommit();
            }
            else {
                final String script = RobotScriptWriter.createEnterScript(owner, true);
                if(StringUtils2.isValid(script)) {
                    ActionRunner.execute(RobotScriptWriter.toAction(script, null));
                }
            }
        }
        else {
            owner.keyPending = true;
        }
        
        // Cleared in every case, so the event is visible only during runCommit.
        owner.pendingKeyEvent = null;
    }
};
