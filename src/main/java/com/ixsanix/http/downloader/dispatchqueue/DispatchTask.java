/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package com.ixsanix.http.downloader.dispatchqueue;

public abstract class DispatchTask {
}
