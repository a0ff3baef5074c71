package com.ixsanix.mvp.mvp.base;

/**
 * Model层基础接口
 */
public interface IModel {
}
