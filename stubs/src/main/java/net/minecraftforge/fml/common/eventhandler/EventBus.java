// Stand-in for Forge 14.23, which no registry serves: no other mod listens here.
package net.minecraftforge.fml.common.eventhandler;

public class EventBus {

    /** Posts the event to its listeners, of which there are none; true if one cancelled it. */
    public boolean post(Event event) {
        return false;
    }
}
