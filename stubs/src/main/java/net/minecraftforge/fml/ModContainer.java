// Stand-in for Forge's ModContainer: an installed mod, which serves as its own mod info.
package net.minecraftforge.fml;

import org.apache.maven.artifact.versioning.ArtifactVersion;

public record ModContainer(String getModId, ArtifactVersion getVersion) {
    public ModContainer getModInfo() {
        return this;
    }
}
