/*
 * Draws HunterEntity with a humanoid model plus an armour layer, and picks each hunter's skin from
 * the string that m_7755_ returns.
 */
package com.jaldanor.crazyspidran.client.renderer;

import com.jaldanor.crazyspidran.CrazySpeedrun;
import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class HunterRenderer extends HumanoidMobRenderer<HunterEntity, HumanoidModel<HunterEntity>> {

    private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation(CrazySpeedrun.MODID, "textures/entity/hunters/hunter.png");

    public HunterRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
        // The armour layer gets two humanoid models of its own, built from two other model layers
        // than the body model.
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(HunterEntity entity) {
        try {
            // The name is lowercased, trimmed and used as a file name: " Scout " becomes
            // textures/entity/hunters/scout.png. A name that is empty or holds a space or any
            // other character outside the pattern gets DEFAULT_SKIN.
            String textureName = entity.m_7755_().getString().toLowerCase().trim();
            if (!textureName.matches("[a-z0-9/._-]+")) {
                return DEFAULT_SKIN;
            }
            return new ResourceLocation(CrazySpeedrun.MODID, "textures/entity/hunters/" + textureName + ".png");
        } catch (Exception e) {
            // Any exception while reading the name or building the location also falls back to
            // DEFAULT_SKIN, so no Exception leaves this method.
            return DEFAULT_SKIN;
        }
    }
}
