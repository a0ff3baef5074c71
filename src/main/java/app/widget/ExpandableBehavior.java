package app.widget;

import app.base.BasePresenter2;

public class ExpandableBehavior extends BasePresenter2 {

}
