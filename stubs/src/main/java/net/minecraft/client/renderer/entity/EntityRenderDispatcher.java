// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher: finds the renderer for an entity.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final EntityModelSet entityModels;
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();

    public EntityRenderDispatcher(EntityModelSet entityModels) {
        this.entityModels = entityModels;
    }

    /** Makes every registered renderer again, as the game does when its resources (re)load. */
    public void createRenderers() {
        this.renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(entityModels));
    }

    /** The renderer of the entity's type, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }
}
