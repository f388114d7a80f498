/*
 * Static helpers narrow a DataObject to a block instance, buffer or buffer endpoint and answer
 * count and direction questions, so callers need not check types first. Objects of the wrong type,
 * and null, give null, zero or false instead of an exception.
 */
package app.connection;

import com.yworks.yfiles.graph.IEdge;

import ui.data.prefs.DataObject;
import ui.data.ahier.PinDirection;
import ui.utils.graphtree.PortDirection;
import ui.utils.graph.ports.PortTag;

public class ElementUtils {
   
   /**
    * instanceof is false for null, so a null input also yields null.
    */
   public static BlockInstance asInstance(DataObject obj) {
      if (obj instanceof BlockInstance) 
         return (BlockInstance)obj;
      else
         return null;
   }
   
   public static AieBuffer asEdge(DataObject obj) {
      if (obj instanceof AieBuffer) 
         return (AieBuffer) obj;
      else
         return null;
   }
   
   public static BufferEndpoint asPort(DataObject obj) {
      if (obj instanceof BufferEndpoint) 
         return (BufferEndpoint) obj;
      else
         return null;
   }
   
   public static int getPortCount(DataObject obj) {
      // Non-instances count as having no ports, so a zero does not tell an empty instance apart
      // from another type.
      BlockInstance inst = asInstance(obj);
      if (inst == null) 
         return 0;
      else
         return inst.getPortCount();
   }
   
   public static int getInputCount(DataObject obj) {
      BlockInstance inst = asInstance(obj);
      if (inst == null) 
         return 0;
      else
         return inst.getInputCount();
   }
   
   public static int getInOutCount(DataObject obj) {
      BlockInstance inst = asInstance(obj);
      if (inst == null) 
         return 0;
      else
         return inst.getInOutCount();
   }
   
   public static int getOutputCount(DataObject obj) {
      BlockInstance inst = asInstance(obj);
      if (inst == null) 
         return 0;
      else
         return inst.getOutputCount();
   }
   
   public static boolean isInput(DataObject obj) {
      // Any object that is not a buffer endpoint gives false.
      BufferEndpoint p = asPort(obj);
      if (p != null) 
         return p.getGroup().getDirection().equals(PinDirection.IN);
      else
         return false;
   }
   
   public static boolean isOutput(DataObject obj) {
      BufferEndpoint p = asPort(obj);
      if (p != null) 
         return p.getGroup().getDirection().equals(PinDirection.OUT);
      else
         return false;
   }
   
   public static boolean isInOut(DataObject obj) {
      BufferEndpoint p = asPort(obj);
      if (p != null) 
         return p.getGroup().getDirection().equals(PinDirection.INOUT);
      else
         return false;
   }
   
   public static boolean isUnconnectedEnd(IEdge edge, boolean source) {
      // A PortTag decides by its blocked flag. Any other tag, null included, makes a source end
      // count as connected and a target end as unconnected.
      Object tag = (source ? edge.getSourcePort() : edge.getTargetPort()).getTag();
      if (tag instanceof PortTag) 
         return ((PortTag)tag).isBlocked();
      else
         return !source;
   }
   
   public static PortDirection getPortDirection(BufferEndpoint port) {
      // Input is checked before output, and a port that is neither is reported as INOUT.
      if (port.isInput()) return PortDirection.IN;
      if (port.isOutput()) return PortDirection.OUT;
      return PortDirection.INOUT;
   }

}
