/*
 * Holds the permission node strings the command executors check. Each '.others' node guards the
 * form of a command that acts on another named player, on top of that command's base node.
 */
package me.brarovo.fallingset;

public class Permissions {
	
	//permission node
	public final static String PERM_FSB = "fallingset.fallingblocks";
	public final static String PERM_FSBO = "fallingset.fallingblocks.others";
	public final static String PERM_FSE = "fallingset.fallingblocks.onentityexplode";
	public final static String PERM_FSI = "fallingset.fallingrainitems";
	public final static String PERM_FSIN = "fallingset.fallingrainitems.notifications";
	public final static String PERM_FSINO = "fallingset.fallingrainitems.notifications.others";
	public final static String PERM_FSR = "fallingset.reload";
	public final static String PERM_FSH = "fallingset.help";

}
