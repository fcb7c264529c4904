// Stand-in for Forge's loading and the server's data loading: mods found by their mods.toml, their
// @Mod classes and subscribers, the registry events, the attribute event, then the mods' data.
package net.minecraftforge.fml;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static boolean loaded;

    /** Loads every mod on the classpath once; later calls do nothing. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            Class.forName(Items.class.getName());
            Class.forName(EntityType.class.getName());
            List<IEventBus> modBuses = new ArrayList<>();
            List<Path> roots = new ArrayList<>();
            Enumeration<URL> tomls = ModLoader.class.getClassLoader().getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                Path root = Path.of(tomls.nextElement().toURI()).getParent().getParent();
                // Only the first modId in the file is taken, so one mod loads per mods.toml; Forge
                // loads every mod the file declares.
                Matcher modId = MOD_ID.matcher(Files.readString(root.resolve("META-INF/mods.toml")));
                if (!modId.find()) throw new IllegalStateException("No modId in the mods.toml under " + root);
                modBuses.add(construct(root, modId.group(1)));
                roots.add(root);
            }
            for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
                modBuses.forEach(bus -> bus.post(new RegisterEvent(registry.key())));
            }
            EntityAttributeModificationEvent attributes = new EntityAttributeModificationEvent((List) List.copyOf(ForgeRegistries.ENTITY_TYPES.getValues()));
            modBuses.forEach(bus -> bus.post(attributes));
            // Each mod's tags, recipes and modifiers load before the next mod's data; Minecraft
            // loads the tags of every pack before any recipe.
            for (Path root : roots) loadData(root.resolve("data"));
        } catch (Exception e) {
            throw new IllegalStateException("Loading the mods failed", e);
        }
    }

    /** Constructs the mod's @Mod class with a fresh mod bus, and registers its subscriber classes. */
    private static IEventBus construct(Path root, String modId) throws Exception {
        IEventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : classFiles) {
            String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
            Class<?> type = Class.forName(name, false, ModLoader.class.getClassLoader());
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) type.getDeclaredConstructor().newInstance();
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // No side is checked here; Forge also skips a subscriber whose sides leave out the
            // running one.
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        return modBus;
    }

    /** Item tags, then recipes, then the global loot modifiers that forge's list names. */
    private static void loadData(Path data) throws IOException {
        forEachJson(data, "tags/items", (id, json) -> {
            Set<Item> members = new LinkedHashSet<>();
            json.getAsJsonArray("values").forEach(value -> members.add(ForgeRegistries.ITEMS.getCodec().decode(value)));
            ForgeRegistries.ITEMS.bindTag(ItemTags.create(id), members);
        });
        // A recipe that fails to parse ends the whole load here, where Minecraft logs it and loads
        // the rest.
        forEachJson(data, "recipes", RecipeManager.SERVER::load);
        Path global = data.resolve("forge/loot_modifiers/global_loot_modifiers.json");
        if (!Files.exists(global)) return;
        // Each mod's list is added as it is read, with "replace" ignored; Forge merges the lists
        // of all packs, and a list with replace set drops those before it.
        for (JsonElement entry : read(global).getAsJsonArray("entries")) {
            ResourceLocation id = new ResourceLocation(entry.getAsString());
            JsonObject json = read(data.resolve(id.namespace() + "/loot_modifiers/" + id.path() + ".json"));
            Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getCodec().decode(json.get("type"));
            LootTable.GLOBAL_MODIFIERS.add(codec.decode(json));
        }
    }

    private static void forEachJson(Path data, String folder, BiConsumer<ResourceLocation, JsonObject> consumer) throws IOException {
        if (!Files.isDirectory(data)) return;
        List<Path> namespaces;
        try (Stream<Path> list = Files.list(data)) {
            namespaces = list.toList();
        }
        for (Path namespace : namespaces) {
            Path dir = namespace.resolve(folder);
            if (!Files.isDirectory(dir)) continue;
            List<Path> files;
            try (Stream<Path> walk = Files.walk(dir)) {
                files = walk.filter(file -> file.toString().endsWith(".json")).sorted().toList();
            }
            for (Path file : files) {
                String path = dir.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/").replaceAll("\\.json$", "");
                consumer.accept(new ResourceLocation(namespace.getFileName().toString(), path), read(file));
            }
        }
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
