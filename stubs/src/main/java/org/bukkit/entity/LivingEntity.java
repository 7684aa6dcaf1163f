// Stand-in: a Bukkit living entity, with equipment and a max health attribute (base 20).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;

public class LivingEntity extends Entity {
    private final EntityEquipment equipment = new EntityEquipment();
    private final AttributeInstance maxHealth = new AttributeInstance(20);

    public LivingEntity(net.minecraft.server.v1_12_R1.Entity handle, Location location) {
        super(handle, location);
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attribute == Attribute.GENERIC_MAX_HEALTH ? maxHealth : null;
    }

    public double getMaxHealth() {
        return maxHealth.getBaseValue();
    }

    /**
     * Any value is taken here, where CraftBukkit rejects one that is not above zero.
     */
    public void setMaxHealth(double health) {
        maxHealth.setBaseValue(health);
    }
}
