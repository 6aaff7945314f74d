// Stand-in for Minecraft 1.12.2, which no registry serves: only the kinds that its Blocks need.
package net.minecraft.block.material;

public class Material {

    public static final Material AIR = new Material(false, true, false);
    public static final Material WATER = new Material(true, true, false);
    /** Tall grass, vines and double plants. */
    public static final Material VINE = new Material(false, true, false);
    /** Flowers, mushrooms, reeds and lily pads. */
    public static final Material PLANTS = new Material(false, false, false);
    /** Torches. */
    public static final Material CIRCUITS = new Material(false, false, false);
    /** Grass. */
    public static final Material field_151577_b = new Material(false, false, true);
    public static final Material GROUND = new Material(false, false, true);
    public static final Material SAND = new Material(false, false, true);
    public static final Material ROCK = new Material(false, false, true);
    public static final Material WOOD = new Material(false, false, true);
    public static final Material LEAVES = new Material(false, false, true);
    public static final Material GLASS = new Material(false, false, true);
    public static final Material IRON = new Material(false, false, true);
    /**
     * This stub makes SNOW solid and not replaceable, whereas Minecraft's SNOW material belongs to
     * snow layers and is neither; the full snow block uses CRAFTED_SNOW.
     */
    public static final Material SNOW = new Material(false, false, true);

    private final boolean liquid;
    private final boolean replaceable;
    private final boolean solid;

    public Material(boolean liquid, boolean replaceable, boolean solid) {
        this.liquid = liquid;
        this.replaceable = replaceable;
        this.solid = solid;
    }

    public boolean isLiquid() { return liquid; }

    public boolean isReplaceable() { return replaceable; }

    public boolean isSolid() { return solid; }
}
