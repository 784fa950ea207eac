// Stand-in for Forge's ForgeConfigSpec: boolean values, each read from a config or given its default.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    private final List<BooleanValue> values;

    private ForgeConfigSpec(List<BooleanValue> values) {
        this.values = values;
    }

    /** Takes each value from the config, writing its default there where the config lacks it. */
    public void acceptConfig(Config config) {
        for (BooleanValue value : values) {
            Boolean stored = config.get(value.path);
            value.value = stored != null ? stored : value.defaultValue;
            config.set(value.path, value.value);
        }
    }

    public static class Builder {
        private final List<BooleanValue> values = new ArrayList<>();

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path, defaultValue);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class BooleanValue {
        private final String path;
        private final boolean defaultValue;
        private boolean value;

        private BooleanValue(String path, boolean defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public Boolean get() {
            return value;
        }
    }
}
