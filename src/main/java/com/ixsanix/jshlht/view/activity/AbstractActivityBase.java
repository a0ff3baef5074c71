/*
 * Empty abstract base type that declares no members, state or behavior.
 */
package com.ixsanix.jshlht.view.activity;

public abstract class AbstractActivityBase
{
}
