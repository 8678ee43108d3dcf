package com.elletia.pixelgobattletower.tower;

import com.elletia.pixelgobattletower.league.LeagueEntry;
import com.elletia.pixelgobattletower.league.LeagueTrainers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A player's tower progress: who has been defeated and which towers and
 * League milestones are done.
 */
public final class TowerProgress
{
    /** Persisted form: defeated trainer keys plus completed tower ids. */
    public static final Codec<TowerProgress> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.listOf().optionalFieldOf("defeated", List.of()).forGetter(p -> new ArrayList<>(p.defeated)),
            Codec.STRING.listOf().optionalFieldOf("completed_towers", List.of()).forGetter(p -> new ArrayList<>(p.completedTowers))
    ).apply(instance, TowerProgress::new));

    private final Set<String> defeated;
    private final Set<String> completedTowers;

    public TowerProgress()
    {
        this(List.of(), List.of());
    }

    private TowerProgress(List<String> defeated, List<String> completedTowers)
    {
        // Copied into HashSets because the codec's default lists are immutable. Duplicate keys in
        // saved data collapse into one.
        this.defeated = new HashSet<>(defeated);
        this.completedTowers = new HashSet<>(completedTowers);
    }

    /** Marks a Trainer defeated. Returns true when this was new progress. */
    public boolean markDefeated(Challenger entry)
    {
        // Tower and League trainers share this one set, keyed by key().
        return this.defeated.add(entry.key());
    }

    public boolean hasDefeated(Challenger entry)
    {
        return this.defeated.contains(entry.key());
    }

    /** How many of the Champions have fallen. */
    public int championsDefeated()
    {
        int count = 0;
        for (LeagueEntry champion : LeagueTrainers.champions())
        {
            // Only Champions in the current catalogue count, so saved keys that are no longer
            // listed are ignored.
            if (this.defeated.contains(champion.key()))
            {
                count++;
            }
        }
        return count;
    }

    /** True once twelve Champions are down. */
    public boolean allChampionsDefeated()
    {
        // The threshold is fixed at 12. If LeagueTrainers.champions() lists fewer, this can never
        // be true.
        return championsDefeated() >= LeagueTrainers.CHAMPIONS;
    }

    /** True once the rival has been beaten. */
    public boolean hasBeatenRival()
    {
        return this.defeated.contains(LeagueTrainers.rival().key());
    }

    /** How many trainers in {@code tower} the player has defeated. */
    public int countFor(TowerType tower)
    {
        int count = 0;
        for (TrainerEntry entry : TowerTrainers.ofTower(tower.index()))
        {
            if (this.defeated.contains(entry.key()))
            {
                count++;
            }
        }
        return count;
    }

    /** True when 28 of {@code tower}'s trainers have been defeated. */
    public boolean isTowerComplete(TowerType tower)
    {
        // The threshold is fixed at 28. A tower with fewer catalogue entries can never complete.
        // This checks defeats only and ignores markTowerCompleted.
        return countFor(tower) >= TowerTrainers.TRAINERS_PER_TOWER;
    }

    /** Records a tower as completed. Returns true on a first-time completion. */
    public boolean markTowerCompleted(TowerType tower)
    {
        // Kept apart from the defeat count, so a tower can meet isTowerComplete without having
        // been marked here.
        return this.completedTowers.add(tower.id());
    }

    public boolean hasCompleted(TowerType tower)
    {
        return this.completedTowers.contains(tower.id());
    }

    /** Total trainers defeated across all towers. */
    public int totalDefeated()
    {
        int count = 0;
        // Counts tower trainers only. League defeats are in the same set but are not counted here.
        for (TrainerEntry entry : TowerTrainers.all())
        {
            if (this.defeated.contains(entry.key()))
            {
                count++;
            }
        }
        return count;
    }

    /** Records a one-time League milestone. Returns true the first time. */
    public boolean markLeagueMilestone(String name)
    {
        // Milestones are stored in the completed-tower set under a "league/" prefix, so they
        // persist as completed_towers entries. A tower id starting with "league/" would share that
        // space.
        return this.completedTowers.add("league/" + name);
    }

    /** True once every tower has been completed. */
    public boolean allTowersComplete()
    {
        // Decided from defeat counts, not from the ids recorded by markTowerCompleted.
        for (TowerType tower : TowerType.values())
        {
            if (!isTowerComplete(tower))
            {
                return false;
            }
        }
        return true;
    }

    /** Unmodifiable view of every defeated trainer's key. */
    public Set<String> defeatedKeys()
    {
        // A live read-only view, so it reflects later defeats and clear().
        return Collections.unmodifiableSet(this.defeated);
    }

    /** Resets all progress. */
    public void clear()
    {
        // Both sets are emptied, which also resets League milestones stored in completedTowers.
        this.defeated.clear();
        this.completedTowers.clear();
    }
}
