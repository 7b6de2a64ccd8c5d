// Stand-in for Forge's ForgeConfigSpec (see README): typed config values kept in a TOML file (night-config).
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /**
     * Helper for the loader: reads every value from the file, then writes the file back when one
     * was missing or had to be corrected (so a missing file is written with defaults and comments).
     */
    public void load(Path file) {
        try {
            CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    new TomlParser().parse(reader, config, ParsingMode.REPLACE);
                }
            }
            boolean corrected = false;
            for (ConfigValue<?> value : values) {
                if (value.read(config.get(value.path))) {
                    corrected = true;
                    config.set(value.path, value.get());
                }
                if (value.comment != null) config.setComment(value.path, value.comment);
            }
            if (!corrected) return;
            Files.createDirectories(file.toAbsolutePath().getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                new TomlWriter().write(config, writer);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            // With no section open this throws IndexOutOfBoundsException; Forge's pop throws
            // IllegalArgumentException instead.
            section.remove(section.size() - 1);
            return this;
        }

        /** The comment of the next value defined. */
        public Builder comment(String text) {
            comment = text;
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(path(name), comment, defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            String range = "Range: " + min + " ~ " + max;
            return add(new IntValue(path(name), comment == null ? range : comment + "\n" + range, defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            return List.copyOf(path);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        /** The file's value once loaded, the default before. */
        @Override
        public T get() {
            return value;
        }

        /**
         * TOML gives Integer, Long and Double: a raw value is turned into the default's type and
         * corrected; anything else reads as the default. Answers whether the file needs the new value.
         */
        @SuppressWarnings("unchecked")
        boolean read(Object raw) {
            Object v = raw;
            if (defaultValue instanceof Integer) {
                v = raw instanceof Integer || raw instanceof Long l && l == l.intValue() ? (Object) ((Number) raw).intValue() : null;
            } else if (defaultValue instanceof Float) {
                v = raw instanceof Number n ? (Object) n.floatValue() : null;
            } else if (defaultValue instanceof Double) {
                v = raw instanceof Number n ? (Object) n.doubleValue() : null;
            }
            value = defaultValue.getClass().isInstance(v) ? correct((T) v) : defaultValue;
            return !value.equals(v);
        }

        T correct(T converted) {
            return converted;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        /** A number outside the range reads as the nearest bound. */
        @Override
        Integer correct(Integer converted) {
            return Math.max(min, Math.min(max, converted));
        }
    }
}
