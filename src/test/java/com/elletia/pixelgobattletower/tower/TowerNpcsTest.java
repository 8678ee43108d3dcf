/*
 * Exercises TowerNpcs and the trainer spawner block on a fresh server. It covers spawning a
 * Trainer NPC from its preset, linking an NPC back to its challenger, inspecting and scaling the
 * nearest Trainer's team, right-click scaling with the Rival's lock, and the target-level formula
 * with its config modes. Config values change only inside HostTest.with, so each is back at its
 * default afterwards. The level numbers rest on Dev's starting party, whose slot 0 is level 32 and
 * slot 1 level 28.
 */
package com.elletia.pixelgobattletower.tower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elletia.pixelgobattletower.HostTest;
import com.elletia.pixelgobattletower.PGBTConfig;
import com.elletia.pixelgobattletower.block.TrainerSpawnerBlock;
import com.elletia.pixelgobattletower.block.TrainerSpawnerBlockEntity;
import com.elletia.pixelgobattletower.league.LeagueTrainers;
import com.elletia.pixelgobattletower.registry.ModAttachments;
import com.elletia.pixelgobattletower.registry.ModBlocks;
import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class TowerNpcsTest extends HostTest {

    @Test
    void spawnPutsTheTrainerAtThePlayerFacingThem() {
        // Dev faces yaw 90, so the Trainer, placed on Dev's block, is turned 180 degrees to yaw
        // -90 to face Dev.
        player.setYRot(90);
        NPC npc = spawn("t1_f1_1");
        assertEquals(List.of("Spawned Sentinel Alba"), player.messages.stream().map(Component::getString).toList());
        assertEquals(player.blockPosition(), npc.blockPosition());
        assertEquals(-90, npc.getYRot());
        assertEquals(-90, npc.getYHeadRot());
        // Persistence is required, so the NPC isn't despawned like an ordinary mob.
        assertTrue(npc.isPersistenceRequired());
        // challengerOf returns the very same challenger instance, both for tower Trainers and for
        // the League Rival.
        assertSame(TowerTrainers.byKey("t1_f1_1"), TowerNpcs.challengerOf(npc));
        assertSame(LeagueTrainers.rival(), TowerNpcs.challengerOf(spawn("lg_rival")));
        // An unknown key sends an error line and spawns nothing.
        assertEquals(List.of("Unknown Trainer: t9_f1_1"), run("bt spawn t9_f1_1"));
    }

    @Test
    void spawnFailsWithoutAPresetOrWithABadSpec() {
        // A challenger whose preset id isn't registered at first.
        Challenger ghost = new Challenger() {
            public String key() { return "ghost"; }
            public ResourceLocation presetId() { return ResourceLocation.fromNamespaceAndPath("pixelgobattletower", "ghost"); }
            public String nameKey() { return "ghost"; }
            public MutableComponent displayName() { return Component.literal("Ghost"); }
        };
        // With no preset, spawn returns false.
        assertFalse(TowerNpcs.spawn(level, ghost, BlockPos.containing(0, 64, 0), 0));
        // A preset whose Pokemon spec has a non-numeric level still fails to spawn.
        server.registryAccess().getOrCreate(PixelmonRegistry.NPC_PRESET_REGISTRY)
                .register(ghost.presetId(), new NPCPreset(ghost.presetId(), List.of("pikachu lvl:many")));
        assertFalse(TowerNpcs.spawn(level, ghost, BlockPos.containing(0, 64, 0), 0));
        // Neither failed attempt leaves an entity behind.
        assertEquals(List.of(), level.getAllEntities());
    }

    @Test
    void inspectAndScaleWorkOnTheNearestTrainer() {
        // inspect only looks within 64 blocks.
        assertEquals(List.of("No Battle Tower Trainer within 64 blocks."), run("bt inspect"));
        NPC npc = spawn("t1_f7_3");
        List<String> lines = run("bt inspect");
        // A heading line with the name, tower, floor and badge, then one line per party member:
        // three here, matching the 3 Pokemon reported by scale.
        assertEquals("Son Goku  -  solaris floor 7, badge rain_badge", lines.get(0));
        assertEquals(4, lines.size());
        assertEquals("  - Blaziken Lv.50  adamant / Speed Boost  [Blaze Kick, Sky Uppercut, Close Combat, Bulk Up]", lines.get(1));

        Pokemon lead = npc.getParty().getAll()[0];
        Moveset moves = lead.getMoveset();
        // The lead is left at 1 health so that the heal on scaling shows.
        lead.setHealth(1);
        // Scaling to 40 sets the level, heals the lead to full and replaces its moveset object,
        // because the level changed.
        assertEquals(List.of("Son Goku scaled to level 40 (3 Pokemon)"), run("bt scale 40"));
        assertEquals(40, lead.getPokemonLevel());
        assertEquals(lead.getMaxHealth(), lead.getHealth());
        assertNotSame(moves, lead.getMoveset());

        // The League never re-rolls, and an unchanged level keeps the moves.
        Pokemon champion = spawn("lg_c05").getParty().getAll()[0];
        Moveset championMoves = champion.getMoveset();
        run("bt scale 40");
        assertSame(championMoves, champion.getMoveset());
        moves = lead.getMoveset();
        // Applying the level the lead already has keeps the same moveset. With REROLL_MOVES off,
        // even a change to 41 keeps it.
        TowerNpcs.applyLevel(npc, 40, true);
        assertSame(moves, lead.getMoveset());
        with(PGBTConfig.REROLL_MOVES, false, () -> TowerNpcs.applyLevel(npc, 41, true));
        assertSame(moves, lead.getMoveset());
    }

    @Test
    void rightClickScalesTheTeamAndALockedRivalRefuses() {
        NPC npc = spawn("t2_f3_1");
        // An off-hand interaction returns true, yet the lead is then at 30.
        assertTrue(player.interactOn(npc, InteractionHand.OFF_HAND));
        assertEquals(30, npc.getParty().getAll()[0].getPokemonLevel());
        // A main-hand use moves the team to the target level of 32 and reports it on the action
        // bar.
        assertTrue(player.interactOn(npc, InteractionHand.MAIN_HAND));
        assertEquals(32, npc.getParty().getAll()[0].getPokemonLevel());
        assertEquals("Sentinel Perla scaled to level 32", player.actionBar.get(0).getString());

        NPC rival = spawn("lg_rival");
        player.messages.clear();
        // The Rival refuses and explains in chat until all 12 Champions are recorded.
        assertFalse(player.interactOn(rival, InteractionHand.MAIN_HAND));
        assertEquals("Defeat all 12 Champions before challenging the Rival", player.messages.get(0).getString());
        // Once the Champions are marked, the same interaction scales the Rival's lead to 42.
        LeagueTrainers.champions().forEach(player.getData(ModAttachments.TOWER_PROGRESS.get())::markDefeated);
        assertTrue(player.interactOn(rival, InteractionHand.MAIN_HAND));
        assertEquals(42, rival.getParty().getAll()[0].getPokemonLevel());
    }

    @Test
    void targetLevelFollowsModeBonusesAndClamps() {
        PartyStorage party = StorageProxy.getPartyNow(player);
        TrainerEntry floor3Tidal = TowerTrainers.byKey("t2_f3_1");
        // With default config this is Dev's highest level, 32, with no floor or tower bonus.
        assertEquals(32, TowerNpcs.targetLevel(floor3Tidal, player));
        // 32 + 2 × 2 + 10 × 1 = 46: the floor bonus counts floor 3 as 2 steps and the tower bonus
        // counts Tidal as 1 step.
        with(PGBTConfig.LEVEL_PER_FLOOR, 2, () -> with(PGBTConfig.LEVEL_PER_TOWER, 10,
                () -> assertEquals(32 + 4 + 10, TowerNpcs.targetLevel(floor3Tidal, player))));
        // A Champion targets 37 at default settings, five above the 32.
        assertEquals(37, TowerNpcs.targetLevel(LeagueTrainers.byKey("lg_c01"), player));
        // MAX_LEVEL clamps 32 down to 30.
        with(PGBTConfig.MAX_LEVEL, 30, () -> assertEquals(30, TowerNpcs.targetLevel(floor3Tidal, player)));
        // When MIN_LEVEL 60 exceeds MAX_LEVEL 30, the minimum wins.
        with(PGBTConfig.MIN_LEVEL, 60, () -> with(PGBTConfig.MAX_LEVEL, 30,
                () -> assertEquals(60, TowerNpcs.targetLevel(floor3Tidal, player))));

        // Dev's party: level 32 in slot 0, 28 in slot 1; the lead is the first filled slot.
        party.set(0, null);
        // The party now has slot 0 empty, slot 1 at 28 and slot 2 an Eevee at 11.
        party.set(2, new Pokemon("eevee", 11, com.pixelmonmod.pixelmon.api.pokemon.Nature.HARDY, "none",
                net.minecraft.world.item.ItemStack.EMPTY, List.of()));
        // LEAD takes the first filled slot, which is 28.
        with(PGBTConfig.LEVEL_MODE, PGBTConfig.LevelMode.LEAD, () -> assertEquals(28, TowerNpcs.playerLevel(player)));
        // AVERAGE gives (28 + 11) / 2 = 19.5, reported as 20.
        with(PGBTConfig.LEVEL_MODE, PGBTConfig.LevelMode.AVERAGE, () -> assertEquals(20, TowerNpcs.playerLevel(player)));
        with(PGBTConfig.LEVEL_MODE, PGBTConfig.LevelMode.FIXED, () -> assertEquals(50, TowerNpcs.playerLevel(player)));
        // The default mode takes the highest level, 28.
        assertEquals(28, TowerNpcs.playerLevel(player));
        party.set(1, null);
        party.set(2, null);
        // With no Pokemon left, playerLevel falls back to 50, the same value FIXED gives.
        assertEquals(50, TowerNpcs.playerLevel(player));
    }

    @Test
    void challengerOfIgnoresOtherNamespacesAndUnlinkedNpcs() {
        // A bare NPC has no preset and yields null.
        NPC npc = new NPC(level);
        assertNull(TowerNpcs.challengerOf(npc));
        // A preset in another namespace isn't matched, even with a League-like path.
        npc.linkToPreset(new NPCPreset(ResourceLocation.fromNamespaceAndPath("othermod", "league/lg_c01"), List.of()));
        assertNull(TowerNpcs.challengerOf(npc));
    }

    @Test
    void spawnerBlockSpawnsItsTrainerOnceFacingItsWay() {
        Supplier<BlockState> spawner = () -> ModBlocks.TRAINER_SPAWNER.get().defaultBlockState();
        BlockPos at = new BlockPos(5, 64, 5);
        BlockPos unknown = new BlockPos(6, 64, 5);
        BlockPos empty = new BlockPos(7, 64, 5);
        // Three spawners: one facing east, one given the unknown key nobody, and one left with no
        // key.
        level.setBlock(at, spawner.get().setValue(TrainerSpawnerBlock.FACING, Direction.EAST), 3);
        level.setBlock(unknown, spawner.get(), 3);
        level.setBlock(empty, spawner.get(), 3);
        CompoundTag tag = new CompoundTag();
        tag.putString("Trainer", "t3_f7_4");
        // The first spawner's key comes from a tag under Trainer, as when a saved block is loaded.
        level.getBlockEntity(at).loadWithComponents(tag, server.registryAccess());
        ((TrainerSpawnerBlockEntity) level.getBlockEntity(unknown)).setTrainerKey("nobody");

        // After two ticks, only the east spawner has produced an NPC.
        tick(2);
        List<NPC> npcs = level.getAllEntities().stream().map(NPC.class::cast).toList();
        assertEquals(1, npcs.size());
        // Yaw 270 is EAST.
        assertEquals(270, npcs.get(0).getYRot());
        assertEquals(at, npcs.get(0).blockPosition());
        // Both spawners that had a key turn to air, even the unknown one, while the keyless
        // spawner stays.
        assertTrue(level.getBlockState(at).isAir());
        assertTrue(level.getBlockState(unknown).isAir());
        assertFalse(level.getBlockState(empty).isAir());

        player.setYRot(0);
        // Yaw 0 looks south, so the placed block faces the opposite way, north.
        assertEquals(Direction.NORTH, ModBlocks.TRAINER_SPAWNER.get().getStateForPlacement(new BlockPlaceContext(player))
                .getValue(TrainerSpawnerBlock.FACING));
    }
}
