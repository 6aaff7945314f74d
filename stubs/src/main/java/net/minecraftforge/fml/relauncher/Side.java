// Stand-in for Forge 14.23, which no registry serves.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT,
    SERVER
}
