// Stand-in for Minecraft's AdvancementProgress: the criteria not yet granted.
package net.minecraft.advancements;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class AdvancementProgress {
    private final Set<String> remaining;

    public AdvancementProgress(Set<String> criteria) {
        remaining = new TreeSet<>(criteria);
    }

    public boolean grant(String criterion) {
        return remaining.remove(criterion);
    }

    /**
     * Empty criteria count as done here, whereas Minecraft's isDone gives false.
     */
    public boolean m_8193_() {
        return remaining.isEmpty();
    }

    public Iterable<String> m_8219_() {
        return List.copyOf(remaining);
    }
}
