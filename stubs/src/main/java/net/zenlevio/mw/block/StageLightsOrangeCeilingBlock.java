// Stand-in for management_wanted's ceiling orange stage light.
package net.zenlevio.mw.block;

public class StageLightsOrangeCeilingBlock extends ColoredStageLightBlock {
}
