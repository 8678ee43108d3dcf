/*
 * An item whose hover text adds two lines under its name: a gray translated line keyed by the
 * League's trophy item name, then the League's lore component. It always renders with the
 * enchantment glint.
 */
package com.elletia.pixelgobattletower.item;

import com.elletia.pixelgobattletower.league.PokemonLeague;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Trophy item of the Pokemon League; its tooltip shows the League's lore.
 */
public class LeagueTrophyItem extends Item {

    public LeagueTrophyItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        // The key is built as item.pixelgobattletower.<trophy item name>.tooltip, so the language
        // file needs an entry under exactly that key.
        tooltip.add(Component.translatable("item.pixelgobattletower."
                + PokemonLeague.trophyItemName() + ".tooltip").withStyle(ChatFormatting.GRAY));
        tooltip.add(PokemonLeague.lore());
    }

    /** Always show an enchantment glint. */
    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
