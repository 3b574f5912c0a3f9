// Stand-in for management_wanted's pink stage light.
package net.zenlevio.mw.block;

public class StageLightsPinkBlock extends ColoredStageLightBlock {
}
