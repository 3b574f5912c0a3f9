package com.zenlevio.mwfixes;

import net.minecraftforge.fml.ModList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

/**
 * Checks that the installed {@code management_wanted} is recent enough for the fixes in
 * this mod to be safe. The fixes reference management_wanted classes, fields and methods
 * directly, so running them against a much older (or non-compatible) management_wanted
 * can crash the game at launch instead of merely failing to have its intended effect.
 * All the fixes are therefore gated behind a single minimum-version check, and are
 * skipped entirely if it is not met.
 */
public final class ManagementWantedCompat {
    private static final Logger LOGGER = LogManager.getLogger("mwfixes");

    /** The lowest management_wanted version these fixes are known to work with. */
    private static final ArtifactVersion MIN_SUPPORTED = new DefaultArtifactVersion("1.3.3");

    /**
     * Null means not yet decided. Once set, the result is reused for the rest of the session.
     */
    private static Boolean compatible;

    private ManagementWantedCompat() {}

    /** @return {@code true} if it is safe to apply the fixes against the installed management_wanted. */
    public static boolean isCompatible() {
        if (compatible != null)
            return compatible;
        ModList modList = ModList.get();
        // Returns without caching, so a later call checks again.
        if (modList == null) {
            // Mod list isn't constructed yet (we're being loaded very early).
            // Fail safe: do not apply fixes we cannot verify against.
            return false;
        }
        try {
            compatible = modList.getModContainerById("management_wanted").map(mod -> {
                ArtifactVersion installed = mod.getModInfo().getVersion();
                // Maven ordering compares numeric segments as numbers. 1.3.10 passes against
                // 1.3.3, 1.3.2 fails, and 1.3.3-beta sorts before 1.3.3 and fails.
                boolean ok = installed.compareTo(MIN_SUPPORTED) >= 0;
                if (!ok) {
                    LOGGER.warn("[mwfixes] Installed management_wanted is {} but these fixes require at least {} - disabling all fixes to avoid crashing.", installed, MIN_SUPPORTED);
                }
                return ok;
            }).orElseGet(() -> {
                LOGGER.warn("[mwfixes] management_wanted is not installed - disabling all fixes.");
                return false;
            });
            return compatible;
        } catch (Throwable t) {
            LOGGER.warn("[mwfixes] Could not determine the installed management_wanted version - disabling all fixes to be safe.", t);
            compatible = false;
            return false;
        }
    }
}
