package net.velvevio.archipelagoadditions;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.Boot;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.standin.dragons.StandInDragon;
import net.standin.dragons.StandInDragons;

import org.junit.jupiter.api.BeforeEach;

/**
 * The shared fixture: the stand-in server booted with the mod (once per JVM, configs re-read at
 * each boot), a survival player at 0,64,0 and a stone floor under y 64 around the origin.
 */
public abstract class ModTestBase {
    protected static final Path GAME = Path.of(System.getProperty("game.dir", "target/test-game"));
    protected static final Path CONFIG = GAME.resolve("config").resolve("archipelagoadditions-common.toml");
    /**
     * It starts true so the first boot in a JVM drops any file left from an earlier run.
     */
    private static boolean configChanged = true;

    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void bootServer() throws IOException {
        if (configChanged) {
            // The next boot writes the file anew with its defaults.
            Files.deleteIfExists(CONFIG);
            configChanged = false;
        }
        level = Boot.start(GAME).level();
        // Mobs are placed at y 64 on this floor, which spans -12 to 12.
        fill(block("stone"), -12, 63, -12, 12, 63, 12);
        player = add(new ServerPlayer(level), 0, 64, 0);
        Boot.connect(player);
    }

    /** Sets a value in the config file and boots again so the mod reads it; the next test gets the defaults back. */
    protected static void config(String section, String key, Object value) {
        // The file is closed at the end of the block, so it is saved before the boot below reads
        // it.
        try (CommentedFileConfig file = CommentedFileConfig.of(CONFIG)) {
            file.load();
            file.set(List.of(section, key), value);
            file.save();
        }
        // Set before booting so the next test's boot deletes the changed file.
        configChanged = true;
        Boot.start(GAME);
    }

    protected <T extends Entity> T add(T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    protected <T extends Entity> T spawn(RegistryObject<? extends EntityType<T>> type, double x, double y, double z) {
        return add(type.get().m_20615_(level), x, y, z);
    }

    /** A dragon of the outside mod with a species, tamed by the player, standing at x 2. */
    protected StandInDragon dragon(String species) {
        return dragon(species, 2, 0);
    }

    protected StandInDragon dragon(String species, double x, double z) {
        StandInDragon dragon = StandInDragons.DRAGON.get().m_20615_(level);
        // The species and owner are set before the dragon joins the level.
        dragon.setSpecies(species);
        dragon.m_21828_(player);
        return add(dragon, x, 64, z);
    }

    protected static void give(LivingEntity entity, RegistryObject<MobEffect> effect, int ticks) {
        entity.m_7292_(new MobEffectInstance(effect.get(), ticks));
    }

    /** A right click on the entity with the stack in the main hand, as the game posts it. */
    protected InteractionResult use(ItemStack stack, Entity target) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return target.interact(player, InteractionHand.MAIN_HAND);
    }

    protected static ItemStack stack(RegistryObject<Item> item) {
        return new ItemStack(item.get());
    }

    protected static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
    }

    protected void fill(Block block, int x1, int y1, int z1, int x2, int y2, int z2) {
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) level.m_46597_(new BlockPos(x, y, z), block.m_49966_());
    }

    protected void tick(int times) {
        for (int i = 0; i < times; i++) level.tick();
    }

    /** Ticks until done, at most max ticks; answers whether it is done. */
    protected boolean tickUntil(int max, BooleanSupplier done) {
        // The condition is checked before each tick, so one that already holds costs no ticks. The
        // final check answers for the last tick.
        for (int i = 0; i < max && !done.getAsBoolean(); i++) level.tick();
        return done.getAsBoolean();
    }

    /** The key of the last message shown to the player, checked to resolve to its English line. */
    protected String lastMessage() {
        return lastMessage(player);
    }

    protected static String lastMessage(net.minecraft.world.entity.player.Player who) {
        List<Component> messages = who.messages();
        // Returns null when the player has had no message.
        if (messages.isEmpty()) return null;
        // The cast fails if the last message is not translatable.
        TranslatableComponent message = (TranslatableComponent) messages.get(messages.size() - 1);
        // A key with no English line shows as the key itself.
        if (message.getString().equals(message.getKey())) throw new AssertionError("no English line for " + message.getKey());
        return message.getKey();
    }

    protected int count(Item item) {
        // Counts are summed across every stack of the item, not taken from one slot.
        return player.m_150109_().items.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::getCount).sum();
    }
}
