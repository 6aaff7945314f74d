// Stand-in for Forge 14.23, which no registry serves.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
