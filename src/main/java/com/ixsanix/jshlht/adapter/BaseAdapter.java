/*
 * Gives subclasses a RecyclerView adapter whose items live in an AsyncListDiffer rather than in a
 * field of their own. submitList hands a new list to the differ, which diffs it against the
 * current one using the subclass's item callback and posts the inserts, removals, moves and
 * changes to this adapter through AdapterListUpdateCallback. getItemCount and getCurrentList both
 * read the differ's current list. The listener registered in the constructor forwards each list
 * swap to onCurrentListChanged, which subclasses may override.
 */
package com.ixsanix.jshlht.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

/**
 * 基类Adapter，简单封装了差异列表的实现
 * <p>
 * AsyncDifferConfig 完成新数据与旧数据的差异计算和更新
 */
public abstract class BaseAdapter<E, V extends ViewBinding> extends RecyclerView.Adapter<ViewHolder<V>> {

    private final AsyncListDiffer<E> differ;

    private final AsyncListDiffer.ListListener<E> listListener = this::onCurrentListChanged;

    protected BaseAdapter(@NonNull DiffUtil.ItemCallback<E> diffItemCallback) {
        differ = new AsyncListDiffer<>(new AdapterListUpdateCallback(this),
                new AsyncDifferConfig.Builder<>(diffItemCallback).build());
        // Registered in the constructor, so the very first submitList already reaches
        // onCurrentListChanged.
        differ.addListListener(listListener);
    }

    public List<E> getCurrentList() {
        return differ.getCurrentList();
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /**
     * 提交数据
     *
     * @param datas 要更新的数据
     */
    public void submitList(List<E> datas) {
        differ.submitList(datas);
    }

    /**
     * 列表更新回调
     *
     * @param previousList 原来的List
     * @param currentList  新的List
     */
    public void onCurrentListChanged(@NonNull List<E> previousList,
                                     @NonNull List<E> currentList) {
    }
}
