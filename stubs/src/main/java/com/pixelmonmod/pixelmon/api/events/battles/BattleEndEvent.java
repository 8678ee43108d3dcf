// Stand-in for Pixelmon's BattleEndEvent: each participant's result, posted by the host when a battle ends.
package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class BattleEndEvent extends Event {
    private final Map<BattleParticipant, BattleResults> results;
    private final boolean abnormal;

    public BattleEndEvent(Map<BattleParticipant, BattleResults> results, boolean abnormal) {
        this.results = results;
        this.abnormal = abnormal;
    }

    public Map<BattleParticipant, BattleResults> getResults() {
        return results;
    }

    public boolean isAbnormal() {
        return abnormal;
    }

    public List<Player> getPlayers() {
        return results.keySet().stream().map(BattleParticipant::getEntity)
                .filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public Outcome getOutcome() {
        return new Outcome();
    }

    public class Outcome {
        public boolean isVictory(ServerPlayer player) {
            return results.entrySet().stream()
                    .anyMatch(e -> e.getKey().getEntity() == player && e.getValue() == BattleResults.VICTORY);
        }
    }
}
