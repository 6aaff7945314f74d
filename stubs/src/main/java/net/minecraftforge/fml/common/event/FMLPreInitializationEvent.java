// Stand-in for Forge 14.23, which no registry serves: only what the mod calls.
package net.minecraftforge.fml.common.event;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {

    private final String modId;

    public FMLPreInitializationEvent(String modId) {
        this.modId = modId;
    }

    /** A logger named after the mod id. */
    public Logger getModLog() {
        return LogManager.getLogger(modId);
    }
}
