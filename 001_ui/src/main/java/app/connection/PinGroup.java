package app.connection;

import app.graph.model.ConnectionDef;
import ui.data.ahier.PinDirection;

/**
 * A group of pins of a block descriptor: one port of the kernel as the graph lists it by name, with
 * its direction as the pins of the design are given one (an inout port stays inout), and its
 * description (see PortDescriptor).
 */
public class PinGroup {

   private final String name;
   private final PinDirection direction;
   private final PortDescriptor descriptor;

   public PinGroup(String name, BlockDescriptor owner, ConnectionDef connection) {
      this.name = name;
      this.descriptor = new PortDescriptor(name, owner, connection);
      // Stays null when the connection gives no direction, and for any Direction constant outside
      // the three cases below.
      PinDirection pinDirection = null;
      if (connection.getDirection() != null) {
         switch (connection.getDirection()) {
            case IN:
               pinDirection = PinDirection.IN;
               break;
            case OUT:
               pinDirection = PinDirection.OUT;
               break;
            case INOUT:
               pinDirection = PinDirection.INOUT;
               break;
            default:
               break;
         }
      }
      this.direction = pinDirection;
   }

   /** A group of the descriptor of a port, with the descriptor's direction. */
   public PinGroup(PortDescriptor descriptor) {
      this.name = descriptor.getName();
      this.descriptor = descriptor;
      PortDirection portDirection = descriptor.getDirection();
      // Mapped by constant name: PinDirection needs a constant for every PortDirection name, else
      // valueOf throws IllegalArgumentException.
      this.direction = portDirection == null ? null : PinDirection.valueOf(portDirection.name());
   }

   public String getName() {
      return name;
   }

   /** The direction of the pins; null when the graph gives none. */
   public PinDirection getDirection() {
      return direction;
   }

   /** The description of the port: its kind, index range, alias and qualified name. */
   public PortDescriptor getDescriptor() {
      return descriptor;
   }

   public MemoryKind getKind() {
      return descriptor.getKind();
   }

   @Override
   public String toString() {
      // Shows only the name, without direction or kind.
      return name;
   }
}
