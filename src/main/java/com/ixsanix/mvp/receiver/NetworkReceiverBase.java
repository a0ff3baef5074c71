/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.ixsanix.mvp.receiver;

public abstract class NetworkReceiverBase {}
