// Stand-in for Forge's AnimalTameEvent (see README): posted through ForgeEventFactory.onAnimalTame; cancelled stops the taming.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;

public class AnimalTameEvent extends LivingEvent {
    public AnimalTameEvent(Animal animal, Player tamer) {
        // The tamer is dropped; Forge keeps it for getTamer().
        super(animal);
    }
}
