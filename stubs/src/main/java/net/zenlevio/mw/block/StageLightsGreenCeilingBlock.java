// Stand-in for management_wanted's ceiling green stage light.
package net.zenlevio.mw.block;

public class StageLightsGreenCeilingBlock extends ColoredStageLightBlock {
}
