// Stand-in for management_wanted's orange stage light.
package net.zenlevio.mw.block;

public class StageLightsOrangeBlock extends ColoredStageLightBlock {
}
