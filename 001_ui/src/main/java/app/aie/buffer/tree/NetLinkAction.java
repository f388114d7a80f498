/*
 * Click handler for the Net hyperlink. It selects in the session whatever object the renderer last
 * recorded, passing the renderer's panel as the selection source.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.analyzer.config.AppContext2;

class NetLinkAction implements ActionListener {

        final NetLinkRenderer renderer;
        final BufferTablePanel2 outer;
        NetLinkAction(NetLinkRenderer renderer, BufferTablePanel2 bufferTablePanel){
            this.renderer = renderer;
            this.outer = bufferTablePanel;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            AppContext2.getInstance().getSession().select(renderer.selectedObject,renderer.outer);
        }
    }
