/*
 * Declares an empty subclass of BasePresenter2 that adds no members.
 */
package app.widget;

import base.BasePresenter2;

public class ExpandableBehavior extends BasePresenter2 {

}
