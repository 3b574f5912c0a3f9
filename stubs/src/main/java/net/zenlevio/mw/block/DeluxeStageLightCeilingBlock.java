// Stand-in for management_wanted's ceiling deluxe stage light.
package net.zenlevio.mw.block;

public class DeluxeStageLightCeilingBlock extends DeluxeStageLightBlock {
}
