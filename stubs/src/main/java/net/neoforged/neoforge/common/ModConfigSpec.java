// Stand-in for NeoForge's ModConfigSpec: sections, comments and ranged values in a TOML file, through night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final Map<List<String>, String> sectionComments;
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ModConfigSpec(Map<List<String>, String> sectionComments, List<ConfigValue<?>> values) {
        this.sectionComments = sectionComments;
        this.values = values;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Writes the defaults with their comments where the file is missing, then reads every value back. */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
            try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                    .preserveInsertionOrder().sync().build()) {
                config.load();
                boolean changed = false;
                // Keys in the file that match no defined value are left in place here, while
                // NeoForge's correction removes them and saves the file.
                for (ConfigValue<?> value : values) {
                    if (value.read(config.get(value.path))) {
                        config.set(value.path, value.stored());
                        changed = true;
                    }
                    config.setComment(value.path, value.comment);
                }
                for (Map.Entry<List<String>, String> section : sectionComments.entrySet()) {
                    config.setComment(section.getKey(), section.getValue());
                }
                if (changed) {
                    config.save();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        loaded = true;
    }

    public static class Builder {
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> path = new ArrayList<>();
        private String comment = "";

        public Builder comment(String... lines) {
            this.comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String section) {
            path.add(section);
            sectionComments.put(List.copyOf(path), comment);
            comment = "";
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(defaultValue), name);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(defaultValue, min, max), name);
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E defaultValue) {
            return add(new EnumValue<>(defaultValue), name);
        }

        private <V extends ConfigValue<?>> V add(V value, String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            value.path = full;
            value.comment = comment + value.rangeComment();
            comment = "";
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(sectionComments, List.copyOf(values));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public abstract static class ConfigValue<T> implements Supplier<T> {
        private final T defaultValue;
        private T value;
        ModConfigSpec spec;
        List<String> path;
        String comment;

        ConfigValue(T defaultValue) {
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        @Override
        public T get() {
            if (spec == null || !spec.loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        public T getDefault() {
            return defaultValue;
        }

        /** Takes the value from the file; true when it was missing or invalid and the default was kept. */
        boolean read(Object raw) {
            T converted = raw == null ? null : convert(raw);
            value = converted == null ? defaultValue : converted;
            return converted == null;
        }

        Object stored() {
            return value;
        }

        String rangeComment() {
            return "";
        }

        abstract T convert(Object raw);
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }

        @Override
        Boolean convert(Object raw) {
            return raw instanceof Boolean b ? b : null;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(int defaultValue, int min, int max) {
            super(defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer convert(Object raw) {
            return raw instanceof Number n && n.longValue() >= min && n.longValue() <= max ? n.intValue() : null;
        }

        @Override
        String rangeComment() {
            return "\nRange: " + min + " ~ " + max;
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(E defaultValue) {
            super(defaultValue);
        }

        @Override
        E convert(Object raw) {
            // Only an exact, case-sensitive constant name is accepted, while NeoForge's defineEnum
            // by default ignores case when reading the name.
            return Arrays.stream(getDefault().getDeclaringClass().getEnumConstants())
                    .filter(e -> e.name().equals(String.valueOf(raw))).findFirst().orElse(null);
        }

        @Override
        Object stored() {
            return ((Enum<?>) super.stored()).name();
        }

        @Override
        String rangeComment() {
            return "\nAllowed Values: " + String.join(", ",
                    Arrays.stream(getDefault().getDeclaringClass().getEnumConstants()).map(Enum::name).toList());
        }
    }
}
