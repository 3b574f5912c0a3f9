// Stand-in for management_wanted's ceiling blue stage light.
package net.zenlevio.mw.block;

public class StageLightsBlueCeilingBlock extends ColoredStageLightBlock {
}
