package com.elletia.pixelgobattletower.tower;

import com.elletia.pixelgobattletower.PixelGoBattleTower;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;

/**
 * One trainer in the battle-tower catalogue.
 *
 * <p>The model-related fields live on Pixelmon's {@code NPCPreset} registry
 * rather than here - see {@link TowerNpcs}. This record holds only the catalogue
 * metadata plus the name and colour.
 *
 * @param key      trainer key.
 * @param tower    1-based tower number.
 * @param floor    1-based floor within the tower.
 * @param slot     1-based slot within the floor.
 * @param badge    path of the matching Pixelmon badge id.
 * @param name     English display name; the localized component is produced
 *                 by {@link #displayName()}.
 * @param colour   RGB colour of the displayed name.
 */
public record TrainerEntry(String key, int tower, int floor, int slot, String badge, String name, int colour) implements Challenger
{
    /** The trainer's name as a coloured, bold, localised component. */
    @Override
    public MutableComponent displayName()
    {
        // The component is built from nameKey(), so the name field is never shown here. The colour
        // drops any alpha and keeps RGB only.
        return Component.translatable(this.nameKey())
                .setStyle(Style.EMPTY.withColor(TextColor.fromRgb(this.colour)).withBold(true));
    }

    /** Translation key for the trainer's localized display name. */
    @Override
    public String nameKey()
    {
        // Built from key, so every catalogue key needs a matching lang entry or the raw key is
        // shown.
        return "pixelgobattletower.trainer." + this.key + ".name";
    }

    /**
     * The datapack NPC-preset id for this trainer, built as
     * {@code battletower/<tower>/floor_<n>/<key>}.
     */
    @Override
    public ResourceLocation presetId()
    {
        // For floor 3 and key k this gives battletower/<towerId>/floor_3/k. It must match the
        // datapack path exactly, or preset() is empty and spawn() returns false.
        return PixelGoBattleTower.id("battletower/" + this.towerId() + "/floor_" + this.floor + "/" + this.key);
    }

    /** Pixelmon's matching badge, {@code pixelmon:<badge>}. */
    public ResourceLocation badgeId()
    {
        // badge must be a valid resource path, or ResourceLocation rejects it.
        return ResourceLocation.fromNamespaceAndPath("pixelmon", this.badge);
    }

    /** Id of the tower this Trainer stands in. */
    public String towerId()
    {
        return TowerType.byIndex(this.tower).id();
    }

    /** The tower this Trainer stands in. */
    public TowerType towerType()
    {
        return TowerType.byIndex(this.tower);
    }

    /** 0-based order across the whole tower, four slots per floor. */
    public int indexInTower()
    {
        // For example, floor 2 slot 3 gives 1*4 + 2 = 6. This assumes slots 1 to 4, since slot 5
        // would clash with the next floor's first index.
        return (this.floor - 1) * TowerTrainers.TRAINERS_PER_FLOOR + (this.slot - 1);
    }
}
