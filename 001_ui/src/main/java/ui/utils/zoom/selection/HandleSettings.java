/*
 * Leaves the base class's behaviour in place except for editing. disableEditing, which
 * applySettings runs, turns off node, edge and bend creation, label adding and editing,
 * duplicating and pasting, and it clears the labelEditing flag. Two private flags then gate five
 * overrides: n, b and d(fh) follow editingEnabled, while af(fO) and e(fh) follow labelEditing.
 * Every other override here only calls the base implementation.
 */
package ui.utils.zoom.selection;

import com.yworks.yfiles.graph.GraphItemTypes;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.fF;
import com.yworks.yfiles.graph.fO;
import com.yworks.yfiles.graph.fS;
import com.yworks.yfiles.graph.fm;
import com.yworks.yfiles.graph.gI;
import com.yworks.yfiles.utils.O;
import com.yworks.yfiles.view.cz;
import com.yworks.yfiles.view.input.GraphEditorInputMode;
import com.yworks.yfiles.view.input.an;
import com.yworks.yfiles.view.input.as;
import com.yworks.yfiles.view.input.dM;
import com.yworks.yfiles.view.input.eD;
import com.yworks.yfiles.view.input.fc;
import com.yworks.yfiles.view.input.fh;
import com.yworks.yfiles.view.input.gu;
import com.yworks.yfiles.view.input.hd;
import com.yworks.yfiles.view.input.id;
import com.yworks.yfiles.view.input.z;

public class HandleSettings extends GraphEditorInputMode {

        /**
         * Starts false; while it is false, n returns true without asking the base class, and the
         * base b and d(fh) are skipped.
         */
        private boolean editingEnabled = false;
        /**
         * While false, af(fO) returns true without asking the base class and the base e(fh) is
         * skipped; disableEditing sets it to false.
         */
        private boolean labelEditing = false;


        /**
         * Disables creating, duplicating, pasting and label editing.
         */
        public void disableEditing() {
            setCreateNodeAllowed(false);
            setCreateEdgeAllowed(false);
            setCreateBendAllowed(false);
            // This is this class's own setter, not a base-class option, so the call clears
            // labelEditing and with it the af(fO) and e(fh) paths.
            setLabelEditing(false);
            setAddLabelAllowed(false);
            setDuplicateAllowed(false);
            setPasteAllowed(false);
            setEditLabelOnDoubleClickAllowed(false);
            setEditLabelAllowed(false);
        }

        /** The kinds of graph items that show handles (to move or resize them) when selected. */
        private GraphItemTypes showHandleItems = GraphItemTypes.ALL;

        public void setShowHandleItems(GraphItemTypes items) {
            this.showHandleItems = items;
        }

        public GraphItemTypes getShowHandleItems() {
            return showHandleItems;
        }

        /**
         * Applies the settings to the input mode: the graph is for looking at, so editing is
         * turned off (see disableEditing); handles stay for the items set by setShowHandleItems.
         */
        public void applySettings() {
            // Every call inside disableEditing passes false, so running this more than once leaves
            // the same settings.
            disableEditing();
        }

        public boolean isLabelEditing() {
            return labelEditing;
        }

        public void setLabelEditing(boolean labelEditing) {
            this.labelEditing = labelEditing;
        }

        /**
         * Passes straight through to the base class, as do the other overrides in this class
         * except n, af(fO), b, d(fh) and e(fh).
         */
        @Override
        protected boolean a(dM context, fO originalSource, PointD location) {
            return super.a(context, originalSource, location);
        }

        @Override
        protected void a(fO globItem, z selectArgs) {
            super.a(globItem, selectArgs);
        }

        @Override
        protected void c(eD<fO> deSelItems) {
            super.c(deSelItems);
        }

        @Override
        protected void d(eD<fO> items) {
            super.d(items);
        }

        @Override
        protected void e(eD<fO> items) {
            super.e(items);
        }

        @Override
        protected void f(eD<fO> items) {
            super.f(items);
        }

        @Override
        protected void g(eD<fO> items) {
            super.g(items);
        }

        @Override
        protected void h(eD<fO> items) {
            super.h(items);
        }

        @Override
        protected void g(z selectArgs) {
            super.g(selectArgs);
        }

        @Override
        protected boolean n(dM context, PointD location) {
            // The base n is only consulted when editingEnabled is true.
            if (!editingEnabled) {   //disable
                return true;
            }
            return super.n(context, location);
        }

        @Override
        protected boolean af(fO owner) {
            // The base af is only consulted when labelEditing is true, so after disableEditing
            // this always returns true.
            if (!labelEditing) {   //disable
                return true;
            }
            return super.af(owner);
        }



        @Override
        public void bO(INode dummyNode) {
            super.bO(dummyNode);
        }

        @Override
        protected void a(as oldMode, as newMode) {
            super.a(oldMode, newMode);
        }

        @Override
        protected void a(an oldMode, an newMode) {
            super.a(oldMode, newMode);
        }

        @Override
        protected void ae(Object sender, O<fm> edgelEventArgs) {
            super.ae(sender, edgelEventArgs);
        }

        @Override
        public void x(fm edge) {
            super.x(edge);
        }

        @Override
        protected an asB() {
            return super.asB();
        }

        @Override
        protected gu asC() {
            return super.asC();
        }

        @Override
        protected void a(gu oldMode, gu newMode) {
            super.a(oldMode, newMode);
        }

        @Override
        protected void af(Object sender, O<INode> nodeEventArgs) {
            super.af(sender, nodeEventArgs);
        }

        @Override
        protected fc asD() {
            return super.asD();
        }

        @Override
        protected void a(fc oldMode, fc newMode) {
            super.a(oldMode, newMode);
        }

        @Override
        protected void ag(Object sender, O<fF> labelEventArgs) {
            super.ag(sender, labelEventArgs);
        }

        @Override
        protected hd asE() {
            return super.asE();
        }

        @Override
        protected void a(hd oldMode, hd newMode) {
            super.a(oldMode, newMode);
        }

        @Override
        protected void ah(Object sender, O<fS> portEventArgs) {
            super.ah(sender, portEventArgs);
        }

        /**
         * With editingEnabled false the args never reach the base b.
         */
        @Override
        protected void b(gI args) {
            if (editingEnabled)
                super.b(args);
        }

        @Override
        protected void d(fh inputEvent) {
            if (editingEnabled)
                super.d(inputEvent);
        }

        /**
         * Gated on labelEditing rather than editingEnabled, so clearing labelEditing through
         * disableEditing also stops this path.
         */
        @Override
        protected void e(fh inputEvent) {
            if (labelEditing)
                super.e(inputEvent);
        }

        /**
         * Not gated, so select-all keeps the base behaviour even with editing switched off.
         */
        @Override
        public void selectAll() {
            super.selectAll();
        }

        /**
         * Both multi-selection overrides only defer to the base class, so the start and end of a
         * multi-selection behave as in the base.
         */
        @Override
        protected void onMultiSelectionStarted(id<fO> eventArgs) {
            super.onMultiSelectionStarted(eventArgs);
        }

        @Override
        protected void onMultiSelectionFinished(id<fO> eventArgs) {
            super.onMultiSelectionFinished(eventArgs);
        }

        @Override
        public void a(fO simpleItem, boolean sele) {
            super.a(simpleItem, sele);
        }

        /**
         * Returns the base class's result unchanged.
         */
        @Override
        public cz asF() {
            return super.asF();
        }
}
