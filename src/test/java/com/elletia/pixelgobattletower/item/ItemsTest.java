/*
 * Checks the mod's items on a fresh server. It covers the tower locator's chat output, chime pitch
 * and cooldown, trophy tooltips and glint, badge tooltips that name the Trainer and floor, and the
 * creative tab's contents and order. Tooltips are read as plain strings with an empty tooltip
 * context and no player.
 */
package com.elletia.pixelgobattletower.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elletia.pixelgobattletower.HostTest;
import com.elletia.pixelgobattletower.PGBTConfig;
import com.elletia.pixelgobattletower.registry.ModCreativeTabs;
import com.elletia.pixelgobattletower.registry.ModItems;
import com.elletia.pixelgobattletower.tower.TowerType;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ItemsTest extends HostTest {

    /**
     * The tooltip lines as strings. The first line is always the item's name.
     */
    private static List<String> tooltip(Item item) {
        return new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream()
                .map(Component::getString).toList();
    }

    /**
     * Returns the Pixelmon item with this path, registering a plain Item under it when the
     * registry lacks one, so badge tooltips can be checked either way.
     */
    private static Item pixelmonItem(String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("pixelmon", path);
        return BuiltInRegistries.ITEM.getOptional(id).orElseGet(() -> BuiltInRegistries.ITEM.register(id, new Item(new Item.Properties())));
    }

    @Test
    void locatorListsWhatIsNearWithChimeAndCooldown() {
        player.getInventory().items.set(0, new ItemStack(ModItems.TOWER_LOCATOR.get()));
        // The first use consumes the action, lists the found tower and chimes at pitch 1.4.
        assertEquals(InteractionResult.CONSUME, player.useItem(InteractionHand.MAIN_HAND).getResult());
        assertEquals(List.of("Tidal found at 320, -480 (576 blocks away)"), player.messages.stream().map(Component::getString).toList());
        assertEquals(1.4f, level.playedSounds.get(0).pitch());
        // An immediate second use passes, because the locator is on cooldown.
        assertEquals(InteractionResult.PASS, player.useItem(InteractionHand.MAIN_HAND).getResult());
        // 100 ticks are enough for the cooldown to end, since the use below works.
        tick(100);

        player.messages.clear();
        // Far from every recorded structure nothing is found, and the chime drops to pitch 0.7.
        player.setPos(5000, 64, 5000);
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(List.of("No Battle Tower or Pokemon League found nearby"), player.messages.stream().map(Component::getString).toList());
        assertEquals(0.7f, level.playedSounds.get(1).pitch());

        // On a client-side level, use returns SUCCESS and plays nothing more on the server level,
        // so the sound count stays at 2.
        Level client = new Level(true) {
        };
        assertEquals(InteractionResult.SUCCESS, ModItems.TOWER_LOCATOR.get().use(client, player, InteractionHand.MAIN_HAND).getResult());
        assertEquals(2, level.playedSounds.size());
    }

    @Test
    void trophiesShowTheirLoreAndGlint() {
        // A trophy tooltip has three lines: the name, the award line, then the lore.
        assertEquals(List.of("Tidal Trophy", "Awarded for defeating all 28 Trainers of the Tidal Tower",
                "A spire of ice and tide where the deep waters rise"), tooltip(ModItems.trophy(TowerType.TIDAL).get()));
        assertEquals(List.of("League Trophy", "Awarded for defeating the Rival of the Pokemon League",
                "Twelve Champions and one Rival await the worthy"), tooltip(ModItems.LEAGUE_TROPHY.get()));
        // Both the League trophy and the tower trophies render with the glint.
        assertTrue(new ItemStack(ModItems.LEAGUE_TROPHY.get()).hasFoil());
        assertTrue(new ItemStack(ModItems.trophy(TowerType.UMBRAL).get()).hasFoil());
    }

    @Test
    void badgesTellWhoAwardsThem() {
        Item boulder = pixelmonItem("boulder_badge");
        // The badge's name stays an untranslated key. The next lines give the Trainer who awards
        // it, then the tower and floor in Solaris's colour.
        assertEquals(List.of("item.pixelmon.boulder_badge", "Awarded by Krillin", "Solaris Tower, Floor 4"), tooltip(boulder));
        List<Component> lines = new ItemStack(boulder).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL);
        assertEquals(TextColor.fromRgb(TowerType.SOLARIS.colour()), lines.get(2).getStyle().getColor());

        // A badge that no Trainer awards gets only its name line.
        assertEquals(1, tooltip(pixelmonItem("unknown_badge")).size());
        // With BADGE_TOOLTIPS off, the boulder badge is back to its name line alone.
        with(PGBTConfig.BADGE_TOOLTIPS, false, () -> assertEquals(1, tooltip(boulder).size()));
    }

    @Test
    void creativeTabHoldsTheModsItemsInOrder() {
        var tab = ModCreativeTabs.MAIN.get();
        // The tab shows the Solaris trophy as its icon.
        assertEquals("PixelGO - Battle Tower", tab.getDisplayName().getString());
        assertEquals(ModItems.trophy(TowerType.SOLARIS).get(), tab.getIconItem().getItem());
        // Order: the locator, the tower trophies as Solaris, Tidal, Umbral, the League trophy,
        // then the spawner's block item.
        assertEquals(List.of(ModItems.TOWER_LOCATOR.get(), ModItems.trophy(TowerType.SOLARIS).get(),
                ModItems.trophy(TowerType.TIDAL).get(), ModItems.trophy(TowerType.UMBRAL).get(),
                ModItems.LEAGUE_TROPHY.get(), ModItems.TRAINER_SPAWNER.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals("Trainer Spawner", new ItemStack(ModItems.TRAINER_SPAWNER.get()).getHoverName().getString());
    }
}
