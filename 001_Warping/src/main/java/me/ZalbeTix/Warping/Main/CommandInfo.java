/*
 * Runtime-visible annotation holding a command's description, aliases and usage text.
 */
package me.ZalbeTix.Warping.Main;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CommandInfo {

	String description();

	String[] aliases();

	String usage();
}
