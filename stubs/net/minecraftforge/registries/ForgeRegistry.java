// Stand-in for Forge: a registry of values under namespaced ids, with the tags bound to it.
package net.minecraftforge.registries;

import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class ForgeRegistry<V> implements Registry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<TagKey<V>, Set<V>> tags = new LinkedHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<Registry<V>> key() {
        return key;
    }

    public void register(ResourceLocation id, V value) {
        if (values.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration of " + id);
    }

    public V getValue(ResourceLocation id) {
        return values.get(id);
    }

    public ResourceLocation getKey(V value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Collection<V> getValues() {
        return values.values();
    }

    /** Decodes an id string into the value registered under it. */
    public Codec<V> getCodec() {
        // An id that is not registered throws a JsonParseException here, whereas the codec of a
        // real Forge registry reports a failed DataResult and does not throw.
        return json -> {
            V value = getValue(new ResourceLocation(json.getAsString()));
            if (value == null) throw new JsonParseException("Unknown " + key.location() + ": " + json);
            return value;
        };
    }

    public void bindTag(TagKey<V> tag, Set<V> members) {
        tags.put(tag, members);
    }

    public boolean isInTag(TagKey<V> tag, V value) {
        return tags.getOrDefault(tag, Set.of()).contains(value);
    }
}
