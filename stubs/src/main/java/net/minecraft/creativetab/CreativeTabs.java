// Stand-in for Minecraft 1.12.2, which no registry serves: only the tab that the mod uses.
package net.minecraft.creativetab;

public class CreativeTabs {

    /** Building blocks. */
    public static final CreativeTabs field_78030_b = new CreativeTabs("buildingBlocks");

    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }
}
