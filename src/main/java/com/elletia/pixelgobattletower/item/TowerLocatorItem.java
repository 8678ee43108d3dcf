/*
 * Searches, on the server, for the nearest structure of every tower type and then the League,
 * sending one chat line per structure found. Each line gives the structure's name, its X and Z
 * coordinates and its distance. After the searches a single chime plays, and the item goes on
 * cooldown whether or not anything was found.
 */
package com.elletia.pixelgobattletower.item;

import com.elletia.pixelgobattletower.league.PokemonLeague;
import com.elletia.pixelgobattletower.tower.TowerLocator;
import com.elletia.pixelgobattletower.tower.TowerType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Al usarla en la mano localiza la estructura mas cercana de cada torre y de la Liga.
 * Cada una se busca por separado, de modo que una sin generar no frena a las demas.
 */
public class TowerLocatorItem extends Item {
    public TowerLocatorItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // On the client, or without a server player and level, only the hand result is returned,
        // so searching, messages, sound and cooldown happen on the server alone.
        if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)
                || !(level instanceof ServerLevel serverLevel)) {
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
        }

        boolean anyFound = false;
        for (TowerType type : TowerType.values()) {
            BlockPos at = TowerLocator.find(serverLevel, player.blockPosition(), type);
            // report is called for every type even after an earlier hit, so each found tower gets
            // its own line; anyFound only gathers whether any search succeeded.
            anyFound |= report(serverPlayer, serverLevel, at, type.displayName());
        }
        BlockPos leagueAt = TowerLocator.find(serverLevel, player.blockPosition(), PokemonLeague.structureKey());
        anyFound |= report(serverPlayer, serverLevel, leagueAt, PokemonLeague.displayName());

        // Reached only when every search, League included, returned null.
        if (!anyFound) {
            serverPlayer.sendSystemMessage(Component.translatable("pixelgobattletower.locator.none")
                    .withStyle(ChatFormatting.RED));
        }
        // Ping unico: agudo si hubo algo, grave si no.
        level.playSound(null, player.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME,
                SoundSource.PLAYERS, 0.8f, anyFound ? 1.4f : 0.7f);

        // Enfriamiento de 100 ticks antes de poder volver a buscar.
        player.getCooldowns().addCooldown(this, 100);
        return InteractionResultHolder.sidedSuccess(stack, false);
    }

    /** Informa de una localizacion si procede. Devuelve si se localizo algo. */
    private static boolean report(ServerPlayer player, ServerLevel level, BlockPos at, Component name) {
        // A null position means that structure was not located, so nothing is sent for it.
        if (at == null) {
            return false;
        }
        // Straight-line distance in three dimensions from the player's block, truncated: distSqr
        // 1000 gives about 31.62, shown as 31, while the message shows only X and Z.
        int distance = (int) Math.sqrt(at.distSqr(player.blockPosition()));
        player.sendSystemMessage(Component.translatable("pixelgobattletower.command.locate.found", name,
                Component.literal(at.getX() + ", " + at.getZ()).withStyle(ChatFormatting.AQUA),
                Component.literal(String.valueOf(distance)).withStyle(ChatFormatting.YELLOW)));
        return true;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        // The tooltip is the same fixed grey line for every stack and ignores the flag.
        tooltip.add(Component.translatable("item.pixelgobattletower.tower_locator.tooltip")
                .withStyle(ChatFormatting.GRAY));
    }
}
