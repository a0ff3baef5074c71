package com.ixsanix.mvp.mvp.base;

/**
 * View层基础接口，所有页面的View接口均继承自该接口
 * <p>
 * It declares nothing itself: each screen's view interface adds the callbacks its presenter makes.
 */
public interface IMvpView {
}
