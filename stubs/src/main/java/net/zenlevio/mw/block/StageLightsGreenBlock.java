// Stand-in for management_wanted's green stage light.
package net.zenlevio.mw.block;

public class StageLightsGreenBlock extends ColoredStageLightBlock {
}
