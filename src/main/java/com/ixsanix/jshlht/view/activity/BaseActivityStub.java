/*
 * Empty abstract class with no members, so subclasses inherit nothing.
 */
package com.ixsanix.jshlht.view.activity;

public abstract class BaseActivityStub {
}
