/*
 * Registers the per-player tower progress attachment in the mod's namespace; TOWER_PROGRESS
 * resolves only after REGISTRY has been registered and registry events have run.
 */
package com.elletia.pixelgobattletower.registry;

import com.elletia.pixelgobattletower.tower.TowerProgress;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Data attachments. Tower progress is serialized with the player and kept
 * on death.
 */
public final class ModAttachments {

    public static final DeferredRegister<AttachmentType<?>> REGISTRY =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES,
                    "pixelgobattletower");

    /**
     * A player without saved progress gets a fresh TowerProgress from its no-argument constructor
     * the first time the attachment is read.
     */
    public static final Supplier<AttachmentType<TowerProgress>> TOWER_PROGRESS =
            REGISTRY.register("tower_progress", () ->
                    AttachmentType.builder(TowerProgress::new)
                            .serialize(TowerProgress.CODEC)
                            .copyOnDeath()
                            .build());

    private ModAttachments() {
    }
}
