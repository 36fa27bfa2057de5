// Stand-in for Forge's ForgeConfigSpec (not the real class): named values that, once the loader has loaded the
// spec (there is no config file), hold their defaults until set.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private boolean loaded;

    // Plain: done by the loader's config step.
    public void load() { loaded = true; }

    public static class Builder {
        private final List<String> sections = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String section) { sections.add(section); return this; }

        public Builder pop() { sections.remove(sections.size() - 1); return this; }

        public Builder comment(String comment) { return this; }

        private <V extends ConfigValue<?>> V add(V value, String name) {
            value.path = sections.isEmpty() ? name : String.join(".", sections) + "." + name;
            values.add(value);
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(defaultValue), name); }

        /**
         * Min and max are ignored in this stub; Forge keeps the range and resets values read from
         * the config file that fall outside it to the default.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(defaultValue), name);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(defaultValue), name);
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec();
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private T value;
        ForgeConfigSpec spec;
        String path;

        ConfigValue(T defaultValue) {
            this.value = defaultValue;
        }

        // As in the game, reading before the config is loaded is an error.
        @Override
        public T get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Config not loaded yet: " + path);
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue) { super(defaultValue); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue) { super(defaultValue); }
    }
}
