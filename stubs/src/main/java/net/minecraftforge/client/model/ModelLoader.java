// Stand-in for Forge 14.23, which no registry serves: keeps item models and reads their files.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader {

    private static final Logger LOGGER = LogManager.getLogger("ModelLoader");
    private static final Map<String, ModelResourceLocation> ITEM_MODELS = new HashMap<>();

    /** Keeps the model for that item and meta, and reads its item model file from the class path. */
    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation model) {
        ITEM_MODELS.put(item.getRegistryName() + "@" + meta, model);
        String location = model.toString().substring(0, model.toString().indexOf('#'));
        String file = "assets/" + location.replace(":", "/models/item/") + ".json";
        if (ModelLoader.class.getClassLoader().getResource(file) == null) {
            LOGGER.error("Exception loading model for variant {}: {} is missing", model, file);
        }
    }

    /** The model kept for that item and meta, or null. */
    public static ModelResourceLocation getModel(Item item, int meta) {
        return ITEM_MODELS.get(item.getRegistryName() + "@" + meta);
    }
}
