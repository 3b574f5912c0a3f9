// Stand-in for management_wanted's blue stage light.
package net.zenlevio.mw.block;

public class StageLightsBlueBlock extends ColoredStageLightBlock {
}
