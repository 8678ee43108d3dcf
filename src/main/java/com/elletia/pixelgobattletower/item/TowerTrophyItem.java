/*
 * Defines an always-glinting item tied to one tower type, whose hover tooltip shows a gray
 * translated line followed by that tower's lore.
 */
package com.elletia.pixelgobattletower.item;

import com.elletia.pixelgobattletower.tower.TowerType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Trophy item bound to one Tower; its tooltip shows the tower's lore.
 */
public class TowerTrophyItem extends Item {

    /**
     * Fixed at construction; the tooltip reads it, and tower() exposes it.
     */
    private final TowerType tower;

    public TowerTrophyItem(TowerType tower, Properties properties) {
        super(properties);
        this.tower = tower;
    }

    public TowerType tower() {
        return tower;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        // The translation key is built from the tower's trophy item name, so a tower whose name is
        // "x" looks up item.pixelgobattletower.x.tooltip.
        tooltip.add(Component.translatable("item.pixelgobattletower."
                + tower.trophyItemName() + ".tooltip").withStyle(ChatFormatting.GRAY));
        tooltip.add(tower.lore());
    }

    /** Always show an enchantment glint. */
    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
