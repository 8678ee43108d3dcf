/*
 * Client-side tooltip listener for Pixelmon items that TowerTrainers maps to a Trainer's badge.
 * For such an item it appends two lines: the Trainer's name in gray, then the tower and floor in
 * the tower's own colour. It adds nothing when the config is not loaded or badgeTooltips is off.
 */
package com.elletia.pixelgobattletower.client;

import com.elletia.pixelgobattletower.PGBTConfig;
import com.elletia.pixelgobattletower.tower.TowerTrainers;
import com.elletia.pixelgobattletower.tower.TowerType;
import com.elletia.pixelgobattletower.tower.TrainerEntry;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/** Adds a reminder of where a gym badge comes from to its tooltip. Client side. */
public final class BadgeTooltipHandler {

    private BadgeTooltipHandler() {}

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        // isLoaded is checked first so BADGE_TOOLTIPS is never read before the config has been
        // loaded.
        if (!PGBTConfig.SPEC.isLoaded() || !PGBTConfig.BADGE_TOOLTIPS.get()) {
            return;
        }

        ResourceLocation item = BuiltInRegistries.ITEM.getKey(event.getItemStack().getItem());
        // Only items in the Pixelmon namespace are treated as badges here, which skips the lookup
        // for every other item.
        if (!"pixelmon".equals(item.getNamespace())) {
            return;
        }

        // Null when no Trainer awards this item, and then no lines are added.
        TrainerEntry trainer = TowerTrainers.byBadge(item);
        if (trainer == null) {
            return;
        }

        TowerType tower = trainer.towerType();
        event.getToolTip().add(Component.translatable(
                "pixelgobattletower.badge.tooltip.source",
                trainer.displayName()).withStyle(ChatFormatting.GRAY));
        // The tower name comes from the key pixelgobattletower.tower.<id>, the floor is passed as
        // a literal number, and colour() is applied as a 0xRRGGBB value.
        event.getToolTip().add(Component.translatable(
                "pixelgobattletower.badge.tooltip.location",
                Component.translatable("pixelgobattletower.tower." + tower.id()),
                Component.literal(String.valueOf(trainer.floor())))
                .setStyle(Style.EMPTY
                        .withColor(TextColor.fromRgb(tower.colour()))));
    }
}
