// Stand-in for Bukkit's BlockState: what a block holds; a block without a sign holds nothing more.
package org.bukkit.block;

public class BlockState {
}
