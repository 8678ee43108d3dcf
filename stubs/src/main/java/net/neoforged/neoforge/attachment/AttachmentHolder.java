// Stand-in for NeoForge's AttachmentHolder: data attachments, written and read through their codecs.
package net.neoforged.neoforge.attachment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.defaultValue.get());
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T data) {
        return (T) attachments.put(type, data);
    }

    /**
     * Writes a JSON object keyed by each type's registry name, where NeoForge writes NBT;
     * attachments whose type has no codec are left out.
     */
    public JsonObject serializeAttachments() {
        JsonObject out = new JsonObject();
        attachments.forEach((type, value) -> {
            if (type.codec != null) {
                out.add(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), encode(type, value));
            }
        });
        return out;
    }

    public void deserializeAttachments(JsonObject in) {
        in.entrySet().forEach(e -> {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(e.getKey()));
            if (type != null && type.codec != null) {
                attachments.put(type, type.codec.decode(e.getValue()));
            }
        });
    }

    /** Death: the attachments marked copyOnDeath pass to the new entity, as fresh copies. */
    public void copyAttachmentsOnDeath(AttachmentHolder from) {
        from.attachments.forEach((type, value) -> {
            if (type.copyOnDeath) {
                attachments.put(type, type.codec.decode(encode(type, value)));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> JsonElement encode(AttachmentType<T> type, Object value) {
        return type.codec.encode((T) value);
    }
}
