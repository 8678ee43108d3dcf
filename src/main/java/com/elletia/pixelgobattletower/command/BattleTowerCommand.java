/*
 * Builds the /battletower command tree with Brigadier, points /bt at the same node, and implements
 * every subcommand handler. The player handlers read the static rosters in TowerType,
 * TowerTrainers and LeagueTrainers, and the TOWER_PROGRESS attachment stored on a player. The
 * operator handlers need permission level 2. They spawn a Challenger through TowerNpcs, find the
 * nearest tagged NPC for inspect and scale, run TowerIntegrityCheck, or clear stored progress.
 * Every handler reports through chat on the command source. It returns an int as the command
 * result, usually a count of what it listed, found or changed.
 */
package com.elletia.pixelgobattletower.command;

import com.elletia.pixelgobattletower.event.TowerIntegrityCheck;
import com.elletia.pixelgobattletower.league.LeagueEntry;
import com.elletia.pixelgobattletower.league.LeagueTrainers;
import com.elletia.pixelgobattletower.league.PokemonLeague;
import com.elletia.pixelgobattletower.registry.ModAttachments;
import com.elletia.pixelgobattletower.tower.Challenger;
import com.elletia.pixelgobattletower.tower.Challengers;
import com.elletia.pixelgobattletower.tower.TowerLocator;
import com.elletia.pixelgobattletower.tower.TowerNpcs;
import com.elletia.pixelgobattletower.tower.TowerProgress;
import com.elletia.pixelgobattletower.tower.TowerTrainers;
import com.elletia.pixelgobattletower.tower.TowerType;
import com.elletia.pixelgobattletower.tower.TrainerEntry;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * The /battletower command tree.
 * <p>
 * Players get the read side: locate the towers, list a floor's Trainers and
 * track their own progress. Operators get the author side: spawn any Trainer
 * in front of them, inspect a fight's team, and verify the install.
 * <p>
 * /bt is wired to the same node.
 */
public final class BattleTowerCommand {

    /** The id that selects the Pokemon League in tower arguments. */
    private static final String LEAGUE_ID = "pokemon_league";

    /**
     * Offers the three tower ids plus both League aliases. These are only suggestions, because the
     * argument is a free word. An unknown id still reaches the handlers: roster sends a failure,
     * and locate matches nothing and silently returns 0.
     */
    private static final SuggestionProvider<CommandSourceStack> TOWER_IDS =
            (ctx, b) -> SharedSuggestionProvider.suggest(
                    List.of(TowerType.SOLARIS.id(), TowerType.TIDAL.id(),
                            TowerType.UMBRAL.id(), LEAGUE_ID, "league"), b);

    /**
     * The key list is rebuilt from Challengers.all() each time the client asks for suggestions, so
     * it always matches the current registry rather than a snapshot.
     */
    private static final SuggestionProvider<CommandSourceStack> TRAINER_KEYS =
            (ctx, b) -> SharedSuggestionProvider.suggest(
                    Challengers.all().stream().map(Challenger::key).toList(), b);

    private BattleTowerCommand() {
    }

    public static void register(RegisterCommandsEvent evt) {
        // Adapter for the NeoForge registration event; all real wiring is in the dispatcher
        // overload below.
        register(evt.getDispatcher());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission checks sit on individual branches, so a plain player can run locate, league,
        // roster and their own progress. Only "progress <player>" and the operator literals are
        // gated. The scale level is bounded to 1..100 by the argument type before the handler
        // runs.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("battletower")
                .then(Commands.literal("locate")
                        .executes(ctx -> locate(ctx, null))
                        .then(Commands.argument("tower", StringArgumentType.word())
                                .suggests(TOWER_IDS)
                                .executes(ctx -> locate(ctx, StringArgumentType.getString(ctx, "tower")))))
                .then(Commands.literal("league")
                        .executes(BattleTowerCommand::league))
                .then(Commands.literal("progress")
                        .executes(ctx -> progress(ctx, ctx.getSource().getPlayerOrException()))
                        .then(Commands.argument("player", EntityArgument.player())
                                .requires(src -> src.hasPermission(2))
                                .executes(ctx -> progress(ctx, EntityArgument.getPlayer(ctx, "player")))))
                .then(Commands.literal("roster")
                        .then(Commands.argument("tower", StringArgumentType.word())
                                .suggests(TOWER_IDS)
                                .executes(ctx -> roster(ctx, StringArgumentType.getString(ctx, "tower")))))
                .then(Commands.literal("spawn")
                        .requires(src -> src.hasPermission(2))
                        .then(Commands.argument("trainer", StringArgumentType.word())
                                .suggests(TRAINER_KEYS)
                                .executes(BattleTowerCommand::spawn)))
                .then(Commands.literal("inspect")
                        .requires(src -> src.hasPermission(2))
                        .executes(BattleTowerCommand::inspect))
                .then(Commands.literal("scale")
                        .requires(src -> src.hasPermission(2))
                        .then(Commands.argument("level", IntegerArgumentType.integer(1, 100))
                                .executes(BattleTowerCommand::scale)))
                .then(Commands.literal("verify")
                        .requires(src -> src.hasPermission(2))
                        .executes(BattleTowerCommand::verify))
                .then(Commands.literal("reset")
                        .requires(src -> src.hasPermission(2))
                        .then(Commands.argument("players", EntityArgument.players())
                                .executes(BattleTowerCommand::reset)));

        // The root must be registered first because the redirect needs the returned node. /bt then
        // shares every child and every requires check with /battletower.
        LiteralCommandNode<CommandSourceStack> node = dispatcher.register(root);
        dispatcher.register(Commands.literal("bt").redirect(node));
    }

    // --- player side -----------------------------------------------------------------

    private static int locate(CommandContext<CommandSourceStack> ctx, String only) {
        CommandSourceStack src = ctx.getSource();
        if (!(src.getLevel() instanceof ServerLevel level)) {
            return 0;
        }
        // The search origin is the block containing the command source's position, not necessarily
        // a player's feet.
        BlockPos from = BlockPos.containing(src.getPosition());
        int found = 0;
        for (TowerType tower : TowerType.values()) {
            // With no argument, all three towers and the League are searched. With an id, only
            // matching entries are searched. The result is how many were found, e.g. 3 when every
            // tower is found but the League is not.
            if (only == null || tower.id().equals(only)) {
                found += locateOne(src, level, from, tower.structureKey(), tower.displayName());
            }
        }
        // Both "pokemon_league" and the short alias "league" select the League, matching the
        // aliases offered by TOWER_IDS.
        if (only == null || LEAGUE_ID.equals(only) || "league".equals(only)) {
            found += locateOne(src, level, from, PokemonLeague.structureKey(), PokemonLeague.displayName());
        }
        return found;
    }

    /**
     * Reports the nearest instance of one structure, or a missing message
     * when none is found.
     */
    private static int locateOne(CommandSourceStack src, ServerLevel level, BlockPos from,
            ResourceKey<Structure> key,
            MutableComponent name) {
        src.sendSystemMessage(Component.translatable("pixelgobattletower.command.locate.searching", name)
                .withStyle(ChatFormatting.GRAY));
        // A null result means no instance was found; the player gets the red missing message and
        // this structure adds 0 to the total.
        BlockPos pos = TowerLocator.find(level, from, key);
        if (pos == null) {
            src.sendSystemMessage(Component.translatable("pixelgobattletower.command.locate.missing", name)
                    .withStyle(ChatFormatting.RED));
            return 0;
        }
        // distSqr uses all three axes and the cast truncates. For example, dx 300, dy 0 and dz 400
        // give 500.
        int dist = (int) Math.sqrt(pos.distSqr(from));
        // Only X and Z are shown, with ~ for Y, so the suggested teleport keeps the player's
        // current height. SUGGEST_COMMAND fills the chat box rather than running the teleport.
        MutableComponent coords = Component.literal(pos.getX() + " ~ " + pos.getZ())
                .setStyle(Style.EMPTY
                        .withColor(ChatFormatting.AQUA)
                        .withUnderlined(true)
                        .withClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND,
                                "/tp @s " + pos.getX() + " ~ " + pos.getZ()))
                        .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                                Component.literal("Click to copy a teleport command"))));
        src.sendSystemMessage(Component.translatable("pixelgobattletower.command.locate.found",
                name, coords, Component.literal(String.valueOf(dist)).withStyle(ChatFormatting.YELLOW)));
        return 1;
    }

    /**
     * Lists League trainers in LeagueTrainers.all() order. Each name is tinted with the entry
     * colour and shows the entry title on hover, followed by the gray game label.
     */
    private static int league(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        src.sendSystemMessage(Component.translatable("pixelgobattletower.command.league.header")
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        for (LeagueEntry entry : LeagueTrainers.all()) {
            src.sendSystemMessage(Component.literal("  ")
                    .append(Component.translatable("pixelgobattletower.command.league.line",
                            entry.displayName().setStyle(Style.EMPTY
                                    .withColor(TextColor.fromRgb(entry.colour()))
                                    .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, entry.title()))),
                            entry.game().copy().withStyle(ChatFormatting.GRAY))));
        }
        // The result is the roster size, not a count of messages sent.
        return LeagueTrainers.all().size();
    }

    private static int progress(CommandContext<CommandSourceStack> ctx, ServerPlayer who) {
        // who may be another player when an operator used the player argument; the data is read
        // from that player's attachment, not the sender's.
        TowerProgress data = who.getData(ModAttachments.TOWER_PROGRESS.get());
        CommandSourceStack src = ctx.getSource();
        src.sendSystemMessage(Component.translatable("pixelgobattletower.command.progress.header")
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        for (TowerType tower : TowerType.values()) {
            int beaten = data.countFor(tower);
            // Green once a tower's full quota is beaten, yellow when partly done, and dark gray at
            // zero.
            ChatFormatting colour = beaten >= TowerTrainers.TRAINERS_PER_TOWER ? ChatFormatting.GREEN
                    : beaten > 0 ? ChatFormatting.YELLOW : ChatFormatting.DARK_GRAY;
            src.sendSystemMessage(Component.translatable("pixelgobattletower.command.progress.line",
                            tower.displayName(), Component.literal(String.valueOf(beaten)).withStyle(colour))
                    .append(" ").append(bar(beaten, TowerTrainers.TRAINERS_PER_TOWER, colour)));
        }
        int champs = data.championsDefeated();
        // Beating the rival overrides everything and shows gold, even if fewer than CHAMPIONS
        // champions are recorded. Otherwise the colours follow the same full/partial/none rule as
        // the towers.
        ChatFormatting leagueColour = data.hasBeatenRival() ? ChatFormatting.GOLD
                : champs >= LeagueTrainers.CHAMPIONS ? ChatFormatting.GREEN
                : champs > 0 ? ChatFormatting.YELLOW : ChatFormatting.DARK_GRAY;
        src.sendSystemMessage(Component.translatable("pixelgobattletower.command.progress.league",
                        Component.literal(String.valueOf(champs)).withStyle(leagueColour))
                .append(" ").append(bar(champs, LeagueTrainers.CHAMPIONS, leagueColour)));
        src.sendSystemMessage(Component.translatable("pixelgobattletower.command.progress.total",
                Component.literal(String.valueOf(data.totalDefeated())).withStyle(ChatFormatting.AQUA)));
        // The command result is the overall defeat count held in the attachment.
        return data.totalDefeated();
    }

    private static MutableComponent bar(int value, int max, ChatFormatting colour) {
        int width = 20;
        // The float division keeps fractions before rounding. For example, 7 of 12 gives 7/12*20 =
        // 11.67, which rounds to 12 bars in colour and 8 in dark gray.
        int filled = Math.round((float) value / max * width);
        return Component.literal("|".repeat(filled)).withStyle(colour)
                .append(Component.literal("|".repeat(width - filled)).withStyle(ChatFormatting.DARK_GRAY));
    }

    /**
     * Lists a tower floor by floor, or hands off to the League listing for either League alias.
     */
    private static int roster(CommandContext<CommandSourceStack> ctx, String id) {
        // Asking for `league` gets you the League.
        if (LEAGUE_ID.equals(id) || "league".equals(id)) {
            return league(ctx);
        }
        // byId returns null for anything that is not a tower id, which produces the failure
        // listing the accepted names.
        TowerType tower = TowerType.byId(id);
        if (tower == null) {
            ctx.getSource().sendFailure(Component.literal(
                    "Unknown tower: " + id + " (solaris, tidal, umbral or league)"));
            return 0;
        }
        CommandSourceStack src = ctx.getSource();
        src.sendSystemMessage(Component.translatable("pixelgobattletower.command.list.header", tower.displayName())
                .withStyle(ChatFormatting.BOLD));
        // Floors run from 1 to FLOORS_PER_TOWER inclusive, with one chat line per floor. Trainers
        // are looked up by the tower's index rather than its string id.
        for (int floor = 1; floor <= TowerTrainers.FLOORS_PER_TOWER; floor++) {
            MutableComponent line = Component.literal("  Floor " + floor + ": ").withStyle(ChatFormatting.DARK_AQUA);
            List<TrainerEntry> floorTrainers = TowerTrainers.ofFloor(tower.index(), floor);
            for (int i = 0; i < floorTrainers.size(); i++) {
                TrainerEntry e = floorTrainers.get(i);
                if (i > 0) {
                    line.append(Component.literal(", ").withStyle(ChatFormatting.DARK_GRAY));
                }
                // Hovering a name shows the Trainer's badge.
                line.append(e.displayName().setStyle(Style.EMPTY
                        .withColor(TextColor.fromRgb(e.colour()))
                        .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                                Component.translatable("item.pixelmon." + e.badge()).withStyle(ChatFormatting.GOLD)))));
            }
            src.sendSystemMessage(line);
        }
        // Returns the configured per-tower total rather than counting the names actually printed.
        return TowerTrainers.TRAINERS_PER_TOWER;
    }

    // --- operator side ---------------------------------------------------------------

    private static int spawn(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        CommandSourceStack src = ctx.getSource();
        String key = StringArgumentType.getString(ctx, "trainer");
        // The key is checked before the sender is required to be a player, so an unknown key fails
        // with a message even from the console.
        Challenger entry = Challengers.byKey(key);
        if (entry == null) {
            src.sendFailure(Component.literal("Unknown Trainer: " + key));
            return 0;
        }
        // Throws a command syntax exception when the source is not a player, because the spawn
        // position and facing come from that player.
        ServerPlayer player = src.getPlayerOrException();
        BlockPos pos = player.blockPosition();
        // Face the player who ran the command.
        float yaw = Mth.wrapDegrees(player.getYRot() + 180.0F);
        // A false result is reported as a missing NPC preset. Nothing is spawned and the command
        // returns 0.
        if (!TowerNpcs.spawn(src.getLevel(), entry, pos, yaw)) {
            src.sendFailure(Component.literal("Preset " + entry.presetId()
                    + " is not loaded. Is the datapack active?"));
            return 0;
        }
        // The true flag also broadcasts this feedback to other operators.
        src.sendSuccess(() -> Component.literal("Spawned ").withStyle(ChatFormatting.GREEN)
                .append(entry.displayName()), true);
        return 1;
    }

    /**
     * Returns the closest NPC that TowerNpcs recognises as a Challenger, or null if there is none.
     * The box is inflated 64 blocks on every axis, so it is a cube and its corners reach further
     * than 64 blocks. Because of the strict less-than, the first of two equally near NPCs wins.
     */
    private static NPC nearestTrainer(CommandSourceStack src) {
        ServerLevel level = src.getLevel();
        Vec3 at = src.getPosition();
        NPC best = null;
        double bestDist = Double.MAX_VALUE;
        for (NPC npc : level.getEntitiesOfClass(NPC.class, new AABB(at, at).inflate(64.0))) {
            if (TowerNpcs.challengerOf(npc) == null) {
                continue;
            }
            double d = npc.position().distanceToSqr(at);
            if (d < bestDist) {
                bestDist = d;
                best = npc;
            }
        }
        return best;
    }

    private static int scale(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        NPC npc = nearestTrainer(src);
        if (npc == null) {
            src.sendFailure(Component.literal("No Battle Tower Trainer within 64 blocks."));
            return 0;
        }
        int level = IntegerArgumentType.getInteger(ctx, "level");
        // This cannot be null, because nearestTrainer only returns NPCs whose challengerOf lookup
        // succeeded.
        Challenger entry = TowerNpcs.challengerOf(npc);
        // Whether moves may be rerolled while rescaling comes from the Challenger entry. The
        // returned count of changed Pokemon becomes both the message text and the command result.
        int touched = TowerNpcs.applyLevel(npc, level, entry.allowsMoveReroll());
        src.sendSuccess(() -> npc.getDisplayName().copy()
                .append(Component.literal(" scaled to level " + level + " (" + touched + " Pokemon)")
                        .withStyle(ChatFormatting.GREEN)), true);
        return touched;
    }

    private static int inspect(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        NPC npc = nearestTrainer(src);
        if (npc == null) {
            src.sendFailure(Component.literal("No Battle Tower Trainer within 64 blocks."));
            return 0;
        }
        Challenger entry = TowerNpcs.challengerOf(npc);
        String where;
        // Builds the location label from the entry's subtype. Tower trainers show tower, floor and
        // badge. League entries show "the apse" for the rival, or the chamber order and side
        // otherwise.
        if (entry instanceof TrainerEntry battleTower) {
            where = battleTower.towerType().id() + " floor " + battleTower.floor()
                    + ", badge " + battleTower.badge();
        } else if (entry instanceof LeagueEntry league) {
            where = "Pokemon League, " + (league.rival()
                    ? "the apse" : "chamber " + league.order() + " (" + league.side() + ")");
        } else {
            where = "unknown";
        }
        src.sendSystemMessage(npc.getDisplayName().copy()
                .append(Component.literal("  -  " + where).withStyle(ChatFormatting.GRAY)));

        PartyStorage party = npc.getParty();
        // The header line is already sent at this point, so a trainer with no party still shows
        // its name before the failure.
        if (party == null) {
            src.sendFailure(Component.literal("This Trainer has no party loaded!"));
            return 0;
        }
        int total = 0;
        // Empty party slots come back as null and are skipped. total counts only filled slots and
        // is returned as the result.
        for (Pokemon pokemon : party.getAll()) {
            if (pokemon == null) {
                continue;
            }
            total++;
            MutableComponent line = Component.literal("  - ").append(pokemon.getDisplayName())
                    .append(Component.literal(" Lv." + pokemon.getPokemonLevel()).withStyle(ChatFormatting.YELLOW))
                    .append(Component.literal("  " + describeSet(pokemon)).withStyle(ChatFormatting.GRAY));
            src.sendSystemMessage(line);
        }
        return total;
    }

    /**
     * Formats one Pokemon as "nature / ability", then "@ item" only when an item is held, then the
     * move names in brackets when the moveset is non-empty.
     */
    private static String describeSet(Pokemon p) {
        StringBuilder sb = new StringBuilder();
        sb.append(p.getNature().name().toLowerCase(Locale.ROOT));
        sb.append(" / ").append(p.getAbilityName());
        ItemStack held = p.getHeldItem();
        if (!held.isEmpty()) {
            sb.append(" @ ").append(held.getHoverName().getString());
        }
        Moveset moves = p.getMoveset();
        if (moves != null && !moves.isEmpty()) {
            sb.append("  [");
            for (int i = 0; i < moves.size(); i++) {
                Attack a = moves.get(i);
                if (a != null) {
                    // The separator is decided by the last character rather than the index i. With
                    // slot 0 null and moves in slots 1 and 2, the output is "[A, B]" with no
                    // leading comma.
                    if (sb.charAt(sb.length() - 1) != '[') {
                        sb.append(", ");
                    }
                    sb.append(a.getActualMove().getAttackName());
                }
            }
            sb.append("]");
        }
        return sb.toString();
    }

    private static int verify(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        TowerIntegrityCheck.Result result = TowerIntegrityCheck.run(src.getServer());
        // On success, one summary line is sent without broadcasting to operators. Its counts come
        // from the live rosters.
        if (result.ok()) {
            src.sendSuccess(() -> Component.literal("All " + Challengers.count() + " trainer presets ("
                            + TowerTrainers.all().size() + " tower + " + LeagueTrainers.all().size() + " League), "
                            + TowerTrainers.all().size() + " badge items, 3 tower structures and the Pokemon League are loaded.")
                    .withStyle(ChatFormatting.GREEN), false);
            return 1;
        }
        // On failure, each missing preset, structure and badge id is reported as its own red line,
        // grouped in that order, and the command returns 0.
        for (String id : result.missingPresets()) {
            src.sendFailure(Component.literal("Missing NPC preset: " + id));
        }
        for (String id : result.missingStructures()) {
            src.sendFailure(Component.literal("Missing structure: " + id));
        }
        for (String id : result.missingBadges()) {
            src.sendFailure(Component.literal("Missing badge item: " + id));
        }
        return 0;
    }

    private static int reset(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(ctx, "players");
        for (ServerPlayer player : targets) {
            // Each target's progress is cleared and the same object is stored back on the player
            // with setData.
            TowerProgress data = player.getData(ModAttachments.TOWER_PROGRESS.get());
            data.clear();
            player.setData(ModAttachments.TOWER_PROGRESS.get(), data);
            // One broadcast confirmation is sent per player; the result is the number of players
            // selected.
            ctx.getSource().sendSuccess(() -> Component.translatable(
                    "pixelgobattletower.command.reset.done", player.getDisplayName())
                    .withStyle(ChatFormatting.YELLOW), true);
        }
        return targets.size();
    }
}
