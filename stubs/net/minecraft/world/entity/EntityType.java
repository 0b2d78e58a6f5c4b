// Stand-in for Minecraft 1.20.1's EntityType: a few vanilla types, covering every MobCategory.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Registers thirteen vanilla types, which between them cover every MobCategory, and gives each the
 * description key entity.minecraft.<id>.
 */
public class EntityType<T extends Entity> {
    public static final Registry<EntityType<?>> REGISTRY = new Registry<>();
    public static final EntityType<LivingEntity> ZOMBIE = register("zombie", LivingEntity.class, MobCategory.MONSTER);
    public static final EntityType<LivingEntity> SKELETON = register("skeleton", LivingEntity.class, MobCategory.MONSTER);
    public static final EntityType<LivingEntity> CREEPER = register("creeper", LivingEntity.class, MobCategory.MONSTER);
    public static final EntityType<LivingEntity> COW = register("cow", LivingEntity.class, MobCategory.CREATURE);
    public static final EntityType<LivingEntity> PIG = register("pig", LivingEntity.class, MobCategory.CREATURE);
    public static final EntityType<LivingEntity> BAT = register("bat", LivingEntity.class, MobCategory.AMBIENT);
    public static final EntityType<LivingEntity> AXOLOTL = register("axolotl", LivingEntity.class, MobCategory.AXOLOTLS);
    public static final EntityType<LivingEntity> GLOW_SQUID = register("glow_squid", LivingEntity.class, MobCategory.UNDERGROUND_WATER_CREATURE);
    public static final EntityType<LivingEntity> SQUID = register("squid", LivingEntity.class, MobCategory.WATER_CREATURE);
    public static final EntityType<LivingEntity> COD = register("cod", LivingEntity.class, MobCategory.WATER_AMBIENT);
    public static final EntityType<LivingEntity> VILLAGER = register("villager", LivingEntity.class, MobCategory.MISC);
    public static final EntityType<Entity> ITEM = register("item", Entity.class, MobCategory.MISC);
    public static final EntityType<Player> f_20532_ = register("player", Player.class, MobCategory.MISC);

    private final String descriptionId;
    private final Class<T> entityClass;
    private final MobCategory category;

    private EntityType(String descriptionId, Class<T> entityClass, MobCategory category) {
        this.descriptionId = descriptionId;
        this.entityClass = entityClass;
        this.category = category;
    }

    private static <T extends Entity> EntityType<T> register(String id, Class<T> entityClass, MobCategory category) {
        EntityType<T> type = new EntityType<>("entity.minecraft." + id, entityClass, category);
        REGISTRY.register(id, type);
        return type;
    }

    /** As in the game: the class an entity of any type is tested against, not this type's own class. */
    public Class<? extends Entity> m_142225_() {
        return Entity.class;
    }

    public String m_20675_() {
        return descriptionId;
    }

    public MobCategory m_20674_() {
        return category;
    }

    /** A new entity of this type in the level, not yet added to it. */
    public Entity create(Level level) {
        // For the player type this gives a plain LivingEntity rather than a Player, whereas the
        // game's player type creates nothing and returns null.
        return LivingEntity.class.isAssignableFrom(entityClass) ? new LivingEntity(this, level) : new Entity(this, level);
    }
}
