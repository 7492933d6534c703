// Stand-in for Forge's config spec, kept in TOML by NightConfig.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.*;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

public record ForgeConfigSpec(List<ConfigValue<?>> values) {

  // Writes each missing value with its default and comment, then reads every value
  public void load(Path file) {
    try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync()
        .onFileNotFound((path, format) -> Files.createDirectories(path.getParent()) != null && FileNotFoundAction.CREATE_EMPTY.run(path, format)).build()) {
      config.load();
      for (ConfigValue<?> value : values) {
        // Only absent keys get their default. A value of the wrong type is kept, where Forge's
        // spec corrects it back to the default.
        if (!config.contains(value.path)) {
          config.set(value.path, value.defaultValue);
          config.setComment(value.path, value.comment);
        }
        value.value = config.get(value.path);
      }
      config.save();
    }
  }

  public static class Builder {

    private final List<String> path = new ArrayList<>();
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private String comment;

    public Builder push(String name) {
      path.add(name);
      return this;
    }

    public Builder pop() {
      path.remove(path.size() - 1);
      return this;
    }

    public Builder comment(String comment) {
      this.comment = comment;
      return this;
    }

    // A BooleanValue for a boolean default, else a ConfigValue
    @SuppressWarnings("unchecked")
    public <V extends ConfigValue<?>> V define(String name, Object defaultValue) {
      ConfigValue<?> value = defaultValue instanceof Boolean ? new BooleanValue() : new ConfigValue<>();
      value.path.addAll(path);
      value.path.add(name);
      value.comment = comment;
      value.defaultValue = defaultValue;
      values.add(value);
      comment = null;
      return (V) value;
    }

    public ForgeConfigSpec build() {
      return new ForgeConfigSpec(List.copyOf(values));
    }
  }

  public static class ConfigValue<T> {

    final List<String> path = new ArrayList<>();
    String comment;
    Object defaultValue;
    Object value;

    @SuppressWarnings("unchecked")
    public T get() {
      // Gives null before load, where Forge throws IllegalStateException.
      return (T) value;
    }
  }

  public static class BooleanValue extends ConfigValue<Boolean> {
  }
}
