// Stand-in for Minecraft's PlayerAdvancements: a player's progress, announced in chat when one is made.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.value().criteria()));
    }

    public boolean award(AdvancementHolder advancement, String criterion) {
        AdvancementProgress done = getOrStartProgress(advancement);
        boolean wasDone = done.isDone();
        if (!done.grantProgress(criterion)) {
            return false;
        }
        // Unlike Minecraft, this announces every titled advancement, whatever the display's chat
        // flag and the announceAdvancements game rule, always green and with one wording.
        if (!wasDone && done.isDone() && advancement.value().title() != null) {
            player.server.getPlayerList().broadcastSystemMessage(Component.literal("")
                    .append(player.getName()).append(" has made the advancement [")
                    .append(advancement.value().title().copy().withStyle(ChatFormatting.GREEN)).append("]"), false);
        }
        return true;
    }
}
