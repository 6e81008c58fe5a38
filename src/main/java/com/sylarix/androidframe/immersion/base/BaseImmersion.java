package com.sylarix.androidframe.immersion.base;

/**
 * Implementation of {@link ImmersionLifecycle}
 * 
 */

public abstract class BaseImmersion implements ImmersionLifecycle {

	/**
	 * No state of its own; subclasses supply init and destroy.
	 */
	public BaseImmersion() {

	}
}
