// Stand-in for Pixelmon's NPCPreset: a party of Pokemon specs ("species lvl:N nature:x ability:y helditem:z moves:a,b").
package com.pixelmonmod.pixelmon.api.npc;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public class NPCPreset {
    private final ResourceLocation key;
    private final List<String> party;

    public NPCPreset(ResourceLocation key, List<String> party) {
        this.key = key;
        this.party = party;
    }

    public static NPCPreset fromJson(ResourceLocation key, JsonObject json) {
        List<String> party = new ArrayList<>();
        for (JsonElement spec : json.getAsJsonArray("party")) {
            party.add(spec.getAsString());
        }
        return new NPCPreset(key, party);
    }

    public ResourceLocation getKey() {
        return key;
    }

    /** A new NPC with this preset's party; a bad spec throws. */
    public NPC createNPC(ServerLevel level) {
        NPC npc = new NPC(level);
        for (String spec : party) {
            npc.getParty().add(parse(spec));
        }
        return npc;
    }

    private static Pokemon parse(String spec) {
        String[] tokens = spec.trim().split("\\s+");
        if (!tokens[0].matches("[a-z0-9_]+")) {
            throw new IllegalArgumentException("Bad species in spec '" + spec + "'");
        }
        int level = 5;
        Nature nature = Nature.HARDY;
        String ability = "none";
        ItemStack held = ItemStack.EMPTY;
        List<String> moves = List.of();
        for (int i = 1; i < tokens.length; i++) {
            String[] kv = tokens[i].split(":", 2);
            String value = kv.length == 2 ? kv[1] : "";
            switch (kv[0]) {
                case "lvl" -> level = Integer.parseInt(value);
                case "nature" -> nature = Nature.valueOf(value.toUpperCase(Locale.ROOT));
                case "ability" -> ability = value.replace('_', ' ');
                case "helditem" -> held = new ItemStack(BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(value))
                        .orElseThrow(() -> new IllegalArgumentException("Unknown held item " + value)));
                case "moves" -> moves = List.of(value.replace('_', ' ').split(","));
                default -> throw new IllegalArgumentException("Unknown key '" + kv[0] + "' in spec '" + spec + "'");
            }
        }
        return new Pokemon(tokens[0], level, nature, ability, held, moves);
    }
}
