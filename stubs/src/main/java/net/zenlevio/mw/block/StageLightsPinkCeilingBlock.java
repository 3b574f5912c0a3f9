// Stand-in for management_wanted's ceiling pink stage light.
package net.zenlevio.mw.block;

public class StageLightsPinkCeilingBlock extends ColoredStageLightBlock {
}
